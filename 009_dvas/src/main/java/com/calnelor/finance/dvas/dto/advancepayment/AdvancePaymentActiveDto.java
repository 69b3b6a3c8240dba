/*
 * Request body that sets a batch of records, given by id, to stopped (0) or active (1); Lombok
 * generates its accessors.
 */
package com.calnelor.finance.dvas.dto.advancepayment;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AdvancePaymentActiveDto implements Serializable{

  private static final long serialVersionUID = -5630400225450737041L;
  @ApiModelProperty("id集合")
  private List<Long> recordIds;

  @ApiModelProperty("是否停用：0.停用 1.生效")
  private Integer isActive;


}
