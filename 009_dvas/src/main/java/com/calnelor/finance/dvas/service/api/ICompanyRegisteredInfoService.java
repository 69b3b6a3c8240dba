/*
 * Company registration-form contract. It reads and saves the registration record, lists product
 * agreements and the certificate and shareholder type options, updates the public account number,
 * clears extended info and prefills registration data from a tax number and company name.
 * Business-license recognition takes two calls: getBusinessLicenseTaskId returns a task id, and
 * that id is the only input getTaskIdResult accepts.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.CompanyAccountDto;
import com.calnelor.finance.dvas.dto.CompanyAutoFillInfoDto;
import com.calnelor.finance.dvas.dto.CompanyRegisteredInfoDto;
import com.calnelor.finance.dvas.dto.discern.DiscernResultDto;
import com.calnelor.finance.dvas.model.AgreementInfoModel;
import com.calnelor.finance.dvas.model.CommonInfoModel;
import com.calnelor.finance.dvas.model.CompanyRegisteredInfoModel;

import java.time.LocalDateTime;
import java.util.List;

public interface ICompanyRegisteredInfoService {

  /**
   * 查询公司信息填报信息
   * @param companyId param
   * @return ret
   */
  CompanyRegisteredInfoModel queryCompanyRegisterInfo(Long companyId, Long tenantId, Integer type);

  /**
   * 保存公司信息
   * @param companyRegisteredInfoDto params
   * @return boolean
   */
  Boolean saveCompanyRegisterInfo(CompanyRegisteredInfoDto companyRegisteredInfoDto);


  /**
   * 发起营业执照识别任务
   * @param taxNum params
   * @param fileUrl params
   * @return taskId
   */
  String getBusinessLicenseTaskId(String taxNum, String fileUrl);

  /**
   * 查询营业执照识别结果
   * @param taskId params
   * @return 营业执照识别结果
   */
  DiscernResultDto getTaskIdResult(String taskId);

  /**
   * 查询产品协议信息
   * @param productId params
   * @return list
   */
  List<AgreementInfoModel> getProductAgreements(Long productId);

  /**
   * Two variants of the public account number update take the same CompanyAccountDto; the name
   * marks this one for the unactivated case.
   */
  Boolean updatePubAccountNoUnactivated(CompanyAccountDto accountDto);

  Boolean updatePubAccountNo(CompanyAccountDto accountDto);

  /**
   * Clears extended info for one company and returns nothing, so the call reports no outcome.
   */
  void clearExtInfo(Long companyId);

  /**
   * Builds and returns a model from an existing one together with the public account name, a
   * caller-supplied timestamp and the tenant id.
   */
  CompanyRegisteredInfoModel buildCompanyRegisterModelInfo(
      CompanyRegisteredInfoModel registeredInfoModel, String pubAccountName,
      LocalDateTime now, Long tenantId);

  List<CommonInfoModel> queryCertificateTypeList();

  List<CommonInfoModel> queryShareholderTypeList();

  CompanyAutoFillInfoDto autoFillCompanyRegisterInfo(String taxNum, String companyName, String s);
}
