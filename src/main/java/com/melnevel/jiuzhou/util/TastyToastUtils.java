package com.melnevel.jiuzhou.util;

import android.widget.Toast;

import com.melnevel.jiuzhou.global.MyApplication;

public class TastyToastUtils {

    /**
     * Shows the message as a short toast. type is 1 for success, 3 for
     * error; a plain toast shows both alike.
     */
    public static void makeText(String msg, int type) {
        Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
    }
}
