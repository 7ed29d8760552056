/*
 * Response wrapper with a result code, a message and an untyped data payload.
 */
package com.garravex.haiwaiu.mybean;

public class AddHistoryList {
    public int resultCode;
    public String message;
    public Object data;
}
