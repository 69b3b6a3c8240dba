/*
 * Annotated for XStream, BOSEBankData is the response root element, wrapping one opRep element
 * that is read into OpRep.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.base.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@XStreamAlias("BOSEBankData")
public class BoseBankDataRep {

    /**
     * Null if the opRep element is absent.
     */
    @XStreamAlias("opRep")
    @Getter
    @Setter
    private OpRep opRep;

}
