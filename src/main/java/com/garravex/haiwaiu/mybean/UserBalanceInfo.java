package com.garravex.haiwaiu.mybean;

/**用户：余额，积分和优惠卷
 *@ClassName UserBalanceInfo
 */
public class UserBalanceInfo{
	/**
	 * All three values default to zero rather than null when nothing sets them.
	 */
	private Integer bonusNum=0;//优惠券
	private Long integralNum=(long) 0;//积分
	private Double balanceNum= 0.0;//余额
}
