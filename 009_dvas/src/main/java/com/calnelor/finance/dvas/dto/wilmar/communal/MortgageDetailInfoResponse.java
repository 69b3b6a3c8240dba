/*
 * Response body carrying one mortgage record's details: its ids, product, two amounts, applicant,
 * audit and sign status codes with their descriptions, current step and step list, company, expiry
 * flag and discount-agreement link. Lombok @Data supplies the accessors, equals/hashCode and
 * toString, Jackson serialises the fields, and Swagger documents them.
 */
package com.calnelor.finance.dvas.dto.wilmar.communal;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Data
public class MortgageDetailInfoResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialised instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5741283067285437749L;
    /**
     * ToStringSerializer writes the id as a JSON string, so 1234567890123456789 arrives as
     * "1234567890123456789" and JavaScript clients limited to 2^53 keep every digit.
     */
    @ApiModelProperty("债权id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long mortgageRecordId;
    @ApiModelProperty("资产编号")
    private String assertNo;
    @ApiModelProperty("融资产品")
    private String productName;
    @ApiModelProperty("核心企业租户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantRecordId;
    @ApiModelProperty("产品编码")
    private String productCode;
    @ApiModelProperty("付款金额")
    private BigDecimal mortgageAmount;
    @ApiModelProperty("申请人")
    private String applyBy;
    @ApiModelProperty("申请时间")
    private String applyTime;
    @ApiModelProperty("审核状态")
    private Integer status;
    @ApiModelProperty("审核状态描述")
    private String statusDesc;
    @ApiModelProperty("签署状态")
    private Integer signStatus;
    @ApiModelProperty("签署状态描述")
    private String signStatusDesc;
    @ApiModelProperty("是否需要运营审核")
    private Integer isAudit;
    @ApiModelProperty("金融模式")
    private Integer busModeRecordId;
    @ApiModelProperty("步骤")
    private Integer step;

    /**
     * There is no default, so Jackson writes null here unless the list is set.
     */
    @ApiModelProperty("步骤列表")
    private List<MortgageStepDto> stepList;
    @ApiModelProperty("公司名称")
    private String companyName;
    @ApiModelProperty("债权金额")
    private BigDecimal amount;

    /**
     * Only 0 or 1 is described; null means unset.
     */
    @ApiModelProperty("过期状态 0未过期 1已过期")
    private Integer expireStatus;

    @ApiModelProperty("折扣协议")
    private String cashDiscountUrl;
}
