/*
 * Updates a financing attachment: Long file id, address, loan record id and Integer type.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Data;

/**
 * 更新融资附件参数
 */
@Data
public class UpdateAttachmentDto {

    private Long fileId;

    private String fileUrl;

    private Long loanRecordId;

    private Integer type;
}
