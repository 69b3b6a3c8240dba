/*
 * Request to update the hang remark of a set of invoices for one user and group. It is read from
 * JSON into the annotated fields, and getters only expose it.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 暂存信息更新
 */
public class MsUpdateHangInfoRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("groupId")
  private Long groupId = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = null;

  @JsonProperty("hangRemark")
  private String hangRemark = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public Long getGroupId() {
    return groupId;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }

  public String getHangRemark() {
    return hangRemark;
  }

  @Override
  public String toString() {
    // Prints every field, with the id lists shown through List.toString, e.g. invoiceIds=[1, 2],
    // and null for any absent value. One log line therefore shows the whole request.
    return "MsUpdateHangInfoRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", groupId=" + groupId + ", orgIdList=" + orgIdList + ", invoiceIds=" + invoiceIds + ", hangRemark=" + hangRemark + "}";
  }
}
