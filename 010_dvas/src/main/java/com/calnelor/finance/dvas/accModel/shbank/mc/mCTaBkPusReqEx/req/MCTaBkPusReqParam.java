/*
 * Request parameters for this bank call, serialized to XML through XStream field aliases; Lombok's
 * @Data supplies getters, setters, equals and hashCode, and the shared fields come from ReqParam.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

import java.util.List;

@Data
public class MCTaBkPusReqParam extends ReqParam {

    /**
     * Text fields start as empty strings rather than null, so XStream writes them as empty
     * elements instead of leaving them out.
     */
    @XStreamAlias("AgreementNo")
    private String                        agreementNo       = "";

    @XStreamAlias("T24Id")
    private String                        t24Id             = "";

    @XStreamAlias("OperaType")
    private String                        operaType         = "";

    @XStreamAlias("CreditRef")
    private String                        creditRef         = "";

    @XStreamAlias("ProType")
    private String                        proType           = "";

    @XStreamAlias("BuyFlag")
    private String                        buyFlag           = "";

    @XStreamAlias("LoanId")
    private String                        loanId            = "";

    /**
     * All three operation lists share the opReqSet element name, and any list left null is not
     * written.
     */
    @XStreamAlias("opReqSet")
    private List<SellerOpRequest>         sellerOpReqSet;

    @XStreamAlias("opReqSet")
    private List<DocOpRequest>            docOpReqSet;

    @XStreamAlias("opReqSet")
    private List<LoanOpRequest>           loanOpReqSet;

}
