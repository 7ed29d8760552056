package com.garravex.haiwaiu.wxapi;

/**
 * The payment id that a WeChat pay answer (WeiPay) carries; nothing reads its contents yet.
 */
public class WeixinId {
}
