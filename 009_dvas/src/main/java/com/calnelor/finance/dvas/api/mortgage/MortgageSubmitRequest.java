/*
 * Holds the data for submitting a mortgage: the core customer id, the company id, a list of
 * settlements and a product code. Lombok generates the accessors, equals/hashCode and toString.
 * The three not-null and not-empty checks belong only to the YHMortgageSubmitRequest validation
 * group, so validating with the default group skips them.
 */
package com.calnelor.finance.dvas.api.mortgage;

import com.calnelor.finance.dvas.service.api.validate.YHMortgageSubmitRequest;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@Setter
@EqualsAndHashCode
public class MortgageSubmitRequest {

	/**
	 * Null fails only when this validation group is requested; the settlement list below carries
	 * no constraint at all.
	 */
	@NotNull(message = "核心客户id不能为空", groups = YHMortgageSubmitRequest.class)
	@ApiModelProperty(value = "核心客户id")
	private Long centerConsumerRecordId;

	@NotNull(message = "公司id不能为空", groups = YHMortgageSubmitRequest.class)
	@ApiModelProperty(value = "公司id")
	private Long companyRecordId;

	/**
	 * 结算单
	 */
	@ApiModelProperty(value = "结算单")
	private List<SettlementSubmitRequest> settlement;

	/**
	 * 产品编码
	 */
	@NotEmpty(message = "产品编码不能为空", groups = YHMortgageSubmitRequest.class)
	@ApiModelProperty(value = "产品编码")
	private String productCode;

}
