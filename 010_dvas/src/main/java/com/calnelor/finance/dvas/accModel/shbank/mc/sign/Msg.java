/*
 * XStream binds this object to the root msg element, nesting a MsgHeader and a MsgBody; a null
 * part is left out of the output.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.sign;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * <msg>
 *   <msg_head>
 *   </msg_head>
 *   <msg_body>
 *     <signed_data></signed_data>
 *   </msg_body>
 * </msg>
 */
@Data
@XStreamAlias("msg")
public class Msg {

    @XStreamAlias("msg_head")
    private MsgHeader msgHeader;

    @XStreamAlias("msg_body")
    private MsgBody msgBody;

}
