/*
 * Generic wrapper for an opResultSet element, gathering its opResult children into one list of T.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.base.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@EqualsAndHashCode
@ToString
@XStreamAlias("opResultSet")
public class OpResultSet<T> {

    /**
     * Implicit collection: each item is written directly as an opResult element, with no enclosing
     * list element.
     */
    @XStreamImplicit(itemFieldName = "opResult")
    @Getter
    @Setter
    private List<T> opResult;
}
