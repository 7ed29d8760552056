/*
 * Holds a payment reply as a result code, a message and a WeixinId payload. The no-arg constructor
 * leaves these as 0, null and null. The three-argument constructor stores its data argument in the
 * field named list, which getList and setList expose.
 */
package com.garravex.haiwaiu.mybean;

import com.garravex.haiwaiu.wxapi.WeixinId;

/**
 *@ClassName WeiPay
 */
public class WeiPay{
  private Integer resultCode = 0;
  private String message = null;
  private WeixinId list = null;

  public WeiPay(){}

  public WeiPay(Integer resultCode, String message, WeixinId data) {
      this.resultCode = resultCode;
      this.message = message;
      this.list = data;
  }

  public Integer getResultCode(){
      return resultCode;
  }
    
  public String getMessage(){
      return message;
  }
    
  public WeixinId getList(){
      return list;
  }

  
  public void setResultCode(Integer resultCode) {
    this.resultCode = resultCode;
  }

  
  public void setMessage(String message) {
    this.message = message;
  }

  
  public void setList(WeixinId list) {
    this.list = list;
  }
  
}
