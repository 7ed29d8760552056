/*
 * Mutable holder of a string payload, an integer code and a message, filled through the
 * three-argument constructor or the setters and read back through the getters.
 */
package com.garravex.haiwaiu.ailipay;

public class AlipayModle {

    private String list;
    private Integer code;
    private String message;


    public AlipayModle(String list, Integer code, String message) {
        this.list = list;
        this.code = code;
        this.message = message;
    }

    /**
     * The no-argument form leaves all three fields null until the setters run.
     */
    public AlipayModle() {
    }

    public String getList() {
        return list;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
