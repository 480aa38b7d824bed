/*
 * Tests the splash screen's discovery of the server, using plain ServerSocket listeners on port
 * 12122 of chosen addresses. It covers a saved ip that answers, a scan that finds one server, a
 * scan that finds two and offers a chooser, leaving the screen during a scan, and a scan that
 * finds none. Each success path is checked through the next started activity, the saved ip and
 * Consts.SERVICE_URI. A setup check stops the tests from running outside the dedicated network
 * namespace.
 */
package com.melnevel.jiuzhou.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melnevel.jiuzhou.R;
import com.melnevel.jiuzhou.Studio;
import com.melnevel.jiuzhou.global.Consts;
import com.melnevel.jiuzhou.util.SpUtils;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash's discovery, against servers that only accept connections on port 12122 of the test
 * namespace's own addresses (10.77.0.1 and 10.77.0.2).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Every listener opened by serve; they are closed after each test so the port is free for the
     * next one.
     */
    private final List<ServerSocket> servers = new ArrayList<>();
    private SplashActivity splash;

    /** The scan covers the /24 of the first address: it must be the test namespace's own. */
    @Before
    public void onlyInTheTestNamespace() throws IOException {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                // Loopback and IPv6 addresses are accepted; any other IPv4 address outside
                // 10.77.0.x would make the scan cover a real network's /24.
                assertTrue("run the tests with 'bash run.sh test', in their own network namespace",
                        address.isLoopbackAddress() || !(address instanceof Inet4Address)
                                || address.getHostAddress().startsWith("10.77.0."));
            }
        }
    }

    @After
    public void closeServers() throws IOException {
        for (ServerSocket server : servers) {
            server.close();
        }
    }

    private void serve(String address) throws IOException {
        servers.add(new ServerSocket(12122, 50, InetAddress.getByName(address)));
    }

    private void start() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent waitForStart() {
        // Passes a throwaway list because only the started intent matters to callers here.
        return Studio.untilStarted(splash, splash.findViewById(R.id.tv_stats), new ArrayList<>());
    }

    private void assertOpensMainWith(String ip) {
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        // The splash finishes itself when it opens MainActivity.
        assertTrue(splash.isFinishing());
        assertEquals(ip, SpUtils.getString("ip", null));
        assertEquals("http://" + ip + ":12122/live", Consts.SERVICE_URI);
    }

    @Test
    public void savedServerThatAnswersOpensMain() throws IOException {
        serve("10.77.0.2");
        SpUtils.putString("ip", "10.77.0.2");
        start();
        List<String> seen = new ArrayList<>();
        Intent started = Studio.untilStarted(splash, splash.findViewById(R.id.tv_stats), seen);
        // Order matters: the success status must come after the history-check status. The seen
        // list becomes the failure message, so a failure shows the whole sequence.
        assertTrue(seen.toString(), seen.indexOf("检查历史连接") >= 0
                && seen.indexOf("获取连接成功") > seen.indexOf("检查历史连接"));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void scanWithOneServerSavesItAndOpensMain() throws IOException {
        serve("10.77.0.2");
        start();
        assertOpensMainWith("10.77.0.2");
    }

    @Test
    public void scanWithSeveralServersLetsTheUserPick() throws IOException {
        serve("10.77.0.1");
        serve("10.77.0.2");
        SpUtils.putString("ip", "10.77.0.9");
        start();
        Studio.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = chooser.getListView();
        assertArrayEquals(new Object[] {"10.77.0.1", "10.77.0.2"},
                new Object[] {list.getItemAtPosition(0), list.getItemAtPosition(1)});
        // Exactly two entries, so no other address on the /24 was offered.
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        assertOpensMainWith("10.77.0.2");
    }

    @Test
    public void leavingDuringTheScanShowsNoChooserAndOpensNothing() throws IOException {
        serve("10.77.0.1");
        serve("10.77.0.2");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing straight after setup takes the activity out of the foreground while the scan is
        // still running.
        splash = controller.pause().get();
        // Waits until no thread runs code of any nested or anonymous SplashActivity class, since
        // those names start with SplashActivity$; that is taken as the scan being over.
        Studio.idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> Arrays.stream(thread.getStackTrace())
                        .anyMatch(frame -> frame.getClassName().startsWith(SplashActivity.class.getName() + "$"))));
        // Runs anything the scan posted to the main thread, so a late chooser or activity start
        // would show up before the asserts.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void scanWithNoServerSendsTheUserToSettings() {
        start();
        // With no listener anywhere, the scan ends in a SweetAlertDialog instead of a chooser.
        Studio.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("自动连接失败",
                ((TextView) error.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        // Confirming the error dialog must lead to SettingActivity.
        error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(SettingActivity.class.getName(), waitForStart().getComponent().getClassName());
    }
}
