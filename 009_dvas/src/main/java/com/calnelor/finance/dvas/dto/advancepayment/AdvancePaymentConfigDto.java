/*
 * Carries one advance-payment configuration record between the service and API callers as a
 * serializable bean with no logic of its own. Lombok generates the accessors, and Jackson reads
 * and writes the fields through them. Each numeric code (dimension levels, rate type, approval
 * status) travels beside a matching description string. Nothing here derives one from the other,
 * so whoever fills the object must set both. Every timestamp is formatted with the pattern
 * yyyy-MM-dd HH:mm:ss.
 */
package com.calnelor.finance.dvas.dto.advancepayment;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
public class AdvancePaymentConfigDto implements Serializable {

    /**
     * Fixed so Java serialization stays compatible across rebuilds; changing it makes objects
     * serialized under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5956760177603627264L;

    /** id */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "id")
    private Long recordId;

    /** 配置维度 */
    @ApiModelProperty(value = "配置维度")
    private Integer companyLevel;

    /** 配置维度描述 */
    @ApiModelProperty(value = "配置维度描述")
    private String companyLevelDesc;

    /** 供应商id */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "供应商id")
    private Long companyRecordId;

    /** 供应商名称 */
    @ApiModelProperty(value = "供应商名称")
    private String companyName;

    /** 产品维度 */
    @ApiModelProperty(value = "产品维度")
    private Integer productLevel;

    /** 产品维度描述 */
    @ApiModelProperty(value = "产品维度描述")
    private String productLevelDesc;

    /** 产品编码 */
    @ApiModelProperty(value = "产品编码")
    private String productCode;

    /** 产品名称 */
    @ApiModelProperty(value = "产品名称")
    private String productName;

    /** 折让率类型：1.年化费率 */
    @ApiModelProperty(value = "折让率类型：1.年化费率")
    private Integer discountRateType;

    /** 年化率 */
    @ApiModelProperty(value = "年化率")
    private BigDecimal annualizedRate;

    /** 预计付款天数 */
    @ApiModelProperty(value = "预计付款天数")
    private Integer expectPaymentDay;

    /** 截止申请天数 */
    @ApiModelProperty(value = "截止申请天数")
    private Integer deadlineApplyDay;

    /** 限制申请次数 */
    @ApiModelProperty(value = "限制申请次数")
    private Integer limitApplyTimes;

    /** 审批状态：0.待提交 1.提交 2.审批通过 3.审批拒绝 */
    @ApiModelProperty(value = "审批状态：0.待提交 1.提交 2.审批通过 3.审批拒绝")
    private Integer approveStatus;

    /** 审批状态描述 */
    @ApiModelProperty(value = "审批状态描述")
    private String approveStatusDesc;

    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;

    /** 创建人 */
    @ApiModelProperty(value = "创建人")
    private String createBy;

    /** 审批时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    @ApiModelProperty(value = "审批时间")
    private LocalDateTime approveTime;

    /** 审批人 */
    @ApiModelProperty(value = "审批人")
    private String approveBy;

    /** 生效时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    @ApiModelProperty(value = "生效时间")
    private LocalDateTime effectiveTime;

    /** 生效状态描述 */
    @ApiModelProperty(value = "生效状态描述")
    private String effectiveStatusDesc;

    /** 生效人 */
    @ApiModelProperty(value = "生效人")
    private String effectiveBy;

    /** 停用时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    @ApiModelProperty(value = "停用时间")
    private LocalDateTime disableTime;

    /** 停用人 */
    @ApiModelProperty(value = "停用人")
    private String disableBy;
}
