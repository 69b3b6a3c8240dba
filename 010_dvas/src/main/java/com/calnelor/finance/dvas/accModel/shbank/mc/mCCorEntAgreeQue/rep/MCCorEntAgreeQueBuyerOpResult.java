/*
 * Holds a buyer's payment account, read from an opResult element, that ties a credit reference to
 * an account, its name and its currency.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class MCCorEntAgreeQueBuyerOpResult {
    /**
     * The approval result class also uses the alias opResult, so the element name alone does not
     * tell the two apart.
     */
    @XStreamAlias("CreditRef") private String creditRef ;
    @XStreamAlias("BuyerPayAcct") private String buyerPayAcct ;
    @XStreamAlias("AcctName") private String acctName ;
    @XStreamAlias("AcctCcy") private String acctCcy;

}
