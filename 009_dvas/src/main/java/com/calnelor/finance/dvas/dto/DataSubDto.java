/*
 * Holds a list of subscription record ids; Lombok @Data generates its accessors.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 数据订阅列表信息
 */
@Data
public class DataSubDto {

    @ApiModelProperty(value = "数据订阅主键id集合")
    private List<Long> recordIds;

}
