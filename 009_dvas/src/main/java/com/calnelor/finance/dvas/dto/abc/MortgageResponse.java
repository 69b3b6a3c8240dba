package com.calnelor.finance.dvas.dto.abc;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 资产信息
 */
@Data
public class MortgageResponse {

    @ApiModelProperty("公司id")
    private Long companyRecordId;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("购方名称")
    private String purchaserName;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("租户id")
    private Long tenantRecordId;

    @ApiModelProperty("实际放款金额")
    private BigDecimal actualAmount;

    @ApiModelProperty("提前回款id")
    private Long advancePaymentId;

    @ApiModelProperty("金额")
    private BigDecimal amount;

    @ApiModelProperty("申请人")
    private String applyBy;

    @ApiModelProperty("申请时间")
    private LocalDateTime applyTime;

    @ApiModelProperty("审批人")
    private String approveBy;

    @ApiModelProperty("审批时间")
    private LocalDateTime approveTime;

    @ApiModelProperty("资产编号")
    private String assertNo;

    @ApiModelProperty("批次号")
    private String batchCode;

    @ApiModelProperty("确权id")
    private Long confirmationId;

    @ApiModelProperty("确权状态")
    private Integer confirmationStatus;

    @ApiModelProperty("确权文件地址")
    private String confirmationUrl;

    @ApiModelProperty("删除标识")
    private Integer deleteFlag;

    @ApiModelProperty("删除原因")
    private String deleteReason;

    @ApiModelProperty("资金方id")
    private Long funderRecordId;

    @ApiModelProperty("融资id")
    private Long loanRecordId;

    @ApiModelProperty("到期付款日")
    private LocalDateTime payDate;

    @ApiModelProperty("购方税号")
    private String purchaserTaxNo;

    @ApiModelProperty("结算金额")
    private BigDecimal settlementAmount;

    @ApiModelProperty("结算单id")
    private String settlementId;

    @ApiModelProperty("结算单号")
    private String settlementNo;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
