/*
 * Maps the opRep response body: serial number, return code, error text, success amount and counts
 * as strings, plus per-item success and failure lists.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

import java.util.List;

@Data
@XStreamAlias("opRep")
public class MCTaBkPusReqExOpRep {

    /** 流水号*/
    @XStreamAlias("serialNo")
    private String serialNo;

    /** 返回码*/
    @XStreamAlias("retCode")
    private String retCode;

    /** 错误描述*/
    @XStreamAlias("errMsg")
    private String errMsg;

    /** 成功总金额*/
    @XStreamAlias("SuccessAmount")
    private String successAmount;

    /** 失败笔数*/
    @XStreamAlias("FailCount")
    private String failCount;

    /** 成功笔数*/
    @XStreamAlias("SuccessCount")
    private String successCount;

    /**
     * Lacks an alias, so XStream by default uses the field name as its element name.
     */
    private List<MCTaBkPusReqExSuccessOpResult> successOpResultSet;

    private List<MCTaBkPusReqExFailOpResult> failOpResultSet;

}
