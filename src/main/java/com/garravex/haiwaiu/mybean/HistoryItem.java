/*
 * An immutable row filled once by its five-argument constructor. Every field is a String,
 * including both prices, so no arithmetic happens here. The argument order is id, name, image,
 * shop price, market price, which differs from the order CollectItem uses.
 */
package com.garravex.haiwaiu.mybean;

/**
 * One row of the browsing-history list.
 */
public class HistoryItem {
    private String goodsId;
    private String goodsName;
    private String goodsImg;
    private String shopPrice;
    private String marketPrice;

    public HistoryItem(String goodsId, String goodsName, String goodsImg, String shopPrice, String marketPrice) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsImg = goodsImg;
        this.shopPrice = shopPrice;
        this.marketPrice = marketPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }
}
