/*
 * Mutable record of one settlement group of goods, carrying country details, Integer flags, the
 * goods list and BigDecimal money totals. Every field has a getter and a setter, and only a
 * no-argument constructor exists, so an instance is filled field by field after creation. Nothing
 * here computes or checks the amounts: each holds exactly what was set. toString prints every
 * field for logging.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class BalanceGoodsJson {

    private String cartType;
    private Integer countryId;
    private String countryName;
    private String countryIcon;
    /**
     * Both are stored as Integer, so null is possible, and the meaning of each value is left to
     * the callers.
     */
    private Integer isPd;
    private Integer isFromCart ;
    /**
     * goodsMap holds a string while productMap holds a Long-to-Integer map; the two are set
     * independently, and nothing keeps them in step.
     */
    private String goodsMap ;
    private Map<Long,Integer> productMap ;
    private List<Goods> goodsList;
    /**
     * Money uses BigDecimal, so amounts keep an exact decimal scale instead of binary
     * floating-point rounding.
     */
    private BigDecimal balanceGoodsAmount ;  //结算商品金额
    private BigDecimal balanceGoodsPostage ; //结算商品的运费
    /**
     * Set independently of the two balance amounts above; no sum is derived here.
     */
    private BigDecimal packagePayAmount;
    private Integer cartGoodsNum;

    /**
     * Every field is a reference type, so all of them start null until their setters run.
     */
    public BalanceGoodsJson() {
    }

    public String getCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public Integer getIsPd() {
        return isPd;
    }

    public void setIsPd(Integer isPd) {
        this.isPd = isPd;
    }

    public Integer getIsFromCart() {
        return isFromCart;
    }

    public void setIsFromCart(Integer isFromCart) {
        this.isFromCart = isFromCart;
    }

    public String getGoodsMap() {
        return goodsMap;
    }

    public void setGoodsMap(String goodsMap) {
        this.goodsMap = goodsMap;
    }

    public Map<Long, Integer> getProductMap() {
        return productMap;
    }

    public void setProductMap(Map<Long, Integer> productMap) {
        this.productMap = productMap;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public BigDecimal getBalanceGoodsAmount() {
        return balanceGoodsAmount;
    }

    public void setBalanceGoodsAmount(BigDecimal balanceGoodsAmount) {
        this.balanceGoodsAmount = balanceGoodsAmount;
    }

    public BigDecimal getBalanceGoodsPostage() {
        return balanceGoodsPostage;
    }

    public void setBalanceGoodsPostage(BigDecimal balanceGoodsPostage) {
        this.balanceGoodsPostage = balanceGoodsPostage;
    }

    public BigDecimal getPackagePayAmount() {
        return packagePayAmount;
    }

    public void setPackagePayAmount(BigDecimal packagePayAmount) {
        this.packagePayAmount = packagePayAmount;
    }

    public Integer getCartGoodsNum() {
        return cartGoodsNum;
    }

    public void setCartGoodsNum(Integer cartGoodsNum) {
        this.cartGoodsNum = cartGoodsNum;
    }

    /**
     * String fields are wrapped in single quotes. Maps, lists and BigDecimals print through their
     * own toString, and nulls print as null.
     */
    @Override
    public String toString() {
        return "BalanceGoodsJson{" +
                "cartType='" + cartType + '\'' +
                ", countryId=" + countryId +
                ", countryName='" + countryName + '\'' +
                ", countryIcon='" + countryIcon + '\'' +
                ", isPd=" + isPd +
                ", isFromCart=" + isFromCart +
                ", goodsMap='" + goodsMap + '\'' +
                ", productMap=" + productMap +
                ", goodsList=" + goodsList +
                ", balanceGoodsAmount=" + balanceGoodsAmount +
                ", balanceGoodsPostage=" + balanceGoodsPostage +
                ", packagePayAmount=" + packagePayAmount +
                ", cartGoodsNum=" + cartGoodsNum +
                '}';
    }

}
