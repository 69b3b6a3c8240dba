package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.usercenter.CompanyInfoDto;
import com.calnelor.finance.dvas.api.usercenter.UserInfoDto;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigDto;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigTabAmountDto;
import com.calnelor.finance.dvas.vo.EnterpriseReviewConfigFilterVo;
import com.calnelor.finance.dvas.vo.EnterpriseReviewConfigVo;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * Enterprise review configuration with paging, tab amounts, user and company lookups, import and
 * authorisation checks. Lookups by tax number come in a single form returning a String and a list
 * form returning a map.
 */
public interface IEnterpriseReviewConfigService {

  /**
   * 全量配置列表
   * @param filterVo 查询参数
   * @return list
   */
  IPage<EnterpriseReviewConfigDto> list(EnterpriseReviewConfigFilterVo filterVo);
  /**
   * 查询公司列表
   *
   * @param tenantId    tenantId
   * @param companyName companyName
   * @return list
   */
  List<CompanyInfoDto> queryCompanyList(Long tenantId, String companyName,Integer operatorType);

  /**
   * 查询用户信息
   * @param tenantId tid
   * @param userName params
   * @param phone params
   * @param operatorType params
   * @return list
   */
  List<UserInfoDto> queryUserList(Long tenantId, String userName, String phone, Integer operatorType);

  /**
   * 删除授权信息
   * @param id params
   * @return true
   */
  Boolean del(Long id);

  /**
   * 查询tab额度
   *  @param filterVo filterVo
   * @return true
   */
  EnterpriseReviewConfigTabAmountDto queryTabAmount(EnterpriseReviewConfigFilterVo filterVo);

  /**
   * 查询当前用户可查看的加工户账号
   *
   * @return list
   */
  List<EnterpriseReviewConfigDto> getCurrentUserConfig();

  /***
   * 查询权限公司current账户
   * @return currentAccount
   */
  List<String> queryAuthCompanyCurrentAccount();

  /**
   * 保存或者更新
   * @param configVo params
   * @return true
   */
  Boolean saveOrUpdate(EnterpriseReviewConfigVo configVo);

  /**
   * 批量导入
   * @param file param
   * @return true
   */
  Boolean batchImport(MultipartFile file);

  /***
   *
   * @param userId
   * @param revicerCode
   * @param revicerId
   * @param appUuid
   * @return
   */
  Integer queryUserAuth(Long userId, String revicerCode, Long revicerId, Long appUuid);

  /**
   * Returns one String for one tax number.
   */
  String selectEnterpriseReviewConfigByTaxNum(String taxNum);

  /**
   * List form of the lookup above; the parameter is named taxNum although it holds a list.
   */
  Map<String,String> selectEnterpriseReviewConfigByTaxNumList(List<String> taxNum);
}
