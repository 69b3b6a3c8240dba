/*
 * Carries one loan disbursement record between layers. It holds the borrowing company and
 * applicant, the credit and product codes, the lending outcome, the principal, dates, repayment
 * account, rates and fees, and the contract and voucher references. Every field except recordId is
 * a String, so codes, amounts, rates and dates are stored as text with no parsing or checking
 * here. The annotations only supply descriptions for generated API documentation. Lombok builds
 * the accessors and value methods at compile time.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LoanApplyLendingDTO {

    /**
     * recordId is a boxed Long, not a primitive, so it is null until assigned. Code that unboxes
     * it before then throws a NullPointerException.
     */
    @ApiModelProperty(value="自增主键")
    private Long recordId;

    /**
     * 公司名称
     */
    @ApiModelProperty(value="公司名称")
    private String companyName;

    /**
     * 税号
     */
    @ApiModelProperty(value="税号")
    private String taxNum;

    /**
     * 授信编号-授信唯一编号
     */
    @ApiModelProperty(value="授信编号-授信唯一编号")
    private String creditNo;

    /**
     * 产品编码
     */
    @ApiModelProperty(value="产品编码")
    private String productCode;

    /**
     * 产品名称
     */
    @ApiModelProperty(value="产品名称")
    private String productName;

    /**
     * 贷款类型:1-企业；2-法人；3-个人
     */
    @ApiModelProperty(value="贷款类型:1-企业；2-法人；3-个人")
    private String creditType;

    /**
     * 申请人姓名
     */
    @ApiModelProperty(value="申请人姓名")
    private String proposerName;

    /**
     * 申请人手机号
     */
    @ApiModelProperty(value="申请人手机号")
    private String proposerPhone;

    /**
     * 申请人证件类型:1-身份证；2-其他
     */
    @ApiModelProperty(value="申请人证件类型:1-身份证；2-其他")
    private String cardType;

    /**
     * 证件号
     */
    @ApiModelProperty(value="证件号")
    private String cardNo;

    /**
     * 拒绝原因
     */
    @ApiModelProperty(value="拒绝原因")
    private String reason;

    /**
     * 商圈编码
     */
    @ApiModelProperty(value="商圈编码")
    private String busiGroupCode;

    /**
     * 贷款申请编号（融资流水号）
     */
    @ApiModelProperty(value="贷款申请编号（融资流水号）")
    private String loanApplyNo;

    /**
     * 融资申请编号
     */
    @ApiModelProperty(value="融资申请编号")
    private String outApplyNo;

    /**
     * 1：放款成功 2：放款失败
     */
    @ApiModelProperty(value="1：放款成功 2：放款失败")
    private String lendingStatus;

    /**
     * 放款金额（本金）
     */
    @ApiModelProperty(value="放款金额（本金）")
    private String amount;

    /**
     * 起息日-实际放款日
     */
    @ApiModelProperty(value="起息日-实际放款日")
    private String startDate;

    /**
     * 到期日
     */
    @ApiModelProperty(value="到期日")
    private String loanEndDate;

    /**
     * 还款方式,1-等额本息,2-等额本金，3-先息后本
     */
    @ApiModelProperty(value="还款方式,1-等额本息,2-等额本金，3-先息后本")
    private String repayWay;

    /**
     * 放款账号-收款账户信息-收款账号
     */
    @ApiModelProperty(value="放款账号-收款账户信息-收款账号")
    private String recvAcc;

    /**
     * 还款户名
     */
    @ApiModelProperty(value="还款户名")
    private String repayAame;

    /**
     * 还款账户
     */
    @ApiModelProperty(value="还款账户")
    private String repayAcc;

    /**
     * 开户行行名
     */
    @ApiModelProperty(value="开户行行名")
    private String repayBankName;

    /**
     * 联行往来行号
     */
    @ApiModelProperty(value="联行往来行号")
    private String repayAbisno;

    /**
     * 融资利率（年化利率）-	必须按我行公式校验是否计算正确。公式：融资利率*融资天数/360    Y
     * 融资利率(年化%)
     */
    @ApiModelProperty(value=" 融资利率（年化利率）-必须按我行公式校验是否计算正确。公式：融资利率*融资天数/360    Y,融资利率(年化%)")
    private String execRate;

    /**
     * 融资利息-利息(元)
     */
    @ApiModelProperty(value="融资利息-利息(元)")
    private String interest;

    /**
     * 保理手续费率（年化利率）保理手续费率*融资天数/360  银行手续费率(%)
     */
    @ApiModelProperty(value="保理手续费率（年化利率）保理手续费率*融资天数/360  Y,银行手续费率(%)")
    private String factFeeRate;

    /**
     * 保理手续费=融单金额*保理手续费率。  银行手续费(元)
     */
    @ApiModelProperty(value="保理手续费=融单金额*保理手续费率。  Y,银行手续费(元)")
    private String factFee;

    /**
     * 平台使用费率-（年化利率）	必须按公式校验是否计算正确。公式：平台使用费率*融资天数/360
     */
    @ApiModelProperty(value="平台使用费率-（年化利率）必须按公式校验是否计算正确。公式：平台使用费率*融资天数/360")
    private String platformRate;

    /**
     * 平台使用费-平台使用费=融单金额*平台使用费率   Y
     * 保荐费+平台手续费+杂费
     */
    @ApiModelProperty(value="平台使用费-平台使用费=融单金额*平台使用费率   Y,保荐费+平台手续费+杂费")
    private String platformFee;

    /**
     * 描述信息-放款失败时有值
     */
    @ApiModelProperty(value="描述信息-放款失败时有值")
    private String msg;

    /**
     * 合同编号-放款成功时有值
     */
    @ApiModelProperty(value="合同编号-放款成功时有值")
    private String contno;

    /**
     * 合约号
     */
    @ApiModelProperty(value="合约号")
    private String szarSeqNum;

    /**
     * 放款流水号-放款成功时有值
     */
    @ApiModelProperty(value="放款流水号-放款成功时有值")
    private String jrnNo;

    /**
     * 凭证编号-N，放款成功时有值
     */
    @ApiModelProperty(value="凭证编号-N，放款成功时有值")
    private String vchno;

    /**
     * 关联凭证-放款成功时有值
     */
    @ApiModelProperty(value="关联凭证-放款成功时有值")
    private String relatedCredence;

    /**
     * 平台方流水号
     */
    @ApiModelProperty(value="平台方流水号")
    private String businessNo;
}
