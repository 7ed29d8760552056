/*
 * Response wrapper carrying a result code, a message and a list of collected goods.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class Collectlist {
    public int resultCode;
    public String message;
    public List<CollectGoods> data;
}
