/*
 * Groups the mortgage approval request with its record id, invoice results and mortgage, loan,
 * consumer and product credit entities in one mutable holder. Every field starts null until set.
 */
package com.calnelor.finance.dvas.service.impl.context;

import com.calnelor.finance.dvas.api.mortgage.MortgageApproveRequest;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import lombok.Data;

import java.util.List;

@Data
public class MortgageApproveContext {

  private MortgageApproveRequest mortgageApproveRequest;
  private Long recordId;
  private List<InvoiceResultDto> invoiceResultDtoList;
  private Mortgage mortgage;
  private Loan loan;
  private CenterConsumerInfo centerConsumerInfo;
  private ProductCreditInfo productCreditInfo;
}
