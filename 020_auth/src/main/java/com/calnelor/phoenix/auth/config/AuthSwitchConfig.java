/*
 * Bound from "auth.switch.config", decides per purchaser group whether isBatchUpdateOrInsertEs
 * answers true. An allOpen of "1" makes it true for everyone; otherwise the group must pass
 * CommonUtils.isEdit and be listed in groupIds.
 */
package com.calnelor.phoenix.auth.config;

import com.google.common.collect.Lists;
import com.calnelor.purchaser.common.utils.CommonUtils;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("auth.switch.config")
public class AuthSwitchConfig {

  private static final Logger log = LoggerFactory.getLogger(AuthSwitchConfig.class);

  private List<Long> groupIds = Lists.newArrayList();
  @Getter
  @Setter
  private String allOpen = "0";

  /**
   * Only the exact string "1" counts as open, so values such as "true" or " 1" fall through to the
   * list check.
   */
  public boolean isBatchUpdateOrInsertEs(Long purchaserGroupId) {
    if("1".equals(allOpen)){
      return true;
    }
    if(!CommonUtils.isEdit(purchaserGroupId)){
      return false;
    }
    return groupIds.stream().anyMatch(purchaserGroupId::equals);
  }

  /**
   * A hand-written setter, so each binding of the list is logged.
   */
  public void setGroupIds(List<Long> groupIds) {
    this.groupIds = groupIds;
    log.info("SwitchConfig:{}", groupIds);
  }
}
