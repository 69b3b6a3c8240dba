/*
 * A financing record covering application, credit, contract and loan details, linked to a tenant,
 * company and product by id, with status, step and contract status codes and audit fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.LocalDate;
import lombok.Data;

/**
 * 融资记录
 */
@Data
public class LoanDto {

    /**
     * Credit validity runs from amountStartDate to amountEndDate as LocalDate values without time,
     * while the audit fields carry time.
     */
    @ApiModelProperty("额度到期日")
    private LocalDate amountEndDate;

    @ApiModelProperty("额度起始日")
    private LocalDate amountStartDate;

    /**
     * Credit and amount figures such as applied, audited, financed and pre-credit bounds are
     * strings, not BigDecimal, so compare them only after parsing.
     */
    @ApiModelProperty("申请额度")
    private String applyCredit;

    @ApiModelProperty("审批额度")
    private String auditCredit;

    @ApiModelProperty("合同文件地址")
    private String contractDataUrl;

    @ApiModelProperty("合同编号")
    private String contractNo;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("授信申请编号")
    private String creditApplyNo;

    /**
     * Duration is an integer whose unit this class does not state.
     */
    @ApiModelProperty("期限")
    private Integer duration;

    @ApiModelProperty("扩展字段")
    private String ext;

    @ApiModelProperty("失败原因")
    private String failCause;

    @ApiModelProperty("融资金额")
    private String financeAmount;

    @ApiModelProperty("融资申请编号")
    private String financeApplyNo;

    @ApiModelProperty("邀请码")
    private String invitationCode;

    @ApiModelProperty("放款账户")
    private String loanBankAccount;

    @ApiModelProperty("预授信最高额度")
    private String preMaxCredit;

    @ApiModelProperty("预授信最低额度")
    private String preMinCredit;

    @ApiModelProperty("还款方式")
    private String repaymentType;

    @ApiModelProperty("同步日期")
    private LocalDate syncDate;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("租户id")
    private Long tenantRecordId;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("公司id")
    private Long companyRecordId;

    @ApiModelProperty("产品id")
    private Long productRecordId;

    @ApiModelProperty("产品名称")
    private String productName;

    /**
     * Status, step and contract status are separate integer codes, whose values are not defined
     * here.
     */
    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("步骤")
    private Integer step;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("合同状态")
    private Integer contractStatus;

    /**
     * Unlike the string amounts, the executed rate is a BigDecimal.
     */
    @ApiModelProperty("执行利率")
    private BigDecimal execRate;

    @ApiModelProperty("放款银行")
    private String loanBankName;
}
