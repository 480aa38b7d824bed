package com.melnevel.jiuzhou.util;

import android.view.View;

import com.melnevel.jiuzhou.global.MyApplication;

public class UiUtils {

    /**
     * Inflates a layout with the application context, attached to no parent.
     */
    public static View inflate(int layoutId) {
        return View.inflate(MyApplication.context, layoutId, null);
    }

    public static int dpTopx(int dp) {
        float density = MyApplication.context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
