/*
 * One region: its numeric id and display name, read through getters.
 */
package com.garravex.haiwaiu.mybean;

public class Region {
    private Long regionId;
    private String regionName;

    public Long getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
