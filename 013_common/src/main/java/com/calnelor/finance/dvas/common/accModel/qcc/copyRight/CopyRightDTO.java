package com.calnelor.finance.dvas.common.accModel.qcc.copyRight;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "copyRightDTO", description = "企业著作权信息")
public class CopyRightDTO {
    @ApiModelProperty(value = "作品名称")
    private String name;
    @ApiModelProperty(value = "版本号")
    private String versionNo;
    /**
     * Both dates are stored as raw strings, so no format is checked or parsed here.
     */
    @ApiModelProperty(value = "发布日期")
    private String publishDate;
    @ApiModelProperty(value = "软件简称")
    private String shortName;
    @ApiModelProperty(value = "登记号")
    private String registerNo;
    @ApiModelProperty(value = "登记批准日期")
    private String registerAperDate;
}
