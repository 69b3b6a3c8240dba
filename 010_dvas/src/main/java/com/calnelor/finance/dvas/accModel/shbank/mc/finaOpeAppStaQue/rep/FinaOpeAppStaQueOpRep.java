/*
 * Maps the approval result query's opRep element: a serial number, return code and error message,
 * plus a list of opResult entries. Each entry carries the outcome of one application.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

import java.util.List;

/**
 * 融易达定向业务审批结果查询接口报文类
 */

@XStreamAlias("opRep")
@Data
public class FinaOpeAppStaQueOpRep {

    @XStreamAlias("serialNo")
    private String serialNo; //交易流水号

    @XStreamAlias("retCode")
    private String retCode; //错误码

    @XStreamAlias("errMsg")
    private String errMsg; //错误信息

    /**
     * The opResultSet tag wraps the entries, and each is read as a FinaOpeAppStaQueOpResult; with
     * no such tag the field stays null, so check it before looping.
     */
    @XStreamAlias("opResultSet")
    private List<FinaOpeAppStaQueOpResult> finaOpeAppStaQueOpResults;

    public String getSerialNo() {
        return serialNo;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it show up in this object.
     */
    public List<FinaOpeAppStaQueOpResult> getFinaOpeAppStaQueOpResults() {
        return finaOpeAppStaQueOpResults;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setFinaOpeAppStaQueOpResults(List<FinaOpeAppStaQueOpResult> finaOpeAppStaQueOpResults) {
        this.finaOpeAppStaQueOpResults = finaOpeAppStaQueOpResults;
    }
}
