/*
 * Mutable settlement summary holding a default address, a usable bonus list, an available balance,
 * per-group goods lists, and order-wide postage, goods total, payable amount and item count. Every
 * field is a reference type with a getter and a setter, and each starts null. The totals are
 * stored as set; nothing here sums the groups in balanceGoodsList or checks the totals against
 * them.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;
import java.util.List;

public class BalanceModel {

    /**
     * These explicit null initialisers match the default value, so these three fields behave like
     * the unmarked ones.
     */
    private Address defaultAddress = null;
    private List<UserBonusType> availableBonusList = null;
    private BigDecimal availableBalance = null;
    /**
     * Each entry is one BalanceGoodsJson group with its own amounts, kept apart from the
     * order-wide totals below.
     */
    private List<BalanceGoodsJson> balanceGoodsList;
    private BigDecimal goodsPostage;  //结算商品的运费
    private BigDecimal goodsTotal;  //商品总金额
    /**
     * Stored independently of goodsTotal and goodsPostage; no arithmetic links them in this class.
     */
    private BigDecimal payAmount; //应付总金额
    private Integer totalNum; //应付商品总数量

    public Address getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(Address defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public List<UserBonusType> getAvailableBonusList() {
        return availableBonusList;
    }

    public void setAvailableBonusList(List<UserBonusType> availableBonusList) {
        this.availableBonusList = availableBonusList;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public List<BalanceGoodsJson> getBalanceGoodsList() {
        return balanceGoodsList;
    }

    public void setBalanceGoodsList(List<BalanceGoodsJson> balanceGoodsList) {
        this.balanceGoodsList = balanceGoodsList;
    }

    public BigDecimal getGoodsPostage() {
        return goodsPostage;
    }

    public void setGoodsPostage(BigDecimal goodsPostage) {
        this.goodsPostage = goodsPostage;
    }

    public BigDecimal getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(BigDecimal goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * The nested address, lists and amounts print through their own toString, and nulls print as
     * null.
     */
    @Override
    public String toString() {
        return "BalanceModel{" +
                "defaultAddress=" + defaultAddress +
                ", availableBonusList=" + availableBonusList +
                ", availableBalance=" + availableBalance +
                ", balanceGoodsList=" + balanceGoodsList +
                ", goodsPostage=" + goodsPostage +
                ", goodsTotal=" + goodsTotal +
                ", payAmount=" + payAmount +
                ", totalNum=" + totalNum +
                '}';
    }
}
