/*
 * Reply wrapper for an enterprise profile query, holding a single result object.
 */
package com.calnelor.finance.dvas.api.pubsub;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 企业档案查询返回
 */
@Data
public class OrgTaxWareResModel {

    @ApiModelProperty("结果")
    private OrgTaxWareResult result;
}
