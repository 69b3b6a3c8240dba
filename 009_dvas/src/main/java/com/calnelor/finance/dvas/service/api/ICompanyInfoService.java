/*
 * Company-record contract keyed mostly by company id or tax number. It reads single companies,
 * tenant company lists and loans, updates activation and VAT status singly or in batch, and syncs
 * company data from outside sources, either for a list of tax numbers or for one company given by
 * name, record id and tax number. The same AddDataSubRequest type that
 * IFunderDataSubService.addFunderDataSub takes is used here to add a company.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.funderDataSub.AddDataSubRequest;
import com.calnelor.finance.dvas.dto.CompanyActiveParamDto;
import com.calnelor.finance.dvas.dto.GsxtSyncInfoDto;
import com.calnelor.finance.dvas.dto.PackageBuyResultDto;
import com.calnelor.finance.dvas.dto.VatStatusRequestDto;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.LoanModel;

import java.time.LocalDateTime;
import java.util.List;

public interface ICompanyInfoService {

  /**
   * 查询全部公司
   * @param tenantId 租户id
   * @return list
   */
  List<CompanyInfoModel> getCompanyList(Long tenantId);

  LoanModel queryCompanyLoan(Long companyId, Long productId);

  CompanyInfoModel getCompanyInfo(Long companyId);

  Boolean syncTaxWare(LocalDateTime now, String funderTaxNum, Integer value);

  Boolean addCompanyInfo(AddDataSubRequest addDataSubRequest);

  List<String> queryUnActiveCompanyTaxNum();

  Long queryTenantIdByTaxNum(String funderTaxNum);

  Boolean updateCompanyInfoActiveStatus(CompanyActiveParamDto activeParamDto);

  int updateCompanyInfoVatStatus(String taxNum, Integer status);

  /**
   * Batch form of the VAT status update, taking one request DTO and answering with a String rather
   * than a count.
   */
  String updateVatStatusBatch(VatStatusRequestDto requestDto);

  /**
   * Takes both a tax number and a tenant id, so the same tax number can be checked against
   * different tenants.
   */
  Boolean queryTaxClientStatus(String taxNum,Long tenantId);

  List<GsxtSyncInfoDto> gsxtDetail(List<String> taxNums);

  /**
   * gsxtDetail reads details for a list of tax numbers, while this method triggers a sync for such
   * a list and returns only a Boolean.
   */
  Boolean syncCompanyInfoFromQccByTaxNum(List<String> taxNums);

  /**
   * Single-company sync variant keyed by name, record id and tax number together.
   */
  Boolean syncCompanyInfoFromCommonService(String companyName, Long companyRecordId, String taxNum);

  CompanyInfoModel queryCompanyInfoByTaxNum(String taxNum);

  PackageBuyResultDto queryIsOpenPackage(String taxNum);

  Boolean queryIsOpenService(String taxNum);
}
