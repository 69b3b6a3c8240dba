/*
 * Declares the contract for mortgage records. It covers approval, paged listing and export,
 * financing apply and submit, delete and cancel, product credit-amount changes, and notice methods
 * keyed by tenantCode and loanNo. List methods return MyBatis-Plus Page or IPage, and the export
 * methods return Boolean. queryPayableClaimsList and exportPayableClaimsList take similar filters
 * in a different order. userId is a String in one and a Long in the other, and paging is
 * current/totalCount versus pageNo/pageSize. endTime comes before startTime only in the query, so
 * arguments must not be forwarded by position.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyRequest;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyResponse;
import com.calnelor.finance.dvas.api.mortgage.MortgageApproveRequest;
import com.calnelor.finance.dvas.api.mortgage.MortgageSubmitRequest;
import com.calnelor.finance.dvas.api.mortgage.QueryMortgageListParam;
import com.calnelor.finance.dvas.dto.ChangeDateRespDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.MortgageDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.MortgagePaymentDateRequestDto;
import com.calnelor.finance.dvas.dto.MortgagePaymentDateRespDto;
import com.calnelor.finance.dvas.dto.MortgageStatusAmountDto;
import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.dto.OperateAuditRespDto;
import com.calnelor.finance.dvas.dto.OperateAuditTabAmountDto;
import com.calnelor.finance.dvas.dto.PayableTabAmountDto;
import com.calnelor.finance.dvas.dto.PlanPayDateRespDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.model.CenterConsumerInfoModel;
import com.calnelor.finance.dvas.model.CommonModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.ICompany;
import com.calnelor.tenant.security.core.domain.IOrg;
import com.calnelor.tenant.security.token.domain.IRole;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Results mix boolean types. The push and bank notice methods return primitive boolean, which
 * cannot be null, while the other Boolean results can be null.
 */
public interface IMortgageService {
    /**
     * 自动审核
     */

    void automaticApproval();

    /**
     * 审批操作
     * @param request
     */
    Message updateMortgageByApprove(MortgageApproveRequest request);

  /**
     * 资金方协议压缩
     * @param dto
     */
  Boolean compressFileForCapital(MortgageDto dto, String tenantCode, String loanNo);

  /**
   * 获取应付款申请单列表
   * @param
   * @return
   */
  Page queryPayableClaimsList(final String userId,final Integer tenantId,final Long companyId,final String supplierName,final String buyerName,final String invoiceNo,
      final String productCode,final String status,final Integer current,final Integer totalCount,final String startAmount,final String endAmount,final String endTime,
      final String startTime, final String settlementNo, final String orderProductCode) ;


  /**
   * 导出应付款申请单列表
   * @param
   * @return
   */
 Boolean exportPayableClaimsList(final Long companyId,final String excelName, final Integer tenantId, final Long userId, final String supplierName, final String buyerName, final String invoiceNo,
      final String productCode, final String status, final Integer pageNo, final Integer pageSize, final String startAmount, final String endAmount, final String startTime,
      final String endTime, final String settlementNo, final String orderProductCode);
  /**
   * rowName is a raw List, so the compiler does not check its element type; queryFields maps
   * String keys to Boolean flags.
   */
  String buildDate2Excel(List rowName, String fileName, Map<String, Boolean> queryFields, String title);

  /**
   * 获取线下应付款申请单列表
   * @param condition
   * @return
   */
  Page queryMortgageList(QueryMortgageListParam condition);

  /**
   * 导出资金方待出账应付款申请
   * @param
   * @return
   */
  Boolean export(QueryMortgageListParam param);

  /**
   * 导出资金方待审核应付款申请
   * @return
   */


  Boolean queryMortgageSupplierExport(String tenantCode, Long supplierId, Long userId, String fileName, String productCode, String supplierName,
      String orderCode, String invoiceCode, String settlementNo, String status, String serialNo, BigDecimal startAmount, BigDecimal endAmount,
      BigDecimal dueAmount, BigDecimal overdueAmount, String auditStartTime, String auditEndTime) throws Exception;

  /**
   * fileName and downloadUrl are adjacent Strings, so their order must be kept; the result is a
   * MessageInfoReq built for the given IAuthorizedUser.
   */
  MessageInfoReq buildExportSuccessMessage(IAuthorizedUser loginUser, String fileName, String downloadUrl);

