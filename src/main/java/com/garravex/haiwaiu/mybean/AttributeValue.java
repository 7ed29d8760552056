package com.garravex.haiwaiu.mybean;

/**
 * One value of a goods attribute; checked is 1 chosen, 0 choosable, -1 not available.
 */
public class AttributeValue {
    private String attrValue;
    private Integer checked;

    public String getAttrValue() {
        return attrValue;
    }

    public Integer getChecked() {
        return checked;
    }
}
