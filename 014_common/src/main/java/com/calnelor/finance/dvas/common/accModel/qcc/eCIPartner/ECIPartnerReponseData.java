/*
 * Holds one shareholder entry from the company shareholder lookup: key, investor name and type,
 * share ratio, subscribed capital and subscription date, with only the date typed and the other
 * values kept as text.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * @desc 股东信息 返参 组装对象
 */
@Data
@ApiModel(value = "company_partner", description = "公司股东信息")
public class ECIPartnerReponseData {
    @ApiModelProperty(value = "股东KeyNo")
    private String keyNo;
    @ApiModelProperty(value = "投资人姓名")
    private String stockName;
    @ApiModelProperty(value = "投资人类型")
    private String stockType;
    @ApiModelProperty(value = "出资比例")
    private String stockPercent;
    @ApiModelProperty(value = "认缴出资额")
    private String shouldCapi;
    @ApiModelProperty(value = "认缴出资时间")
    private Date shoudDate;
}
