/*
 * Wraps a list of Order records in data, with a result code and message.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class OrderList {
    public int resultCode;
    public String message;
    public List<Order> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<Order> getData() {
        return data;
    }
}
