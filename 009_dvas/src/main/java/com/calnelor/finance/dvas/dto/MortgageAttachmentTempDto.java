package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class MortgageAttachmentTempDto {

    private String code;

    private String fileId;

    private String fileName;

    private String fileUrl;

    private String msg;

    private String taskId;

    private String uploadId;
}
