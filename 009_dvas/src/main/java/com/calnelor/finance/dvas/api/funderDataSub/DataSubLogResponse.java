package com.calnelor.finance.dvas.api.funderDataSub;

import lombok.Data;

@Data
public class DataSubLogResponse {

    private String content; //GUESS

    private String contentTypeStr;

    private String url; //GUESS
}
