/*
 * Root of the loan application query reply: XStream maps the BOSEBankData element here, wrapping
 * one opRep element.
 */
package com.calnelor.finance.dvas.model.qryLoanApplyRes.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * @name: QryLoanApplyResBOSEBankData
 */
@XStreamAlias("BOSEBankData")
@Data
public class QryLoanApplyResBOSEBankData {
    @XStreamAlias("opRep")
    private QryLoanApplyResOpRep opRep;
}
