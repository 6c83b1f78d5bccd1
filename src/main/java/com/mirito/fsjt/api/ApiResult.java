/*
 * Result of an API call as a code and message. ofCode maps a server result code to a message from
 * a fixed static table filled when the class loads, and returns null for codes the table does not
 * contain.
 */
package com.mirito.fsjt.api;

import com.hualong.framework.log.Logger;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 执行API之后返回的对象,包含错误码和消息
 */
public class ApiResult implements Serializable {

  /**
   * Raw map from code string to message string, keyed by "0", "1", "2", "3" and "99".
   */
  private static HashMap MESSAGES = new HashMap();

  /**
   * 结果编码
   */
  private String code;
  /**
   * 结果描述
   */
  private String message;

  public ApiResult() {
  }

  public ApiResult(String code, String message) {
    this.code = code;
    this.message = message;
  }

  static ApiResult ofCode(final String code) {
    ApiResult result = null;

    String message=null;
    // An unknown or null code yields null rather than a result with no message.
    if(MESSAGES!=null && MESSAGES.containsKey(code)){
      message = (String) MESSAGES.get(code);
      result = new ApiResult(code, message);
    }
    
    return result;
  }

  static {
    try {
      MESSAGES.put("0", "成功");
      MESSAGES.put("1", "可用设备数超限额");
      MESSAGES.put("2", "验证码已过期，请重新获取");
      MESSAGES.put("3", "验证码错误，请检查");
      MESSAGES.put("99", "其他错误");
    } catch (Exception e) {
      Logger.e(TaxiApi.TAG, e.getMessage(), e);
    }
  }

  public String getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

}
