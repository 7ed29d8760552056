/*
 * One cart entry: the goods id, owner, name, image, price and quantity, plus the isselect flag.
 * The price is a BigDecimal, so amounts keep exact decimal digits. goodsNumber and isselect are
 * boxed and may be null when absent.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;

public class Cart {
    private Long goodsId;
    private Long userId;
    private String goodsName;
    private String goodsImgUrl;
    private BigDecimal goodsPrice;
    private Integer goodsNumber;
    private Integer isselect;

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public Integer getIsselect() {
        return isselect;
    }
}
