package com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

/**
 * 【还款-单据还款】接口请求实体
 */
@Data
@XStreamAlias(value = "opRequest")
public class DocOpRequest extends ReqParam {

    /**
     * 单据编号
     */
    @XStreamAlias(value = "DocNo")
    private String docNo = "";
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
     * 备注
     */
    @XStreamAlias(value = "ReMark")
    private String reMark = "";

}
