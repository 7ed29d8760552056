/*
 * Holds a fixed partner-identifier string and a seller-account string as public static constants.
 */
package com.garravex.haiwaiu.ailipay;

public class AlipayConstant {

    // 商户PID
    public static final String PARTNER = "YOUR_PARTNER_ID";
    // 商户收款账号
    public static final String SELLER = "seller@shop.example";

}
