/*
 * One attachment of a claim, linking a stored file by id, name and URL to an invoice and to a
 * settlement bill by id and number.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 债权附件
 */
@Data
public class MortgageAttachmentDTO {

    /**
     * fileId is a String here, unlike the numeric file ids elsewhere, and createTime is also text.
     */
    @ApiModelProperty("文件id")
    private String fileId;

    @ApiModelProperty("文件名称")
    private String fileName;

    @ApiModelProperty("文件地址")
    private String fileUrl;

    @ApiModelProperty("发票id")
    private String invoiceRecordId;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("创建时间")
    private String createTime;

    @ApiModelProperty("结算单id")
    private String settlementId;

    @ApiModelProperty("结算单号")
    private String settlementNo;
}
