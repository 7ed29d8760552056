/*
 * The result of submitting an order: the user and order ids, the total as an exact BigDecimal
 * amount, and the package name.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;

public class CommitOrder {
    private Long userId;
    private Long orderId;
    private BigDecimal orderAmount;
    private String packName;

    public Long getUserId() {
        return userId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getPackName() {
        return packName;
    }
}
