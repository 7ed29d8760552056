/*
 * Wraps a list of comments with a result code and message; message has no getter and is read as a
 * public field.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class AppCommentList {
    public int resultCode;
    public String message;
    public List<AppCommentModel> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<AppCommentModel> getData() {
        return data;
    }
}
