/*
 * Holds the request and entities gathered for one loan application so later steps can share them,
 * with Lombok's @Data supplying accessors. Two lookup maps are built from the lists on first
 * request and cached in their fields. The lists must therefore be set before either map is asked
 * for, and later changes to the lists are not reflected.
 */
package com.calnelor.finance.dvas.service.impl.context;

import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.dto.SendLoanApplyInfoRequestDTO;
import com.calnelor.finance.dvas.entity.AccountShareholderInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.FunderAccountInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.entity.LoanApplyAttachment;
import com.calnelor.finance.dvas.entity.LoanApplyUser;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import lombok.Data;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Data
public class LoanApplyContext {


  private SendLoanApplyInfoRequestDTO sendLoanApplyInfoRequestDTO;

  private Loan loan;
  private LoanApply loanApply;
  private FunderAccountInfo funderAccountInfo;
  private ProductCreditInfo productCreditInfo;
  private CompanyRegisteredInfo companyRegisteredInfo;
  private List<AccountShareholderInfo> accountShareholderInfoList;
  private List<LoanApplyAttachment> loanApplyAttachmentList;
  private List<LoanApplyUser> loanApplyUserList;
  private Map<Integer, LoanApplyUser> loanLoanApplyUserMap;
  private Map<String, LoanApplyAttachment> loanApplyAttachmentMap;
  private String dateStr;


  // 提供懒加载机制
  public Map<Integer, LoanApplyUser> getLoanLoanApplyUserMap() {
    // This replaces the Lombok getter. Users are keyed by type, and when two users share a type
    // the last one in list order wins.
    if (loanLoanApplyUserMap == null) {
      loanLoanApplyUserMap = Maps.newHashMap();
      loanApplyUserList.forEach(loanApplyUser -> {
        loanLoanApplyUserMap.put(loanApplyUser.getType(), loanApplyUser);
      });
    }
    return loanLoanApplyUserMap;
  }

  // 提供懒加载机制
  public Map<String, LoanApplyAttachment> genLoanApplyAttachmentMap() {
    // Unlike the put above, Collectors.toMap throws IllegalStateException when two attachments
    // share a type code. Lombok still generates a plain getter that returns this field without
    // building it.
    if (loanApplyAttachmentMap == null) {
      loanApplyAttachmentMap = loanApplyAttachmentList.stream().collect(Collectors
          .toMap(LoanApplyAttachment::getTypeCode, loanApplyAttachment -> loanApplyAttachment));
    }
    return loanApplyAttachmentMap;
  }


}
