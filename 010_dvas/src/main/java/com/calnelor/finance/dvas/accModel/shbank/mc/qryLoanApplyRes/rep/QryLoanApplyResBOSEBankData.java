/*
 * Root of the loan-result query reply. XStream maps the BOSEBankData XML root to this class and
 * its opRep child element to QryLoanApplyResOpRep.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@XStreamAlias("BOSEBankData")
@Data
public class QryLoanApplyResBOSEBankData {

    @XStreamAlias("opRep")
    private QryLoanApplyResOpRep opRep;

    public QryLoanApplyResOpRep getOpRep() {
        return opRep;
    }

    public void setOpRep(final QryLoanApplyResOpRep opRep) {
        this.opRep = opRep;
    }
}
