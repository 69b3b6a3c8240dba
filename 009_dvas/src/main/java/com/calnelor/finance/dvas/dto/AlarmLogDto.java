package com.calnelor.finance.dvas.dto;

import java.time.LocalDateTime;
import lombok.Data;

@Data
public class AlarmLogDto {

    private Long companyRecordId;

    private String content;

    private String createBy;

    private LocalDateTime createTime; //GUESS

    private String ext; //GUESS

    private String funderCode;

    private String pullTime;

    private Long recordId; //GUESS

    private Integer status;

    private Integer type;

    private String updateBy;

    private LocalDateTime updateTime;
}