  /**
   * 查询订单详情
   * 
   * @param settlementId
   * @return
   */
  MortgageInfoDto queryMortgageInfo(Long settlementId);

  /**
   * 查询应收详情
   * 
   * @param settlementId
   * @return
   * @throws Exception 
   */
  SettlementAssignmentClaimsDto queryMortgageReceivableInfo(Long settlementId) throws Exception;

  /**
   * Like calculateMortgageStatus, this takes a Long tenantId, while delete, batchDelete and the
   * notice methods take a String tenantCode.
   */
  Integer getTenantTransType(Long tenantId);

  /**
   * 判断是否具备审核操作权限
   *
   * @return
   */
  Boolean getApproveAuth(final String tenantCode, final String userCode, final  IAuthorizedUser user);

  /**
   * 应付款池推进
   * @param param
   * @return
   */
  Boolean submit(MortgageSubmitRequest param);

  /**
   * 通用融资申请
   * @param applyRequest
   * @return
   */
  MortgageApplyResponse apply(MortgageApplyRequest applyRequest) ;

  /**
   * 删除应付款
   * @param mortgageId
   * @return
   */
  Boolean delete(String tenantCode, Long mortgageId);

  /**
   * 批量删除应付款
   * @param ids
   * @return
   */
  Boolean batchDelete(String tenantCode, List<Long> ids);




  /**
   * Keyed by settlementId, the same Long id that queryMortgageInfo and queryMortgageReceivableInfo
   * take, plus a free-text String reason.
   */
  Boolean cancel(Long settlementId, String reason);

  /**
   * Works from a loanRecordId and a BigDecimal amount, unlike updateMortgageByApprove, which takes
   * a MortgageApproveRequest and returns a Message.
   */
  Boolean approveLoan(Long loanRecordId, BigDecimal amount);

  /**
   * queryLoanApplyResult and buildLoanApplyResultMessage both take a MortgageInfoDto, the type
   * that queryMortgageInfo returns, so one looked-up record can feed both calls.
   */
  Boolean queryLoanApplyResult(MortgageInfoDto mortgageInfoDto);

  MessageInfoReq buildLoanApplyResultMessage(MortgageInfoDto mortgageInfoDto);

  List<Long> getCompanyInfoUser(Long companyId);

  /**
   * Returns a primitive int, which cannot be null, unlike the Integer that getTenantTransType
   * returns for the same Long tenantId input.
   */
  int calculateMortgageStatus(Long tenantId);

  /**
   * 查询待出账应付款申请状态-交易金额
   * @return
   */
  MortgageStatusAmountDto queryMortgageStatusAmount(final Long companyId, final String tenantCode, final Long userId, final String productCode, final String billingNo,
      final String settlementNo,final String userIds, final String organizationList,final String supplierCodeList,
      String startAmount,String endAmount,String status,
      String startTime,String endTime);


  /**
   * Tab的相关的交易金额 (有小红点)
   * @return
   */
  PayableTabAmountDto queryPayableTabAmount(final Long companyId, final String tenantCode, final Long userId, final String productCode, final String billingNo,
      final String settlementNo,final String userIds, final String organizationList,final String supplierCodeList,
      String startAmount,String endAmount,String status,
                           String startTime,String endTime);

  Boolean mortgageInfoSync(final String tenantCode);

  /**
   * saveOrUpdate is an Integer rather than a boolean, so any int value type-checks.
   */
  boolean pushMortgageToShBankByLoanRecordId(final String tenantCode, final Long loanRecordId, final Integer saveOrUpdate);

  /**
   * Returns void, so a caller cannot read from the result whether applyMoney was written for the
   * given id.
   */
  void updateLoanFinanceAmount(Long id, BigDecimal applyMoney);

  /**
   * This and subtractProductCreditAmount take (productRecordId, centerConsumerRecordId, amount) in
   * the same order.
   * Both return void, so the result cannot show whether the amount was applied.
   */
  void addProductCreditAmount(Long productRecordId, Long centerConsumerRecordId, BigDecimal amount);

  /**
   * productRecordId and centerConsumerRecordId are both Long, so a swapped pair still compiles;
   * keep the three-argument order.
   */
  void subtractProductCreditAmount(Long productRecordId, Long centerConsumerRecordId, BigDecimal amount);

