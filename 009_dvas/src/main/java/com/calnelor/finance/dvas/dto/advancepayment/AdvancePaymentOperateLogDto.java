package com.calnelor.finance.dvas.dto.advancepayment;

import lombok.Data;

@Data
public class AdvancePaymentOperateLogDto {

    private Long advancePaymentRecordId;

    private Integer type;

    private String createBy;
}
