/*
 * Loan account application contract keyed mostly by a product record id and company record id
 * pair. It covers step lookup, saving basic information, the admittance query and its follow-on
 * step, agreement listing, binding and reading company authorization, and contract signing in two
 * calls. The admittance task method alone takes no ids.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.contract.CompanyAuthResponse;
import com.calnelor.finance.dvas.api.contract.ContractListResponse;
import com.calnelor.finance.dvas.dto.account.BasicInformationAccountDto;
import com.calnelor.finance.dvas.dto.account.ProductAccountDto;

import java.util.List;
import java.util.Map;

public interface ILoanApplyAccountService {

  ProductAccountDto queryProductStep(Long productRecordId, Long companyRecordId);

  Boolean saveBasicInformation(BasicInformationAccountDto basicInformationAccountDto,
      Long productRecordId);

  /**
   * Takes no ids, so it is not tied to one product and company pair.
   */
  void queryAdminttanceTask();

  /**
   * Returns an untyped map rather than a DTO, and the Integer status narrows the query.
   */
  Map<String, Object> queryAdminttance(Long productRecordId, Long companyRecordId, Integer status);

  Boolean queryAdminttanceNext(Long productRecordId, Long companyRecordId);

  List<ContractListResponse> queryAgreementInfoList(Long productRecordId, Long companyRecordId);

  /**
   * Takes a name and mobile number along with the id pair and returns a String.
   */
  String bindCompanyAuth( String name, String mobile,Long productRecordId,Long companyRecordId);

  CompanyAuthResponse queryCompanyAuth(Long productRecordId, Long companyRecordId);

  CompanyAuthResponse queryAuthInformation(Long productRecordId, Long companyRecordId);

  String signContract(Long productRecordId, Long companyRecordId, String code);

  /**
   * Takes the same product and company ids as signContract, without the agreement code.
   */
  Boolean signContractNext(Long productRecordId, Long companyRecordId);

}
