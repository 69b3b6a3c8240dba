package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class StatusNoticeLogDto {

    private String ext;

    private Long funderRecordId;

    private Integer noticeType;

    private String requestBody;

    private String responseBody;

    private String taxNum;

    private String url;
}
