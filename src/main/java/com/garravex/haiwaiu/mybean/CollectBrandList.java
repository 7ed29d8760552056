/*
 * Response wrapper with a result code, a message and a list of collected brands.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class CollectBrandList {
    public int resultCode;
    public String message;
    public List<CollectBrand> data;

    /**
     * A null list prints as null.
     */
    @Override
    public String toString() {
        return "CollectBrandList{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
