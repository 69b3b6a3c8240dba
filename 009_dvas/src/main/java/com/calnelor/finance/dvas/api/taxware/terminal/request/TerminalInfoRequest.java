/*
 * Top of the request chain TerminalInfoRequest → TerminalInfo → CompanyInfo. Equality, hashing and
 * toString each recurse down to the single tax number, so requests compare by that value, and a
 * null at the same level on both sides still counts as equal.
 */
package com.calnelor.finance.dvas.api.taxware.terminal.request;

import java.io.Serializable;

/**
 * 终端信息接口数据请求
 */
public class TerminalInfoRequest implements Serializable {

  private static final long serialVersionUID = -8603954256572415681L;

  private TerminalInfo terminalInfo;

  public TerminalInfo getTerminalInfo() {
    return terminalInfo;
  }

  public void setTerminalInfo(TerminalInfo terminalInfo) {
    this.terminalInfo = terminalInfo;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof TerminalInfoRequest)) return false;
    final TerminalInfoRequest other = (TerminalInfoRequest) o;
    if (!other.canEqual((Object) this)) return false;
    final Object this$terminalInfo = this.getTerminalInfo();
    final Object other$terminalInfo = other.getTerminalInfo();
    if (this$terminalInfo == null ? other$terminalInfo != null : !this$terminalInfo.equals(other$terminalInfo)) return false;
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof TerminalInfoRequest;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $terminalInfo = this.getTerminalInfo();
    // The hash mixes in nested hashes of mutable objects, so editing the tax number after using a
    // request as a HashMap key or HashSet element leaves it unfindable.
    result = result * PRIME + ($terminalInfo == null ? 43 : $terminalInfo.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Nested toString gives, for example,
    // TerminalInfoRequest(terminalInfo=TerminalInfo(companyInfo=CompanyInfo(taxNo=X))).
    return "TerminalInfoRequest(terminalInfo=" + this.getTerminalInfo() + ")";
  }
}
