/*
 * XStream maps the children of opRep onto these fields, and Lombok's @Data adds the accessors.
 * ChannelLoanNo and Stat are capitalised in the XML, so their aliases differ from the field names.
 */
package com.calnelor.finance.dvas.model.applyFinancingLoan.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * 交易银行融资放款申请（保证金）应答报文实体
 */
@Data
@XStreamAlias("opRep")
public class ApplyFinancingLoanOpRep {
    @XStreamAlias("serialNo")
    private String serialNo;
    @XStreamAlias("retCode")
    private String retCode;
    @XStreamAlias("errMsg")
    private String errMsg;
    @XStreamAlias("ChannelLoanNo")
    private String channelLoanNo;
    @XStreamAlias("Stat")
    private String stat;
}
