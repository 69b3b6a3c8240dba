/*
 * Lombok @Data holder for a funder account record, linking company, funder and loan record ids
 * with an operator.
 */
package com.calnelor.finance.dvas.model;

import java.time.LocalDate;
import lombok.Data;

/**
 * 资金方开户信息
 */
@Data
public class FunderAccountInfoModel {

    private LocalDate actiDeadLine;

    private Long companyRecordId;

    private Long funderRecordId;

    private Long loanRecordId;

    private String operatorId;
}
