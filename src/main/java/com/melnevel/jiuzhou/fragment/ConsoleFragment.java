package com.melnevel.jiuzhou.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.melnevel.jiuzhou.R;
import com.melnevel.jiuzhou.activity.SplashActivity;
import com.melnevel.jiuzhou.entity.SceneVo;
import com.melnevel.jiuzhou.global.Consts;
import com.melnevel.jiuzhou.util.GsonUtils;
import com.melnevel.jiuzhou.util.SpUtils;
import com.melnevel.jiuzhou.util.TastyToastUtils;
import com.melnevel.jiuzhou.util.UiUtils;

import dmax.dialog.SpotsDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ConsoleFragment extends BaseViewPagerFragment {

    @ViewInject(R.id.input_ip)
    EditText inputIp;
    @ViewInject(R.id.btn_setting_reset)
    Button btnSettingReset;
    @ViewInject(R.id.btn_setting_save)
    Button btnSettingSave;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = UiUtils.inflate(R.layout.fragment_console);
        x.view().inject(this, view);
        // Shows the address currently in use, as set by SplashActivity or an earlier save.
        inputIp.setText(Consts.IP);
        btnSettingReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putString("ip", "127.0.0.1");
                startActivity(new Intent(getActivity(), SplashActivity.class));
            }
        });
        btnSettingSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String inputStr = inputIp.getText().toString();
                if (!ipCheck(inputStr)) {
                    TastyToastUtils.makeText("请正确输入ip地址", 3);
                } else {
                    // The dialog is dismissed in each callback, and onFinished dismisses it again
                    // after success, error or cancel.
                    final AlertDialog dialog = new SpotsDialog(getActivity(), getActivity().getString(R.string.please_waiting));
                    dialog.show();
                    // 连接到服务器，验证ip的正确性
                    RequestParams entity = new RequestParams("http://" + inputStr + ":12122/live/sceneList");
                    entity.setConnectTimeout(3000);
                    x.http().get(entity, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            dialog.dismiss();
                            // Only an exception from fromJson counts as a wrong server, and it
                            // leaves the stored address and Consts unchanged.
                            try {
                                // 尝试解析数据
                                SceneVo sceneVo = GsonUtils.getInstance().fromJson(s, SceneVo.class);
                                // 解析成功，表示服务器ip地址无误
                                TastyToastUtils.makeText("设置成功", 1);
                                // 存储
                                SpUtils.putString("ip", inputStr);
                                // The new address takes effect without a restart, because
                                // EffiectFragment reads SERVICE_URI on each request.
                                Consts.IP = inputStr;
                                // 初始化数据
                                Consts.SERVICE_URI = "http://" + Consts.IP + ":12122/live";
                                Consts.SERVICE_VIEW_URI = "http://" + Consts.IP + ":12122/live/view/";
                            } catch (Exception e) {
                                TastyToastUtils.makeText("请检查服务器配置文件", 3);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            dialog.dismiss();
                            TastyToastUtils.makeText("连接失败，请检查ip地址是否有误", 3);
                        }

                        @Override
                        public void onCancelled(CancelledException e) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onFinished() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        return view;
    }

    @Override
    public void networkLoading() {
    }

    /**
     * ip 格式验证
     */
    public static boolean ipCheck(String text) {
        if (text != null && !text.isEmpty()) {
            String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
            if (text.matches(regex)) {
                return true;
            }
        }
        return false;
    }
}
