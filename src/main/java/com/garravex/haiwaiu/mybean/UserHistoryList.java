/*
 * Wraps a list of UserHistory entries in data, with a result code and message.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class UserHistoryList {
    public int resultCode;
    public String message;
    public List<UserHistory> data;

    public List<UserHistory> getData() {
        return data;
    }
}
