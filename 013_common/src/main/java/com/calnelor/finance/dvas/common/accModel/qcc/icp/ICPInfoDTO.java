/*
 * Carries one patent record for API output, with every field a plain string and Lombok generating
 * getters, setters, equals and toString.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.icp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 企业专利
 */
@ApiModel(value = "icpInfoDTO", description = "企业专利信息")
@Data
public class ICPInfoDTO {
    /********************** 专利信息 ***********************/
    @ApiModelProperty("发明名称")
    private String title;
    @ApiModelProperty("申请号")
    private String applicationNumber;
    @ApiModelProperty("公开（公告）号")
    private String publicationNumber;
    /**
     * Dates stay strings as received, with no parsing or format check here.
     */
    @ApiModelProperty("公开（公告）日")
    private String publicationDate;
    @ApiModelProperty("申请日")
    private String applicationDate;
    @ApiModelProperty("摘要介绍")
    private String abstractDesc;
    @ApiModelProperty("专利代理机构")
    private String agency;
    /**
     * Lombok still names the accessors getInventors and setInventors, despite the capital first
     * letter.
     */
    @ApiModelProperty("发明人")
    private String Inventors;
}
