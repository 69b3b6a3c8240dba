/*
 * Request body announcing a ready file; bean validation rejects a blank name or date, while type
 * and size carry no constraint here.
 */
package com.calnelor.finance.dvas.mybank.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

/**
 * BI 通知 OSS 文件已就绪
 */
@Data
@ApiModel("OSS文件通知")
public class FileNotifyDto implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "文件名称不能为空")
    @ApiModelProperty(value = "文件名称", required = true)
    private String fileName;

    @NotBlank(message = "文件日期不能为空")
    @ApiModelProperty(value = "文件日期目录 yyyyMMdd", required = true)
    private String date;

    /**
     * Codes: 1 core company, 2 supplier, 3 invoice detail, 4 invoice summary; documented as
     * required but not validated.
     */
    @ApiModelProperty(value = "文件类型 1:核心企业 2:供应商 3:发票明细 4:发票汇总", required = true)
    private Integer type;

    @ApiModelProperty(value = "文件大小(字节)")
    private Long fileSize;

}
