/*
 * Holds one record that XStream maps from an element named opResult1, with each child element
 * filling the field whose alias matches its tag. Every field is a String, so amounts, rates, dates
 * and day counts reach callers as unparsed text.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@XStreamAlias("opResult1")
@Data
public class MCFinancingTransInfoQueryOpResult1 {

	@XStreamAlias("InsrId")
    private String insrId;//投保ID

	@XStreamAlias("AcceptNo")
    private String acceptNo;//承兑汇票号

	@XStreamAlias("IsInsrFee")
    private String isInsrFee;//是否收取保险费

	@XStreamAlias("ContractNo")
    private String contractNo;//合同号

	@XStreamAlias("PoNo")
    private String poNo;//销售订单号

	@XStreamAlias("PoRef")
    private String poRef;//销售订单代码

	@XStreamAlias("BuyId")
    private String buyId;//买家ID

	@XStreamAlias("BuyName")
    private String buyName;//买家名称

	@XStreamAlias("DocNo")
    private String docNo;//发票号

	@XStreamAlias("DocCcy")
    private String docCcy;//发票币别

	/**
	 * Amounts are stored as raw text, so callers must parse them before doing arithmetic or
	 * comparing them.
	 */
	@XStreamAlias("DocAmt")
    private String docAmt;//发票金额

	@XStreamAlias("DocBal")
    private String docBal;//发票余额

	@XStreamAlias("InvoicePaidAmt")
    private String invoicePaidAmt;//发票已付款金额

	@XStreamAlias("DocAdjAmt")
    private String docAdjAmt;//发票调整金额

	@XStreamAlias("DocValueDt")
    private String docValueDt;//发票起息日

	@XStreamAlias("InvoiceAssigndate")
    private String invoiceAssigndate;//保理的转让日

	@XStreamAlias("DocDueDt")
    private String docDueDt;//银行到期日(到期日)

	/**
	 * Day counts are also text, so comparing them as strings would misorder values of different
	 * lengths.
	 */
	@XStreamAlias("DocTenor")
    private String docTenor;//融资期限(天)

	@XStreamAlias("PayTenor")
    private String payTenor;//付款期限(天)

	@XStreamAlias("GracePeriod")
    private String gracePeriod;//付款宽限期(天)

	@XStreamAlias("InvoiceTenor")
    private String invoiceTenor;//发票期限(天)

	@XStreamAlias("PayAgreeEffDt")
    private String payAgreeEffDt;//付款协议生效日

	@XStreamAlias("LoanRt")
    private String loanRt;//融资利率

	@XStreamAlias("PayType")
    private String payType;//付款方式

	@XStreamAlias("DocLoanAmt")
    private String docLoanAmt;//发票融资已释放

	@XStreamAlias("InvTransfer")
    private String invTransfer;//发票是否转账

	@XStreamAlias("LoanOpenAvl")
    private String loanOpenAvl;//可用融资额度

}
