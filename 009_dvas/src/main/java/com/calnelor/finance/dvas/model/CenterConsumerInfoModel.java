package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class CenterConsumerInfoModel {

    private Long recordId; //GUESS

    private Integer type;
}
