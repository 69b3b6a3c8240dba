package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.contract.CompanyAuthResponse;
import com.calnelor.finance.dvas.api.contract.ContractListResponse;
import com.calnelor.finance.dvas.dto.account.BasicInformationAccountDto;
import com.calnelor.finance.dvas.dto.account.ProductAccountDto;

import java.util.List;
import java.util.Map;

public interface ILoanApplyAccountService {

  ProductAccountDto queryProductStep(Long companyId, Long productId);

  Boolean saveBasicInformation(BasicInformationAccountDto basicInformationAccountDto,
      Long companyId);

  /**
   * Takes and returns nothing, so it works only on state the implementation loads itself.
   */
  void queryAdminttanceTask();

  /**
   * Returns an untyped map, so callers depend on the keys the implementation puts in.
   */
  Map<String, Object> queryAdminttance(Long tenantId, Long companyId, Integer locationSign);

  Boolean queryAdminttanceNext(Long tenantId, Long companyId);

  List<ContractListResponse> queryAgreementInfoList(Long tenantId, Long companyId);

  /**
   * telephone is a Long, so a leading zero or a plus sign cannot be carried in it.
   */
  String bindCompanyAuth( String taxCode, String companyName,Long telephone,Long principalId);

  CompanyAuthResponse queryCompanyAuth(Long tenantId, Long companyId);

  CompanyAuthResponse queryAuthInformation(Long tenantId, Long companyId);

  String signContract(Long currentAppModelId, Long currentUserId, String contractType);

  /**
   * Takes the same app model and user ids as signContract, without the contract type.
   */
  Boolean signContractNext(Long currentAppModelId, Long currentUserId);

}
