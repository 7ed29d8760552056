/*
 * One brand: its id, name, logo and cover image links, description, and the goods listed under it.
 * Fields are filled from outside and exposed only through getters, and goodsList may be null when
 * absent.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class Brand {
    private Long brandId;
    private String brandName;
    private String brandLogo;
    private String brandCoverlogoUrl;
    private String brandDesc;
    private List<Goods> goodsList;

    public Long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandCoverlogoUrl() {
        return brandCoverlogoUrl;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }
}
