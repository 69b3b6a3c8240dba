/*
 * Carries one product's id, code, name, introduction, ordered process steps and current step as a
 * serializable data object; Lombok's @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package com.calnelor.finance.dvas.dto.account;

import com.calnelor.finance.dvas.model.ProductProcessModel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ProductAccountDto implements Serializable{

  private static final long serialVersionUID = -8249706063086300074L;

  @ApiModelProperty("产品id")
  private Long recordId;

  @ApiModelProperty("产品Code")
  private String productCode;

  @ApiModelProperty("产品名称")
  private String name;

  @ApiModelProperty("产品简介")
  private String introduction;

  @ApiModelProperty("产品流程")
  private List<ProductProcessModel> productProcessList;

  /**
   * Boxed Integer, so it can be null when no current step is set.
   */
  @ApiModelProperty("当前所在步骤")
  private Integer newStep;
}
