/*
 * Request body for creating or updating an advance-payment configuration. Lombok @Data generates
 * its accessors, and bean validation rejects it when any @NotNull field is null.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

@ApiModel("新增修改提前回款配置参数实体")
@Data
public class AdvancePaymentConfigVo implements Serializable {
	private static final long serialVersionUID = 3292894348082222984L;

	@ApiModelProperty(value = "id")
    private Long recordId;
	
	@ApiModelProperty("配置维度：0.所有 1.子公司 2.供应商")
	@NotNull(message = "配置维度不能为空")
	private Integer companyLevel;
	
	@ApiModelProperty(value = "供应商id")
	private Long companyRecordId;
	
	@ApiModelProperty("产品范围: 0.所有 1.单个")
	private Integer productLevel;
	
	@ApiModelProperty("产品编码")
	private String productCode;

	@ApiModelProperty("折让率类型")
	@NotNull(message = "折让率类型不能为空")
	private Integer discountRateType;
	
	@ApiModelProperty("年化率")
	@NotNull(message = "年化率不能为空")
	private BigDecimal annualizedRate;
	
	@ApiModelProperty("预计付款天数")
	@NotNull(message = "预计付款天数不能为空")
	private Integer expectPaymentDay;
	
	@ApiModelProperty("截止申请天数")
	@NotNull(message = "截止申请天数不能为空")
	private Integer deadlineApplyDay;
	
	@ApiModelProperty("限制申请次数")
	private Integer limitApplyTimes;
	
	/**
	 * Optional, with no validation, so callers must handle null as well as 0 and 1.
	 */
	@ApiModelProperty("提交: 0.保存 1.保存并提交")
	private Integer submit;
}
