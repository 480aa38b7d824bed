package com.melnevel.jiuzhou.util;

import com.google.gson.Gson;

/**
 * One shared Gson for parsing the server's replies.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
