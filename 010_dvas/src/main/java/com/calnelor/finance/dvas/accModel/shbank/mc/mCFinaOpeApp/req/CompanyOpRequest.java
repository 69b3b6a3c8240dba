/*
 * Holds request fields for one company record, which XStream maps to and from an opRequest XML
 * element with each field under its own element alias. Lombok @Data supplies the accessors,
 * equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRequest")
public class CompanyOpRequest {


    /**
     * Every field starts as an empty string rather than null. XStream skips null fields, so it
     * still writes an empty element for any value left unset.
     */
    @XStreamAlias("ECIFCstNo")
    private String eCIFCstNo = "";

    @XStreamAlias("CstNm")
    private String cstNm = "";

    @XStreamAlias("EntpEcnmCmpt")
    private String entpEcnmCmpt = "";

    @XStreamAlias("EntpFoundDt")
    private String entpFoundDt = "";

    @XStreamAlias("PrctnrNum")
    private String prctnrNum = "";

    /**
     * Every value is a String and is kept as text exactly as set, so this class does no number or
     * date parsing and no format check.
     */
    @XStreamAlias("AstTotAmt")
    private String astTotAmt  = "";

    @XStreamAlias("BsnIncmAmt")
    private String bsnIncmAmt  = "";

    @XStreamAlias("NetAst")
    private String netAst  = "";

    @XStreamAlias("CorprtnLclDstcNm")
    private String corprtnLclDstcNm  = "";

    @XStreamAlias("LstdCoFlg")
    private String lstdCoFlg  = "";

    @XStreamAlias("CtcTelNo")
    private String ctcTelNo  = "";

    @XStreamAlias("LoanCrdNo")
    private String loanCrdNo  = "";

    @XStreamAlias("NtnTaxTxtnRgstCtfNo")
    private String ntnTaxTxtnRgstCtfNo  = "";

    @XStreamAlias("LclTaxTxtnRgstCtfNo")
    private String lclTaxTxtnRgstCtfNo  = "";

    @XStreamAlias("CstMgrNo")
    private String cstMgrNo = "";

    @XStreamAlias("InstNo")
    private String instNo = "";

    @XStreamAlias("GnrNm")
    private String gnrNm = "";

    //保证人身份证号用->身份证件号码
    @XStreamAlias("IdentNo")
    private String identNo = "";

}
