package com.calnelor.finance.dvas.dto.communal;

import java.util.List;
import lombok.Data;

@Data
public class PlatformNoticeRequest {

    private List<String> centerIdList;

    private String content; //GUESS

    private String cycleEndDate;

    private String cycleStartDate;

    private String inform; //GUESS

    private Long recordId; //GUESS

    private String title; //GUESS

    private Integer type; //GUESS
}
