package com.melnevel.jiuzhou;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.melnevel.jiuzhou.activity.MainActivity;
import com.melnevel.jiuzhou.activity.SplashActivity;
import com.melnevel.jiuzhou.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start (bash run.sh start), not a test: saves the address in -Dstudio.ip as the
 * server, starts the app with it from SplashActivity until discovery opens MainActivity, and
 * prints the status texts seen and the names on the first page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        SpUtils.putString("ip", System.getProperty("studio.ip"));
        RuntimeEnvironment.getApplication().onCreate();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<String> seen = new ArrayList<>();
        Intent next = Studio.untilStarted(splash, splash.findViewById(R.id.tv_stats), seen);
        System.out.println("SplashActivity: " + String.join(" -> ", seen));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = main.findViewById(R.id.grid_view);
        Studio.idleUntil(() -> grid.getCount() > 0);
        System.out.println("MainActivity, first page:");
        for (int i = 0; i < grid.getCount(); i++) {
            TextView item = (TextView) grid.getAdapter().getView(i, null, grid);
            System.out.println("  " + item.getText());
        }
    }
}
