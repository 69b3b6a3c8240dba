/*
 * Holds the request fields for a financing business status query, and XStream maps each one to an
 * XML element name on top of the base ReqParam fields; the agreement and application numbers start
 * as empty strings, and the business code defaults to the A108 enum value.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import com.calnelor.finance.dvas.constant.shbank.MCCorEntAgreeQueBusiModeIdEnum;
import lombok.Data;

/**
 * 融资业务办理状态接口
 */
@Data
public class FinaOpeAppStaQueReqParam extends ReqParam {

    /**
     * The empty-string defaults keep these elements in the XStream output even when unset, since
     * XStream leaves out null fields.
     */
    @XStreamAlias("AgrmNo")
    private String agrmNo = "";

    @XStreamAlias("AplyNo")
    private String aplyNo = "";

    /**
     * 业务代码
     */
    @XStreamAlias("BsnMdNm")
    private String bsnMdNm = MCCorEntAgreeQueBusiModeIdEnum.A108.getValue();

    public FinaOpeAppStaQueReqParam() {

    }
}
