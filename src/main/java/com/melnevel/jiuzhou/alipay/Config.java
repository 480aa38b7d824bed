/*
 * Holds three static final string constants; the private constructor stops instantiation.
 */
package com.melnevel.jiuzhou.alipay;

public class Config {

    // 商户PID
    public static final String PARTNER = "";
    // 商户收款帐号
    public static final String SELLER = "";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";

	private Config() {
	}
}
