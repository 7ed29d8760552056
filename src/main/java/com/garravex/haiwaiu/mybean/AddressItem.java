/*
 * A mutable serializable holder for one address entry. It is filled either by the eight-argument
 * constructor or by the no-argument one followed by the setters. Region levels appear twice, as
 * names and as text ids, and the address line is stored as detailsAddress.
 */
package com.garravex.haiwaiu.mybean;

import java.io.Serializable;

/**
 * One row of the address list, made from an Address; the region ids are kept as text.
 */
public class AddressItem implements Serializable {
    private Long addressId;
    private String mobile;
    private String consignee;
    private String detailsAddress;
    private String countryName;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * These region ids are Strings, unlike the Long ids in Address, so converting between the two
     * means turning each Long into text and back.
     */
    private String country;
    private String province;
    private String city;
    private String district;
    private Integer isDefaultSendAddress;

    /**
     * Leaves every field null, so the row is filled through the setters; addressId has no setter
     * and stays null on this path.
     */
    public AddressItem() {
    }

    /**
     * Sets only the id, contact and name fields. The four region ids and isDefaultSendAddress stay
     * null until their setters are called. addressId has no setter, so this constructor is the
     * only place it can be given.
     */
    public AddressItem(Long addressId, String mobile, String consignee, String detailsAddress, String countryName, String provinceName, String cityName, String districtName) {
        this.addressId = addressId;
        this.mobile = mobile;
        this.consignee = consignee;
        this.detailsAddress = detailsAddress;
        this.countryName = countryName;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
    }

    public Long getAddressId() {
        return addressId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Integer getIsDefaultSendAddress() {
        return isDefaultSendAddress;
    }

    /**
     * Boxed, so null stands for not set; neither constructor assigns it.
     */
    public void setIsDefaultSendAddress(Integer isDefaultSendAddress) {
        this.isDefaultSendAddress = isDefaultSendAddress;
    }
}
