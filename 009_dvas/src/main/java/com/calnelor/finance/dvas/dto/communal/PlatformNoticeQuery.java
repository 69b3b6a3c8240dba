package com.calnelor.finance.dvas.dto.communal;

import lombok.Data;

@Data
public class PlatformNoticeQuery {

    private Integer current; //GUESS

    private Integer size; //GUESS
}
