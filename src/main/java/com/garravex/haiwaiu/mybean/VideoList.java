/*
 * Wraps a list of Video records in data, with a result code and message.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class VideoList {
    public int resultCode;
    public String message;
    public List<Video> data;

    public List<Video> getData() {
        return data;
    }
}
