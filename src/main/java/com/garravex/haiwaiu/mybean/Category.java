/*
 * A category node. subCategoryList holds child nodes of the same type, so categories form a tree,
 * and subBrandList holds the brands under this node. Either list may be null.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class Category {
    private Long catId;
    private String catName;
    private String catnameCoverImages;
    private List<Category> subCategoryList;
    private List<Brand> subBrandList;

    public Long getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatnameCoverImages() {
        return catnameCoverImages;
    }

    public List<Category> getSubCategoryList() {
        return subCategoryList;
    }

    public List<Brand> getSubBrandList() {
        return subBrandList;
    }
}
