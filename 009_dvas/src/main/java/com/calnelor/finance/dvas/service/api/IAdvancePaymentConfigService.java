package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentActiveDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentApproveDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentTabAmountDto;
import com.calnelor.finance.dvas.dto.advancepayment.PaymentConfigFilterDto;
import com.calnelor.finance.dvas.vo.AdvancePaymentConfigVo;

import org.springframework.web.multipart.MultipartFile;

/**
 * Advance payment type configuration: listing, editing, deleting, importing, approval and enable
 * or disable.
 */
public interface IAdvancePaymentConfigService {

  /**
   * 预付类型配置列表
   * @param filterDto 请求参数
   * @return page
   */
  IPage queryPaymentConfigList(PaymentConfigFilterDto filterDto);

  /**
   * 保存或修改预付类型配置
   * @param configVo 配置参数
   * @return true
   */
  Boolean saveOrUpdateAdvancePaymentConfig(AdvancePaymentConfigVo configVo);

  /**
   * 删除预付类型配置
   * @param id id
   * @return id
   */
  Long delAdvancePaymentConfig(Long id);

  /**
   * 批量导入
   * @param file 文件
   * @return true
   */
  Boolean batchImport(MultipartFile file);

  /**
   * 查询tab额度
   * @param filterDto 参数
   * @return tab额度
   */
  AdvancePaymentTabAmountDto queryTabAmount(PaymentConfigFilterDto filterDto);

  /**
   * 审核
   * @param approveDto params
   * @return boolean
   */
  Boolean approve(AdvancePaymentApproveDto approveDto);

  /**
   * 启用禁用
   * @param activeDto params
   * @return boolean
   */
  Boolean active(AdvancePaymentActiveDto activeDto);

  /**
   * 根据公司id，产品id查询预付配置详情
   * @param companyId params
   * @param productId params
   * @return AdvancePaymentConfigDto
   */
  AdvancePaymentConfigDto queryAdvanceByCompanyAndProduct(Long companyId, Long productId);

  /**
   * 是否 Excel 文件
   * @param file 上传文件
   * @return boolean
   */
  Boolean isExcelFile(MultipartFile file);
}
