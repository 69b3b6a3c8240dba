/*
 * Carries the filter and paging criteria for looking up payment configurations, and Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto.advancepayment;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class PaymentConfigFilterDto implements Serializable {
    private static final long serialVersionUID = 4693002133791108431L;

    @ApiModelProperty(value = "配置维度：0.所有 1.子公司 2.供应商")
    private Integer companyLevel;

    @ApiModelProperty(value = "供应商id")
    private Long companyRecordId;

    @ApiModelProperty(value = "金融产品编码")
    private String productCode;

    @ApiModelProperty(value = "审批状态：0.待提交 1.待审批 2.审批通过 3.审批拒绝")
    private Integer approveStatus;

    @ApiModelProperty(value = "生效状态：0.未生效 1.已生效 2.已失效")
    private Integer effectiveStatus;

    /**
     * Paging defaults to the first page with ten rows per page, but a setter call with null
     * replaces either default with null.
     */
    @ApiModelProperty(value = "当前页")
    private Integer current = 1;

    @ApiModelProperty(value = "页大小")
    private Integer size = 10;
}
