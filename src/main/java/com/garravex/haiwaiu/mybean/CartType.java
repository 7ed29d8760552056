/*
 * Mutable record of one cart group, holding string identifiers and country details, a type string,
 * BigDecimal money figures, an item count, an Integer marker and the cart entries in goodsArray.
 * Each field has a getter and a setter and starts null: the first five through explicit
 * initialisers, the rest by default. No figure is derived here; each holds whatever was set.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;
import java.util.List;

public class CartType {
    /**
     * These ids are strings, while BalanceGoodsJson keeps countryId as an Integer, so values moved
     * between the two classes must be converted.
     */
    private String id = null;
    private String countryId = null;
    private String countryName = null;
    private String countryImage = null;
    private String type = null;
    /**
     * Money figures are BigDecimal for exact decimal amounts; nothing in this class ties postage,
     * totalPrice, leftToAvoid, hasAvoidPost and balancePrice together.
     */
    private BigDecimal postage;
    /**
     * Integer count that may be null, unlike the primitive int shoppingCartNum in CartModel.
     */
    private Integer shoppingCartNum;
    private BigDecimal totalPrice;
    private BigDecimal leftToAvoid;
    private BigDecimal hasAvoidPost;
    private BigDecimal balancePrice;
    /**
     * Integer marker stored as is, null included.
     */
    private Integer isPd;
    /**
     * The setter stores the list reference directly, so later changes made through that list show
     * here.
     */
    private List<Cart> goodsArray;

    /**
     * Every field starts null; no defaults are applied.
     */
    public CartType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public void setCountryImage(String countryImage) {
        this.countryImage = countryImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getPostage() {
        return postage;
    }

    public void setPostage(BigDecimal postage) {
        this.postage = postage;
    }

    public Integer getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(Integer shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getLeftToAvoid() {
        return leftToAvoid;
    }

    public void setLeftToAvoid(BigDecimal leftToAvoid) {
        this.leftToAvoid = leftToAvoid;
    }

    public BigDecimal getHasAvoidPost() {
        return hasAvoidPost;
    }

    public void setHasAvoidPost(BigDecimal hasAvoidPost) {
        this.hasAvoidPost = hasAvoidPost;
    }

    public BigDecimal getBalancePrice() {
        return balancePrice;
    }

    public void setBalancePrice(BigDecimal balancePrice) {
        this.balancePrice = balancePrice;
    }

    public Integer getIsPd() {
        return isPd;
    }

    public void setIsPd(Integer isPd) {
        this.isPd = isPd;
    }

    public List<Cart> getGoodsArray() {
        return goodsArray;
    }

    public void setGoodsArray(List<Cart> goodsArray) {
        this.goodsArray = goodsArray;
    }

    /**
     * String fields print in single quotes, while numbers and goodsArray print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "CartType{" +
                "id='" + id + '\'' +
                ", countryId='" + countryId + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryImage='" + countryImage + '\'' +
                ", type='" + type + '\'' +
                ", postage=" + postage +
                ", shoppingCartNum=" + shoppingCartNum +
                ", totalPrice=" + totalPrice +
                ", leftToAvoid=" + leftToAvoid +
                ", hasAvoidPost=" + hasAvoidPost +
                ", balancePrice=" + balancePrice +
                ", isPd=" + isPd +
                ", goodsArray=" + goodsArray +
                '}';
    }
}
