package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 税盘在线状态查询
 */
public class MsTaxPlateOnlineStatusRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  public MsTaxPlateOnlineStatusRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsTaxPlateOnlineStatusRequest purchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
    return this;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  @Override
  public String toString() {
    return "MsTaxPlateOnlineStatusRequest{sysUserId=" + sysUserId + ", purchaserGroupId=" + purchaserGroupId + "}";
  }
}
