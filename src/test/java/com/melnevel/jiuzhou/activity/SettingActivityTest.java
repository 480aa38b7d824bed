package com.melnevel.jiuzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.melnevel.jiuzhou.R;
import com.melnevel.jiuzhou.Studio;
import com.melnevel.jiuzhou.global.Consts;
import com.melnevel.jiuzhou.util.SpUtils;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The console page on SettingActivity; the studio answers on 10.77.0.2, an address of the test
 * namespace.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity settings;

    private void save(String ip) {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.input_ip)).setText(ip);
        // Clicking save checks the typed ip; any answer from the server arrives later, as a toast.
        settings.findViewById(R.id.btn_setting_save).performClick();
    }

    private void assertToastAfterwards(String text) {
        // Waits for any toast at all, so a caller resets ShadowToast first when an earlier toast
        // may still be there.
        Studio.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithAServerThatAnswersRepointsTheApp() throws IOException {
        try (Studio studio = new Studio("10.77.0.2")) {
            studio.bodies.put("/live/sceneList", Studio.list("a"));
            save("10.77.0.2");
            assertToastAfterwards("设置成功");
        }
        // Checked after the studio is closed, so the saved values stay in place once the server is
        // gone.
        assertEquals("10.77.0.2", SpUtils.getString("ip", null));
        assertEquals("10.77.0.2", Consts.IP);
        assertEquals("http://10.77.0.2:12122/live", Consts.SERVICE_URI);
        assertEquals("http://10.77.0.2:12122/live/view/", Consts.SERVICE_VIEW_URI);
    }

    @Test
    public void saveRefusesWhatIsNotTheServer() throws IOException {
        // 256 is out of range for an IPv4 octet, and this toast is shown at once, before the
        // looper runs.
        save("10.77.0.256");
        assertEquals("请正确输入ip地址", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        save("10.77.0.1"); // nothing listens there
        assertToastAfterwards("连接失败，请检查ip地址是否有误");

        ShadowToast.reset();
        try (Studio studio = new Studio("10.77.0.2")) {
            // A 200 reply that is not the expected JSON gets a different toast from a failed
            // connection.
            studio.bodies.put("/live/sceneList", "<html>not the studio</html>");
            save("10.77.0.2");
            assertToastAfterwards("请检查服务器配置文件");
        }
        assertEquals("127.0.0.1", SpUtils.getString("ip", "127.0.0.1"));
        assertEquals("http://127.0.0.1:12122/live", Consts.SERVICE_URI);
    }

    @Test
    public void resetForgetsTheServerAndSearchesAgain() {
        SpUtils.putString("ip", "10.77.0.2");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_setting_reset).performClick();
        assertEquals("127.0.0.1", SpUtils.getString("ip", null));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
