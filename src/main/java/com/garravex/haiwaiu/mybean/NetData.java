/*
 * Generic response wrapper whose payload is an untyped Object, so callers must cast or convert
 * data before use.
 */
package com.garravex.haiwaiu.mybean;

/**
 NetData  网络数据封装类
 data : 数据
 */
public class NetData {
    public int resultCode;
    public String message;
    public Object data;
    /**
     * data prints through the toString of its runtime type, or as null.
     */
    @Override
    public String toString() {
        return "NetData{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
