/*
 * Describes one goods item with its brand link, images, origin country, four prices, a count, a
 * description and its specification. Every field is read-only through getters and filled from
 * outside.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;

public class Goods {
    private Long goodsId;
    private Long brandId;
    private String goodsName;
    private String goodsBrief;
    private String goodsImg;
    private String goodsThumb;
    private String countryIcon;
    private String countryName;
    /**
     * All four prices are BigDecimal, so they keep exact decimal digits. Compare them with
     * compareTo, because equals also checks scale: 2.0 and 2.00 are not equal.
     */
    private BigDecimal shopPrice;
    private BigDecimal marketPrice;
    private BigDecimal costPrice;
    private BigDecimal promotePrice;
    /**
     * isPromote and isCollected are boxed Integers and may be null when absent, so unboxing them
     * needs a null check.
     */
    private Integer isPromote;
    private Integer isCollected;
    private Integer goodsNumber;
    private String goodsDesc;
    private String expressMail;
    /**
     * A nested specification object held by reference; null when absent.
     */
    private Specification specification;

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsBrief() {
        return goodsBrief;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public String getCountryName() {
        return countryName;
    }

    public BigDecimal getShopPrice() {
        return shopPrice;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public BigDecimal getPromotePrice() {
        return promotePrice;
    }

    public Integer getIsPromote() {
        return isPromote;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getExpressMail() {
        return expressMail;
    }

    public Specification getSpecification() {
        return specification;
    }
}
