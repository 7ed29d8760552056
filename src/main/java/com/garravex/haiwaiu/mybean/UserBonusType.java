package com.garravex.haiwaiu.mybean;

/**
 * A bonus the user may spend at checkout; BalanceModel lists them and no screen reads one yet.
 */
public class UserBonusType {
}
