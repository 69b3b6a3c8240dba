package com.calnelor.finance.dvas.enums;

import lombok.Data;

@Data
public class UpdateAttachmentDto {

    private Long fileId;

    private String fileUrl; //GUESS

    private Long loanRecordId; //GUESS

    private Integer type; //GUESS
}
