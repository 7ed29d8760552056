/*
 * Mutable record of a display booth, holding its identity, name and picture, a time window,
 * placement and type codes, a key string, a delete marker, audit stamps and the goods it shows.
 * Time values are primitive long, while ids and codes are Integer wrappers, so times default to 0
 * and the rest default to null. There is a no-argument constructor and a full sixteen-argument
 * one, plus a getter and a setter for each field. Start and end times are stored as given, with no
 * ordering enforced.
 */
package com.garravex.haiwaiu.mybean;

import java.util.List;

public class Booth {

    private Integer  id;
    private String boothCode;
    private String boothName;
    /**
     * The picture location is kept as a plain string; its format is not checked.
     */
    private String boothPicUrl;
    /**
     * Primitive long, so a missing value reads as 0 rather than null; this class does not fix the
     * unit.
     */
    private long boothStartTime;
    private long boothEndTime;
    /**
     * Integer codes whose meanings are not defined here; any value, or null, is accepted.
     */
    private Integer boothPosition;
    private Integer boothType;
    /**
     * Free-form string whose role is not set by this class.
     */
    private String keyValue;
    /**
     * Integer marker rather than boolean, so null or any integer can be stored.
     */
    private Integer isDelete;
    /**
     * The audit stamps pair a long time with an Integer id, once for creation and once for the
     * last update.
     */
    private long createTime;
    private Integer createId;
    private long updateTime;
    private Integer   updateId;
    /**
     * Sort key stored as an Integer; this class does no ordering with it.
     */
    private Integer   boothSort;
    /**
     * The constructor and the setter store the list reference itself, so changes a caller makes
     * through that list appear here.
     */
    private List<Goods> goodsList;

    /**
     * Leaves the four long times at 0 and every other field null.
     */
    public Booth() {
    }

    /**
     * Assigns all sixteen arguments in declaration order, with no checks.
     */
    public Booth(Integer id, String boothCode, String boothName, String boothPicUrl, long boothStartTime, long boothEndTime, Integer boothPosition, Integer boothType, String keyValue, Integer isDelete, long createTime, Integer createId, long updateTime, Integer updateId, Integer boothSort, List<Goods> goodsList) {
        this.id = id;
        this.boothCode = boothCode;
        this.boothName = boothName;
        this.boothPicUrl = boothPicUrl;
        this.boothStartTime = boothStartTime;
        this.boothEndTime = boothEndTime;
        this.boothPosition = boothPosition;
        this.boothType = boothType;
        this.keyValue = keyValue;
        this.isDelete = isDelete;
        this.createTime = createTime;
        this.createId = createId;
        this.updateTime = updateTime;
        this.updateId = updateId;
        this.boothSort = boothSort;
        this.goodsList = goodsList;
    }

    public Integer getId() {
        return id;
    }

    public String getBoothCode() {
        return boothCode;
    }

    public String getBoothName() {
        return boothName;
    }

    public String getBoothPicUrl() {
        return boothPicUrl;
    }

    public long getBoothStartTime() {
        return boothStartTime;
    }

    public long  getBoothEndTime() {
        return boothEndTime;
    }

    public Integer getBoothPosition() {
        return boothPosition;
    }

    public Integer getBoothType() {
        return boothType;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Integer getCreateId() {
        return createId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Integer getUpdateId() {
        return updateId;
    }

    public Integer getBoothSort() {
        return boothSort;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setBoothCode(String boothCode) {
        this.boothCode = boothCode;
    }

    public void setBoothName(String boothName) {
        this.boothName = boothName;
    }

    public void setBoothPicUrl(String boothPicUrl) {
        this.boothPicUrl = boothPicUrl;
    }

    public void setBoothStartTime(long boothStartTime) {
        this.boothStartTime = boothStartTime;
    }

    public void setBoothEndTime(long boothEndTime) {
        this.boothEndTime = boothEndTime;
    }

    public void setBoothPosition(Integer boothPosition) {
        this.boothPosition = boothPosition;
    }

    public void setBoothType(Integer boothType) {
        this.boothType = boothType;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateId(Integer createId) {
        this.createId = createId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateId(Integer updateId) {
        this.updateId = updateId;
    }

    public void setBoothSort(Integer boothSort) {
        this.boothSort = boothSort;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Times print as raw long numbers and string fields appear in single quotes; goodsList prints
     * through each Goods toString.
     */
    @Override
    public String toString() {
        return "Booth{" +
                "id=" + id +
                ", boothCode='" + boothCode + '\'' +
                ", boothName='" + boothName + '\'' +
                ", boothPicUrl='" + boothPicUrl + '\'' +
                ", boothStartTime=" + boothStartTime +
                ", boothEndTime=" + boothEndTime +
                ", boothPosition=" + boothPosition +
                ", boothType=" + boothType +
                ", keyValue='" + keyValue + '\'' +
                ", isDelete=" + isDelete +
                ", createTime=" + createTime +
                ", createId=" + createId +
                ", updateTime=" + updateTime +
                ", updateId=" + updateId +
                ", boothSort=" + boothSort +
                ", goodsList=" + goodsList +
                '}';
    }
}
