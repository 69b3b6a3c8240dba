package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 用户中心组织: the user centre's org (tenant and company of the org); fields the answer carries
 * beyond these are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgDto extends com.calnelor.domain.org.OrgDto<OrgDto, com.calnelor.domain.org.OrgExtensionDto> {
}
