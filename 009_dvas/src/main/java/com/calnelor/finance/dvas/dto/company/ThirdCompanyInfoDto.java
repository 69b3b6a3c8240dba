package com.calnelor.finance.dvas.dto.company;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 第三方企业工商信息
 */
@Data
public class ThirdCompanyInfoDto {

    @ApiModelProperty("曾用名")
    private List<Object> originalName;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("登记机关")
    private String belongOrg;

    @ApiModelProperty("核准日期")
    private String checkDate;

    @ApiModelProperty("统一社会信用代码")
    private String creditCode;

    @ApiModelProperty("企业类型")
    private String econKind;

    @ApiModelProperty("结束日期")
    private String endDate;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("注册号")
    private String no;

    @ApiModelProperty("法定代表人")
    private String operName;

    @ApiModelProperty("省份")
    private String province;

    @ApiModelProperty("注册资本")
    private String registCapi;

    @ApiModelProperty("经营范围")
    private String scope;

    @ApiModelProperty("开始日期")
    private String startDate;

    @ApiModelProperty("状态")
    private String status;

    @ApiModelProperty("营业期限至")
    private String teamEnd;

    @ApiModelProperty("营业期限自")
    private String termStart;
}
