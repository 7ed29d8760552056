/*
 * Wraps a list of Category nodes in data, with a result code and message.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class CategoryList {
    public int resultCode;
    public String message;
    public List<Category> data;

    public List<Category> getData() {
        return data;
    }
}
