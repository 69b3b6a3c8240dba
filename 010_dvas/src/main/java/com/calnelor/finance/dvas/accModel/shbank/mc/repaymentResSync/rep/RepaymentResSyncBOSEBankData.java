/*
 * Root of the repayment result sync reply: XStream maps the BOSEBankData element here, holding a
 * single nested opRep.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * @name: RepaymentResSyncBOSEBankData
 */
@XStreamAlias("BOSEBankData")
@Data
public class RepaymentResSyncBOSEBankData {

    @XStreamAlias("opRep")
    private RepaymentResSyncOpRep opRep;
}
