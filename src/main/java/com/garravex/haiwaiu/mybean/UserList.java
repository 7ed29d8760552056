/*
 * Wraps a single User in data; the result code, message and data each have a getter.
 */
package com.garravex.haiwaiu.mybean;

public class UserList {
    public int resultCode;
    public String message;
    public User data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public User getData() {
        return data;
    }
}
