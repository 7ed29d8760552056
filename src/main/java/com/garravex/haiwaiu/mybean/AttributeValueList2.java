/*
 * Wraps the goods data reached from a chosen attribute value in data, alongside the result code
 * and message.
 */
package com.garravex.haiwaiu.mybean;

public class AttributeValueList2 {
    public int resultCode;
    public String message;
    public ContentJson data;

    public int getResultCode() {
        return resultCode;
    }

    public ContentJson getData() {
        return data;
    }
}
