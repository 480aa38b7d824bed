/*
 * Runs once per process start, before other components. It starts xUtils and exposes the
 * application context statically, then reloads the server IP and size from SpUtils into Consts and
 * rebuilds the URIs from the new IP. After that it registers with the WeChat SDK and starts
 * Logger. Its static fields hold the login state, account data and API handle shared across the
 * app.
 */
package com.melnevel.jiuzhou.global;

import android.app.Application;
import android.content.Context;

import com.melnevel.jiuzhou.entity.Login;
import com.melnevel.jiuzhou.entity.ShopEntity;
import com.melnevel.jiuzhou.util.SpUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xutils.x;

/**
 * 使用到的第三方库:
 * 	1.xutils
 */
public class MyApplication extends Application{

	private final int LOGIN_SUCCESS = 1000;
	private final int LOGIN_SUCEESS_WITHOUT_TOKEN = 1001;
	private final int LOGIN_FAIL = 401;
	
	/**
	 * The class name is needed: these constants are declared below, and a simple name would be an
	 * illegal forward reference.
	 */
	public static int state = MyApplication.STATE_LOGOUT;
	public static final int STATE_LOGOUT = 0;
	public static final int STATE_LOGIN = 1;
	public static String password;
	public static Login login;
	public static Context context;
	/**
	 * The qualified name is needed here for the same forward-reference reason given above for
	 * state.
	 */
	public static int loginMode = MyApplication.LOGIN_NORMAL;
	public static final int LOGIN_NORMAL = 0;
	public static final int LOGIN_WECHAT = 1;
	
	public static ShopEntity shopEntity;
	
    
    /**
     * This stays null until onCreate calls regToWx.
     */
    public static IWXAPI api;

	@Override
	public void onCreate() {
		super.onCreate();

		// 初始化 xUtils
		x.Ext.init(this);
		context = this;
		Consts.IP = SpUtils.getString("ip", "127.0.0.1");
		Consts.SERVICE_URI = "http://" + Consts.IP + ":12122/live";
		Consts.SERVICE_VIEW_URI = "http://" + Consts.IP + ":12122/live/view/";
		Consts.SIZE = SpUtils.getString("size", "comm");
		regToWx();
		Logger.init("zmzhibo");
	}
	

	private void regToWx() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, Consts.WX_APP_ID, true);
		// 将应用的appId注册到微信
		api.registerApp(Consts.WX_APP_ID);
	}

}
