/*
 * Carries five amounts as Strings, set and read through plain accessors; with only the implicit
 * constructor, every amount starts as null. Because the values are text, nothing here parses them
 * or does arithmetic, and callers must convert them themselves.
 */
package com.garravex.haiwaiu.mybean;

public class Postage {
    private String zyAmount;
    private String avoidZyAmount;
    private String xhAmount;
    private String avoidXhAmount;
    private String pdAmount;

    /**
     * Wraps each amount in single quotes, so an unset field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Postage{" +
                "zyAmount='" + zyAmount + '\'' +
                ", avoidZyAmount='" + avoidZyAmount + '\'' +
                ", xhAmount='" + xhAmount + '\'' +
                ", avoidXhAmount='" + avoidXhAmount + '\'' +
                ", pdAmount='" + pdAmount + '\'' +
                '}';
    }

    public String getZyAmount() {
        return zyAmount;
    }

    public void setZyAmount(String zyAmount) {
        this.zyAmount = zyAmount;
    }

    public String getAvoidZyAmount() {
        return avoidZyAmount;
    }

    public void setAvoidZyAmount(String avoidZyAmount) {
        this.avoidZyAmount = avoidZyAmount;
    }

    public String getXhAmount() {
        return xhAmount;
    }

    public void setXhAmount(String xhAmount) {
        this.xhAmount = xhAmount;
    }

    public String getAvoidXhAmount() {
        return avoidXhAmount;
    }

    public void setAvoidXhAmount(String avoidXhAmount) {
        this.avoidXhAmount = avoidXhAmount;
    }

    public String getPdAmount() {
        return pdAmount;
    }

    public void setPdAmount(String pdAmount) {
        this.pdAmount = pdAmount;
    }
}
