/*
 * A collected brand: its id plus the full Brand record it refers to.
 */
package com.garravex.haiwaiu.mybean;

public class CollectBrand {
    private Long brandId;
    private Brand brand;

    public Long getBrandId() {
        return brandId;
    }

    public Brand getBrand() {
        return brand;
    }
}
