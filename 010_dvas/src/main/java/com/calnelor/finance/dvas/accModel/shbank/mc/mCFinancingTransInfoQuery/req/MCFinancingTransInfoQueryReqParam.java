package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

/**
 * 融资交易信息查询交易
 */
@Data
public class MCFinancingTransInfoQueryReqParam extends ReqParam{

    /**查询标志*/
    @XStreamAlias("QueryFlag")
    private String queryFlag = "";

    /**买方编号*/
    @XStreamAlias("BuyId")
    private String buyId = "";

    /**客户号*/
    @XStreamAlias("CustomerNo")
    private String customerNo = "";

    /**信贷号*/
    @XStreamAlias("CreditRef")
    private String creditRef = "";

    /**服务种类*/
    @XStreamAlias("SerTy")
    private String serTy = "";

    /**买方名称*/
    @XStreamAlias("BuyerName")
    private String buyerName = "";

    /**合同号*/
    @XStreamAlias("ContractNumber")
    private String contractNumber = "";

    /**发票金额起*/
    @XStreamAlias("InvoiceAmtStart")
    private String invoiceAmtStart = "";

    /**发票金额止*/
    @XStreamAlias("InvoiceAmtEnd")
    private String invoiceAmtEnd = "";

    /**交易编号*/
    @XStreamAlias("DocNo")
    private String docNo = "";

    /**发票转让日起*/
    @XStreamAlias("InvoiceAssigndateStart")
    private String invoiceAssigndateStart = "";

    /**发票转让日止*/
    @XStreamAlias("InvoiceAssigndateEnd")
    private String invoiceAssigndateEnd = "";

}
