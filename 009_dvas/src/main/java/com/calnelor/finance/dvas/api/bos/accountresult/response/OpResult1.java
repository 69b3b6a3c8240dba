/*
 * Holds one record of an account-result response, bound from XML by JAXB and carrying insurance,
 * contract, buyer, document, balance, tenor and financing details. Every field is a String,
 * including amounts, dates, rates and tenors, so nothing here parses or checks them and callers
 * must convert values themselves. JAXB fills the fields from their named elements, Lombok supplies
 * the accessors, and Serializable lets instances be passed through Java serialization.
 */
package com.calnelor.finance.dvas.api.bos.accountresult.response;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class OpResult1 implements Serializable {
	/**
	 * A fixed ID keeps older serialized instances readable after fields are added.
	 */
	private static final long serialVersionUID = 8698949987265635713L;
	/**
	 * 联合保险单号
	 */
	@XmlElement(name = "InsrId")
	private String insrId;
	/**
	 * 承兑编号
	 */
	@XmlElement(name = "AcceptNo")
	private String acceptNo;
	/**
	 * 是否收取保险费
	 */
	@XmlElement(name = "IsInsrFee")
	private String isInsrFee;
	/**
	 * 合同号
	 */
	@XmlElement(name = "ContractNo")
	private String contractNo;
	/**
	 * PO号
	 */
	@XmlElement(name = "PoNo")
	private String poNo;
	/**
	 * PO合同关联号
	 */
	@XmlElement(name = "PoRef")
	private String poRef;
	/**
	 * 买方ID
	 */
	@XmlElement(name = "BuyId")
	private String buyId;
	/**
	 * 买方名称
	 */
	@XmlElement(name = "BuyName")
	private String buyName;
	/**
	 * 单据号
	 */
	@XmlElement(name = "DocNo")
	private String docNo;
	/**
	 * 币种
	 */
	@XmlElement(name = "DocCcy")
	private String docCcy;
	/**
	 * 单据金额
	 */
	@XmlElement(name = "DocAmt")
	private String docAmt;
	/**
	 * 未核销余额
	 */
	@XmlElement(name = "DocBal")
	private String docBal;
	/**
	 * 核销累计金额
	 */
	@XmlElement(name = "InvoicePaidAmt")
	private String invoicePaidAmt;
	/**
	 * 调整金额
	 */
	@XmlElement(name = "DocAdjAmt")
	private String docAdjAmt;
	/**
	 * 单据起息日
	 */
	@XmlElement(name = "DocValueDt")
	private String docValueDt;
	/**
	 * 信用到期付款日
	 */
	@XmlElement(name = "InvoiceAssigndate")
	private String invoiceAssigndate;
	/**
	 * 单据到期日
	 */
	@XmlElement(name = "DocDueDt")
	private String docDueDt;
	/**
	 * 单据期限(天)
	 */
	@XmlElement(name = "DocTenor")
	private String docTenor;
	/**
	 * 付款期限
	 */
	@XmlElement(name = "PayTenor")
	private String payTenor;
	/**
	 * 宽限期
	 */
	@XmlElement(name = "GracePeriod")
	private String gracePeriod;
	/**
	 * 信用期限
	 */
	@XmlElement(name = "InvoiceTenor")
	private String invoiceTenor;
	/**
	 * 付款计划约定生效日
	 */
	@XmlElement(name = "PayAgreeEffDt")
	private String payAgreeEffDt;
	/**
	 * 贷款利率
	 */
	@XmlElement(name = "LoanRt")
	private String loanRt;
	/**
	 * 付款方式
	 */
	@XmlElement(name = "PayType")
	private String payType;
	/**
	 * 单据融资金额
	 */
	@XmlElement(name = "DocLoanAmt")
	private String docLoanAmt;
	/**
	 * 可转让余额
	 */
	@XmlElement(name = "InvTransfer")
	private String invTransfer;
	/**
	 * 可融资余额
	 */
	@XmlElement(name = "LoanOpenAvl")
	private String loanOpenAvl;
}
