/*
 * Generic wrapper whose items of type T appear as repeated opResult elements directly inside
 * opResultSet, with no list element between.
 */
package com.calnelor.finance.dvas.model.base.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import lombok.Data;

import java.util.List;

@Data
@XStreamAlias("opResultSet")
public class OpResultSet<T> {
    @XStreamImplicit(itemFieldName = "opResult")
    private List<T> opResult;
}
