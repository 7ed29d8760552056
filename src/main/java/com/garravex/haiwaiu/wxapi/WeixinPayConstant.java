/*
 * Holds the WeChat application identifier as a shared compile-time string constant.
 */
package com.garravex.haiwaiu.wxapi;

public class WeixinPayConstant {

	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"; // appId
}
