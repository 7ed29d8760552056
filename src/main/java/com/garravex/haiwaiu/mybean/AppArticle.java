/*
 * Holds one article: its id, cover image link, content text and the goods attached to it.
 * goodsList stays null unless it is filled from outside.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class AppArticle {
    private Integer id;
    private String articleCoverUrl;
    private String articleContent;
    private List<Goods> goodsList;

    public Integer getId() {
        return id;
    }

    public String getArticleCoverUrl() {
        return articleCoverUrl;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }
}
