/*
 * Holds one saved delivery address as a serializable value. It has only getters, so its fields are
 * filled from outside and not by any shown constructor or setter. Each region level is kept twice:
 * as a numeric Long id (country, province, city, district) and as its display name.
 */
package com.garravex.haiwaiu.mybean;

import java.io.Serializable;

public class Address implements Serializable {
    private Long addressId;
    private String consignee;
    private String address;
    private String mobile;
    private Long country;
    private Long province;
    private Long city;
    private Long district;
    private String countryName;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Boxed Integer, so it may be null when absent, and unboxing it needs a null check first.
     */
    private Integer isDefaultSendAddress;

    public Long getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public Long getCountry() {
        return country;
    }

    public Long getProvince() {
        return province;
    }

    public Long getCity() {
        return city;
    }

    public Long getDistrict() {
        return district;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public Integer getIsDefaultSendAddress() {
        return isDefaultSendAddress;
    }
}
