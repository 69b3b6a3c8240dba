/*
 * Maps one opResult entry of the approval result query into seventeen string fields, each bound by
 * @XStreamAlias to a capitalised tag. Amounts, rates and dates arrive as raw text and are not
 * parsed or checked here. Callers must convert them and handle an absent tag, which leaves the
 * field null. The explicit getters and setters take the place of the ones @Data would otherwise
 * generate.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * 融易达定向业务审批结果查询接口报文类
 */

@XStreamAlias("opResult")
@Data
public class FinaOpeAppStaQueOpResult {

    /**
     * These tag names start with a capital letter, unlike the lower-case tags of opRep, and
     * XStream matches them exactly.
     */
    @XStreamAlias("CustName")
    private String custName; //客户名称

    @XStreamAlias("AplyNo")
    private String aplyNo; //申请编号

    @XStreamAlias("AppStat")
    private String appStat; //申请状态

    @XStreamAlias("CustNo")
    private String custNo;  //客户号

    @XStreamAlias("LegalEntTyp")
    private String legalEntTyp; //证件类别

    @XStreamAlias("LegalId")
    private String legalId; //证件号

    @XStreamAlias("AgreementNo")
    private String agreementNo; //融易达协议编号

    /**
     * Kept as text so the reply's number format is not altered; a caller that needs arithmetic
     * parses it, for example with BigDecimal.
     */
    @XStreamAlias("LoanAmt")
    private String loanAmt; //融资比例

    /**
     * The limit dates are plain strings in whatever format the reply uses; comparing them as
     * strings orders them correctly only when that format is fixed-width and year-first.
     */
    @XStreamAlias("LimitStart")
    private String limitStart; //品牌(借款人)额度起始日

    @XStreamAlias("LimitEnd")
    private String limitEnd; //品牌(借款人)额度到期日

    @XStreamAlias("LoanRt")
    private String loanRt; //利率或价格

    @XStreamAlias("BusiModeId")
    private String busiModeId; //业务模式编号

    @XStreamAlias("ContractId")
    private String contractId; //融易达合同编号

    @XStreamAlias("Ccy")
    private String ccy; //币种

    @XStreamAlias("Amt")
    private String amt; //金额

    /**
     * The start date is read from the tag DataBegin, while the end date uses DateEnd; each alias
     * must match the reply's tag letter for letter, or the field stays null.
     */
    @XStreamAlias("DataBegin")
    private String dataBegin; //合同起始日

    @XStreamAlias("DateEnd")
    private String dateEnd; //合同到期日

    /**
     * Getters return the stored strings as they are, with no trimming and no default values.
     */
    public String getCustName() {
        return custName;
    }

    public String getAplyNo() {
        return aplyNo;
    }

    public String getAppStat() {
        return appStat;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getLegalEntTyp() {
        return legalEntTyp;
    }

    public String getLegalId() {
        return legalId;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getLoanAmt() {
        return loanAmt;
    }

    public String getLimitStart() {
        return limitStart;
    }

    public String getLimitEnd() {
        return limitEnd;
    }

    public String getLoanRt() {
        return loanRt;
    }

    public String getBusiModeId() {
        return busiModeId;
    }

    public String getContractId() {
        return contractId;
    }

    public String getCcy() {
        return ccy;
    }

    public String getAmt() {
        return amt;
    }

    public String getDataBegin() {
        return dataBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    /**
     * XStream fills the fields directly by reflection, so these setters are not used when parsing,
     * and any logic added to them would not run then.
     */
    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setAplyNo(String aplyNo) {
        this.aplyNo = aplyNo;
    }

    public void setAppStat(String appStat) {
        this.appStat = appStat;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public void setLegalEntTyp(String legalEntTyp) {
        this.legalEntTyp = legalEntTyp;
    }

    public void setLegalId(String legalId) {
        this.legalId = legalId;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setLoanAmt(String loanAmt) {
        this.loanAmt = loanAmt;
    }

    public void setLimitStart(String limitStart) {
        this.limitStart = limitStart;
    }

    public void setLimitEnd(String limitEnd) {
        this.limitEnd = limitEnd;
    }

    public void setLoanRt(String loanRt) {
        this.loanRt = loanRt;
    }

    public void setBusiModeId(String busiModeId) {
        this.busiModeId = busiModeId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setDataBegin(String dataBegin) {
        this.dataBegin = dataBegin;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }
}
