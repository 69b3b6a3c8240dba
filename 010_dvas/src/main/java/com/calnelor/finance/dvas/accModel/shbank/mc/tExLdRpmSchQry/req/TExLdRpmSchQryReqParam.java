/*
 * Holds XStream-mapped request fields for a query by member customer number, loan number and a
 * start-to-end query period, with each alias giving the XML element name.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Generated equals and hashCode compare only these four fields and ignore anything inherited from
 * ReqParam.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class TExLdRpmSchQryReqParam extends ReqParam {

    /**
     * 核心企业或经销商客户号
     */
    @XStreamAlias("MemberId")
    private String memberId = "";

    /**
     * 借据号
     */
    @XStreamAlias("LoanNo")
    private String loanNo = "";

    /**
     * 查询期限(起)
     */
    @XStreamAlias("Sdate")
    private String sdate = "";

    /**
     * 查询期限(止)
     */
    @XStreamAlias("Edate")
    private String edate = "";
}
