package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class MortgageAttachmentDTO {

    private String fileId; //GUESS

    private String invoiceRecordId;

    private Long recordId; //GUESS

    private String createTime;

    private String settlementId;

    private String settlementNo;
}
