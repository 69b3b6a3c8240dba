/*
 * Request body under the opReq tag, carrying serialNo, reqTime and a nested ReqParam element.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.base.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@XStreamAlias("opReq")
public class OpReq {

    @XStreamAlias("serialNo")
    @Getter
    @Setter
    private String serialNo;

    @XStreamAlias("reqTime")
    @Getter
    @Setter
    private String reqTime;

    /**
     * The tag is the capitalized ReqParam, unlike the camel-case tags beside it.
     */
    @XStreamAlias("ReqParam")
    @Getter
    @Setter
    private ReqParam ReqParam;
}
