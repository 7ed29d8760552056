/*
 * Mutable record of one goods line for settlement: id, name, thumbnail, unit price and buy count.
 * Only a five-argument constructor is declared, so no no-argument form exists, and every instance
 * starts with all five values passed in.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;

public class BalanceItem  {
    private Long goodsId;
    private String goodsName;
    private String goodsThumb;
    /**
     * The price is a BigDecimal; no line total is computed here from price and count.
     */
    private BigDecimal shopPrice;
    /**
     * Integer, so it may be null; no range check is applied.
     */
    private Integer goodsBuyCount;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public BigDecimal getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(BigDecimal shopPrice) {
        this.shopPrice = shopPrice;
    }

    public Integer getGoodsBuyCount() {
        return goodsBuyCount;
    }

    public void setGoodsBuyCount(Integer goodsBuyCount) {
        this.goodsBuyCount = goodsBuyCount;
    }

    @Override
    public String toString() {
        return "BalanceItem{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsThumb='" + goodsThumb + '\'' +
                ", shopPrice=" + shopPrice +
                ", goodsBuyCount=" + goodsBuyCount +
                '}';
    }

    /**
     * Arguments are stored exactly as given, and null is allowed for every one.
     */
    public BalanceItem(Long goodsId, String goodsName, String goodsThumb, BigDecimal shopPrice, Integer goodsBuyCount) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsThumb = goodsThumb;
        this.shopPrice = shopPrice;
        this.goodsBuyCount = goodsBuyCount;
    }
}
