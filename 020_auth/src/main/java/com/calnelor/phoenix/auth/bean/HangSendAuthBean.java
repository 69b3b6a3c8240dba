/*
 * Mutable Lombok bean grouping one request's identifiers, user details, tax fields and an enum
 * value.
 */
package com.calnelor.phoenix.auth.bean;

import com.calnelor.phoenix.auth.common.enums.collect.OriginalEnum;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * The all-args constructor takes the fields in declaration order, so reordering fields changes
 * every positional call.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class HangSendAuthBean {

    private Long autPeriodId;
    private List<Long> orgIdList;
    private Long sysUserId;
    private String sysUserName;
    private String companyTaxNo;
    private String taxPeriod;
    private OriginalEnum originalEnum;
    private Long purchaserCompanyId;
    private String oldTaxPeriod;
}
