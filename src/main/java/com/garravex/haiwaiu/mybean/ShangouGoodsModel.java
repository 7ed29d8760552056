/*
 * Groups a list of Goods with two Long values, startSeconds and endSeconds, through plain
 * accessors. Nothing here checks that the start precedes the end or that the list is non-null.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class ShangouGoodsModel {
    private Long endSeconds;

    private Long startSeconds;

    private List<Goods> goodsList;

    public ShangouGoodsModel() {
    }

    /**
     * Takes endSeconds first and startSeconds second, so arguments passed in start-then-end order
     * are stored swapped.
     */
    public ShangouGoodsModel(Long endSeconds, Long startSeconds, List<Goods> goodsList) {
        this.endSeconds = endSeconds;
        this.startSeconds = startSeconds;
        this.goodsList = goodsList;
    }

    public Long getEndSeconds() {
        return endSeconds;
    }

    public Long getStartSeconds() {
        return startSeconds;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setEndSeconds(Long endSeconds) {
        this.endSeconds = endSeconds;
    }

    public void setStartSeconds(Long startSeconds) {
        this.startSeconds = startSeconds;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Prints goodsList through its own toString, and prints any null field as null.
     */
    @Override
    public String toString() {
        return "ShangouGoodsModel{" +
                "endSeconds=" + endSeconds +
                ", startSeconds=" + startSeconds +
                ", goodsList=" + goodsList +
                '}';
    }
}
