/*
 * Names the two steps of a collection exchange, request as "0" and response as "1"; fromValue
 * returns the constant for a code, or null when none matches, including a null code.
 */
package com.calnelor.phoenix.auth.common.enums.collect;

import com.calnelor.phoenix.tools.enums.base.IEnumStringValue;

import java.util.stream.Stream;

/**
 * STEP
 *
 */
public enum  StepEnum implements IEnumStringValue {

  /**发起收集*/
  REQUEST("0"),

  /**响应*/
  RESPONSE("1");

  private final String value;

  StepEnum(String value){
    this.value = value;
  }

  @Override
  public String value() {
    return this.value;
  }

  public static StepEnum fromValue(String value) {
    return Stream.of(values()).filter(p -> p.value.equals(value)).findFirst().orElse(null);
  }
}
