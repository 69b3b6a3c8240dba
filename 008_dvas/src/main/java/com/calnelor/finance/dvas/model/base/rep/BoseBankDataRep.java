/*
 * Binds a response's BOSEBankData XML root to its one opRep child element.
 */
package com.calnelor.finance.dvas.model.base.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class BoseBankDataRep {
    @XStreamAlias("opRep")
    private OpRep opRep;
}
