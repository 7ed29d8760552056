/*
 * Wraps a list of Goods in data, with a result code and message; message has no getter.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class GoodsList {
    public int resultCode;
    public String message;
    public List<Goods> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<Goods> getData() {
        return data;
    }
}
