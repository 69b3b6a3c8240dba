/*
 * The Java field name differs from the element, so XStream maps signData to signed_data only
 * through its alias.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.sign;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("msg_body")
public class MsgBody {

    @XStreamAlias("signed_data")
    private String signData;

}
