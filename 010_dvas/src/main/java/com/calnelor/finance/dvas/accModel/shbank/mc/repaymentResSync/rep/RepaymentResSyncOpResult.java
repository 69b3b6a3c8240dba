/*
 * Carries the summary opResult of the repayment sync reply, holding only TotalNum as an unparsed
 * string.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * @name: RepaymentResSyncOpResult
 */
@XStreamAlias("opResult")
@Data
public class RepaymentResSyncOpResult {

    @XStreamAlias("TotalNum")
    private String totalNum;

}
