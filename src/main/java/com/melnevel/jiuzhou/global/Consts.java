/*
 * Holds the app's shared string constants: the server address and the service URIs built from it,
 * the ACTION_ names, and the KEY_ names used for stored values and request or extra fields. IP,
 * SIZE and the two URIs are mutable statics, while the rest are final. The URI initializers read
 * IP only once, when the class loads, so code that later changes IP must also rebuild both URIs,
 * as MyApplication.onCreate does.
 */
package com.melnevel.jiuzhou.global;

public class Consts {
	
	/**
	 * The private constructor blocks instances, so every member is reached statically.
	 */
	private Consts(){
		
	}
	
	/**
	 * This compiled value is only a starting point, because MyApplication.onCreate replaces it
	 * with the stored "ip" preference.
	 */
	public static String IP = "192.168.5.121";
	/**
	 * This is filled in at startup from the "size" preference, which falls back to "comm".
	 */
	public static String SIZE = "";
	public static String SERVICE_URI = "http://" + IP + ":12122/live";
	/**
	 * The trailing slash lets a view path be appended directly, without adding a separator.
	 */
	public static String SERVICE_VIEW_URI = "http://" + IP + ":12122/live/view/";
		
	/**
	 * MyApplication.regToWx passes this id to both createWXAPI and registerApp.
	 */
	public static final String WX_APP_ID = "";
	public static final String WX_SECRET = "";
	
	/**
	 * Each ACTION_ value is distinct, so a receiver matching on the string can tell events apart.
	 * Two actions sharing a value would be indistinguishable.
	 */
	public static final String ACTION_WECHAT_LOGIN_SUCCESS = "wechat_login_success";
	public static final String ACTION_WEIXIN_PAY_FINISH = "weixin_pay_finish";
	public static final String ACTION_WEIXIN_PAY_SUCCESS = "weixin_pay_success";
	public static final String ACTION_SHOPPING_CART_EDIT = "shopping_cart_edit";
	public static final String ACTION_SHOPPING_CART_EDIT_FINISH = "shopping_cart_edit_finish";
	public static final String ACTION_SHOPPING_CART_DELETE_ALL = "shopping_cart_delete_all";
	public static final String ACTION_UPDATE_USER_INFO = "update_user_info";
	public static final String ACTION_UPDATE_ICON = "update_icon";
	public static final String ACTION_LOGIN_SUCCESS = "login_success";
	public static final String ACTION_REGISTER_SUCCESS = "register_success";
	public static final String ACTION_AUTO_LOGIN_SUCCESS = "auto_login_success";
	public static final String ACTION_MODIFY_GOODS = "modify_goods";
	public static final String ACTION_SELECT_GOODS = "select_goods";
	public static final String ACTION_DELETE_GOODS = "delete_goods";
	public static final String ACTION_DELETE_ADDRESS = "delete_address";
	public static final String ACTION_SELECT_PROVINCE_AND_CITY = "select_province_and_city";
	public static final String ACTION_HIDE_RED_POINT = "hide_red_point";
	public static final String ACTION_SHOW_RED_POINT = "show_red_point";
	public static final String ACTION_CHANGE_TAB = "change_tab";
	public static final String ACTION_REFRESH_SHOPPING_CART = "refresh_shopping_cart";
	
	/**
	 * KEY_ values are compared as exact strings, so their mixed styles must be kept as written:
	 * snake_case here, and camelCase such as "cId" below.
	 */
	public static final String KEY_UNIFIED_ORDER = "unified_order";
	public static final String KEY_VERIF_CODE = "verif_code";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_PHONE_NUMBER = "phone_number";
	public static final String KEY_OAUTH_TOKEN = "oauth_token";
	public static final String KEY_ICON_URL = "icon_url";
	public static final String KEY_CONTACT_NAME = "contact_name";
	public static final String KEY_DETAILED_ADDRESS = "detailed_address";
	public static final String KEY_CITY_NAME = "city_name";
	public static final String KEY_PROVINCE_NAME = "province_name";
	public static final String KEY_ZONE_ID = "zone_id";
	public static final String KEY_TRADE_TYPE = "trade_type";
	public static final String KEY_C_ID = "cId";
	public static final String KEY_SCID = "scId";
	/**
	 * The "[]" suffix is a literal part of the key, not an indexing expression.
	 */
	public static final String KEY_SC_ARR = "scArr[]";
	public static final String KEY_P_ID = "pId";
	/**
	 * This value matches the standard HTTP Authorization header name, including its capital
	 * letter.
	 */
	public static final String KEY_AUTHORIZATION = "Authorization";
	public static final String KEY_ROLES = "roles";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_ORDER_INFO = "order_info";
	public static final String KEY_SPBILL_CREATE_IP = "spbill_create_ip";
	public static final String KEY_USERNAME = "username";
	public static final String KEY_AVATAR = "avatar";
	public static final String KEY_NICKNAME = "nickname";

	public static final String KEY_SEX = "sex";
	public static final String KEY_BIRTH_MONTH = "birthMonth";
	public static final String KEY_BIRTH_DAY = "birthDay";
	public static final String KEY_CLIENT = "client";
	
	public static final String KEY_USER_ID = "userId";	
	public static final String KEY_QTY = "qty";
	public static final String KEY_REMARK = "remark";
	public static final String KEY_COUPON = "coupon";
	public static final String KEY_PICKUP_TYPE = "pickupType";
	public static final String KEY_URL = "url";
	
	public static final String KEY_COUPON_ID = "couponId";
	public static final String KEY_SHOPPING_CART = "shopping_cart";
	public static final String KEY_GOODS = "goods";
	/**
	 * Unlike most keys, this value is upper case. Anything that reads it must use the same casing.
	 */
	public static final String KEY_VIEWPAGER_INDEX = "VIEWPAGER_INDEX";
	
	public static final String KEY_TEL = "tel";
	public static final String KEY_PRODUCT = "product";
	public static final String KEY_ADDRESS_ID = "addressId";
	public static final String KEY_CONSIGNEE = "consignee";
	public static final String KEY_CITY = "city";
	public static final String KEY_PROVINCE = "province";
	
	public static final String KEY_PROVINCE_ID = "provinceId";
	public static final String KEY_CITY_ID = "cityId";
	public static final String KEY_STATUS = "status";
	public static final String KEY_ORDER_ID = "orderId";
	public static final String KEY_PROMOTION = "promotion";
	public static final String KEY_PROMOTION_ID = "promotionId";
	public static final String KEY_SHOP_ID = "shopId";
	public static final String KEY_POSTAGE = "postage";
	
	public static final String KEY_ID = "id";
	public static final String KEY_SPECIFICATION = "specification";
	
	public static final String KEY_PRODUCT_ID = "productId";
	public static final String KEY_TAB = "tab";
	public static final String KEY_AID = "aid";	
	
	
	/**
	 * This is kept as a String, so it can be put straight into string-valued fields without
	 * conversion.
	 */
	public final static String SHOP_ID = "2"; 
	public final static String APP = "app";
	public final static String DEFAULT_APK_NAME = "在美键盘_v1.4.apk";
	
	/**
	 * Like KEY_VIEWPAGER_INDEX, this is an upper-case value.
	 */
	public final static String KEY_IS_ADD = "IS_ADD";
	
	
	
}
