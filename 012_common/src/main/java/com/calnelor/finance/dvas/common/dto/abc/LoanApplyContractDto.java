/*
 * Carries the pre-signed contract details of a loan application as text fields. These cover the
 * contract number, signing flags and status, the file locations of the contract contents, and the
 * signer's identity, time, place and certificate DN.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;


@ApiModel(value = "loanApplyContractDto", description = "预签合同信息")
@Data
public class LoanApplyContractDto {
    /**
     * 合同编号
     */
    @ApiModelProperty(value = "合同编号")
    private String loanContNo;
    /**
     * 平台已对供应商验签标志
     */
    @ApiModelProperty(value = "平台已对供应商验签标志")
    private String signFlag;
    /**
     * XX信转让平台已通知债务人标记
     */
    @ApiModelProperty(value = "XX信转让平台已通知债务人标记")
    private String noticeDebtor;
    /**
     * 签约状态
     */
    @ApiModelProperty(value = "签约状态")
    private String signStatus;
    /**
     * 借款合同内容-oss地址
     */
    @ApiModelProperty(value = "借款合同内容-oss地址")
    private String loanContContentOSSFileUrl;
    /**
     * 代收协议合同内容-oss地址
     */
    @ApiModelProperty(value = "代收协议合同内容-oss地址")
    private String replaceCollectAgrOSSFileUrl;
    /**
     * 签署人
     */
    @ApiModelProperty(value = "签署人")
    private String signer;
    /**
     * 签署人身份证号码
     */
    @ApiModelProperty(value = "签署人身份证号码")
    private String signerIdentNo;
    /**
     * 签署时间 yyyyMMdd
     */
    @ApiModelProperty(value = "签署时间 yyyyMMdd ")
    private String signTime;
    /**
     * 签署地点
     */
    @ApiModelProperty(value = "签署地点")
    private String address;
    /**
     * 签章证书的DN信息(签合同所用CA证书的唯一标识)
     */
    @ApiModelProperty(value = "签章证书的DN信息(签合同所用CA证书的唯一标识)")
    private String dn;
}
