/*
 * Validates one invoice and its authentication request before the invoice is authenticated. Each
 * public check method returns normally when its condition holds, and otherwise throws an
 * AuthException that carries a specific AuthResultCode. Some checks ask remote services: the
 * tax-number quota, the block status, whether the tax device is online, and the statistics
 * pre-check status. The others inspect fields of PimInvoiceBean or AuthRequestBean directly.
 * checkPeriod changes the request it is given, so callers that read taxPeriod afterwards see the
 * company period.
 */
package com.calnelor.phoenix.auth.service.auth;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.AuthRequestBean;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.client.PurconfigAuthBlockClient;
import com.calnelor.phoenix.auth.client.middle.PurchaserAuthApi;
import com.calnelor.phoenix.auth.common.AssertTools;
import com.calnelor.phoenix.auth.common.AuthTools;
import com.calnelor.phoenix.auth.common.enums.AuthResultCode;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.InvoiceStatus;
import com.calnelor.phoenix.auth.common.enums.InvoiceType;
import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.auth.common.switcher.TaxPlateOnlineSwitcher;
import com.calnelor.phoenix.auth.data.po.ApiResponse;
import com.calnelor.phoenix.auth.data.po.StatPreCheckStatus;
import com.calnelor.phoenix.auth.function.IfFunction;
import com.calnelor.phoenix.auth.service.plate.TaxPlateService;
import com.calnelor.phoenix.auth.service.purconfig.ConfigItemService;
import com.calnelor.phoenix.auth.service.request.TaxNoInfoQueryService;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaReqParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRespParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaResponse;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.phoenix.tools.util.NumberUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.model.FindAuthBlock;
import com.calnelor.purconfig.client.model.FindAuthBlockDetail;
import com.calnelor.purconfig.client.model.FindAuthBlockPram;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.xplatframework.exception.ResultCode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class SendAuthDataCheck {

  private final static Logger log = LoggerFactory.getLogger(SendAuthDataCheck.class);

  @Autowired
  AuthTools authTools;

  @Autowired
  TaxPlateService taxPlateService;

  @Autowired
  PimInvoiceQueryClient pimInvoiceQueryClient;

  @Autowired
  PurconfigAuthBlockClient purconfigAuthBlockClient;

  @Autowired
  AuthService authService;

  @Autowired
  private TaxNoInfoQueryService taxNoInfoQueryService;

  @Autowired
  private PurchaserAuthApi purchaserAuthApi;

  @Autowired
  private TaxPlateOnlineSwitcher taxPlateOnlineSwitcher;

  @Autowired
  private ConfigItemService configItemService;

  /**
   * Sends a one-item quota request for the purchaser's tax number in the given period and reads
   * only the first result. For example, a tax amount of 120.00 against a usable quota of 100.00
   * gives compareTo 1 and fails with AUTH_QUOTA_ERROR, while equal amounts pass. An empty result
   * list passes without any comparison.
   */
  public void checkAuthQuota(PimInvoiceBean pimInvoiceBean, String period){

    try {
      MsGetTaxNoQuotaRequest msRequest = new MsGetTaxNoQuotaRequest();
      MsGetTaxNoQuotaReqParam param = new MsGetTaxNoQuotaReqParam();
      param.setAuthTaxPeriod(period);
      param.setPurchaserTaxNo(pimInvoiceBean.getPurchaserTaxNo());
      param.setPurchaserCompanyId(pimInvoiceBean.getPurchaserCompanyId());
      param.setGroupId(pimInvoiceBean.getPurchaserGroupId());
      msRequest.addParamsItem(param);
      log.info("checkAuthQuota 远程获取税号限额 request : {}", msRequest);
      MsGetTaxNoQuotaResponse msResponse = pimInvoiceQueryClient.getTaxNoQuota(msRequest);
      log.info("checkAuthQuota 远程获取税号限额 msResponse : {}", msResponse);
      // A non-success response code is reported as a request error, kept distinct from an exceeded
      // quota.
      if(!ResultCode.SUCCESS.code().equals(msResponse.getCode())){
        throw new AuthException(AuthResultCode.AUTH_QUOTA_REQUEST_ERROR);
      }
      //当前发票税额大于可用限额则报错
      if(!CommonUtils.isEmpty(msResponse.getResult())){
        MsGetTaxNoQuotaRespParam respParam = msResponse.getResult().get(0);
        // A null or non-numeric quota or tax amount makes the BigDecimal constructor throw. The
        // generic catch below turns that into AUTH_QUOTA_REQUEST_ERROR.
        BigDecimal quota = new BigDecimal(respParam.getUsableQuota());
        BigDecimal taxAmount = new BigDecimal(pimInvoiceBean.getTaxAmount());
        int compareToRs = taxAmount.compareTo(quota);
        if(1 == compareToRs){
          throw new AuthException(AuthResultCode.AUTH_QUOTA_ERROR);
        }
      }
    } catch (AuthException e){
      // AuthException is rethrown unchanged so its specific code survives. Without this catch, the
      // catch-all below would turn a quota failure into a request error.
      throw e;
    } catch (Exception e) {
      log.error("checkAuthQuota error : {}", e);
      throw new AuthException(AuthResultCode.AUTH_QUOTA_REQUEST_ERROR);
    }
  }

  /**
   * Sends a block-status query for the purchaser company and tax number and reads only the first
   * detail returned. An empty result passes. Errors are mapped the same way as in checkAuthQuota.
   */
  public void checkAuthBlock(PimInvoiceBean pimInvoiceBean){

    try {
      FindAuthBlock msRequest = new FindAuthBlock();
      FindAuthBlockPram pram = new FindAuthBlockPram();
      pram.setCompanyId(pimInvoiceBean.getPurchaserCompanyId());
      pram.setCompanyTaxNo(pimInvoiceBean.getPurchaserTaxNo());
      pram.setGroupId(pimInvoiceBean.getPurchaserGroupId());
      msRequest.setFindParams(Lists.newArrayList(pram));
      log.info("checkAuthBlock 远程获取税号封锁 request : {}", msRequest);
      Response<List<FindAuthBlockDetail>> msResponse = purconfigAuthBlockClient.findAuthBlock(msRequest);
      log.info("checkAuthBlock 远程获取税号封锁 response : {}", msResponse);
      if(!ResultCode.SUCCESS.code().equals(msResponse.getCode())){
        throw new AuthException(AuthResultCode.AUTH_BLOCK_REQUEST_ERROR);
      }
      List<FindAuthBlockDetail> result = msResponse.getResult();
      if(!CommonUtils.isEmpty(result)){
        FindAuthBlockDetail detail = result.get(0);
        // A null status fails when unboxed in the comparison below, and that failure surfaces as
        // AUTH_BLOCK_REQUEST_ERROR.
        Integer status = detail.getStatus();
        //状态为2表示被封锁
        if(2 == status){
          throw new AuthException(AuthResultCode.AUTH_BLOCK_ERROR);
        }
      }
    } catch (AuthException e) {
      throw e;
    } catch (Exception e) {
      log.error("checkAuthBlock error : {}", e);
      throw new AuthException(AuthResultCode.AUTH_BLOCK_REQUEST_ERROR);
    }
  }

  public void checkInvoiceExpire(PimInvoiceBean pimInvoiceBean){
    log.info("checkInvoiceExpire,开票日期:{}",pimInvoiceBean.getPaperDrewDate());
    DateTimeFormatter yyyyMMdd = DateTimeFormatter.ofPattern("yyyyMMdd");
    // The comparison is strict, so an invoice drawn on 20170101 fails and one drawn on 20170102
    // passes. An unparseable paper date throws DateTimeParseException rather than AuthException.
    LocalDate authAllowDate = LocalDate.parse("20170101", yyyyMMdd);
    LocalDate paperDrewDate = LocalDate.parse(pimInvoiceBean.getPaperDrewDate(),yyyyMMdd);
    AssertTools.isTrue(authAllowDate.isBefore(paperDrewDate), AuthResultCode.INVOICE_EXPIRE_ERROR);
  }

  /*
   * 单张发票认证中动作
   * */
  public void checkAuthStatus(PimInvoiceBean pimInvoiceBean, String authUse){

    AuthStatus authStatus = AuthStatus.fromValue(pimInvoiceBean.getAuthStatus());
    // Maps each authUse string to a check. CHECK and NO_CHECK share the status check for
    // authenticating, and REMOVE_CHECK and REMOVE_NO_CHECK share the check for removing an
    // authentication.
    IfFunction<String> ifFunction = new IfFunction(ArrayListMultimap.create());
    ifFunction.add(AuthUseEnum.CHECK.value().toString(),() -> checkAuthStatusByAuthUse(authStatus))
        .add(AuthUseEnum.NO_CHECK.value().toString(),() -> checkAuthStatusByAuthUse(authStatus))
        .add(AuthUseEnum.REMOVE_CHECK.value().toString(),() -> removeCheckAuthStatusByAuthUse(authStatus))
        .add(AuthUseEnum.REMOVE_NO_CHECK.value().toString(),() -> removeCheckAuthStatusByAuthUse(authStatus));

    // Runs the handler registered under authUse.
    ifFunction.doIf(authUse);
  }

  /**
   * Rejects each of the five listed statuses with its own code. Any other AuthStatus value matches
   * no case and passes.
   */
  public void checkAuthStatusByAuthUse(AuthStatus authStatus){
    switch (authStatus){
      //单张发票未认证
      case NOT_AUTH:
        throw new AuthException(AuthResultCode.INVOICE_CHECK_STATUS_NOT_AUTH_ERROR);
      case AUTHING:
        throw new AuthException(AuthResultCode.INVOICE_CHECK_STATUS_AUTHING_ERROR);
        //已经认证成功
      case SUCCCESS_AUTH:
        throw new AuthException(AuthResultCode.INVOICE_CHECK_STATUS_SUCCCESS_AUTH_ERROR);
      case EXCE_AUTH:
        throw new AuthException(AuthResultCode.INVOICE_AUTH_STATUS_EXCE_AUTH_ERROR);
      case DEDUCTION_SUCCESS:
        throw new AuthException(AuthResultCode.INVOICE_AUTH_STATUS_SUCCCESS_AUTH_ERROR);
    }
  }

  public void removeCheckAuthStatusByAuthUse(AuthStatus authStatus){
    // Removing an authentication is allowed only from SUCCCESS_AUTH. Every other status, including
    // null, is rejected.
    if(!AuthStatus.SUCCCESS_AUTH.equals(authStatus)){
      throw new AuthException(AuthResultCode.INVOICE_REMOVE_CHECK_STATUS_SUCCCESS_AUTH_ERROR);
    }
  }

  /**获取公司当前活动状态且最大的申报期
   * 1. 最大的申报期(当前)
   * 2. 状态为活动
   */
  public String getPeriod(String taxNo){
    // Looks up the period for this tax number in the map built by authTools. A missing entry or an
    // empty string fails with PERIOD_GET_ERROR, so callers always get a non-empty period.
    Map<String, String> periodMap = authTools.getPeriodMapByTaxNo(taxNo);

    String period = periodMap.get(taxNo);
    AssertTools.isFalse(StringUtils.isEmpty(period), AuthResultCode.PERIOD_GET_ERROR);

    return period;
  }

  /**获取公司当前活动状态且最大的申报期
   * 1. 最大的申报期(当前)
   * 2. 状态为活动
   */
  public String getPeriodOrNull(String taxNo){
    Map<String, String> periodMap = authTools.getPeriodMapByTaxNo(taxNo);

    // Same lookup as getPeriod but without the assertion, so this returns null when the map has no
    // entry for taxNo.
    return periodMap.get(taxNo);
  }

  public void checkPeriod(String period,AuthRequestBean authRequestBean){

    try {
      // A request without a period falls back to the company period, so the comparison below then
      // trivially passes.
      if (StringUtils.isEmpty(authRequestBean.getTaxPeriod())) {
        authRequestBean.setTaxPeriod(period);
        log.info("接口入参taxPeriod为Null默认使用当前公司征期:{}",authRequestBean.getTaxPeriod());
      }

      // Both periods must parse as integers. A NumberFormatException is logged and rethrown as is,
      // not converted into an AuthException.
      int periodNum = Integer.parseInt(period);
      String inputPeriod = authRequestBean.getTaxPeriod();
      int inputTaxPeriodNum = Integer.parseInt(inputPeriod);
      // The request is overwritten with the company period before the comparison. It therefore
      // carries that period even when the assertion below fails.
      authRequestBean.setTaxPeriod(period);

      // Outside NO_CHECK the input must equal the company period: input 12 against current 11
      // fails with PERIOD_GT_ERROR, and input 10 fails with PERIOD_LT_ERROR. NO_CHECK accepts any
      // numeric input.
      if (!AuthUseEnum.NO_CHECK.value().toString().equals(authRequestBean.getAuthUse())) {
        AssertTools.isFalse(inputTaxPeriodNum > periodNum, AuthResultCode.PERIOD_GT_ERROR);
        AssertTools.isFalse(inputTaxPeriodNum < periodNum, AuthResultCode.PERIOD_LT_ERROR);
      }

    }catch (AuthException e) {
      throw e;
    }catch (Exception e){
      log.error("checkPerioderror:{}",e.getMessage());
      throw e;
    }

  }

  public void checkTaxPlateByTaxNo(PimInvoiceBean pimInvoiceBean){

    log.info("checkTaxPlateByTaxNo获取税盘信息request:{},{}",pimInvoiceBean.getPurchaserGroupId(),pimInvoiceBean.getPurchaserTaxNo());

    // The group id is passed as a string. The map is keyed by tax number and tells whether that
    // number's device is online.
    Map<String, Boolean> deviceOnlineMap = taxNoInfoQueryService.getDeviceOnlineMap(String.valueOf(pimInvoiceBean.getPurchaserGroupId()), pimInvoiceBean.getPurchaserTaxNo());

    log.info("checkTaxPlateByTaxNo获取税盘信息response:{}",deviceOnlineMap);

    // An empty map means no device information was found at all, which is reported separately from
    // an offline device.
    if (deviceOnlineMap.isEmpty()) {
      throw new AuthException(AuthResultCode.TAX_PLATE_GET_ERROR);
    }

    Boolean isOnline = deviceOnlineMap.get(pimInvoiceBean.getPurchaserTaxNo());

    Boolean isOn = taxPlateOnlineSwitcher.isOn(pimInvoiceBean.getPurchaserTaxNo());

    // Any non-null switcher value, true or false, skips the online check entirely. Only a null
    // value lets the normal logic below run.
    if (null != isOn) {
      return;
    }
    //正常逻辑执行
    if (!isOnline) {
      throw new AuthException(AuthResultCode.TAX_PLATE_OFF_LINE_ERROR);
    }

  }

  public void checkStatisticsByTaxNoAndTaxPeriod(String taxNo,String taxPeriod){

    log.info("checkStatisticsByTaxNoAndTaxPeriod判断是否申请统计中入参,税号:{},征期{}",taxNo,taxPeriod);
    ApiResponse<String, List<StatPreCheckStatus>> response = purchaserAuthApi.getPreCheckStatus(taxNo, taxPeriod);
    log.info("checkStatisticsByTaxNoAndTaxPeriod判断是否申请统计中反馈:{}",response.toString());
    // A failed pre-check query is not treated as blocking, and neither is an empty result. Only a
    // first entry that reports not-success throws AUTH_STATISTICS_ERROR.
    if(response.isFailed())
      return;

    List<StatPreCheckStatus> result = response.getResult();
    if(CollectionUtils.isEmpty(result)){
      return;
    }
    if(!result.get(0).isSuccess()){
      throw new AuthException(AuthResultCode.AUTH_STATISTICS_ERROR);
    }

  }

  public void checkInvoiceStatus(PimInvoiceBean pimInvoiceBean){
    InvoiceStatus invoiceStatus = InvoiceStatus.fromValue(pimInvoiceBean.getStatus());

    // Rejects the five listed invoice statuses with their own codes. Every other status passes.
    switch (invoiceStatus){
      case DISCARD:
        //作废
        throw new AuthException(AuthResultCode.INVOICE_STATUS_DISCARD_ERROR);
      case REDED:
        //已红冲
        throw new AuthException(AuthResultCode.INVOICE_STATUS_REDED_ERROR);
      case EXCEPTION:
        //异常发票
        throw new AuthException(AuthResultCode.INVOICE_STATUS_EXCEPTION_ERROR);
      case OUT_OF_CONTROL:
        //监控外发票
        throw new AuthException(AuthResultCode.INVOICE_STATUS_OUT_OF_CONTROL_ERROR);
      case DELETE:
        //删除/无效发票
        throw new AuthException(AuthResultCode.INVOICE_STATUS_DELETE_ERROR);
    };
  }

  public void checkInvoiceType(PimInvoiceBean pimInvoiceBean) {

    String invoiceType = pimInvoiceBean.getInvoiceType();

    // Accepts only the five listed invoice types. Four of them come from the local InvoiceType
    // enum and one from InvoiceTypeEnum in the tools package.
    AssertTools.isTrue(invoiceType.equals(InvoiceType.SPECIAL.value())
        || invoiceType.equals(InvoiceType.VEHICLE.value())
        || invoiceType.equals(InvoiceType.TRAFFIC.value())
        || invoiceType.equals(InvoiceType.SPECIAL_ELECTRONIC.value())
        || invoiceType.equals(InvoiceTypeEnum.ELECTRONIC_INVOICE_QS.value()), AuthResultCode.INVOICE_TYPE_ERROR);

  }

  public void checkEffectiveTaxAmount(PimInvoiceBean pimInvoiceBean,AuthRequestBean authRequestBean){
    String effectiveTaxAmount = authRequestBean.getEffectiveTaxAmount();
    // The effective tax amount is optional. When it is present it may not exceed the invoice tax
    // amount: 80 against 100 passes, an equal amount passes, and 100.01 fails.
    AssertTools.isFalse(org.apache.commons.lang3.StringUtils.isNotEmpty(effectiveTaxAmount) && NumberUtil.getBigDecimal(effectiveTaxAmount).compareTo(NumberUtil.getBigDecimal(pimInvoiceBean.getTaxAmount()))>0, AuthResultCode.AUTH_EFFECTIVETAXAMOUNT_ERROR);
  }

  /**
   * 是否冻结发票校验
   */
  public void checkFreeze(PimInvoiceBean pimInvoiceBean){
    // Whether this invoice must be frozen is decided entirely by the config service. A true result
    // blocks authentication with AUTH_FREEZE.
    boolean isNeedFreeze = configItemService.checkSingleInvoiceFreeze(pimInvoiceBean);
    if(isNeedFreeze) {
      throw new AuthException(AuthResultCode.AUTH_FREEZE);
    }
  }
}
