/*
 * Root BOSEBankData element of a login response, which wraps the opRep element as a LoginOpRep.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.login.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class LoginBOSEBankData {
    @XStreamAlias("opRep")
    private LoginOpRep loginOpRep;

}
