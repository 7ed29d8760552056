/*
 * Response wrapper: result code, message and a public list of Region.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class RegionList {
    public int resultCode;
    public String message;
    public List<Region> data;
}
