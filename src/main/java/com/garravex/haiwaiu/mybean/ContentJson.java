package com.garravex.haiwaiu.mybean;

import java.util.List;
import java.util.Map;

/**
 * The goods that a chosen attribute value leads to, with its price and attributes.
 */
public class ContentJson {
    private String goodsId;
    private String goodsPrice;
    private Map<String, List<AttributeValue>> attributeMap;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public Map<String, List<AttributeValue>> getAttributeMap() {
        return attributeMap;
    }
}
