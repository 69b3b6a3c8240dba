/*
 * Maps the BOSEBankData root of a login reply; the alias binds the element named opRep to the
 * field loginOpRep despite the differing names.
 */
package com.calnelor.finance.dvas.model.login.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class LoginBOSEBankData {

    @XStreamAlias("opRep")
    private LoginOpRep loginOpRep;

}
