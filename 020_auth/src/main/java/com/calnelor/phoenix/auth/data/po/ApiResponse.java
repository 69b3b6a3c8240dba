/*
 * Generic API reply contract with code type C, result type R; isFailed negates isSuccess.
 */
package com.calnelor.phoenix.auth.data.po;

public interface ApiResponse<C, R> {

  // 设备接口成功返回码
  String DEVICE_SUCCESS_CODE = "TXWR000000";

  C getCode();

  String getMessage();

  R getResult();

  boolean isSuccess();

  default boolean isFailed() {
    return !isSuccess();
  }

}
