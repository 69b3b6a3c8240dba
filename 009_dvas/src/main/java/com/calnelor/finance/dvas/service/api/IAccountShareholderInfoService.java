/*
 * Declares the shareholder-information contract: shareholder data is saved from a company
 * registration DTO for an authorized user, with a flag separating batch uploads, and stored
 * records are read back by company id.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.CompanyRegisteredInfoDto;
import com.calnelor.finance.dvas.model.AccountShareholderInfoModel;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;

public interface IAccountShareholderInfoService {

  Boolean saveShareHolderInfo(CompanyRegisteredInfoDto registeredInfoDto,
      IAuthorizedUser authorizedUser, Boolean isBatchUpload);

  List<AccountShareholderInfoModel> queryShareholderInfoByCompanyId(Long companyId);
}
