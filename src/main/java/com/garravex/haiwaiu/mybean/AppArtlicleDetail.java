package com.garravex.haiwaiu.mybean;

/**
 * The article detail: data carries the article with its HTML content and goods.
 */
public class AppArtlicleDetail {
    public int resultCode;
    public String message;
    public AppArticle data;

    public AppArticle getData() {
        return data;
    }
}
