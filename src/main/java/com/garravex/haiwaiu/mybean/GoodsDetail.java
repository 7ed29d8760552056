/*
 * Goods page payload holding postage, the goods itself, similar brands, recommended goods and an
 * Integer isSerial value.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class GoodsDetail {
    public Postage postage;
    public Goods goodsInfo ;
    public List<Brand> similarBrandList ;
    public List<Goods> recommendGoodsList ;

    public Integer isSerial;
}
