/*
 * Response result fields for serialNo, retCode and errMsg, bound by XStream under the opRep tag.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.base.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@XStreamAlias("opRep")
public class OpRep {

    /**
     * Each field starts as an empty string rather than null when created with new.
     */
    @XStreamAlias("serialNo")
    @Getter
    @Setter
    private String serialNo = "";

    @XStreamAlias("retCode")
    @Getter
    @Setter
    private String retCode = "";

    @XStreamAlias("errMsg")
    @Getter
    @Setter
    private String errMsg = "";

}
