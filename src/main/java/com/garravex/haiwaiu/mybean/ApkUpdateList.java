/*
 * Response wrapper holding a result code, a message and one ApkUpdate payload.
 */
package com.garravex.haiwaiu.mybean;

public class ApkUpdateList {
    public int resultCode;
    public String message;
    public ApkUpdate data;

    /**
     * A null message or data prints as the text null.
     */
    @Override
    public String toString() {
        return "ApkUpdateList{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
