/*
 * A published home page module with its record id, name, display colour and background image URL,
 * plus the products it lists, each carrying its own detail entries.
 */
package com.calnelor.finance.dvas.api.home;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 首页发布模块及其产品
 */
@Data
public class Module {
    @ApiModelProperty(value = "模块id")
    private Long recordId;
    @ApiModelProperty(value = "模块名称")
    private String name;
    @ApiModelProperty(value = "颜色")
    private String color;
    @ApiModelProperty(value = "背景图片地址")
    private String backgroundUrl;
    @ApiModelProperty(value = "产品列表")
    private List<ModuleProduct> products;
}