  /**
   * financeRatio is a primitive int percentage.
   */
  BigDecimal doFinanceRatio(int financeRatio, BigDecimal amount);

  /**
   * queryOperateList, exportOperateList, downloadMortgageAttachment and queryOperateTabAmount all
   * take OperateAuditParamDto. One filter object can therefore drive the list, its export, the
   * attachment download and the tab totals.
   */
  IPage<OperateAuditRespDto> queryOperateList(OperateAuditParamDto param);

  /**
   * Takes a list of ids, while changePlanPayDate works on a single mortgageId.
   */
  PlanPayDateRespDto getPlanPayDate(List<Long> ids);

  /**
   * planDate and remark are both Strings, so swapping them still compiles, and planDate is not
   * typed as a date, so its format is unchecked.
   */
  ChangeDateRespDto changePlanPayDate(Long mortgageId ,String planDate ,String remark);

  /**
   * companyId and productId are both Long, so their order must be kept.
   */
  Integer getCurrentLimitTimes(Long companyId, Long productId);

  Boolean exportOperateList(OperateAuditParamDto param);

  Boolean downloadMortgageAttachment(OperateAuditParamDto param);

  /**
   * 查询计入额度Tab的交易笔数&交易金额
   * @param param
   * @return
   */
  OperateAuditTabAmountDto queryOperateTabAmount(OperateAuditParamDto param);

  /**
   * 运维中心:查询中心下面所有的交易主体
   * @return
   */
  List<CenterConsumerInfoModel> queryOpsCenterConsumerList();


  /**
   * Takes no arguments and returns the same List<CenterConsumerInfoModel> type as
   * queryOpsCenterConsumerList.
   */
  List<CenterConsumerInfoModel> getOperationWilmarlist();

  List<FunderInfoModel> queryOpsFunderList();

  /**
   * Takes no arguments and returns void, so its effects are visible only through side effects or
   * exceptions.
   */
  void scanMortgageBacklogSendEmail();

    <O extends IOrg & ICompany, R extends IRole> List<Long> getCurrentUserProductIdList();

    /**
     * queryOpsMortgageStatusList and queryOpsMortgageAbcStatusList take no arguments and return
     * List<CommonModel>, the same type as queryOpsAccountStatusList in IProductService.
     */
    List<CommonModel> queryOpsMortgageStatusList();

    List<CommonModel> queryOpsMortgageAbcStatusList();

    <O extends IOrg & ICompany, R extends IRole> Map<String, List<String>> filterCompanyInfo(List<Long> companyIds);

  /**
   * tenantCode, loanNo and principalBalanceContractNo are all Strings, so their order is checked
   * only by reading the signature.
   */
  boolean paySuccessNotice(String tenantCode,String loanNo,String principalBalanceContractNo);

  /**
   * status is a primitive int placed between tenantCode and loanNo, unlike paySuccessNotice, where
   * loanNo directly follows tenantCode.
   */
  boolean bankAproveNotice(String tenantCode, int status, String loanNo, String remark);

  /**
   * Keyed by loanNo alone, without the tenantCode that the notice methods take.
   */
  List<LoanApplyInvoiceDto> bankInvoiceRelationImage(String loanNo);

  /**
   * paymentAmount, principal and interest are three adjacent BigDecimals, so a positional mix-up
   * among them still compiles; status is a primitive int.
   */
  boolean bankPayNotice(String tenantCode,BigDecimal paymentAmount,BigDecimal principal, BigDecimal interest,int status, String loanNo,String failReason);

  boolean repaymentNotice(String tenantCode, int status, String loanNo);

    /**
     * Takes the same MortgageSubmitRequest type as submit.
     */
    Boolean paymentApplySubmit(MortgageSubmitRequest submitRequest);

    /**
     * Maps a list of MortgagePaymentDateRequestDto to a list of MortgagePaymentDateRespDto; the
     * types do not express how elements pair up.
     */
    List<MortgagePaymentDateRespDto> checkPaymentDate(List<MortgagePaymentDateRequestDto> paymentDatelist);

  /**
   * tenantCode, loanNo, loanApplyId and invoiceCodeNo are four adjacent Strings, so a swapped pair
   * still compiles.
   */
  boolean notifyUploadFileToABC(String tenantCode,String loanNo, String loanApplyId ,String invoiceCodeNo);
}
