/*
 * Response block holding serialNo, retCode and errMsg as raw strings, plus opResultSet as a list
 * of TExLdRpmSchQryOpResult rows.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

import java.util.List;

@Data
@XStreamAlias("opRep")
public class TExLdRpmSchQryOpRep {

    @XStreamAlias("serialNo")
    private String serialNo;

    @XStreamAlias("retCode")
    private String retCode;

    @XStreamAlias("errMsg")
    private String errMsg;

    /**
     * With no implicit-collection annotation, XStream expects the rows as children wrapped inside
     * one opResultSet element.
     */
    @XStreamAlias("opResultSet")
    private List<TExLdRpmSchQryOpResult> opResultSet;

}
