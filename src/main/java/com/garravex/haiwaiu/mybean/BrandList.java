/*
 * Wraps a list of Brand records in data, with a result code and message.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class BrandList {
    public int resultCode;
    public String message;
    public List<Brand> data;

    public List<Brand> getData() {
        return data;
    }
}
