/*
 * Wraps one image URL and returns it as an IRollItem's image.
 */
package com.garravex.haiwaiu.mymodle;

import com.garravex.haiwaiu.myui.IRollItem;

public class RollItemModel implements IRollItem {
    String rollItemImgUrl;

    public RollItemModel(String rollItemImgUrl) {
        this.rollItemImgUrl = rollItemImgUrl;
    }

    /**
     * Leaves the URL null, so getItemImgUrl returns null.
     */
    public RollItemModel() {
    }

    @Override
    public String getItemImgUrl() {
        return rollItemImgUrl;
    }
}
