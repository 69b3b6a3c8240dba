/*
 * Declares the operations-audit contract. It covers approving an OperationAuditRequest, paging
 * audit and transaction lists, importing and exporting files, generating pool files per mortgage,
 * and managing check files for a mortgage. uploadBankAssets and exportAuditList take
 * HttpServletRequest and HttpServletResponse and return void, so they depend on a live web
 * request. uploadCheckDupFile takes the mortgage id as a String, while queryZdFileList and
 * generateImageFile take it as a Long.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.notice.PageBean;
import com.calnelor.finance.dvas.dto.MortgageZdFileDto;
import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditAbcParamDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditAbcResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.OperationAuditRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentAuthRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentAuthResponse;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentProgressRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentProgressResponse;
import com.calnelor.finance.dvas.dto.wilmar.operation.TransInfoDto;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

public interface IOperationalAuditService {

  /**
   * 审核
   */
  Boolean approve(OperationAuditRequest request);

  /**
   * 根据应付款id列表查询交易列表
   *
   * @param pageNo
   * @param pageSize
   * @param mortgageIds
   * @return
   */
  IPage<TransInfoDto> queryTransListByMortgageId(Integer pageNo, Integer pageSize, List<Long> mortgageIds);

  /**
   * 查询列表
   *
   * @param param
   * @return
   */
  IPage<AuditResponseDto> queryAuditList(OperateAuditParamDto param);


  /**
   * Returns a plain List rather than the IPage that queryAuditList returns, so no paging metadata
   * comes back.
   */
  List<AuditAbcResponseDto> queryAuditAbcList(AuditAbcParamDto request);


  /**
   * 导入银行资产池状态查询结果
   *
   * @param request
   * @param response
   */
  void uploadBankAssets(Long operatorId, HttpServletRequest request, HttpServletResponse response);

  /**
   * 列表导出
   *
   * @param param
   */

  void exportAuditList(OperateAuditParamDto param, HttpServletRequest request, HttpServletResponse response);

  /**
   * 生成入池文件并推送
   *
   */
  Boolean generateImageFile(Long mortgageId);


  /**
   * Keyed by tenantCode; the result is a String-to-String map, so callers read entries by key with
   * no compile-time check on the key names.
   */
  Map<String, String> querySyncSettlementPoolParam(String tenantCode);

  /**
   * 上传防重提交文件
   *
   * @param file
   * @param mortgageId
   * @return
   */
  Boolean uploadCheckDupFile(MultipartFile[] file, String mortgageId);

  /**
   * 获取防重检查文件
   *
   * @param mortgageId
   * @return
   */
  List<MortgageZdFileDto> queryZdFileList(Long mortgageId);

  /**
   * 删除文件
   *
   * @param fileId
   * @return
   */
  Boolean delZdFile(Long fileId);

  /**
   * 下载防重检查文件
   *
   * @param filePath
   * @param fileName
   * @return
   */
  Boolean safeDownload(String filePath, String fileName);

  /**
   * Returns a plain List even though pageNo and pageSize are passed, so no total count comes back.
   * queryPaymentAuthListPage returns a PageBean and names its page argument pageNum.
   */
  List<PaymentProgressResponse> queryPaymentProgressListPage(Integer pageNo, Integer pageSize, PaymentProgressRequest queryParam);

  PageBean<PaymentAuthResponse> queryPaymentAuthListPage(Integer pageNum, Integer pageSize, PaymentAuthRequest queryParam);
}
