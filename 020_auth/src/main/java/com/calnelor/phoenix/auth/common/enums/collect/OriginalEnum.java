/*
 * Lists the sources an entry can come from, each with an integer code; the codes are not in
 * declaration order, as 4 is declared before 3.
 */
package com.calnelor.phoenix.auth.common.enums.collect;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

import java.util.stream.Stream;

/**
 * 来源
 *
 */
public enum  OriginalEnum implements IEnumIntValue {

  /**页面*/
  PAGE(1),

  /**定时任务挂账重发*/
  JOB_HANG_RESEND(2),

  /**定时任务失败重发*/
  JOB_FAILED_RESEND(4),

  /**接口*/
  INTERFACE(3),

  /**模板导入*/
  IMPORT(5);

  private final Integer value;

  OriginalEnum(Integer value){
    this.value = value;
  }

  @Override
  public Integer value() {
    return this.value;
  }

  /**
   * Matches by code, not by ordinal, so a null or unknown code yields null.
   */
  public static OriginalEnum fromValue(Integer value) {
    return Stream.of(values()).filter(p -> p.value.equals(value)).findFirst().orElse(null);
  }
}
