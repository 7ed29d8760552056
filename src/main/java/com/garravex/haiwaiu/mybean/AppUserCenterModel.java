/*
 * Groups a user's order-info list and balance-info list in private fields that have no accessors.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class AppUserCenterModel {

    private List<UserOrderInfo> orderInfo;
    private List<UserBalanceInfo> balanceInfo;
}
