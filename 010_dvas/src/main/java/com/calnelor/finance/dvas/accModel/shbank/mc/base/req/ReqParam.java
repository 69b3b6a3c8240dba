/*
 * Maps a ReqParam element with no fields of its own.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.base.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ReqParam")
public class ReqParam {
}
