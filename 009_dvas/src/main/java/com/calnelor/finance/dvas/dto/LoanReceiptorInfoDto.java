/*
 * Holds one beneficial owner's identity record: nature code and label, name, certificate details,
 * nationality, address, and front and back file references. Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LoanReceiptorInfoDto {

    /**
     * Boxed Integer, so an unset nature stays null rather than 0.
     */
    @ApiModelProperty("收益所有人性质")
    private Integer naturePerson;

    @ApiModelProperty("性质名称")
    private String natureName;

    @ApiModelProperty("收益所有人姓名")
    private String name;

    @ApiModelProperty("收益所有人证件类型")
    private String certificateType;

    @ApiModelProperty("收益所有人证件号码")
    private String certificateNo;

    @ApiModelProperty("收益所有人证件有效期")
    private String certificateTime;

    @ApiModelProperty("收益所有人国籍")
    private String nationality;

    @ApiModelProperty("收益所有人地址")
    private String address;

    /**
     * Each side's file id, url and name are independent strings that nothing here keeps in step.
     */
    @ApiModelProperty("正面文件id")
    private String positiveFileId;

    @ApiModelProperty("正面文件url")
    private String positiveFileUrl;

    @ApiModelProperty("正面文件名称")
    private String positiveFileName;

    @ApiModelProperty("反面文件id")
    private String backFileId;

    @ApiModelProperty("反面文件url")
    private String backFileUrl;

    @ApiModelProperty("反面文件名称")
    private String backFileName;
}
