/*
 * A response wrapper whose data is a list of Booth records, with a code and message.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class BoothList {
    public int resultCode;
    public String message;
    public List<Booth> data;

    public List<Booth> getData() {
        return data;
    }
}
