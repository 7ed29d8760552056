/*
 * A response wrapper holding a result code, a message and a list of articles in data.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class AppArticleList {
    public int resultCode;
    public String message;
    public List<AppArticle> data;

    public List<AppArticle> getData() {
        return data;
    }
}
