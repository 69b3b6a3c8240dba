package com.calnelor.finance.dvas.dto.communal;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 平台公告 (row of the notice list)
 */
@Data
public class PlatformNoticeResponse {

    private Long recordId;

    private String content;

    private LocalDateTime cycleEndDate;

    private LocalDateTime cycleStartDate;

    private Integer cycleStatus;

    private Integer inform;

    private Integer issueStatus;

    private Integer specificStatus;

    private String title;

    private Integer type;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;
}
