package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class FileOssInfoDto {

    private Long fileId;

    private String fileUrl;

    private String name;
}
