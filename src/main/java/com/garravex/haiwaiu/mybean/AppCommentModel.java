/*
 * One comment: the commenter's name and the comment text, read through getters.
 */
package com.garravex.haiwaiu.mybean;

public class AppCommentModel {
    private String userName;
    private String commentDesc;

    public String getUserName() {
        return userName;
    }

    public String getCommentDesc() {
        return commentDesc;
    }
}
