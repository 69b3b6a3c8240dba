/*
 * Holds one application record as a JAXB-bindable bean whose every field is a String written under
 * the element name given in its XmlElement annotation; field access means the annotations on the
 * fields, not on getters, decide the XML names. Lombok's Data annotation generates the accessors.
 * The main method builds a sample tree in which BOSEBankData holds OpReq, OpReq holds ReqParam,
 * and ReqParam holds a list of OpReqSet, each wrapping one OpRequest. It then prints that tree as
 * XML through JaxbObjectAndXmlUtil.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.request;

import com.calnelor.finance.dvas.util.JaxbObjectAndXmlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * 申请单信息 实体
 *
*/
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class OpRequest implements Serializable {
    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * previously serialized OpRequest objects fail to deserialize.
     */
    private static final long serialVersionUID = -2976696530853698769L;
    /** 供应商代码 */
    @XmlElement(name = "SellerCode")
    private String sellerCode;

    /** 经销商代码 */
    @XmlElement(name = "SaleName")
    private String saleName;

    /** 单据号码 */
    @XmlElement(name = "DocNo")
    private String docNo;

    /** 保险代码ID */
    @XmlElement(name = "InsrId")
    private String insrId;

    /** 货物交接单号码 */
    @XmlElement(name = "AcceptNo")
    private String acceptNo;

    /** 收取保险费标示 0-不收取,1-收取 */
    @XmlElement(name = "IsInsrFee")
    private String isInsrFee;

    /** T24合同号码 */
    @XmlElement(name = "ContractNo")
    private String contractNo;

    /** 购货合同号码 */
    @XmlElement(name = "PoNo")
    private String poNo;

    /** 购货凭证号码 */
    @XmlElement(name = "PoRef")
    private String poRef;

    /** 买方代码 */
    @XmlElement(name = "BuyId")
    private String buyId;

    /** 买方名称 */
    @XmlElement(name = "BuyName")
    private String buyName;

    /** 原供货商代码 */
    @XmlElement(name = "SellerCodeOri")
    private String sellerCodeOri;

    /** 原供货商名称 */
    @XmlElement(name = "SellerNameOri")
    private String sellerNameOri;

    /** 备注2 */
    @XmlElement(name = "Remark_2")
    private String remark_2;

    /** 单据币种 */
    @XmlElement(name = "DocCcy")
    private String docCcy;

    /** 单据金额 */
    @XmlElement(name = "DocAmt")
    private String docAmt;

    /** 起息日 */
    @XmlElement(name = "DocValueDt")
    private String docValueDt;

    /**
     * Bound to element InvoiceAssigndate; like the other date fields it is a plain String, and
     * this class enforces no format on it.
     */
    @XmlElement(name = "InvoiceAssigndate")
    private String invoiceAssigndate;

    /** 到期日 */
    @XmlElement(name = "DocDueDt")
    private String docDueDt;

    /** 贷款年利率(%) */
    @XmlElement(name = "LoanRt")
    private String loanRt;

    /** 付款方式 */
    @XmlElement(name = "PayType")
    private String payType;

    /** 付款账号 */
    @XmlElement(name = "CreditRefJnJno")
    private String creditRefJnJno;

    /** 客户托管账号 */
    @XmlElement(name = "TrustAcct")
    private String trustAcct;

    /** 客户账户类型 0-他行账户 1-本行账户 */
    @XmlElement(name = "IsInnerAcct")
    private String isInnerAcct;

    /** 客户账户开户行联行号 */
    @XmlElement(name = "ClearBankNo")
    private String clearBankNo;

    /** 客户账户开户行名称 */
    @XmlElement(name = "AcctName")
    private String acctName;

    /** 客户账户贷币种 */
    @XmlElement(name = "AcctCcy")
    private String acctCcy;

    /** 发票代码 */
    @XmlElement(name = "InvoiceCode")
    private String invoiceCode;

    /** 发票号码 */
    @XmlElement(name = "InvoiceNumber")
    private String invoiceNumber;

    /** 开票日期(格式为:YYYYMMDD) */
    @XmlElement(name = "BillingDate")
    private String billingDate;

    /** 金额 */
    @XmlElement(name = "TotalAmount")
    private String totalAmount;

    /** 校验码 */
    @XmlElement(name = "checkCode")
    private String CheckCode;

    /** 备注 */
    @XmlElement(name = "reMark")
    private String ReMark;

    /** 贷款合同号 */
    @XmlElement(name = "LoanConNo")
    private String loanConNo;

    /** 贷款类别 */
    @XmlElement(name = "loanConType")
    private String LoanConType;

    /** 预留字段2 */
    @XmlElement(name = "ReMark2")
    private String reMark2;

    /** 预留字段3 */
    @XmlElement(name = "ReMark3")
    private String reMark3;

    /** 预留字段4 */
    @XmlElement(name = "ReMark4")
    private String reMark4;

    /**
     * Builds a two-record request with fixed values and prints its XML, which shows how records
     * nest under ReqParam.
     */
    public static void main(String[] args) {
        BOSEBankData boseBankData = new BOSEBankData();

        OpReq opReq = new OpReq();

        ReqParam reqParam = new ReqParam();

        // All three request-level values are set to the same string, "111".
        reqParam.setAgreementNo("111");
        reqParam.setOperaType("111");
        reqParam.setT24Id("111");

        // Each OpReqSet wraps exactly one OpRequest, so several records become several list
        // entries rather than one set.
        List<OpReqSet> list = new ArrayList<>();
        OpReqSet opReqSet = new OpReqSet();
        OpRequest opRequest = new OpRequest();
        // Only acceptNo and acctCcy are set; the remaining fields stay null, and JAXB by default
        // writes no element for a null field.
        opRequest.setAcceptNo("111");
        opRequest.setAcctCcy("111");
        opReqSet.setOpRequest(opRequest);

        // The second record differs from the first only in its two values, "222" instead of "111".
        OpReqSet opReqSet2 = new OpReqSet();
        OpRequest opRequest2 = new OpRequest();
        opRequest2.setAcceptNo("222");
        opRequest2.setAcctCcy("222");
        opReqSet2.setOpRequest(opRequest2);
        list.add(opReqSet);
        list.add(opReqSet2);

        // Wiring runs bottom-up and must finish before conversion, because objectToXml sees only
        // what can be reached from boseBankData.
        reqParam.setOpReqSet(list);
        opReq.setReqParam(reqParam);
        boseBankData.setOpReq(opReq);

        // The result is a String that is printed to standard output and not kept.
        String s = JaxbObjectAndXmlUtil.objectToXml(boseBankData);

        System.out.println(s);
    }

}
