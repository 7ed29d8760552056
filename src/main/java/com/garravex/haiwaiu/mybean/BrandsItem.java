/*
 * An immutable row built in one step by the four-argument constructor. Every field is a String, so
 * the brand id arrives as text rather than as the Long that Brand uses.
 */
package com.garravex.haiwaiu.mybean;

/**
 * One row of the followed-brands list.
 */
public class BrandsItem {
    private String brandId;
    private String brandName;
    private String brandLogo;
    private String brandDesc;

    public BrandsItem(String brandId, String brandName, String brandLogo, String brandDesc) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandLogo = brandLogo;
        this.brandDesc = brandDesc;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandDesc() {
        return brandDesc;
    }
}
