/*
 * One labelled entry of a product's publish details, pairing a display name with its text value.
 */
package com.calnelor.finance.dvas.api.home;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 产品发布详情的一项 (product.publish_module_detail 中的 JSON 数组元素)
 */
@Data
public class ModuleProductDetail {
    @ApiModelProperty(value = "名称")
    private String name;
    @ApiModelProperty(value = "内容")
    private String value;
}
