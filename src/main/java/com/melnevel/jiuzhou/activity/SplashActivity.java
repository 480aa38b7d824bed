/*
 * Finds the server this app talks to, then opens MainActivity. onCreate shows a full-screen
 * animation and starts a worker thread, runScal, which first tries the address saved under "ip"
 * with a TCP connect to port 12122. If that fails, startScan probes every address in the device's
 * IPv4 /24 range on the same thread. One answer is used at once, several are offered in a chooser,
 * and none leads to an error dialog that opens SettingActivity. saveIp stores the chosen address
 * in Consts and SpUtils, and startJunp leaves; status text goes through runOnUiThread.
 */
package com.melnevel.jiuzhou.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.melnevel.jiuzhou.R;
import com.melnevel.jiuzhou.global.Consts;
import com.melnevel.jiuzhou.util.SpUtils;
import com.melnevel.jiuzhou.util.ToolAnimation;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SplashActivity extends AppCompatActivity {

    @ViewInject(R.id.tv_stats)
    TextView tvStats;
    @ViewInject(R.id.welcome_gif)
    ImageView welcomeGif;

    /**
     * Addresses that accepted a connection during startScan, in ascending last-octet order. Only
     * the worker thread appends to it; the chooser dialog reads it on the UI thread.
     */
    List<String> ips = new ArrayList<>();
    /**
     * Set only when the saved address answers. While it stays null, runScal goes on to the subnet
     * scan.
     */
    String connIp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Injection must run before Glide and runScal use welcomeGif and tvStats.
        x.view().inject(this);
        Glide.with(this).load(R.drawable.bg_leida).into(welcomeGif);
        runScal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the loading animation before leaving. Called from the worker thread and from the
     * chooser dialog.
     * Once the splash is finishing (it was left), nothing is opened.
     */
    private void startJunp() {
        ToolAnimation.stopLonging();
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the splash for any reason finishes it. The isFinishing checks in startJunp and
        // the result dialogs then stop the still-running worker from opening screens or dialogs.
        finish();
    }

    // 获取wifi的ip地址
    public String getWifiIPAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Side effect: turns Wi-Fi on when it is off, before reading the current connection.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }

    /**
     * Walks every interface in the order the system lists them and returns the first non-loopback
     * IPv4 address, or null if there is none. The interface type isn't checked. startScan falls
     * back to getWifiIPAddress only on null.
     */
    public String getLocalIPAddress() throws SocketException {
        String ipaddress = null;
        Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
        while (en.hasMoreElements()) {
            NetworkInterface networks = en.nextElement();
            Enumeration<InetAddress> address = networks.getInetAddresses();
            while (address.hasMoreElements()) {
                InetAddress ip = address.nextElement();
                if (!ip.isLoopbackAddress()
                        && ip instanceof Inet4Address) {
                    ipaddress = ip.getHostAddress();
                    return ipaddress;
                }
            }
        }
        return ipaddress;
    }

    /**
     * The int holds the first octet in its lowest byte, so bytes are read low to high: 0x0101A8C0
     * gives 192.168.1.1. Masking with 0xFF also drops the sign extension of >> when the top octet
     * is 128 or more.
     */
    private String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }


    /**
     * Runs on a new thread because isConn blocks on a socket and the steps sleep between status
     * messages. Any exception, including an interrupted sleep, is printed and ends the lookup
     * without navigating.
     */
    private void runScal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToolAnimation.startLoging(tvStats, null);
                        }
                    });
                    Thread.sleep(1000);
                    String localIp = SpUtils.getString("ip", "127.0.0.1");
                    if (!"127.0.0.1".equals(localIp)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToolAnimation.startLoging(tvStats, "检查历史连接");
                            }
                        });
                        Thread.sleep(1000);
                        // On success the splash leaves here, and connIp is set so the scan is
                        // skipped. A failed check falls through to the scan.
                        if (isConn(localIp)) {
                            connIp = localIp;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToolAnimation.startLoging(tvStats, "获取连接成功");
                                }
                            });
                            Thread.sleep(500);
                            startJunp();
                        }
                    }
                    if (connIp == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToolAnimation.startLoging(tvStats, "寻找同Wifi下服务器");
                            }
                        });
                        startScan();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void startScan() {
        try {
            String ip = getLocalIPAddress();
            if (ip == null) {
                ip = getWifiIPAddress();
            }
            // With no usable address there is no scan and no dialog; the splash stays on its
            // animation.
            if (null == ip || ip.length() <= 0 || !ip.contains(".")) {
                System.err.println("请手动设置 服务器ip地址");
                return;
            }
            String host = ip.substring(0, ip.lastIndexOf("."));
            System.err.println("开始 : " + host + ".0");
            long st = System.currentTimeMillis();
            // Probes run one after another, so an empty range costs several seconds. Each hit adds
            // a one-second pause so the updated count stays readable.
            for (int i = 0; i <= 255; i++) {
                ip = host + "." + i;
                if (isConn(ip)) {
                    ips.add(ip);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToolAnimation.startLoging(tvStats, "继续寻找中，已发现 " + ips.size() + " 项");
                        }
                    });
                    Thread.sleep(1000);
                }
            }
            System.err.println("完成 : " + host + ".* " + "耗时 : " + (System.currentTimeMillis() - st) / 1000 + " 秒"
                    + ", 共找到 " + ips.size() + " 项");
            // A single hit is used without asking, and saveIp runs on the worker thread.
            if (ips.size() == 1) {
                saveIp(ips.get(0));
            } else if (ips.size() > 1) {
                // 找到多个服务器时弹框选择
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            ToolAnimation.stopLonging();
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                        builder.setTitle("选择服务器IP");
                        // Copied into a final array so the click listener can map the tapped index
                        // back to an address, in scan order.
                        final String[] arr = new String[ips.size()];
                        for (int i = 0; i < ips.size(); i++) {
                            arr[i] = ips.get(i);
                        }
                        builder.setItems(arr, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                saveIp(arr[which]);
                            }
                        });
                        builder.show();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToolAnimation.stopLonging();
                        if (isFinishing()) {
                            return;
                        }
                        // Starting SettingActivity from this dialog pauses the splash, which then
                        // finishes.
                        new SweetAlertDialog(SplashActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("自动连接失败")
                                .setConfirmText("确定")
                                .setContentText("请在设置中心手动设置IP地址")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        ToolAnimation.stopLonging();
                                        startActivity(new Intent(SplashActivity.this, SettingActivity.class));
                                    }
                                })
                                .show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveIp(String ip) {
        // 暂存ip
        Consts.IP = ip;
        Consts.SERVICE_URI = "http://" + ip + ":12122/live";
        Consts.SERVICE_VIEW_URI = "http://" + ip + ":12122/live/view/";
        SpUtils.putString("ip", ip);
        startJunp();
    }

    /**
     * True only when a TCP connection to port 12122 completes within 30 ms. Any exception, such as
     * refusal, timeout or a bad host, gives false. No data is exchanged.
     */
    private boolean isConn(String ip) {
        boolean isConn = true;
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(ip, 12122), 30);
            if (s.isConnected()) {
                System.err.println("open : " + ip);
            }
            s.close();
        } catch (Exception e) {
            isConn = false;
        }
        return isConn;
    }
}
