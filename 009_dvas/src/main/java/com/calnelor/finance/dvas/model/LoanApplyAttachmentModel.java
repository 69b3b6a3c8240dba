/*
 * Lombok @Data row for one attachment of a loan application: the stored file's id, name and URL,
 * its type code, a status and the create and update audit fields.
 */
package com.calnelor.finance.dvas.model;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 融资申请附件
 */
@Data
public class LoanApplyAttachmentModel {

    private Long recordId;

    private Long companyRecordId;

    private Long fileId;

    private String fileName;

    private String fileUrl;

    private Long loanApplyRecordId;

    private Integer status;

    private String typeCode;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;
}
