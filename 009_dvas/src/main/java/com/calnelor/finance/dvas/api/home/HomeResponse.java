/*
 * Home payload of carousel banners and modules; the all-args constructor takes banners first, then
 * modules.
 */
package com.calnelor.finance.dvas.api.home;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

@Data
@AllArgsConstructor
public class HomeResponse {
    @ApiModelProperty(value = "轮播列表")
    private List<Banner> banners;
    @ApiModelProperty(value = "模块列表")
    private List<Module> modules;
}
