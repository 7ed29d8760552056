/*
 * Response wrapper with a result code, a message and one GoodsDetail payload.
 */
package com.garravex.haiwaiu.mybean;

public class GoodsDetailsList {
    public int resultCode;
    public String message;
    public GoodsDetail data;
}
