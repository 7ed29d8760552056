/*
 * Response wrapper with a result code, a message and a BalanceModel payload.
 */
package com.garravex.haiwaiu.mybean;

public class BalanceList {
    public int resultCode;
    public String message;
    public BalanceModel data;

    /**
     * Nulls print as null; data prints through BalanceModel's toString.
     */
    @Override
    public String toString() {
        return "BalanceList{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
