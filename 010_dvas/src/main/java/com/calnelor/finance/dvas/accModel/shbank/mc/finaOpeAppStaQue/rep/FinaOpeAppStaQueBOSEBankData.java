/*
 * Root BOSEBankData envelope for the approval result query reply, wrapping one
 * FinaOpeAppStaQueOpRep under its opRep tag.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * 融易达定向业务审批结果查询接口报文类
 */
@XStreamAlias("BOSEBankData")
@Data
public class FinaOpeAppStaQueBOSEBankData {

    @XStreamAlias("opRep")
    private FinaOpeAppStaQueOpRep opRep;

}
