package com.calnelor.finance.dvas.business.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 结算单池查询参数 (settlement-pool.settlement.*)
 */
@Component
@Data
@ConfigurationProperties(prefix = "settlement-pool.settlement")
public class SettlementConfig {

    /** 渠道来源 */
    private String channelSource;

    /** 页号 */
    private String pageNo = "1";

    /** 页容量 */
    private String pageSize = "100";
}
