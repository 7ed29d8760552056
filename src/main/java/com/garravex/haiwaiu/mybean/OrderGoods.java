/*
 * Holds one order line item (ids, name, quantities, image references, two prices and attribute
 * data) as boxed values that may be null, with plain getters and setters. It implements Parcelable
 * so an instance can be written into an Android Parcel and rebuilt from one. writeToParcel emits
 * the fields in a fixed sequence, the protected Parcel constructor reads them back in that same
 * sequence, and CREATOR is the static entry point the platform calls to run that constructor. A
 * field added to or moved in one of those two methods must be mirrored in the other.
 */
package com.garravex.haiwaiu.mybean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Every field is a boxed type or String, so a missing value is null rather than zero or false. A
 * caller unboxing a getter result must check for null first.
 */
public class OrderGoods implements Parcelable{
    private Integer recId;//自动编号

    private Long orderId;//订单id

    private Long goodsId;//商品Id

    private String goodsName;//商品名称

    private String goodsSn;//商品编号

    private Integer productId;//货品id

    /**
     * goodsNumber is an Integer, but sendNumber is a Short and so holds at most 32767.
     */
    private Integer goodsNumber;

    private String goodsThumb;

    private String goodsImg;

    private String originalImg;

    /**
     * Both prices are BigDecimal, which keeps decimal amounts exact: 19.90 stays 19.90 instead of
     * becoming a binary approximation.
     */
    private BigDecimal marketPrice;

    private BigDecimal goodsPrice;

    private Short sendNumber;

    private Boolean isReal;//真实货物与否

    private String extensionCode;//类型

    private Integer parentId;//父id

    /**
     * isGift is an Integer, not a Boolean, so nothing here limits it to two values.
     */
    private Integer isGift;//是否为赠品

    private String goodsAttrId;//商品属性Id

    private Integer suppliersId;

    private String goodsAttr;//商品属性值

    /**
     * Assigns the twenty arguments to the fields of the same name in declaration order. Several
     * neighbouring parameters share a type, such as the three image Strings, so swapping two of
     * them still compiles.
     */
    public OrderGoods(Integer recId, Long orderId, Long goodsId, String goodsName, String goodsSn,
                      Integer productId, Integer goodsNumber, String goodsThumb, String goodsImg,
                      String originalImg, BigDecimal marketPrice, BigDecimal goodsPrice,
                      Short sendNumber, Boolean isReal, String extensionCode, Integer parentId,
                      Integer isGift, String goodsAttrId, Integer suppliersId, String goodsAttr) {
        this.recId = recId;
        this.orderId = orderId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsSn = goodsSn;
        this.productId = productId;
        this.goodsNumber = goodsNumber;
        this.goodsThumb = goodsThumb;
        this.goodsImg = goodsImg;
        this.originalImg = originalImg;
        this.marketPrice = marketPrice;
        this.goodsPrice = goodsPrice;
        this.sendNumber = sendNumber;
        this.isReal = isReal;
        this.extensionCode = extensionCode;
        this.parentId = parentId;
        this.isGift = isGift;
        this.goodsAttrId = goodsAttrId;
        this.suppliersId = suppliersId;
        this.goodsAttr = goodsAttr;
    }

    /**
     * Leaves every field null, for callers that fill the item through the setters afterwards.
     */
    public OrderGoods() {

    }

    public Integer getRecId() {
        return recId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public Short getSendNumber() {
        return sendNumber;
    }

    /**
     * The accessor pair for isReal is named getReal and setReal, without the "is" prefix of the
     * field.
     */
    public Boolean getReal() {
        return isReal;
    }

    public String getExtensionCode() {
        return extensionCode;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getIsGift() {
        return isGift;
    }

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public Integer getSuppliersId() {
        return suppliersId;
    }

    public String getGoodsAttr() {
        return goodsAttr;
    }

    public void setRecId(Integer recId) {
        this.recId = recId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setGoodsNumber(Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setSendNumber(Short sendNumber) {
        this.sendNumber = sendNumber;
    }

    public void setReal(Boolean real) {
        isReal = real;
    }

    public void setExtensionCode(String extensionCode) {
        this.extensionCode = extensionCode;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    public void setGoodsAttrId(String goodsAttrId) {
        this.goodsAttrId = goodsAttrId;
    }

    public void setSuppliersId(Integer suppliersId) {
        this.suppliersId = suppliersId;
    }

    public void setGoodsAttr(String goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel needs no special content
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, and flags is never
     * consulted. Boxed numbers and the Boolean go through writeValue, which stores a type tag
     * ahead of the value so null survives the round trip. Strings use writeString. The two prices
     * use writeSerializable, which keeps the whole BigDecimal, scale included, so 5.00 comes back
     * as 5.00.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.recId);
        dest.writeValue(this.orderId);
        dest.writeValue(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSn);
        dest.writeValue(this.productId);
        dest.writeValue(this.goodsNumber);
        dest.writeString(this.goodsThumb);
        dest.writeString(this.goodsImg);
        dest.writeString(this.originalImg);
        dest.writeSerializable(this.marketPrice);
        dest.writeSerializable(this.goodsPrice);
        dest.writeValue(this.sendNumber);
        dest.writeValue(this.isReal);
        dest.writeString(this.extensionCode);
        dest.writeValue(this.parentId);
        dest.writeValue(this.isGift);
        dest.writeString(this.goodsAttrId);
        dest.writeValue(this.suppliersId);
        dest.writeString(this.goodsAttr);
    }

    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them.
     * Reading out of order would give one field another's data; for example, swapping the
     * goodsName and goodsSn reads gives each the other's text. Each readValue result is cast to
     * the boxed type written for that slot.
     */
    protected OrderGoods(Parcel in) {
        this.recId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsName = in.readString();
        this.goodsSn = in.readString();
        this.productId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goodsNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goodsThumb = in.readString();
        this.goodsImg = in.readString();
        this.originalImg = in.readString();
        this.marketPrice = (BigDecimal) in.readSerializable();
        this.goodsPrice = (BigDecimal) in.readSerializable();
        this.sendNumber = (Short) in.readValue(Short.class.getClassLoader());
        this.isReal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.extensionCode = in.readString();
        this.parentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isGift = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goodsAttrId = in.readString();
        this.suppliersId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goodsAttr = in.readString();
    }

    /**
     * The platform looks up this static field by name to recreate OrderGoods from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<OrderGoods> CREATOR = new Parcelable.Creator<OrderGoods>() {
        // Delegates to the protected Parcel constructor, which is why that constructor need not be
        // public.
        @Override
        public OrderGoods createFromParcel(Parcel source) {
            return new OrderGoods(source);
        }

        // Returns a typed array of the requested size with every slot null, for Parcel code that
        // reads arrays of this type.
        @Override
        public OrderGoods[] newArray(int size) {
            return new OrderGoods[size];
        }
    };
}
