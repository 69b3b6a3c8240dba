/*
 * Holds the opRep body of the file-upload reply, with only the return code and error message that
 * XStream reads from the retCode and errMsg elements. Unlike the loan-result reply, it maps no
 * serial number or status.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@XStreamAlias("opRep")
@Data
public class FileUploadOpRep {

    /**
     * 错误代码
     */
    @XStreamAlias("retCode")
    private String retCode;

    /**
     * 错误消息
     */
    @XStreamAlias("errMsg")
    private String errMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setRetCode(final String retCode) {
        this.retCode = retCode;
    }

    public void setErrMsg(final String errMsg) {
        this.errMsg = errMsg;
    }
}
