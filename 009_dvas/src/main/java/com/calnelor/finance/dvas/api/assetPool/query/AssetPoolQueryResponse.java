/*
 * Returns one application's progress record to the poller: company and product ids, tax number,
 * current step and creation time.
 */
package com.calnelor.finance.dvas.api.assetPool.query;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 轮询申请进度的结果对象
 **/
@Data
public class AssetPoolQueryResponse {

    private Long recordId;
    private Long companyRecordId;
    private String taxNum;
    private Long productRecordId;
    private String productName;
    private Integer step;
    /**
     * Marks createTime for Jackson under its field name.
     */
    @JsonProperty
    private LocalDateTime createTime;
}
