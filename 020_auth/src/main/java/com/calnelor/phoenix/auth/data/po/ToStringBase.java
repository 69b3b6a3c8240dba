/*
 * Base class whose toString prints the object's field values by reflection, commons-lang simple
 * style, without names.
 */
package com.calnelor.phoenix.auth.data.po;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ToStringBase {

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this, ToStringStyle.SIMPLE_STYLE);
  }

}
