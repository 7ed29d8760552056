/*
 * Response wrapper that pairs an int result code and a message with one ShangouGoodsModel held in
 * the field data. The getter, the setter and toString all expose that field as shangouGoodsModel
 * rather than data.
 */
package com.garravex.haiwaiu.mybean;

public class ShangouGoodsModelList {

    /**
     * resultCode is a primitive int, so it reads 0 when never set, while message and data stay
     * null.
     */
    private int resultCode;

    private String message;

    private ShangouGoodsModel data;

    public ShangouGoodsModelList() {
    }

    public ShangouGoodsModelList(int resultCode, String message, ShangouGoodsModel data) {
        this.resultCode = resultCode;
        this.message = message;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShangouGoodsModelList{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", shangouGoodsModel=" + data +
                '}';
    }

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

    public ShangouGoodsModel getShangouGoodsModel() {
        return data;
    }

    public void setShangouGoodsModel(ShangouGoodsModel data) {
        this.data = data;
    }
}
