package com.melnevel.jiuzhou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnevel.jiuzhou.global.MyApplication;

/**
 * The app's saved settings, such as the server "ip", in one SharedPreferences file.
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
