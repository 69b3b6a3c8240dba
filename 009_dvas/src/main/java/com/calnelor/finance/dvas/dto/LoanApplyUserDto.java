/*
 * Carries one person's details for a loan application: the legal representative or an authorized
 * person, with their ID document, contact data, scanned front, back and video files, review status
 * and beneficial-owner fields; Swagger annotations label each field in the API docs.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two
 * instances are equal only when all fields match, including recordId.
 */
@Data
public class LoanApplyUserDto {

    @ApiModelProperty(value = "自增主键")
    private Long recordId;
    /**
     * Boxed Integer stays null until set, so compare codes with equals rather than ==.
     */
    @ApiModelProperty(value = "办理类型 1:法人信息 2:授权人信息")
    private Integer type;
    @ApiModelProperty(value = "证件类型 A:身份证 B:护照")
    private String certificateType;
    @ApiModelProperty(value = "证件号码")
    private String certificateNo;
    /**
     * Kept as free text; no date format is checked here.
     */
    @ApiModelProperty(value = "证件有效期")
    private String certificateTime;
    @ApiModelProperty(value = "联系人姓名")
    private String name;
    @ApiModelProperty(value = "电话")
    private String mobile;
    /**
     * Each file is described by three separate strings (id, url and name), and nothing in this
     * class keeps them consistent.
     */
    @ApiModelProperty(value = "正面文件id")
    private String positiveFileId;
    @ApiModelProperty(value = "正面文件url")
    private String positiveFileUrl;
    @ApiModelProperty(value = "正面文件名称")
    private String positiveFileName;
    @ApiModelProperty(value = "反面文件id")
    private String backFileId;
    @ApiModelProperty(value = "反面文件url")
    private String backFileUrl;
    @ApiModelProperty(value = "反面文件名称")
    private String backFileName;
    @ApiModelProperty(value = "视频文件id")
    private String videoFileId;
    @ApiModelProperty(value = "视频文件url")
    private String videoFileUrl;
    @ApiModelProperty(value = "视频文件名称")
    private String videoFileName;
    @ApiModelProperty(value = "审核状态-1:待推送 2:待审核 3：审核通过 4：审核失败")
    private Integer status;
    /**
     * A numeric code, while natureName is a separate free-text field that is not derived from it.
     */
    @ApiModelProperty(value = "收益所有人性质")
    private Integer naturePerson;
    @ApiModelProperty(value = "性质名称")
    private String natureName;
    @ApiModelProperty(value = "收益所有人国籍")
    private String nationality;
    @ApiModelProperty(value = "收益所有人地址")
    private String address;

}
