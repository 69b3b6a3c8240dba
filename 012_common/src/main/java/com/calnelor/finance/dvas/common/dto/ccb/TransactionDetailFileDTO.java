/*
 * Holds one row of a bank transaction detail file as plain strings, one field per column named in
 * its @ApiParam: date, time, voucher, summary, amount, balance, debit/credit flag, counterparty
 * account and name, flow numbers and remarks. Lombok generates the accessors, equals/hashCode,
 * toString and the no-argument constructor, and Serializable lets rows be serialized.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
public class TransactionDetailFileDTO implements Serializable {
    private static final long serialVersionUID = -79179197998766640L;
    @ApiParam(name = "TRANDATE")
    @ApiModelProperty(value = "交易日期")
    private String tranDate;
    @ApiParam(name = "TRANTIME")
    @ApiModelProperty(value = "交易时间")
    private String tranTime;
    @ApiParam(name = "CRE_TYP")
    @ApiModelProperty(value = "凭证种类")
    private String creType;
    @ApiParam(name = "CRE_NO")
    @ApiModelProperty(value = "凭证号码")
    private String creNo;
    @ApiParam(name = "MESSAGE")
    @ApiModelProperty(value = "摘要")
    private String message;
    /**
     * The amount is kept as text, so nothing here parses it, checks its sign or rounds it.
     */
    @ApiParam(name = "AMT")
    @ApiModelProperty(value = "发生额")
    private String amt;
    /**
     * The balance is text too, so callers that compare it with the amount must convert both first.
     */
    @ApiParam(name = "AMT1")
    @ApiModelProperty(value = "余额")
    private String amt1;
    @ApiParam(name = "FLAG1")
    @ApiModelProperty(value = "借贷标志")
    private String flag1;
    @ApiParam(name = "ACCNO2")
    @ApiModelProperty(value = "对方账号")
    private String accNo2;
    @ApiParam(name = "ACC_NAME1")
    @ApiModelProperty(value = "对方户名")
    private String accName1;
    /**
     * The documented values are 0 for a cash account and 1 for a remittance account, and nothing
     * here checks them.
     */
    @ApiParam(name = "FLAG2")
    @ApiModelProperty(value = "交易钞汇标志-0－钞户 1－汇户")
    private String flag2;
    @ApiParam(name = "TRAN_FLOW")
    @ApiModelProperty(value = "交易流水号")
    private String tranFlow;
    @ApiParam(name = "BFLOW")
    @ApiModelProperty(value = "企业支付流水号")
    private String bFlow;
    @ApiParam(name = "DET_NO")
    @ApiModelProperty(value = "活存账户明细号")
    private String detNo;
    @ApiParam(name = "DET")
    @ApiModelProperty(value = "备注")
    private String det;
    @ApiParam(name = "OUT_DET")
    @ApiModelProperty(value = "对外备注")
    private String outDet;
    @ApiParam(name = "RLTV_ACCNO")
    @ApiModelProperty(value = "关联账号")
    private String rltvAccNo;
    @ApiParam(name = "CADBank_Nm")
    @ApiModelProperty(value = "对方账户开户行名称")
    private String cadBankNm;
}
