/*
 * Same response shape as the list form, but data holds one Address.
 */
package com.garravex.haiwaiu.mybean;

public class RegionSingle {
    public int resultCode;
    public String message;
    public Address data;
}
