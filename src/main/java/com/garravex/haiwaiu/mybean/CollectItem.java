/*
 * An immutable row set once by its five-argument constructor and read through getters. Every field
 * is text, including the ids and shopPrice, so a price taken from the BigDecimal in Goods has to
 * become a String before the row is built. After that, the price is shown exactly as given.
 */
package com.garravex.haiwaiu.mybean;

/**
 * One row of the collected-goods list.
 */
public class CollectItem {
    private String goodsId;
    private String goodsName;
    private String brandId;
    private String shopPrice;
    private String goodsImg;

    public CollectItem(String goodsId, String goodsName, String brandId, String shopPrice, String goodsImg) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.brandId = brandId;
        this.shopPrice = shopPrice;
        this.goodsImg = goodsImg;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }
}
