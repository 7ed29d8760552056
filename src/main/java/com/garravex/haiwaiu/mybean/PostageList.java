/*
 * Wraps a single Postage record in data, with a result code and message.
 */
package com.garravex.haiwaiu.mybean;

public class PostageList {
    public int resultCode;
    public String message;
    public Postage data;

    public int getResultCode() {
        return resultCode;
    }

    public Postage getData() {
        return data;
    }
}
