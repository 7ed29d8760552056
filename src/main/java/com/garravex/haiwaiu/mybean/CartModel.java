/*
 * Mutable cart summary holding an item count, a BigDecimal total and a list of CartType groups,
 * each with a getter and a setter.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;
import java.util.List;

public class CartModel {
    /**
     * Primitive int, so it reads 0 when never set, unlike the nullable fields beside it.
     */
    private int shoppingCartNum ;
    /**
     * Stored as set; it is not summed here from the groups in shoppingCartTypeList.
     */
    private BigDecimal totalBalancePrice;
    private List<CartType> shoppingCartTypeList;

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public BigDecimal getTotalBalancePrice() {
        return totalBalancePrice;
    }

    public void setTotalBalancePrice(BigDecimal totalBalancePrice) {
        this.totalBalancePrice = totalBalancePrice;
    }

    public List<CartType> getShoppingCartTypeList() {
        return shoppingCartTypeList;
    }

    public void setShoppingCartTypeList(List<CartType> shoppingCartTypeList) {
        this.shoppingCartTypeList = shoppingCartTypeList;
    }

    /**
     * The group list prints through each CartType's toString.
     */
    @Override
    public String toString() {
        return "CartModel{" +
                "shoppingCartNum=" + shoppingCartNum +
                ", totalBalancePrice=" + totalBalancePrice +
                ", shoppingCartTypeList=" + shoppingCartTypeList +
                '}';
    }
}
