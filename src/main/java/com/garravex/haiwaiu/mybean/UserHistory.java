/*
 * A history entry holding exactly the id and Goods record of CollectGoods.
 */
package com.garravex.haiwaiu.mybean;

public class UserHistory extends CollectGoods {
}
