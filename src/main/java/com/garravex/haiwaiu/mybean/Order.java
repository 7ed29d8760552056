/*
 * Holds an order with its amounts, delivery contact and nested lists, and moves it between screens
 * through a Parcel. writeToParcel flattens the order, and the Parcel constructor, reached through
 * CREATOR, rebuilds it. subOrderList nests Order inside Order, so both the write and the read
 * recurse once per level.
 */
package com.garravex.haiwaiu.mybean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * An order package with its sub-orders, each holding its goods; passed to OrderDetailActivity as a Parcelable.
 * addTime is in milliseconds.
 */
public class Order implements Parcelable {
    private Long orderId;
    private String orderSn;
    private Integer orderStatus;
    private Integer payStatus;
    /**
     * Parcel has no typed method for BigDecimal, so the money fields travel as Serializable
     * values.
     */
    private BigDecimal orderAmount;
    private BigDecimal shippingFee;
    private String packName;
    private String consignee;
    private String mobile;
    private String address;
    private Long addTime;
    private List<Order> subOrderList;
    private List<OrderGoods> orderGoods;

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public BigDecimal getShippingFee() {
        return shippingFee;
    }

    public String getPackName() {
        return packName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public Long getAddTime() {
        return addTime;
    }

    public List<Order> getSubOrderList() {
        return subOrderList;
    }

    public List<OrderGoods> getOrderGoods() {
        return orderGoods;
    }

    /**
     * Leaves every field null; nothing in this class sets them except the Parcel constructor.
     */
    public Order() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order; Order(Parcel) reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value and accepts null, so the boxed Long and
        // Integer fields survive a null round trip.
        dest.writeValue(this.orderId);
        dest.writeString(this.orderSn);
        dest.writeValue(this.orderStatus);
        dest.writeValue(this.payStatus);
        dest.writeSerializable(this.orderAmount);
        dest.writeSerializable(this.shippingFee);
        dest.writeString(this.packName);
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeValue(this.addTime);
        // writeTypedList records the list size, or -1 for a null list, then writes each element
        // through its own writeToParcel. createTypedArrayList on the read side needs the matching
        // CREATOR.
        dest.writeTypedList(this.subOrderList);
        dest.writeTypedList(this.orderGoods);
    }

    protected Order(Parcel in) {
        // Each read must match the write at the same position. A field added to one method but not
        // the other makes every later field read the wrong bytes.
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderSn = in.readString();
        this.orderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.payStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderAmount = (BigDecimal) in.readSerializable();
        this.shippingFee = (BigDecimal) in.readSerializable();
        this.packName = in.readString();
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.addTime = (Long) in.readValue(Long.class.getClassLoader());
        // Order.CREATOR rebuilds each sub-order through this same constructor, once per nesting
        // level.
        this.subOrderList = in.createTypedArrayList(Order.CREATOR);
        this.orderGoods = in.createTypedArrayList(OrderGoods.CREATOR);
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
