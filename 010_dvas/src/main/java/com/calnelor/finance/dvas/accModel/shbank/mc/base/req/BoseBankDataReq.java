/*
 * Request root under the same BOSEBankData tag as the response, but wrapping an opReq element.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.base.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@XStreamAlias("BOSEBankData")
public class BoseBankDataReq {

    @XStreamAlias("opReq")
    @Getter
    @Setter
    private OpReq opReq;
}
