package com.calnelor.finance.dvas.dto;

import lombok.Data;
import java.time.LocalDateTime;

@Data
public class AlarmTypeConfigDto {

    private String template; //GUESS

    private Long recordId;

    private Integer type;

    private Integer modeType;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private String ext;
}
