/*
 * Wraps a single Brand in data, with a result code and message.
 */
package com.garravex.haiwaiu.mybean;

public class BrandDetail {
    public int resultCode;
    public String message;
    public Brand data;

    public Brand getData() {
        return data;
    }
}
