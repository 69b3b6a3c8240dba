/*
 * Holds the serial number, return code and error message of the file notice reply's opRep element.
 * XStream fills these from the child tags of the same names.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * 信保函文件通知接口报文类
 */

@Data
public class FileNoticeOpRep {

    @XStreamAlias("serialNo")
    private String serialNo; //交易流水号

    @XStreamAlias("retCode")
    private String retCode; //错误码

    @XStreamAlias("errMsg")
    private String errMsg; //错误信息

    public String getSerialNo() {
        return serialNo;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getErrMsg() {
        return errMsg;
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






}
