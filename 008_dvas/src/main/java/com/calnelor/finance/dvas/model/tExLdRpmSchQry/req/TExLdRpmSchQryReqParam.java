/*
 * Request parameters for the enterprise repayment plan query, which XStreamUtil writes as the
 * ReqParam body of the request envelope under each field's alias element.
 */
package com.calnelor.finance.dvas.model.tExLdRpmSchQry.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.model.base.req.ReqParam;
import lombok.Data;

/**
 * 企业还款计划查询请求参数
 */
@Data
public class TExLdRpmSchQryReqParam extends ReqParam {

    /**
     * The empty-string defaults make XStream still write the element, because XStream skips null
     * fields.
     */
    @XStreamAlias("MemberId")
    private String memberId="";

    @XStreamAlias("LoanNo")
    private String loanNo="";

    //起始时间 以申请日为准 yyyyMMdd
    @XStreamAlias("Sdate")
    private String sdate="";

    // 结束时间以申请日为准 yyyyMMdd
    @XStreamAlias("Edate")
    private String edate="";

}
