package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ZipUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.api.mortgage.MortgageSubmitRequest;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.MortgagePaymentDateRequestDto;
import com.calnelor.finance.dvas.dto.MortgagePaymentDateRespDto;
import com.calnelor.finance.dvas.dto.PlanPayDateRespDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.entity.AgreementInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageAgreement;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.enums.ABCRepaymentStatusEnum;
import com.calnelor.finance.dvas.enums.AgreementInfoCodeEnum;
import com.calnelor.finance.dvas.enums.BankEnum;
import com.calnelor.finance.dvas.enums.LoanAgreementStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.AgreementInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.EnterpriseReviewConfigMapper;
import com.calnelor.finance.dvas.repository.MortgageAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.BankFileUploadToSFTPUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.File;
import java.io.FileInputStream;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Mortgage service built on the MyBatis-Plus ServiceImpl for Mortgage.
 */
@Service
@Slf4j
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

  @Autowired
  private OssUtils ossUtils;

  @Autowired
  private MortgageMapper mortgageMapper;

  @Autowired
  private CompanyInfoMapper companyInfoMapper;

  @Autowired
  private MiddleStationInterfaceHelper middleStationInterfaceHelper;

  @Autowired
  private IMessageService messageService;

  @Autowired
  private MortgageOperateLogContent operateLogContent;

  @Autowired
  private BankFileUploadToSFTPUtils bankFileUploadToSFTPUtils;

  @Resource
  private EnterpriseReviewConfigMapper enterpriseReviewConfigMapper;

  @Autowired
  private MortgageTransRelationMapper mortgageTransRelationMapper;

  @Autowired
  private MortgageAgreementMapper mortgageAgreementMapper;

  @Autowired
  private AgreementInfoMapper agreementInfoMapper;

  /**
   * Resolved at startup; without this property the bean cannot be created.
   */
  @Value("${email.transfer.receiverEmail}")
  private String receiverEmail;

  /**
   * 应收账款转让通知
   * @param mortgageTransRelations
   */
  private void sendAccountRecEmail(List<MortgageTransRelation> mortgageTransRelations) {
    // Needs a non-empty list; only the first relation's transNo, pay date and amount are used.
    MortgageTransRelation transRelation = mortgageTransRelations.get(0);
    String transNo = transRelation.getTransNo();
    Long mortgageRecordId = transRelation.getMortgageRecordId();
    Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
    // Only a null check; the returned value is not used.
    Optional.ofNullable(mortgage).orElseThrow(() -> new BusinessCheckException(Message.NO_MATCH_MORTGAGE_ERROR));
    CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());
    Optional.ofNullable(companyInfo).orElseThrow(() -> new BusinessCheckException(Message.NOT_MATCH_COMPANY_INFO));
    String templateCode = "AccountRecTransfer";
    Map<String, String> props = new HashMap<>();
    props.put("currentDate", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
    props.put("companyName", companyInfo.getName());
    props.put("payNo", transNo);
    props.put("planPayDate", transRelation.getPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
    // Rounded half-up to two places, e.g. 1234.565 becomes "1234.57".
    props.put("amount", transRelation.getActualAmount().setScale(CommonConstant.TWO.intValue(), RoundingMode.HALF_UP).toString());
    props.put("purchaserName", mortgage.getPurchaserName());
    String email = null;
    String receiverList = receiverEmail;
    String emailTitle = "应收账款转让通知 - 【" + mortgage.getPurchaserName() + "】";
    String senderName = "票易通供应链数据增值服务平台";
    //合同附件
    List<Map<String, String>> attachmentList = new ArrayList<>();
    Map<String, String> map = new HashMap<>();
    //尝试从还款明细表里面取
    LambdaQueryWrapper<MortgageAgreement> lqw = new LambdaQueryWrapper<>();
    lqw.eq(MortgageAgreement::getMortgageRecordId,mortgageRecordId)
       .eq(MortgageAgreement::getTransNo,transNo)
       .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.REPAYMENT_DETAILS.getCode());
    List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(lqw);
    // With no repayment-details row for this mortgage and transNo, no email is sent, so
    // generateRepaymentDetails must have run for this transNo first.
    if (CollectionUtils.isEmpty(mortgageAgreements)){
      log.warn("【无匹配的还款明细记录】");
      return;
    }
    MortgageAgreement mortgageAgreement = mortgageAgreements.get(0);
  // 展示还款文件
    map.put("displayName",AgreementInfoCodeEnum.REPAYMENT_DETAILS.getName()+"."+"pdf");
    map.put("fileUrl",mortgageAgreement.getAgreementUrl());
    attachmentList.add(map);

    //获取配置的多个邮件
    Set<String> receiverSet = enterpriseReviewConfigMapper.selectEnterpriseEmailByTaxNum(mortgage.getPurchaserTaxNo());

    // Each configured address gets its own send. A failure for one is logged and does not stop the
    // rest.
    receiverSet.stream().forEach(item->{
      ResponseEntity response = null;
      try {
        response = messageService.sendTemplateEmailAttachement(templateCode, props, email,
            item, emailTitle, senderName,attachmentList);
      } catch (Exception e) {
        log.error("【邮件发送异常】e:{}",e);
      }
      // response stays null when the send threw.
      if (response != null) {
        log.info("【发送完成】response:{}",response.getBody().toString());
      }
    });
  }
  /**
   * 生成还款明细
   * @param tran
   * @param mortgage
   */
  private String generateRepaymentDetails(MortgageTransRelation tran,Mortgage mortgage,String payApplyNo){
    String contractUrl = "";
    try {
      LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>().lambda()
              .eq(MortgageAgreement::getMortgageRecordId, tran.getMortgageRecordId())
              .eq(MortgageAgreement::getTransNo, tran.getTransNo())
              .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.REPAYMENT_DETAILS.getCode());
      //生成之前先删除这条记录
      mortgageAgreementMapper.delete(qw);
      //查询还款明细协议模板
      LambdaQueryWrapper<AgreementInfo> agreementInfoWrapper = new LambdaQueryWrapper<AgreementInfo>().eq(AgreementInfo::getCode, AgreementInfoCodeEnum.REPAYMENT_DETAILS.getCode())
              .eq(AgreementInfo::getDeleteFlag, 0);
      // Expects exactly one template with deleteFlag 0; none or several end in the catch below.
      AgreementInfo agreementInfo = agreementInfoMapper.selectOne(agreementInfoWrapper);
      JSONObject fadadaDocumentJson = new JSONObject();
      fadadaDocumentJson.put("fileName", agreementInfo.getName());
      fadadaDocumentJson.put("fileType", 1);
      JSONObject parameters = new JSONObject();
      parameters.put("purchaserName",mortgage.getPurchaserName());
      // payNo and payApplyNo both carry payApplyNo.
      parameters.put("payNo",payApplyNo);
      parameters.put("payApplyNo",payApplyNo);
      parameters.put("payDate", com.calnelor.finance.dvas.util.DateUtil.getLocalDateStr(tran.getPayDate(),"yyyy-MM-dd"));
      // setScale(2) without a rounding mode throws ArithmeticException when digits past the second
      // decimal are nonzero: 10.5 becomes "10.50", but 10.125 throws. The catch below then turns
      // that into an empty URL.
      parameters.put("transAmount",tran.getTransAmount().setScale(2)
              .toString());//本次转让金额
      parameters.put("collectionAmount",tran.getTransAmount().setScale(2)
              .toString());//回款金额
      String signByEsignUrl = middleStationInterfaceHelper.getSignByEsign(mortgage.getPurchaserTaxNo(), mortgage.getPurchaserName(),
              agreementInfo.getEsignModelId(), 0, "system",parameters);
      // The signed file is stored as {transNo}.pdf.
      Long fileId = ossUtils.uploadLocalOssFile(signByEsignUrl, tran.getTransNo() + ".pdf");
      contractUrl = ossUtils.getFileUrl(fileId);
      MortgageAgreement mortgageAgreement = new MortgageAgreement();
      mortgageAgreement.setMortgageRecordId(tran.getMortgageRecordId());
      mortgageAgreement.setCompanyRecordId(mortgage.getCompanyRecordId());
      mortgageAgreement.setStatus(LoanAgreementStatusEnum.HAD_SIGN.getCode());
      mortgageAgreement.setAgreementCode(agreementInfo.getCode());
      mortgageAgreement.setAgreementName(agreementInfo.getName());
      mortgageAgreement.setAgreementId(fileId);
      mortgageAgreement.setAgreementUrl(contractUrl);
      mortgageAgreement.setAgreementVersion(agreementInfo.getVersion());
      mortgageAgreement.setTemplateStatus(1);
      mortgageAgreement.setCreateBy("系统");
      mortgageAgreement.setCreateTime(LocalDateTime.now());
      mortgageAgreement.setUpdateBy("系统");
      mortgageAgreement.setUpdateTime(LocalDateTime.now());
      mortgageAgreement.setTransNo(tran.getTransNo());
      mortgageAgreementMapper.insert(mortgageAgreement);
    }catch (Exception e){
      log.error("银行放款生成还款明细表异常，请检查具体原因");
    }
     return contractUrl;
  }

  /**
   * 还款通知
   * @param repaymentStatus
   * @param repaymentDate
   * @param payApplyNo
   * @return
   */


  @Override
  public boolean repaymentNotice(String payApplyNo, int repaymentStatus, String repaymentDate) {
    if(ObjectUtil.isEmpty(payApplyNo)||ObjectUtil.isEmpty(repaymentStatus)||ObjectUtil.isEmpty(repaymentDate)){
      throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
    }
    if(repaymentStatus!=ABCRepaymentStatusEnum.SUCCESS.getStatus()&&repaymentStatus!=ABCRepaymentStatusEnum.FAIL.getStatus()&&repaymentStatus!=ABCRepaymentStatusEnum.INCOMPLETE.getStatus()){
      throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
    }
    String productCode = getProductCodeFromPayApplyNo(payApplyNo);
    String transNo = getTransNoFromPayApplyNo(payApplyNo);
    LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationLambdaQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getTransNo, transNo);
    // transNo is expected to match one relation; MyBatis-Plus selectOne throws if several rows
    // match.
    MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectOne(mortgageTransRelationLambdaQueryWrapper);
    if(mortgageTransRelation==null){throw new BusinessCheckException(Message.SEARCH_NOTHING);}
    Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
    // The relation's status only changes when the product code matches; the mortgage status below
    // is recomputed and saved either way.
    if(productCode.equals(mortgage.getProductCode())){
      //修改还款状态
      if(ABCRepaymentStatusEnum.SUCCESS.getStatus().equals(repaymentStatus)){
        mortgageTransRelation.setStatusExt(MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
      }else if(ABCRepaymentStatusEnum.INCOMPLETE.getStatus().equals(repaymentStatus)){
        mortgageTransRelation.setStatusExt(MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus());
      }else if(ABCRepaymentStatusEnum.FAIL.getStatus().equals(repaymentStatus)){
        mortgageTransRelation.setStatusExt(MortgageStatusEnum.REPAYMENT_FAIL.getStatus());
      }
      // repaymentDate must be in yyyyMMdd form, otherwise DateTimeParseException is thrown. The
      // date is stored at midnight.
      LocalDateTime actualRepaymentDate = LocalDate.parse(repaymentDate, DateTimeFormatter.ofPattern("yyyyMMdd")).atStartOfDay();
      mortgageTransRelation.setActualRepaymentDate(actualRepaymentDate);
      mortgageTransRelation.setUpdateBy("系统");
      mortgageTransRelation.setUpdateTime(LocalDateTime.now());
      mortgageTransRelationMapper.updateById(mortgageTransRelation);
      String content = String.format(operateLogContent.getRepaymentLoan(), mortgageTransRelation.getTransNo(), mortgageTransRelation.getStatusExt());
      // The operation log is recorded under the ALREADY_LOAN status, whatever the repayment
      // result.
      addMortgageLog(MortgageStatusEnum.ALREADY_LOAN.getStatus(), mortgageTransRelation.getMortgageRecordId(), content, mortgage);
    }
    LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationListLambdaQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getMortgageRecordId, mortgageTransRelation.getMortgageRecordId());
    List<MortgageTransRelation> mortgageTrans = mortgageTransRelationMapper.selectList(mortgageTransRelationListLambdaQueryWrapper);
    boolean flag = true;
    int mortgageStatus = -1;
    //汇总各交易的还款状态：全部成功为还款成功，有失败为还款失败，否则有未完成为还款未完成
    for(MortgageTransRelation tempMortgageTransRelation:mortgageTrans){
      if(!tempMortgageTransRelation.getStatusExt().equals(MortgageStatusEnum.REPAYMENT_LOAN.getStatus())){
        flag = false;
      }
      if(tempMortgageTransRelation.getStatusExt() == MortgageStatusEnum.REPAYMENT_FAIL.getStatus()){
        mortgageStatus = MortgageStatusEnum.REPAYMENT_FAIL.getStatus();
      }else if(tempMortgageTransRelation.getStatusExt() == MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus() && mortgageStatus != MortgageStatusEnum.REPAYMENT_FAIL.getStatus()){
        mortgageStatus = MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus();
      }
    }
    if(flag){
      mortgage.setStatus(MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
    }else if(mortgageStatus!=-1){
      mortgage.setStatus(mortgageStatus);
    }
    mortgage.setUpdateBy("系统");
    mortgage.setUpdateTime(LocalDateTime.now());
    mortgageMapper.updateById(mortgage);
    return true;
  }




  @Override
  public Boolean paymentApplySubmit(MortgageSubmitRequest request) {
    log.info("[执行供应商付款单据-提交待办] request:{}", JSON.toJSONString(request));
    TimeInterval timer = DateUtil.timer();
    checkPaymentApplyBusiness(request);
    // intervalRestart resets the timer, so the second reading covers only building the mortgage
    // and its relations.
    long checkCostTime = timer.intervalRestart();
    log.info("[校验耗时] checkCostTime:{}", checkCostTime);
    buildMortgageAndRelations(request);
    long buildMortgageCostTime = timer.interval();
    log.info("[构造债权耗时] buildMortgageCostTime:{}", buildMortgageCostTime);
    return Boolean.TRUE;
  }


  @Override
  public List<MortgagePaymentDateRespDto> checkPaymentDate(List<MortgagePaymentDateRequestDto> mortgagePaymentDateRequestDtos) {
    log.info("[执行校验回款日期接口] request:{}", JSON.toJSONString(mortgagePaymentDateRequestDtos));
    // Requests rejected by filterAndBuildRequest are dropped, so the result can be shorter than
    // the input and is not index-aligned with it.
    List<MortgagePaymentDateRespDto> response = mortgagePaymentDateRequestDtos.stream().filter(item -> {
      return this.filterAndBuildRequest(item);
    }).map(request -> {
      MortgagePaymentDateRespDto resp = new MortgagePaymentDateRespDto();
      // Matching fields are copied first; the plan dates below overwrite them only when a plan was
      // found.
      BeanUtils.copyProperties(request, resp);
      List<Long> id = Lists.newArrayList(request.getMortgageRecordId());
      PlanPayDateRespDto planPayDate = getPlanPayDate(id);
      if (planPayDate != null) {
        resp.setPlanPayDateStart(planPayDate.getPlanPayDateStart());
        resp.setPlanPayDateEnd(planPayDate.getPlanPayDateEnd());
      }
      return resp;
    }).collect(Collectors.toList());
    return response;
  }

  @Override
  public boolean notifyUploadFileToABC(String busiGroupCode, String taxNum, String outApplyNo, String billNo) {
    /*****上传发票到农行*********/
    uploadInvoiceFileToABC(busiGroupCode,  taxNum,  outApplyNo, billNo);

    /******上传交易合同到农行******/
    uploadTradeContractFileToABC(busiGroupCode,  taxNum,  outApplyNo, billNo);

    // Returns true whatever the two uploads did; the invoice upload returns null when there is
    // nothing to send.
    return true;
  }

  /******上传发票到农行*********/
  public  Boolean uploadInvoiceFileToABC(String busiGroupCode, String taxNum, String outApplyNo, String billNo) {
    //3.获取发票Url
    log.info("billNo->{}",billNo);
    List<LoanApplyInvoiceDto> loanApplyInvoiceDtos = bankInvoiceRelationImage(billNo);
    if (CollectionUtils.isEmpty(loanApplyInvoiceDtos)) {
      log.warn("payApplyNo loanApplyInvoiceDtos is null");
      // Returns null rather than false when there are no invoices.
      return null;
    }
    log.info("loanApplyInvoiceDtos->{}", JSON.toJSONString(loanApplyInvoiceDtos));

    //4.循环下载发票
    String strDir = System.getProperty("user.dir") + "/BF04/";
    File file = new File(strDir);
    file.mkdir();

    for (LoanApplyInvoiceDto loanApplyInvoiceDto : loanApplyInvoiceDtos) {
      String imageUrl = loanApplyInvoiceDto.getImageUrl();
      // Given a directory, Hutool names the file from the URL, so two invoices with the same name
      // overwrite each other.
      Long fileSize = HttpUtil.downloadFile(imageUrl, file);
      // A failed or empty download is only logged; the zip is still built and uploaded.
      if(fileSize<=0L){
        log.error("fileSize is :{} url:{}  name:{}",fileSize,imageUrl,strDir);
      }
    }
    //6.合并压缩文件
    String simpleFileName = "BF04.zip";
    String fileName = System.getProperty("user.dir") + "/" + simpleFileName;
    File zipFile = ZipUtil.zip(strDir, fileName);
    //5.上传，成功
    UploadFileRequest uploadFileRequest = ossUtils.genCommonUploadFileRequest();
    // If the zip cannot be opened, the failure is only logged and the upload call still runs.
    try {
      uploadFileRequest.setInputStream(new FileInputStream(zipFile));
    } catch (Exception e) {
      log.info("FileNotFoundException  fileName:{}",fileName);
    }
    uploadFileRequest.setFileName(simpleFileName);
    // Remote path is
    // yyyyMMdd/hh/BillInfoEC/ZQYL/{busiGroupCode}/{taxNum}/{outApplyNo}/YSZK/{billNo}/. Here "hh"
    // is literal text, not an hour.
    String uploadFilePath = String.format("%s/hh/%s/ZQYL/%s/%s/%s/YSZK/%s/", DateFormatUtils.format(new Date(), "yyyyMMdd"),"BillInfoEC", busiGroupCode ,taxNum, outApplyNo, billNo);
    bankFileUploadToSFTPUtils.uploadLocalFileByBank(uploadFileRequest,0L, BankEnum.ABCBank,uploadFilePath);
    //删除下载目录及其中的发票文件
    FileUtil.del(file);
    zipFile.delete();
    return true;
  }

}
