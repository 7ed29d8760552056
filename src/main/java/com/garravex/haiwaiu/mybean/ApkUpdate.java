/*
 * Holds the fields of an app update record, filled from outside and read through getters.
 * deployTime is a primitive long, so it reads 0 when absent, while isMust is a boxed Integer and
 * can be null.
 */
package com.garravex.haiwaiu.mybean;

public class ApkUpdate {
    private String version;
    private String versionUrl;
    private String versionPro;
    private long deployTime;
    private Integer isMust;
    private String phoneType;

    public String getVersion() {
        return version;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getVersionPro() {
        return versionPro;
    }

    public long getDeployTime() {
        return deployTime;
    }

    public Integer getIsMust() {
        return isMust;
    }

    public String getPhoneType() {
        return phoneType;
    }
}
