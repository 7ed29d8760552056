package com.garravex.haiwaiu.mybean;

public class UserHistory {
    private Long goodsId;
    private Goods goods;

    public Long getGoodsId() {
        return goodsId;
    }

    public Goods getGoods() {
        return goods;
    }
}
