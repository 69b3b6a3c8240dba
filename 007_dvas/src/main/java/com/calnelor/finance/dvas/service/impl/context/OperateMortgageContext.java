/*
 * Holds audit parameters, loans keyed by Long, and a mortgage list in one Lombok bean whose fields
 * start null.
 */
package com.calnelor.finance.dvas.service.impl.context;

import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class OperateMortgageContext {

  private OperateAuditParamDto operateAuditParamDto;

  private Map<Long, Loan> longLoanMap;

  private List<Mortgage> mortgageInfoList;
}
