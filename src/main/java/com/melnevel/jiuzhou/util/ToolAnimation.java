package com.melnevel.jiuzhou.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * A status text with running dots after it, shown on one TextView at a time. Called from the UI
 * thread; stopLonging may be called from any thread.
 */
public class ToolAnimation {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static TextView textView;
    private static String text;
    private static int dots;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            textView.setText(text + "...".substring(0, dots));
            dots = (dots + 1) % 4;
            HANDLER.postDelayed(this, 400);
        }
    };

    /**
     * Shows status on tv and starts the dots; a null status keeps the text tv shows now.
     */
    public static void startLoging(TextView tv, String status) {
        stopLonging();
        textView = tv;
        text = status != null ? status : tv.getText().toString();
        dots = 0;
        TICK.run();
    }

    public static void stopLonging() {
        HANDLER.removeCallbacks(TICK);
    }
}
