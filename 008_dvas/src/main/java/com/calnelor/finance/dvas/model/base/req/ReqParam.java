/*
 * Empty element type; an instance marshals to a bare ReqParam element.
 */
package com.calnelor.finance.dvas.model.base.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.NoArgsConstructor;

@XStreamAlias("ReqParam")
@NoArgsConstructor
public class ReqParam {

}
