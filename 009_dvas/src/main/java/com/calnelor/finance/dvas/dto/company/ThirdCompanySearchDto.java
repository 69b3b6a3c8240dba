package com.calnelor.finance.dvas.dto.company;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 第三方企业模糊搜索结果
 */
@Data
public class ThirdCompanySearchDto {

    @ApiModelProperty("曾用名")
    private List<Object> originalName;

    @ApiModelProperty("登记机关")
    private String belongOrg;

    @ApiModelProperty("统一社会信用代码")
    private String creditCode;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("注册号")
    private String no;

    @ApiModelProperty("开始日期")
    private String startDate;

    @ApiModelProperty("状态")
    private String status;
}
