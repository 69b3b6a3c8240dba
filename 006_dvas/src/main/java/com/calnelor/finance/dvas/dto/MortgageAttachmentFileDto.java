/*
 * Describes one uploaded attachment, by its record id, file id, name and URL, together with the
 * list of settlements linked to it; Lombok @Data generates the accessors.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 结算单附件: one uploaded file and the settlements it belongs to.
 */
@Data
public class MortgageAttachmentFileDto {

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("文件id")
    private String fileId;

    @ApiModelProperty("文件名称")
    private String fileName;

    @ApiModelProperty("文件地址")
    private String fileUrl;

    @ApiModelProperty("结算单列表")
    private List<MortgageAttachmentSettlementDto> settlementList;
}
