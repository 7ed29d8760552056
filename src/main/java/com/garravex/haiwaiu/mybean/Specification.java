/*
 * Holds a brand (id, name, logo), a category (id, name) and an exCat entry (id, name, image) side
 * by side. They are stored and read through plain setters and getters with no checks. The ids are
 * boxed Longs, so an absent id is null rather than 0.
 */
package com.garravex.haiwaiu.mybean;

public class Specification {

    private Long brandId;
    private String brandName;
    private String brandLogo;
    private Long catId;
    private String catName;
    private Long exCatId;
    private String exCatName;
    private String exCatImg;

    public Specification() {
    }

    /**
     * Assigns the eight arguments in the order brand, category, then exCat. Same-typed parameters
     * sit next to each other, so swapping brandName and brandLogo, for instance, still compiles.
     */
    public Specification(Long brandId, String brandName, String brandLogo, Long catId, String catName, Long exCatId, String exCatName, String exCatImg) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandLogo = brandLogo;
        this.catId = catId;
        this.catName = catName;
        this.exCatId = exCatId;
        this.exCatName = exCatName;
        this.exCatImg = exCatImg;
    }

    /**
     * Setters come first and getters follow; each one touches only its own field.
     */
    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setExCatId(Long exCatId) {
        this.exCatId = exCatId;
    }

    public void setExCatName(String exCatName) {
        this.exCatName = exCatName;
    }

    public void setExCatImg(String exCatImg) {
        this.exCatImg = exCatImg;
    }

    public Long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public Long getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public Long getExCatId() {
        return exCatId;
    }

    public String getExCatName() {
        return exCatName;
    }

    public String getExCatImg() {
        return exCatImg;
    }
}
