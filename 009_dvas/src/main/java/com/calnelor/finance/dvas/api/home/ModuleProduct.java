/*
 * A product inside a published module, identified by its product code, with a name and the detail
 * entries shown for it.
 */
package com.calnelor.finance.dvas.api.home;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 发布模块中的产品
 */
@Data
public class ModuleProduct {
    @ApiModelProperty(value = "产品编码")
    private String productCode;
    @ApiModelProperty(value = "产品名称")
    private String name;
    @ApiModelProperty(value = "发布详情")
    private List<ModuleProductDetail> details;
}
