/*
 * Binds a request's BOSEBankData XML root to its one opReq child element.
 */
package com.calnelor.finance.dvas.model.base.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class BoseBankDataReq {

    @XStreamAlias("opReq")
    private OpReq opReq;

}
