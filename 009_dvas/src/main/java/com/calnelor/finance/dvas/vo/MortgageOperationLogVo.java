package com.calnelor.finance.dvas.vo;

import lombok.Data;

@Data
public class MortgageOperationLogVo {

    private Long mortgageRecordId;

    private Integer status;

    private String operateContent;
}
