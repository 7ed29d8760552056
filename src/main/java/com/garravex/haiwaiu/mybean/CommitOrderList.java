/*
 * Wraps a CommitOrder in data with the result code and message, each readable through a getter.
 */
package com.garravex.haiwaiu.mybean;

public class CommitOrderList {
    public int resultCode;
    public String message;
    public CommitOrder data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public CommitOrder getData() {
        return data;
    }
}
