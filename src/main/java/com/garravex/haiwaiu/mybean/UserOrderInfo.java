package com.garravex.haiwaiu.mybean;

public class UserOrderInfo{
		/**
		 * Each order-state count defaults to zero rather than null when unset.
		 */
		private Integer unpaidOrderNum=0;//未付款
		private Integer notShippedNum=0;//未发货
		private Integer shippedNum=0;//已发货
		private Integer returnNum=0;//退/换货
		private Integer completeNum=0;//已完成
}
