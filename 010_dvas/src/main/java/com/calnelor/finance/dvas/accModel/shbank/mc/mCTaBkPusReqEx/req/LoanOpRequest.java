/*
 * Builds the "opRequest" XML body for a financing-contract call, adding to the ReqParam base the
 * contract number and business type, the seller's invoice data captured during invoice
 * transmission, and four remark slots holding specification, product name, origin or supplier, and
 * unit. Lombok @Data supplies the setters and getters used to fill it.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

/**
 * Each field starts as an empty string instead of null, so an instance made with new writes every
 * unset field as an empty element, whereas XStream leaves null fields out of the output.
 */
@Data
@XStreamAlias(value = "opRequest")
public class LoanOpRequest extends ReqParam {
    /**
     * 融资合同号
     */
    @XStreamAlias(value = "LoanConNo")
    private String loanConNo = "";
    /**
     * 业务类型，9A为保理业务
     */
    @XStreamAlias(value = "LoanConType")
    private String loanConType = "";

    /**
     * 开票信息传送时，获取的（销方）发票代码
     */
    @XStreamAlias(value = "InvoiceCode")
    private String invoiceCode = "";
    /**
     * 开票信息传送时，获取的（销方）发票号码
     */
    @XStreamAlias(value = "InvoiceNumber")
    private String invoiceNumber = "";
    /**
     * 开票信息传送时，获取的开票日期（短日期）
     */
    @XStreamAlias(value = "BillingDate")
    private String billingDate = "";
    /**
     * 开票信息传送时，获取的价税合计
     */
    @XStreamAlias(value = "TotalAmount")
    private String totalAmount = "";
    /**
     * 开票信息传送时，获取的校验码
     */
    @XStreamAlias(value = "CheckCode")
    private String checkCode = "";
    /**
     * 开票信息传送时，获取的规格型号
     */
    @XStreamAlias(value = "ReMark1")
    private String reMark1 = "";
    /**
     * 开票信息传送时，获取的具体商品名称
     */
    @XStreamAlias(value = "ReMark2")
    private String reMark2 = "";
    /**
     * 开票信息传送时，获取的加工产地/供货方名称
     */
    @XStreamAlias(value = "ReMark3")
    private String reMark3 = "";
    /**
     * 开票信息传送时，获取的计量单位
     */
    @XStreamAlias(value = "ReMark4")
    private String reMark4 = "";
}
