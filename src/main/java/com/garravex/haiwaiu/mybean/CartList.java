/*
 * Response wrapper with a result code, a message and a CartModel payload.
 */
package com.garravex.haiwaiu.mybean;

public class CartList {
    public int resultCode;
    public String message;
    public CartModel data;

    /**
     * Nulls print as null; data prints through CartModel's toString.
     */
    @Override
    public String toString() {
        return "CartList{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
