/*
 * Filter and paging input for searching enterprise review configurations; every filter is
 * optional.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class EnterpriseReviewConfigFilterVo implements Serializable {
	@ApiModelProperty("公司税号")
	private String taxNum;
	
	@ApiModelProperty("员工姓名")
	private String operatorUserName;
	
	@ApiModelProperty("员工代码")
	private String operatorUserCode;
	
	@ApiModelProperty("配置维度: 0.所有 1.工厂")
	private Integer configLevel;

	/**
	 * Defaults to page 1 with 10 rows, but an explicit null from the caller replaces the default.
	 */
	@ApiModelProperty(value = "当前页")
	private Integer current = 1;
	@ApiModelProperty(value = "页大小")
	private Integer size = 10;
	
	@ApiModelProperty(value = "租户id")
	private Long tenantId;
}
