/*
 * Checks that the application's onCreate loads the saved ip and size into Consts and builds the
 * server URLs from that ip.
 */
package com.melnevel.jiuzhou;

import static org.junit.Assert.assertEquals;

import com.melnevel.jiuzhou.global.Consts;
import com.melnevel.jiuzhou.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startRestoresTheSavedServer() {
        // Robolectric has started the app with nothing saved.
        assertEquals("http://127.0.0.1:12122/live", Consts.SERVICE_URI);
        // With nothing saved, the size is comm.
        assertEquals("comm", Consts.SIZE);

        SpUtils.putString("ip", "10.77.0.2");
        SpUtils.putString("size", "big");
        // Calling onCreate again reruns the startup, which now reads the values just saved.
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals("10.77.0.2", Consts.IP);
        assertEquals("http://10.77.0.2:12122/live", Consts.SERVICE_URI);
        assertEquals("http://10.77.0.2:12122/live/view/", Consts.SERVICE_VIEW_URI);
        assertEquals("big", Consts.SIZE);
    }
}
