/*
 * Tax-plate online status query from one user for one purchaser group, read from JSON.
 */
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

  public Long getSysUserId() {
    return sysUserId;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  @Override
  public String toString() {
    // Shows both ids so a logged request tells who asked; a missing id prints as null.
    return "MsTaxPlateOnlineStatusRequest{sysUserId=" + sysUserId + ", purchaserGroupId=" + purchaserGroupId + "}";
  }
}
