package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 用户中心组织查询结果: code 1 is success; result holds one page of orgs.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgsResultDto {

    private int code;

    private OrgPage result;

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrgPage {

        private List<OrgDto> content;
    }
}
