/*
 * Holds string constants for sorting goods lists by sales, price or clicks, in ascending or
 * descending order, plus a search-word key.
 */
package com.garravex.haiwaiu.utils;

public class GoodsOrderConstant {
    public static final String SALE_SORT="saleSort";
    public static final String PRICE_SORT="priceSort";
    public static final String CLICK_SORT="clickSort";
    public static final String SORT_ASC="asc";
    public static final String SORT_DESC="desc";
    public static final String SEARCH_WORD="seachWords";




}
