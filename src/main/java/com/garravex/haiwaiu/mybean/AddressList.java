/*
 * Response wrapper carrying a result code, a message and a list of addresses.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class AddressList {
    public List<Address> data;
    public String message;
    public int resultCode;
}
