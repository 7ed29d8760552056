/*
 * Response wrapper whose data maps a string key to a list of AttributeValue entries, alongside a
 * result code and a message. Its fields are public, yet they are also exposed through getters and
 * setters.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;
import java.util.Map;

public class AttributeValueList {

    public int resultCode;
    public String message;
    /**
     * No Map type is fixed here, so key order depends on whichever Map is assigned.
     */
    public Map<String, List<AttributeValue>> data;
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, List<AttributeValue>> getData() {
        return data;
    }

    public void setData(Map<String, List<AttributeValue>> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AttributeValueList{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public AttributeValueList(int resultCode, String message, Map<String, List<AttributeValue>> data) {
        this.resultCode = resultCode;
        this.message = message;
        this.data = data;
    }

    /**
     * Leaves resultCode at 0 and both message and data null.
     */
    public AttributeValueList() {

    }
}
