package com.garravex.haiwaiu.mybean;

public class AddressDefault {
    public int resultCode;
    public String message;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
