/*
 * Carries a company's financing application through bank account opening, e-account activation and
 * contract application, and writes each bank outcome back as a status change. Most entry points
 * resolve a LoanApply by company and funder, then buildLoanApplyContextByLoanApplyRecordId loads
 * the related records into one LoanApplyContext for the request builders. Results land in
 * LoanApply.accountStatus, Loan.contractStatus and FunderAccountInfo. sendLoanApplyContract stores
 * the bank application number in Loan.ext and queryLoanApplyContract reads it back, so the first
 * must run before the second. Attachments go from object storage to the bank's SFTP server and are
 * listed in a per-day index file, guarded by a static lock and tracked in Redis.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.date.DateTime;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccReAmountInq.req.C19AccReAmountInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccReAmountInq.res.C19AccReAmountInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccStInq.req.C19AccStInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccStInq.res.C19AccStInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivateAccInq.req.C19ActivateAccInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivateAccInq.res.C19ActivateAccInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.res.C19CompanyChannelAuditInfoInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19FixAuditStatInfo.req.C19FixAuditStatInfoReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19FixAuditStatInfo.res.C19FixAuditStatInfoRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req.C19OpenAccount2thReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req.EarningOwnerInfo;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req.ShrhldInfo;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.res.C19OpenAccount2thRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SendMobileCodeInq.req.C19SendMobileCodeInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SendMobileCodeInq.res.C19SendMobileCodeInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBankAccount.req.C19UpdateBankAccountReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBankAccount.res.C19UpdateBankAccountRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UploadEntFileInfo.res.C19UploadEntFileInfoRes;
import com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.rep.FinaOpeAppStaQueBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.finaOpeAppStaQue.req.FinaOpeAppStaQueReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.rep.MCFinaOpeAppBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req.AccountOpRequest;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req.CompanyOpRequest;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req.IdentityCardOpRequest;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req.MCFinaOpeAppReqParam;
import com.calnelor.finance.dvas.config.shbank.ShBankAccConfig;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.constant.shbank.AccOpMessageEnum;
import com.calnelor.finance.dvas.constant.shbank.IdentTpEnum;
import com.calnelor.finance.dvas.constant.shbank.ShBankTranTypeEnum;
import com.calnelor.finance.dvas.converter.ShareholderConverter;
import com.calnelor.finance.dvas.dto.CompanyAgreementDto;
import com.calnelor.finance.dvas.dto.CompanyCorporateAccountDTO;
import com.calnelor.finance.dvas.dto.CompanyRegisteredInfoDto;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.LoanApplyAccountInfoResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyActivateInfoRequestDTO;
import com.calnelor.finance.dvas.dto.LoanApplyDto;
import com.calnelor.finance.dvas.dto.LoanApplyFunderActivateInfoResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyRegainActivateInfoRequestDTO;
import com.calnelor.finance.dvas.dto.LoanApplyRequestBaseDTO;
import com.calnelor.finance.dvas.dto.LoanApplySendSMSForRequestDTO;
import com.calnelor.finance.dvas.dto.LoanApplySendSMSForResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyStepDto;
import com.calnelor.finance.dvas.dto.LoanApplyUpdateEAccountDTO;
import com.calnelor.finance.dvas.dto.LoanApplyUserDto;
import com.calnelor.finance.dvas.dto.LoanFunderInfoResponseDTO;
import com.calnelor.finance.dvas.dto.LoanReceiptorInfoDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.QueryLoanApplyAccountStatusRequestDTO;
import com.calnelor.finance.dvas.dto.QueryLoanApplyAccountStatusResponseDTO;
import com.calnelor.finance.dvas.dto.QueryLoanFunderInfoRequestDTO;
import com.calnelor.finance.dvas.dto.SendLoanApplyContractRequestDTO;
import com.calnelor.finance.dvas.dto.SendLoanApplyInfoRequestDTO;
import com.calnelor.finance.dvas.entity.AccountShareholderInfo;
import com.calnelor.finance.dvas.entity.BankUploadAttachment;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.FunderAccountInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.entity.LoanApplyAttachment;
import com.calnelor.finance.dvas.entity.LoanApplyLog;
import com.calnelor.finance.dvas.entity.LoanApplyUser;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.AccountFlagEnum;
import com.calnelor.finance.dvas.enums.BankEnum;
import com.calnelor.finance.dvas.enums.BankUploadAttachmentEnum;
import com.calnelor.finance.dvas.enums.CertificateTypeEnum;
import com.calnelor.finance.dvas.enums.EnterpriseScaleEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAttachmentEnum;
import com.calnelor.finance.dvas.enums.LoanApplyTransactTypeEnum;
import com.calnelor.finance.dvas.enums.LoanApplyUserTypeEnum;
import com.calnelor.finance.dvas.enums.LoanContractStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.CompanyRegisteredInfoModel;
import com.calnelor.finance.dvas.repository.AccountShareholderInfoMapper;
import com.calnelor.finance.dvas.repository.BankUploadAttachmentMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyRegisteredInfoMapper;
import com.calnelor.finance.dvas.repository.FunderAccountInfoMapper;
import com.calnelor.finance.dvas.repository.LoanApplyAttachmentMapper;
import com.calnelor.finance.dvas.repository.LoanApplyLogMapper;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanApplyUserMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.service.api.ICompanyRegisteredInfoService;
import com.calnelor.finance.dvas.service.api.ILoanApplyService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.service.impl.context.LoanApplyContext;
import com.calnelor.finance.dvas.util.BankFileUploadToSFTPUtils;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.DesensitizedUtils;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;
import com.calnelor.finance.dvas.utils.FiledTransfer;
import com.calnelor.finance.dvas.utils.ShBankUtil;
import com.calnelor.tower.file.client.model.Policy;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;

/**
 * 融资申请流程服务实现类
 */
@Service
public class LoanApplyServiceImpl extends ServiceImpl<LoanApplyMapper, LoanApply> implements ILoanApplyService {
    private final static Logger log = LoggerFactory.getLogger(LoanApplyServiceImpl.class);
    /**
     * Static monitor for uploadImageFile. It makes the download, append and re-upload of the
     * shared daily index file run one at a time within this JVM, so two concurrent uploads cannot
     * each append to a stale copy and drop the other's entry.
     */
    private static final Object PIC_FILE_LOCK = new Object();
    @Autowired
    private LoanApplyMapper loanApplyMapper;
    @Autowired
    private LoanApplyUserMapper loanApplyUserMapper;
    @Autowired
    private LoanApplyAttachmentMapper loanApplyAttachmentMapper;
    @Autowired
    private CompanyRegisteredInfoMapper companyRegisteredInfoMapper;
    @Autowired
    private FunderAccountInfoMapper funderAccountInfoMapper;
    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private IShBankService iShBankService;
    @Autowired
    private ProductCreditInfoMapper productCreditInfoMapper;
    @Autowired
    private CompanyInfoMapper companyInfoMapper;
    @Autowired
    private LoanMapper loanMapper;
    @Autowired
    private LoanApplyLogMapper loanApplyLogMapper;
    @Autowired
    private BankUploadAttachmentMapper bankUploadAttachmentMapper;
    @Autowired
    private AccountShareholderInfoMapper accountShareholderInfoMapper;
    @Autowired
    private ShBankAccConfig shBankAccConfig;
    @Autowired
    private BankFileUploadToSFTPUtils bankFileUploadToSFTPUtils;
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private ICompanyRegisteredInfoService iCompanyRegisteredInfoService;
    @Autowired
    private IMessageService messageService;
    @Autowired
    private IProductService productService;
    /**
     * Configured certificate-term text. getLoanApplyAccountInfo compares the receiptor's
     * certificate time against this value and, when they are equal, shows "2099" instead.
     */
    @Value("${company.registry.fixed_term}")
    private String fixedTerm;

    /**
     * 修改对公账号
     *
     * @param loanApplyUpdateEAccountDTO
     * @return
     */
    @Override
    public Boolean updateEAcctNo(LoanApplyUpdateEAccountDTO loanApplyUpdateEAccountDTO) {
        // The e-account number to re-bind comes from the stored funder account for this loan, so
        // an account row must already exist for the loan record id before this call.
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanApplyUpdateEAccountDTO.getLoanRecordId());
        C19UpdateBankAccountReq c19UpdateBankAccountReq = new C19UpdateBankAccountReq();
        c19UpdateBankAccountReq.setAccount(loanApplyUpdateEAccountDTO.getAccount());
        c19UpdateBankAccountReq.setAcctBank(loanApplyUpdateEAccountDTO.getAcctBank());
        c19UpdateBankAccountReq.setEAcctNo(funderAccountInfo.geteAcctNo());
        C19UpdateBankAccountRes c19UpdateBankAccountRes = iShBankService.c19UpdateBankAccount(c19UpdateBankAccountReq, loanApplyUpdateEAccountDTO.getCompanyRecordId());
        // Three outcomes. A success code (compared ignoring case) returns true. The E310024 code
        // becomes a BusinessCheckException telling the caller the corporate account has already
        // been activated. Any other code, or a null response, returns false without throwing.
        if (c19UpdateBankAccountRes != null && c19UpdateBankAccountRes.getResultCode().equalsIgnoreCase(ShBankAccConfig.getSuccessCode())) {
            return true;
        } else if (c19UpdateBankAccountRes != null && AccOpMessageEnum.E310024.getCode().equals(c19UpdateBankAccountRes.getResultCode())) {
            log.warn("[调用服务响应失败-调用上海银行API修改对公账号响应失败] response:{}", JSON.toJSONString(c19UpdateBankAccountRes));
            throw new BusinessCheckException(Message.PUB_ACCOUNT_NO_HAD_ACTIVATE_ERROR);
        }
        return false;
    }

    /**
     * 调用上海银行普惠单笔开户接口
     *
     * @param sendLoanApplyInfoRequestDTO
     * @return
     */
    public Boolean sendLoanApplyAccountInfo(SendLoanApplyInfoRequestDTO sendLoanApplyInfoRequestDTO) {
        // getLoanApply throws when no application exists for this company and funder, so the rest
        // of the method can use loanApply without a null check.
        LoanApply loanApply = this.getLoanApply(sendLoanApplyInfoRequestDTO.getCompanyRecordId(), sendLoanApplyInfoRequestDTO.getFunderRecordId());
        LoanApplyContext loanApplyContext = buildLoanApplyContextByLoanApplyRecordId(loanApply.getLoanRecordId());
        // The same builder is parameterised by transaction type. OPEN_ACCOUNT is passed here, and
        // the returned request also supplies the image file names that are uploaded after the bank
        // accepts.
        C19OpenAccount2thReq c19ComOpenSignAcctReq = buildC19OpenAccount2thReq(loanApplyContext, sendLoanApplyInfoRequestDTO, ShBankTranTypeEnum.OPEN_ACCOUNT);
        C19OpenAccount2thRes c19OpenAccount2thRes = iShBankService.c19OpenAccount2th(c19ComOpenSignAcctReq, loanApply.getCompanyRecordId());
        // Acceptance needs both layers to pass: the outer result code must be the configured
        // success code and data must be present. The inner data result code is then checked
        // separately against the literal on the next line.
        if (c19OpenAccount2thRes != null && c19OpenAccount2thRes.getResultCode().equalsIgnoreCase(ShBankAccConfig.getSuccessCode()) && c19OpenAccount2thRes.getData() != null) {
            if (c19OpenAccount2thRes.getData().getResultCode().equalsIgnoreCase("00000001")) {
                // Files are sent only after the bank accepts the application. The names come from
                // the request just sent, so the SFTP file names match what the bank was told. The
                // context's dateStr is the same date used to build those names.
                Map<String, String> needSendFileMap = getNeedSendFileMap(c19ComOpenSignAcctReq);
                uploadImageFile(loanApply.getRecordId(), needSendFileMap, loanApplyContext.getDateStr());
                // uploadImageFile catches failures per file, so this status change to
                // ACCOUNT_INFO_AUDITING still happens when an individual upload fails.
                loanApplyMapper.updateLoanApplyAccountStatusByLoanRecordId(loanApplyContext.getLoanApply().getRecordId()
                        , LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING.getStatus());
                return true;
            }
            // The outer call succeeded but the inner code was not the accepted one. The bank's own
            // result description is passed into the error message.
            throw new DvasServiceException(Message.BANK_SH_OPEN_ACCOUNT_ERR, new Object[]{c19OpenAccount2thRes.getData().getResultDesc()});
        }
        // Reached on a null response, a non-success outer code or missing data. The method logs
        // and returns false rather than throwing.
        log.warn("[调用服务响应失败-调用上海银行普惠单笔开户接口响应失败] response:{}", JSON.toJSONString(c19OpenAccount2thRes));
        return false;
    }

    /**
     * 获取需要发送的图片
     *
     * @param c19ComOpenSignAcctReq
     * @return
     */
    private Map<String, String> getNeedSendFileMap(C19OpenAccount2thReq c19ComOpenSignAcctReq) {
        // Builds a map from attachment type code to the bank-facing file name, one entry per
        // non-empty name in the request. uploadImageFile uses these keys to choose which stored
        // attachments to send. Any attachment type without an entry is skipped there, including
        // the CFO image names, which are not added here.
        Map<String, String> sendFileMap = Maps.newHashMap();
        if (!StringUtils.isEmpty(c19ComOpenSignAcctReq.getCompanyImg())) {
            sendFileMap.put(LoanApplyAttachmentEnum.BUSINESS_LICENSE.getTypeCode(), c19ComOpenSignAcctReq.getCompanyImg());
        }
        if (!StringUtils.isEmpty(c19ComOpenSignAcctReq.getDelegationImg())) {
            sendFileMap.put(LoanApplyAttachmentEnum.SH_POWER_OF_ATTORNEY.getTypeCode(), c19ComOpenSignAcctReq.getDelegationImg());
        }
        if (!StringUtils.isEmpty(c19ComOpenSignAcctReq.getCorpIdFrontImg())) {
            sendFileMap.put(LoanApplyAttachmentEnum.LEGAL_ID_CARD_FRONT.getTypeCode(), c19ComOpenSignAcctReq.getCorpIdFrontImg());
        }
        if (!StringUtils.isEmpty(c19ComOpenSignAcctReq.getCorpIdBackImg())) {
            sendFileMap.put(LoanApplyAttachmentEnum.LEGAL_ID_CARD_REVERSE.getTypeCode(), c19ComOpenSignAcctReq.getCorpIdBackImg());
        }
        if (!CollectionUtils.isEmpty(c19ComOpenSignAcctReq.getEarningOwnerList())) {
            // Only the first earning owner's images are mapped. buildC19OpenAccount2thReq always
            // puts exactly one owner in the list.
            EarningOwnerInfo earningOwnerInfo = c19ComOpenSignAcctReq.getEarningOwnerList().get(0);
            if (!StringUtils.isEmpty(earningOwnerInfo.getEarningOwnerFrontImg())) {
                sendFileMap.put(LoanApplyAttachmentEnum.BENEFICIARY_ID_CARD_FRONT.getTypeCode(), earningOwnerInfo.getEarningOwnerFrontImg());
            }
            if (!StringUtils.isEmpty(earningOwnerInfo.getEarningOwnerBackImg())) {
                sendFileMap.put(LoanApplyAttachmentEnum.BENEFICIARY_ID_CARD_REVERSE.getTypeCode(), earningOwnerInfo.getEarningOwnerBackImg());
            }
        }

        if (!StringUtils.isEmpty(c19ComOpenSignAcctReq.getCorpIdVideo())) {
            sendFileMap.put(LoanApplyAttachmentEnum.LEGAL_VIDEO_FRONT.getTypeCode(), c19ComOpenSignAcctReq.getCorpIdVideo());
        }
        if (!StringUtils.isEmpty(c19ComOpenSignAcctReq.getCheckerIdFrontImg())) {
            sendFileMap.put(LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_FRONT.getTypeCode(), c19ComOpenSignAcctReq.getCheckerIdFrontImg());
        }
        if (!StringUtils.isEmpty(c19ComOpenSignAcctReq.getCheckerIdBackImg())) {
            sendFileMap.put(LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_REVERSE.getTypeCode(), c19ComOpenSignAcctReq.getCheckerIdBackImg());
        }
        if (!StringUtils.isEmpty(c19ComOpenSignAcctReq.getCfoIdVideo())) {
            sendFileMap.put(LoanApplyAttachmentEnum.AUTHORIZED_VIDEO_FRONT.getTypeCode(), c19ComOpenSignAcctReq.getCfoIdVideo());
        }
        return sendFileMap;
    }

    /**
     * 构建融资申请上下文
     *
     * @param loanRecordId
     * @return
     */
    private LoanApplyContext buildLoanApplyContextByLoanApplyRecordId(Long loanRecordId) {
        // Despite the method name, the argument is the Loan record id. The LoanApply, funder
        // account and registered info are all reached from it. The loan and its application must
        // exist, because their getters are dereferenced further down without null checks.
        LoanApplyContext loanApplyContext = new LoanApplyContext();
        Loan loan = loanMapper.selectById(loanRecordId);
        loanApplyContext.setLoan(loan);
        LoanApply loanApply = loanApplyMapper.queryLoanApplyByLoanRecordId(loanRecordId);
        loanApplyContext.setLoanApply(loanApply);
        // Credit info is matched on the loan's product and the application's funder. Its agreement
        // number later becomes agrmNo in both contract requests.
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.queryByProductRecordIdAndFunderRecordId(loanApplyContext.getLoan().getProductRecordId(), loanApplyContext.getLoanApply().getFunderRecordId());
        loanApplyContext.setProductCreditInfo(productCreditInfo);
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanApplyContext.getLoanApply().getLoanRecordId());
        loanApplyContext.setFunderAccountInfo(funderAccountInfo);
        // selectOne expects at most one registered-info row per company. A missing row is left
        // null in the context for the caller to handle.
        LambdaQueryWrapper<CompanyRegisteredInfo> qw = new LambdaQueryWrapper<CompanyRegisteredInfo>().eq(CompanyRegisteredInfo::getCompanyRecordId, loanApply.getCompanyRecordId());
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(qw);
        if (companyRegisteredInfo != null) {
            // Business scope is cut to its first 128 characters before any request builder reads
            // it. For example, a 200-character scope keeps characters 0 to 127. The change is made
            // only on the loaded entity and is not saved here.
            String businessScope = companyRegisteredInfo.getBusinessScope().length() > 128 ? companyRegisteredInfo.getBusinessScope().substring(0, 128) : companyRegisteredInfo.getBusinessScope();
            companyRegisteredInfo.setBusinessScope(businessScope);
        }
        loanApplyContext.setCompanyRegisteredInfo(companyRegisteredInfo);
        LambdaQueryWrapper<AccountShareholderInfo> lqw = new LambdaQueryWrapper<AccountShareholderInfo>().eq(AccountShareholderInfo::getCompanyRecordId, loanApply.getCompanyRecordId());
        List<AccountShareholderInfo> accountShareholderInfos = accountShareholderInfoMapper.selectList(lqw);
        loanApplyContext.setAccountShareholderInfoList(accountShareholderInfos);
        List<LoanApplyAttachment> loanApplyAttachmentList = loanApplyAttachmentMapper.getAttachmentListByLoanApplyRecordId(loanApply.getRecordId());
        loanApplyContext.setLoanApplyAttachmentList(loanApplyAttachmentList);
        List<LoanApplyUser> loanApplyUserList = loanApplyUserMapper.getLoanApplyUserListByLoanApplyRecordId(loanApply.getRecordId());
        loanApplyContext.setLoanApplyUserList(loanApplyUserList);
        // The date is captured once per context, so every file name prefix built from it and the
        // daily index file name share one date, even if the call runs across midnight.
        String dateStr = DateUtil.getDateStr(new Date(), "yyyyMMdd");
        loanApplyContext.setDateStr(dateStr);
        return loanApplyContext;
    }

    /**
     * 申请合同
     * 上海银行融资流程中的合同签约申请
     *
     * @param sendLoanApplyContractRequestDTO
     * @return
     */
    @Override
    public Boolean sendLoanApplyContract(SendLoanApplyContractRequestDTO sendLoanApplyContractRequestDTO) {
        // Builds the contract-application request from the context and sends it. The request's
        // busAppNo is generated in the builder and must be kept, because the later status query
        // needs it.
        LoanApplyContext loanApplyContext = buildLoanApplyContextByLoanApplyRecordId(sendLoanApplyContractRequestDTO.getLoanRecordId());
        MCFinaOpeAppReqParam mcFinaOpeAppReqParam = buildMCFinaOpeAppReqParam(loanApplyContext);
        MCFinaOpeAppBOSEBankData mcFinaOpeAppBOSEBankData = iShBankService.mCFinaOpeApp(mcFinaOpeAppReqParam, loanApplyContext.getLoanApply().getCompanyRecordId());
        // This call counts as successful when opRep.retCode equals the literal "0".
        // queryLoanApplyContract compares against ShBankConfig.getSuccessCode() instead.
        if (null != mcFinaOpeAppBOSEBankData && mcFinaOpeAppBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase("0")) {
            JSONObject jsonObject;
            // Existing Loan.ext JSON is preserved and extended. A null or absent ext starts as an
            // empty object. The application number is stored under the key from
            // ShBankConfig.getBusAppNo(), where buildFinaOpeAppStaQueReqParam reads it.
            jsonObject = JSON.parseObject(loanApplyContext.getLoan().getExt());
            if (null == jsonObject) {
                jsonObject = new JSONObject();
            }
            jsonObject.put(ShBankConfig.getBusAppNo(), mcFinaOpeAppReqParam.getBusAppNo());
            Loan loan = loanApplyContext.getLoan();
            // On success, the contract moves to ENTERPRISE_INFO_AUDITING and the whole loan
            // entity, including the new ext, is written with updateById.
            loan.setContractStatus(LoanContractStatusEnum.ENTERPRISE_INFO_AUDITING.getStatus());
            loan.setUpdateTime(LocalDateTime.now());
            loan.setExt(jsonObject.toJSONString());
            loanMapper.updateById(loan);
            return true;
        }
        log.warn("[调用服务响应失败-调用上海银行融资业务申请响应失败] response:{}", JSON.toJSONString(mcFinaOpeAppBOSEBankData));
        log.error("iShBankService.c19SCrAccountStInq error,c19SCrAccountStInqRes:{}", mcFinaOpeAppBOSEBankData);
        return false;
    }

    /**
     * Builds one company entry, one identity entry and four account entries for the contract
     * application. All of them are keyed by the funder account's customer number, so the funder
     * account and registered company info must already exist in the context.
     */
    private MCFinaOpeAppReqParam buildMCFinaOpeAppReqParam(LoanApplyContext loanApplyContext) {
        MCFinaOpeAppReqParam mcFinaOpeAppReqParam = new MCFinaOpeAppReqParam();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        FunderAccountInfo funderAccountInfo = loanApplyContext.getFunderAccountInfo();
        ProductCreditInfo productCreditInfo = loanApplyContext.getProductCreditInfo();
        mcFinaOpeAppReqParam.setAgrmNo(productCreditInfo.getAgreementNo());
        // A new serial number is generated on every call, so each retry sends a new application
        // number, and that number replaces the previous one in Loan.ext.
        mcFinaOpeAppReqParam.setBusAppNo(ShBankUtil.getSerialNo());
        List<CompanyOpRequest> companyOpReqSet = new ArrayList<>();
        CompanyOpRequest companyOpRequest = new CompanyOpRequest();
        // The customer number stored with the funder account is reused as the ECIF customer number
        // in the company, identity and account entries.
        String t24Id = loanApplyContext.getFunderAccountInfo().getCustNo();
        companyOpRequest.setECIFCstNo(t24Id);
        companyOpRequest.setCstNm(loanApplyContext.getCompanyRegisteredInfo().getCorpName());
        companyOpRequest.setEntpEcnmCmpt(loanApplyContext.getCompanyRegisteredInfo().getEconomicComp());
        companyOpRequest.setEntpFoundDt(dateTimeFormatter.format(loanApplyContext.getCompanyRegisteredInfo().getStartDate()));
        // Scans every EnterpriseScaleEnum value and takes the practitioner count of the one whose
        // code equals the company's scale type. If no code matches, prctnrNum stays unset.
        Arrays.stream(EnterpriseScaleEnum.values()).forEach(enterpriseScaleEnum -> {
            if (enterpriseScaleEnum.getCode().intValue() == loanApplyContext.getCompanyRegisteredInfo().getScaleType().intValue()) {
                companyOpRequest.setPrctnrNum(enterpriseScaleEnum.getPrctNum().toString());
            }
        });
        companyOpRequest.setAstTotAmt(loanApplyContext.getCompanyRegisteredInfo().getTotalAssets());
        companyOpRequest.setBsnIncmAmt(loanApplyContext.getCompanyRegisteredInfo().getOperatingIncome());
        companyOpRequest.setNetAst(loanApplyContext.getCompanyRegisteredInfo().getNetAsset());
        companyOpRequest.setCorprtnLclDstcNm("");
        companyOpRequest.setLstdCoFlg(loanApplyContext.getCompanyRegisteredInfo().getListedFlag().toString());

        // 授权人
        LoanApplyUser loanApplyUser = loanApplyContext.getLoanLoanApplyUserMap().get(LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType());
        if (loanApplyUser != null) {
            companyOpRequest.setCtcTelNo(loanApplyUser.getMobile());
        }
        companyOpRequest.setLoanCrdNo(loanApplyContext.getFunderAccountInfo().geteAcctNo());
        companyOpRequest.setNtnTaxTxtnRgstCtfNo("");
        companyOpRequest.setLclTaxTxtnRgstCtfNo("");
        companyOpRequest.setCstMgrNo(shBankAccConfig.getCustomManagerNo());
        companyOpRequest.setInstNo(shBankAccConfig.getInstitutionNo());
        companyOpRequest.setGnrNm("");
        companyOpRequest.setIdentNo("");
        companyOpReqSet.add(companyOpRequest);
        mcFinaOpeAppReqParam.setCompanyOpReqSet(companyOpReqSet);

        List<IdentityCardOpRequest> identityCardOpReqSet = new ArrayList<>();
        IdentityCardOpRequest identityCardOpRequest = new IdentityCardOpRequest();
        identityCardOpRequest.setECIFCstNo1(t24Id);
        // The company is identified by its unified credit code with the TAX_NO identity type. The
        // issue date is the registration start date and the expiry is offDate, both formatted
        // yyyy-MM-dd.
        identityCardOpRequest.setIdentTp(IdentTpEnum.TAX_NO.getValue());
        identityCardOpRequest.setOrgInstCd(loanApplyContext.getCompanyRegisteredInfo().getCreditCode());
        identityCardOpRequest.setIdentIssuDt(dateTimeFormatter.format(loanApplyContext.getCompanyRegisteredInfo().getStartDate()));
        identityCardOpRequest.setExprtnDt(dateTimeFormatter.format(loanApplyContext.getCompanyRegisteredInfo().getOffDate()));
        identityCardOpReqSet.add(identityCardOpRequest);
        mcFinaOpeAppReqParam.setIdentityCardOpReqSet(identityCardOpReqSet);

        // The four account entries differ only in acctTp (1, 2, 3 and 6). They share the same
        // e-account number, account name and inner/e-account flags.
        List<AccountOpRequest> accountOpReqSet = new ArrayList<>();

        AccountOpRequest accountOpRequest1 = new AccountOpRequest();
        String acct3 = funderAccountInfo.geteAcctNo();
        String accNm = funderAccountInfo.geteAcctName();
        accountOpRequest1.setECIFCstNo2(t24Id);
        accountOpRequest1.setAcctTp("1");
        accountOpRequest1.setAcct3(acct3);
        accountOpRequest1.setAcctNm(accNm);
        accountOpRequest1.setIsInnerAcct("1");
        accountOpRequest1.setIsEacct("1");

        AccountOpRequest accountOpRequest2 = new AccountOpRequest();
        accountOpRequest2.setECIFCstNo2(t24Id);
        accountOpRequest2.setAcctTp("2");
        accountOpRequest2.setAcct3(acct3);
        accountOpRequest2.setAcctNm(accNm);
        accountOpRequest2.setIsInnerAcct("1");
        accountOpRequest2.setIsEacct("1");

        AccountOpRequest accountOpRequest3 = new AccountOpRequest();
        accountOpRequest3.setECIFCstNo2(t24Id);
        accountOpRequest3.setAcctTp("3");
        accountOpRequest3.setAcct3(acct3);
        accountOpRequest3.setAcctNm(accNm);
        accountOpRequest3.setIsInnerAcct("1");
        accountOpRequest3.setIsEacct("1");

        AccountOpRequest accountOpRequest6 = new AccountOpRequest();
        accountOpRequest6.setECIFCstNo2(t24Id);
        accountOpRequest6.setAcctTp("6");
        accountOpRequest6.setAcct3(acct3);
        accountOpRequest6.setAcctNm(accNm);
        accountOpRequest6.setIsInnerAcct("1");
        accountOpRequest6.setIsEacct("1");
        accountOpReqSet.add(accountOpRequest1);
        accountOpReqSet.add(accountOpRequest2);
        accountOpReqSet.add(accountOpRequest3);
        accountOpReqSet.add(accountOpRequest6);
        mcFinaOpeAppReqParam.setAccountOpReqSet(accountOpReqSet);

        return mcFinaOpeAppReqParam;
    }

    /**
     * 查询合同签约申请状态
     *
     * @param sendLoanApplyContractRequestDTO
     * @return
     */
    @Override
    public Boolean queryLoanApplyContract(SendLoanApplyContractRequestDTO sendLoanApplyContractRequestDTO) {
        // Polls the state of the application sent by sendLoanApplyContract. That method must have
        // stored the application number in Loan.ext first.
        LoanApplyContext loanApplyContext = buildLoanApplyContextByLoanApplyRecordId(sendLoanApplyContractRequestDTO.getLoanRecordId());
        FinaOpeAppStaQueReqParam finaOpeAppStaQueReqParam = buildFinaOpeAppStaQueReqParam(loanApplyContext);
        FinaOpeAppStaQueBOSEBankData finaOpeAppStaQueBOSEBankData = iShBankService.finaOpeAppStaQue(finaOpeAppStaQueReqParam, loanApplyContext.getLoanApply().getCompanyRecordId());
        if (finaOpeAppStaQueBOSEBankData != null && finaOpeAppStaQueBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())) {
            // Only the first result is inspected. appStat "3" moves the contract to
            // APPLYING_CONTRACT. Any other state still returns true, so true means the query
            // succeeded, not that the contract status changed.
            if (!CollectionUtils.isEmpty(finaOpeAppStaQueBOSEBankData.getOpRep().getFinaOpeAppStaQueOpResults()) && finaOpeAppStaQueBOSEBankData.getOpRep().getFinaOpeAppStaQueOpResults().get(0).getAppStat().equalsIgnoreCase("3")) {
                Loan loan = loanApplyContext.getLoan();
                loan.setContractStatus(LoanContractStatusEnum.APPLYING_CONTRACT.getStatus());
                loan.setUpdateTime(LocalDateTime.now());
                loanMapper.updateById(loan);
            }
            return true;
        }
        log.warn("[调用服务响应失败-调用上海银行融资业务申请状态查询响应失败] response:{}", JSON.toJSONString(finaOpeAppStaQueBOSEBankData));
        log.error("iShBankService.c19SCrAccountStInq error,c19SCrAccountStInqRes:{}", finaOpeAppStaQueBOSEBankData);
        return false;
    }

    /**
     * The application number is read back from Loan.ext under the same configured key. If ext is
     * empty or lacks that key, the dereference throws a NullPointerException, so
     * sendLoanApplyContract must have succeeded earlier.
     */
    private FinaOpeAppStaQueReqParam buildFinaOpeAppStaQueReqParam(LoanApplyContext loanApplyContext) {
        FinaOpeAppStaQueReqParam finaOpeAppStaQueReqParam = new FinaOpeAppStaQueReqParam();
        finaOpeAppStaQueReqParam.setAgrmNo(loanApplyContext.getProductCreditInfo().getAgreementNo());
        JSONObject jsonObject = JSON.parseObject(loanApplyContext.getLoan().getExt());
        finaOpeAppStaQueReqParam.setAplyNo(jsonObject.get(ShBankConfig.getBusAppNo()).toString());
        return finaOpeAppStaQueReqParam;
    }

    /**
     * 开户信息审核进度及结果查询接口
     *
     * @param queryLoanApplyAccountStatusRequestDTO
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public QueryLoanApplyAccountStatusResponseDTO queryLoanApplyAccountStatus(QueryLoanApplyAccountStatusRequestDTO queryLoanApplyAccountStatusRequestDTO) {
        // When no application exists, an empty DTO is returned instead of an error, with
        // auditResult unset and no details.
        QueryLoanApplyAccountStatusResponseDTO queryLoanApplyAccountStatusResponseDTO = new QueryLoanApplyAccountStatusResponseDTO();
        LoanApply loanApply = loanApplyMapper.queryLoanApplyByCompanyRecordIdAndFunderRecordId(queryLoanApplyAccountStatusRequestDTO.getCompanyRecordId(), queryLoanApplyAccountStatusRequestDTO.getFunderRecordId());
        if (loanApply == null) {
            return queryLoanApplyAccountStatusResponseDTO;
        }
        // 未审核通过时返回审核明细
        if (!(loanApply.getAccountStatus() == LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING_PASS.getStatus()
                || loanApply.getAccountStatus() > LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING_REJECT.getStatus())) {
            // Audit details exist only once the status is past PROCESSING_INFO_SUPPLY. They are
            // taken from the LoanApplyLog stored for ACCOUNT_INFO_AUDITING, and when that log is
            // missing an empty DTO is returned.
            if (loanApply.getAccountStatus() > LoanApplyAccountStatusEnum.PROCESSING_INFO_SUPPLY.getStatus()) {
                LoanApplyLog loanApplyLog = loanApplyLogMapper.queryLoanApplyLogByAccountStatus(LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING.getStatus(), loanApply.getLoanRecordId());
                if (loanApplyLog == null) {
                    return queryLoanApplyAccountStatusResponseDTO;
                }
                // The logged response body is parsed back into the audit-info inquiry response
                // type. Its audit description is copied to the caller as is.
                C19CompanyChannelAuditInfoInqRes c19CompanyChannelAuditInfoInqRes = JSONObject.parseObject(loanApplyLog.getResponseData(), C19CompanyChannelAuditInfoInqRes.class);
                queryLoanApplyAccountStatusResponseDTO.setAuditDesc(c19CompanyChannelAuditInfoInqRes.getData().getAuditDesc());
                if (!StringUtils.isEmpty(c19CompanyChannelAuditInfoInqRes.getData().getAuditDetailStat())) {
                    // auditDetailStat is a JSON object keyed by C19OpenAccount2thReq field names.
                    // fileTransfer projects it onto several DTOs through the @FiledTransfer
                    // annotations on that class, with the last argument selecting which
                    // annotations apply: "" for company-level fields, "corp" for the legal person
                    // and "checker" for the authorized person.
                    JSONObject auditDescJson = JSONObject.parseObject(c19CompanyChannelAuditInfoInqRes.getData().getAuditDetailStat());
                    this.fileTransfer(auditDescJson, queryLoanApplyAccountStatusResponseDTO, C19OpenAccount2thReq.class, "");

                    CompanyRegisteredInfoDto companyRegisteredInfoDto = new CompanyRegisteredInfoDto();
                    this.fileTransfer(auditDescJson, companyRegisteredInfoDto, C19OpenAccount2thReq.class, "");
                    queryLoanApplyAccountStatusResponseDTO.setCompanyRegisteredInfoDto(companyRegisteredInfoDto);
                    String auditFlag = null;
                    // An earningOwner value of "0" produces a receiptor DTO in which every field
                    // is marked with "1". Any other value produces an all-null DTO. If the key is
                    // absent, toString on null throws.
                    if (auditDescJson.get("earningOwner").toString().equalsIgnoreCase("0")) {
                        auditFlag = "1";
                    } else {
                        auditFlag = null;
                    }
                    queryLoanApplyAccountStatusResponseDTO.setLoanReceiptorInfoDto(this.genLoanReceiptorInfoDto(auditFlag));

                    LoanApplyDto loanApplyDto = new LoanApplyDto();
                    List<LoanApplyUserDto> loanApplyUserDtoList = Lists.newArrayList();
                    loanApplyDto.setLoanApplyUserDto(loanApplyUserDtoList);
                    LoanApplyUserDto corpLoanApplyUserDto = new LoanApplyUserDto();
                    this.fileTransfer(auditDescJson, corpLoanApplyUserDto, C19OpenAccount2thReq.class, "corp");
                    corpLoanApplyUserDto.setType(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
                    loanApplyUserDtoList.add(corpLoanApplyUserDto);

                    LoanApplyUserDto checkerLoanApplyUserDto = new LoanApplyUserDto();
                    this.fileTransfer(auditDescJson, checkerLoanApplyUserDto, C19OpenAccount2thReq.class, "checker");
                    checkerLoanApplyUserDto.setType(LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType());
                    loanApplyUserDtoList.add(checkerLoanApplyUserDto);
                    queryLoanApplyAccountStatusResponseDTO.setLoanApplyDto(loanApplyDto);
                }
            }
        } else {
            queryLoanApplyAccountStatusResponseDTO.setAuditResult(true);
        }
        return queryLoanApplyAccountStatusResponseDTO;
    }

    /**
     * Fills every receiptor field with the same flag. A non-null flag sets naturePerson to 1 and
     * each string field to the flag. A null flag leaves everything null, so the DTO shows either
     * all fields flagged or none.
     */
    private LoanReceiptorInfoDto genLoanReceiptorInfoDto(String auditFlag) {
        LoanReceiptorInfoDto loanReceiptorInfoDto = new LoanReceiptorInfoDto();
        loanReceiptorInfoDto.setNaturePerson(auditFlag != null ? 1 : null);
        loanReceiptorInfoDto.setCertificateTime(auditFlag);
        loanReceiptorInfoDto.setName(auditFlag);
        loanReceiptorInfoDto.setNatureName(auditFlag);
        loanReceiptorInfoDto.setCertificateType(auditFlag);
        loanReceiptorInfoDto.setCertificateNo(auditFlag);
        loanReceiptorInfoDto.setNationality(auditFlag);
        loanReceiptorInfoDto.setAddress(auditFlag);
        return loanReceiptorInfoDto;
    }

    /**
     * Treats the account as open only in PENDING_LOAN_APPLY, where it is opened but awaiting
     * payment activation, or PAYMENT_ACTIVE_SUCCESS. getLoanApply throws when no application
     * exists.
     */
    public Boolean isLoanApplyAccountOpen(LoanApplyRequestBaseDTO loanApplyRequestBaseDTO) {
        LoanApply loanApply = this.getLoanApply(loanApplyRequestBaseDTO.getCompanyRecordId(), loanApplyRequestBaseDTO.getFunderRecordId());
        if (loanApply.getAccountStatus() == LoanApplyAccountStatusEnum.PENDING_LOAN_APPLY.getStatus()
                || loanApply.getAccountStatus() == LoanApplyAccountStatusEnum.PAYMENT_ACTIVE_SUCCESS.getStatus()) {
            return true;
        }
        return false;
    }

    private static void fileTransfer(JSONObject jsonObj, Object object, Class mapClass, String type) {
        Field[] fs = mapClass.getDeclaredFields();
        Arrays.stream(fs).forEach(field -> {
            log.debug("field:{}", field.getName());
            FiledTransfer filedTransfer = field.getAnnotation(FiledTransfer.class);
            if (filedTransfer != null) {
                if (filedTransfer.className().equalsIgnoreCase(object.getClass().getSimpleName())
                        && filedTransfer.filedName() != null
                        && filedTransfer.type().equalsIgnoreCase(type)) {
                    try {
                        Field justField = ReflectionUtils.findField(object.getClass(), filedTransfer.filedName());
                        justField.setAccessible(true);
                        // A value equal to "0" is written into the target field as the raw JSON
                        // value. Any other present value clears the target to null. For example,
                        // {"companyImg":"0"} sets the mapped target field to that value, while "1"
                        // sets it to null. An absent key leaves the target untouched and only
                        // logs.
                        if (jsonObj.get(field.getName()) != null) {
                            if (jsonObj.get(field.getName()).toString().equalsIgnoreCase("0")) {
                                justField.set(object, jsonObj.get(field.getName()));
                            } else {
                                justField.set(object, null);
                            }
                        } else {
                            log.error(field.getName() + " is null");
                        }
                    } catch (Exception ex) {
                        log.error("fileTransfer error:", ex);
                    }
                }
            }
        });
    }

    /**
     * Maps an open-account response into a new, unsaved FunderAccountInfo for the context's loan
     * and company. amount must be numeric text for BigDecimal. actiDeadline goes through
     * LocalDate.parse, which accepts only ISO yyyy-MM-dd and throws DateTimeParseException
     * otherwise.
     */
    private FunderAccountInfo convertFunderAccountInfo(C19OpenAccount2thRes c19OpenAccount2thRes, LoanApplyContext loanApplyContext) {
        FunderAccountInfo funderAccountInfo = new FunderAccountInfo();
        funderAccountInfo.setLoanRecordId(loanApplyContext.getLoanApply().getLoanRecordId());
        funderAccountInfo.setCompanyRecordId(loanApplyContext.getLoanApply().getCompanyRecordId());
        funderAccountInfo.setAgreementNumber(c19OpenAccount2thRes.getData().getAgreementNumber());
        funderAccountInfo.seteAcctNo(c19OpenAccount2thRes.getData().getEAcctNo());
        funderAccountInfo.seteAcctName(c19OpenAccount2thRes.getData().getEAcctName());
        funderAccountInfo.setCustNo(c19OpenAccount2thRes.getData().getCustNo());
        funderAccountInfo.setSubBranchNo(c19OpenAccount2thRes.getData().getSubBranchNo());
        funderAccountInfo.setSubBranchName(c19OpenAccount2thRes.getData().getSubBranchName());
        funderAccountInfo.setAmount(new BigDecimal(c19OpenAccount2thRes.getData().getAmount()));
        funderAccountInfo.setActiDeadLine(LocalDate.parse(c19OpenAccount2thRes.getData().getActiDeadline()));
        funderAccountInfo.setOperatorId(c19OpenAccount2thRes.getData().getOperatorId());
        return funderAccountInfo;
    }

    /**
     * Assembles the open-account request from the context: company registration data, earning
     * owner, shareholders, legal person, CFO and optional checker. The request's image names
     * follow one prefix plus numbered suffix, and getNeedSendFileMap later reads these names back
     * to decide which files to upload.
     */
    private C19OpenAccount2thReq buildC19OpenAccount2thReq(LoanApplyContext loanApplyContext, SendLoanApplyInfoRequestDTO sendLoanApplyInfoRequestDTO, ShBankTranTypeEnum shBankTranTypeEnum) {
        C19OpenAccount2thReq c19ComOpenSignAcctReq = new C19OpenAccount2thReq();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");
        c19ComOpenSignAcctReq.setFlowNo(ShBankUtil.getSerialNo());
        c19ComOpenSignAcctReq.setTranType(shBankTranTypeEnum.getCode());
        // The appApplyType set here is overwritten further down with the application's
        // transactType, so only agreementType keeps the "A" value.
        c19ComOpenSignAcctReq.setAgreementType("A");
        c19ComOpenSignAcctReq.setAppApplyType("A");
        c19ComOpenSignAcctReq.setAgreementNumber(loanApplyContext.getCompanyRegisteredInfo().getCreditCode());
        c19ComOpenSignAcctReq.setCompanyDesc("No English Name");
        c19ComOpenSignAcctReq.setCompanyName(loanApplyContext.getCompanyRegisteredInfo().getCorpName());

        // Every image name is the prefix channelId-dateStr-creditCode- followed by a slot suffix.
        // For example, channel "CH", date string "D" and credit code "X" give "CH-D-X-1.jpg" for
        // the business license.
        String fileNamePre = preFileName(loanApplyContext.getCompanyRegisteredInfo().getCreditCode(), loanApplyContext.getDateStr());
        c19ComOpenSignAcctReq.setDelegationImg(fileNamePre + "32.jpg");
        c19ComOpenSignAcctReq.setCompanyImg(fileNamePre + "1.jpg");

        c19ComOpenSignAcctReq.setConfirmationDate(dateTimeFormatter.format(loanApplyContext.getCompanyRegisteredInfo().getOffDate()));
        c19ComOpenSignAcctReq.setScopeOfBus(loanApplyContext.getCompanyRegisteredInfo().getBusinessScope());
        // Registered capital is multiplied by 10000 with BigDecimal, which keeps the scale: "50"
        // becomes "500000" and "12.5" becomes "125000.0". The string form is sent as
        // agreementMoney.
        BigDecimal regCapiBigDecimal = new BigDecimal(loanApplyContext.getCompanyRegisteredInfo().getRegCapi());
        BigDecimal multiplyBigDecimal = new BigDecimal("10000");
        regCapiBigDecimal = regCapiBigDecimal.multiply(multiplyBigDecimal);
        c19ComOpenSignAcctReq.setAgreementMoney(regCapiBigDecimal.toString());
        // Maps the stored scale type code to the bank's scale value through EnterpriseScaleEnum. A
        // code with no matching enum entry makes the chained getBankScale call fail.
        c19ComOpenSignAcctReq.setComDibilityLimit(EnterpriseScaleEnum.getEnterpriseScaleEnumByCode(loanApplyContext.getCompanyRegisteredInfo().getScaleType()).getBankScale());
        c19ComOpenSignAcctReq.setCustType(loanApplyContext.getCompanyRegisteredInfo().getCorpType().toString());
        // Only the last colon-separated segment of the industry path is sent. For example,
        // "A:A01:A011" gives "A011", and a value with no colon is sent whole.
        String[] industryArray = loanApplyContext.getCompanyRegisteredInfo().getIndustry().split(":");
        c19ComOpenSignAcctReq.setIndustry(industryArray[industryArray.length - 1]);
        c19ComOpenSignAcctReq.setDepositHuman("01");
        // The town code is preferred and the district code is the fallback. The same district,
        // address and phone are then reused for both the registered and the working address.
        String regDist = StringUtils.isEmpty(loanApplyContext.getCompanyRegisteredInfo().getTownCode()) ? loanApplyContext.getCompanyRegisteredInfo().getDistrictCode() : loanApplyContext.getCompanyRegisteredInfo().getTownCode();
        c19ComOpenSignAcctReq.setRegDist(regDist);
        c19ComOpenSignAcctReq.setRegStrentDoor(loanApplyContext.getCompanyRegisteredInfo().getAddress());
        c19ComOpenSignAcctReq.setRegTePhone(loanApplyContext.getCompanyRegisteredInfo().getRegPhone());
        c19ComOpenSignAcctReq.setWorkDist(regDist);
        c19ComOpenSignAcctReq.setWorkStrentDoor(loanApplyContext.getCompanyRegisteredInfo().getAddress());
        c19ComOpenSignAcctReq.setWorkAddressPhone(loanApplyContext.getCompanyRegisteredInfo().getRegPhone());
        c19ComOpenSignAcctReq.setAccount(loanApplyContext.getCompanyRegisteredInfo().getPubAccountNo());
        c19ComOpenSignAcctReq.setAcctBank(loanApplyContext.getCompanyRegisteredInfo().getBankNo());

        // The receiptor data is stored as JSON on the application. When it parses to null, opening
        // is refused with LOAN_RECEIPTOR_INFO_IS_NULL before any owner fields are read.
        LoanReceiptorInfoDto loanReceiptorInfoDto = JSON.parseObject(loanApplyContext.getLoanApply().getLoanReceiptorInfo(), LoanReceiptorInfoDto.class);
        if (loanReceiptorInfoDto == null) {
            throw new DvasServiceException(Message.LOAN_RECEIPTOR_INFO_IS_NULL);
        }
        EarningOwnerInfo earningOwnerInfo = new EarningOwnerInfo();
        earningOwnerInfo.setEarningOwnerType(loanReceiptorInfoDto.getNaturePerson().toString());
        earningOwnerInfo.setEarningOwnerTypeName(loanReceiptorInfoDto.getNatureName());
        earningOwnerInfo.setEarningOwnerName(loanReceiptorInfoDto.getName());
        earningOwnerInfo.setEarningOwnerIdType(loanReceiptorInfoDto.getCertificateType());
        earningOwnerInfo.setEarningOwnerIdNo(loanReceiptorInfoDto.getCertificateNo());

        // A certificate time ending in "永久" gets the fixed limit date "20991230". Otherwise dashes
        // are stripped, so yyyy-MM-dd text becomes yyyyMMdd.
        if (StringUtils.endsWithIgnoreCase(loanReceiptorInfoDto.getCertificateTime(), "永久")) {
            earningOwnerInfo.setEarningOwnerLimitDate("20991230");
        } else {
            earningOwnerInfo.setEarningOwnerLimitDate(loanReceiptorInfoDto.getCertificateTime().replaceAll("-", ""));
        }
        earningOwnerInfo.setEarningOwnerCountry("CN");
        earningOwnerInfo.setEarningOwnerAddress(loanReceiptorInfoDto.getAddress());
        earningOwnerInfo.setEarningOwnerFrontImg(fileNamePre + "21.jpg");
        earningOwnerInfo.setEarningOwnerBackImg(fileNamePre + "22.jpg");
        List<EarningOwnerInfo> earningOwnerList = Lists.newArrayList();
        earningOwnerList.add(earningOwnerInfo);
        c19ComOpenSignAcctReq.setEarningOwnerList(earningOwnerList);
        // Each stored shareholder is converted one to one. A company with no shareholder rows
        // sends an empty list.
        List<AccountShareholderInfo> accountShareholderInfoList = loanApplyContext.getAccountShareholderInfoList();
        List<ShrhldInfo> shrhldInfoList = buildShrhdList(accountShareholderInfoList);
        c19ComOpenSignAcctReq.setShrhldList(shrhldInfoList);
        c19ComOpenSignAcctReq.setAppApplyType(loanApplyContext.getLoanApply().getTransactType().toString());
        c19ComOpenSignAcctReq.setCfoType(loanApplyContext.getLoanApply().getFinanceType().toString());
        // 法人信息
        LoanApplyUser legalLoanApplyUser = loanApplyContext.getLoanLoanApplyUserMap().get(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
        LoanApplyUser authorizationLoanApplyUser = loanApplyContext.getLoanLoanApplyUserMap().get(LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType());
        c19ComOpenSignAcctReq.setCorpIdType(legalLoanApplyUser.getCertificateType().toString());
        c19ComOpenSignAcctReq.setCorpCountry("156");
        c19ComOpenSignAcctReq.setLegPerId(legalLoanApplyUser.getCertificateNo());
        c19ComOpenSignAcctReq.setCorpName(legalLoanApplyUser.getName());
        c19ComOpenSignAcctReq.setCorpIdLimitDate(legalLoanApplyUser.getCertificateTime().replaceAll("-", ""));
        c19ComOpenSignAcctReq.setCorpMobile(legalLoanApplyUser.getMobile());

        C19UploadEntFileInfoRes c19UploadEntFileInfoRes = null;
        c19ComOpenSignAcctReq.setCorpIdFrontImg(fileNamePre + "3.jpg");
        c19ComOpenSignAcctReq.setCorpIdBackImg(fileNamePre + "4.jpg");
        c19ComOpenSignAcctReq.setCorpIdVideo(fileNamePre + "38.mp4");

        // cfo信息
        LoanApplyUser CFOLoanApplyUser = null;
        // Chooses whose details fill the CFO fields. A financeType matching LEGAL_PERSON uses the
        // legal person and one matching AUTHORIZATION_PERSON uses the authorized person. Any other
        // value falls to the treasurer entry, and if that entry is absent buildCFO adds nothing.
        if (loanApplyContext.getLoanApply().getFinanceType() == LoanApplyUserTypeEnum.LEGAL_PERSON.getType()) {
            CFOLoanApplyUser = legalLoanApplyUser;
        } else if (loanApplyContext.getLoanApply().getFinanceType() == LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType()) {
            CFOLoanApplyUser = authorizationLoanApplyUser;
        } else if (CFOLoanApplyUser == null) {
            CFOLoanApplyUser = loanApplyContext.getLoanLoanApplyUserMap().get(LoanApplyUserTypeEnum.TREASURER_PERSON.getType());
        }
        this.buildCFO(c19ComOpenSignAcctReq, CFOLoanApplyUser, fileNamePre);
        // 申请人信息
        if (authorizationLoanApplyUser != null && loanApplyContext.getLoanApply().getTransactType() != LoanApplyTransactTypeEnum.LEGAL_HANDLE.getStatus()) {
            c19ComOpenSignAcctReq.setCheckerIdType(authorizationLoanApplyUser.getCertificateType().toString());
            c19ComOpenSignAcctReq.setCheckerCountry("156");
            c19ComOpenSignAcctReq.setCheckerIdCard(authorizationLoanApplyUser.getCertificateNo());
            c19ComOpenSignAcctReq.setCheckerName(authorizationLoanApplyUser.getName());
            c19ComOpenSignAcctReq.setCheckerIdLimitDate(authorizationLoanApplyUser.getCertificateTime().replaceAll("-", ""));
            c19ComOpenSignAcctReq.setCheckerMobile(authorizationLoanApplyUser.getMobile());
            c19ComOpenSignAcctReq.setCheckerIdFrontImg(fileNamePre + "5.jpg");
            c19ComOpenSignAcctReq.setCheckerIdBackImg(fileNamePre + "6.jpg");
            c19ComOpenSignAcctReq.setCfoIdVideo(fileNamePre + "37.mp4");
        }
        // The dynamic verification code comes straight from the caller's request. This builder
        // does not check it.
        c19ComOpenSignAcctReq.setDynamicCode(sendLoanApplyInfoRequestDTO.getValidateCode());
        return c19ComOpenSignAcctReq;
    }

    /**
     * Converts each shareholder entity with ShareholderConverter. The ShrhldInfo created first is
     * immediately replaced by the converter's result.
     */
    private List<ShrhldInfo> buildShrhdList(List<AccountShareholderInfo> accountShareholderInfoList) {
        List<ShrhldInfo> list = accountShareholderInfoList.stream().map(shareInfo -> {
            ShrhldInfo shrhldInfo = new ShrhldInfo();
            shrhldInfo = ShareholderConverter.INSTANCE.shareholderToSHBankShrhld(shareInfo);
            return shrhldInfo;
        }).collect(Collectors.toList());
        return list;
    }

    /**
     * A null user leaves every CFO field unset. The CFO front and back image names reuse the
     * "3.jpg" and "4.jpg" suffixes also given to the legal person's ID images.
     */
    private void buildCFO(C19OpenAccount2thReq c19ComOpenSignAcctReq, LoanApplyUser CFOLoanApplyUser, String fileNamePre) {
        if (CFOLoanApplyUser == null) {
            return;
        }
        c19ComOpenSignAcctReq.setCfoCountry("156");
        c19ComOpenSignAcctReq.setCfoIdNo(CFOLoanApplyUser.getCertificateNo());
        c19ComOpenSignAcctReq.setCfoName(CFOLoanApplyUser.getName());
        c19ComOpenSignAcctReq.setCfoIdLimitDate(CFOLoanApplyUser.getCertificateTime().replaceAll("-", ""));
        c19ComOpenSignAcctReq.setCfoMobile(CFOLoanApplyUser.getMobile());

        c19ComOpenSignAcctReq.setCfoIdFrontImg(fileNamePre + "3.jpg");
        c19ComOpenSignAcctReq.setCfoIdBackImg(fileNamePre + "4.jpg");
    }

    /**
     * 融资人账号信息
     *
     * @param queryLoanFunderInfoRequestDTO
     * @return
     */
    public LoanFunderInfoResponseDTO getFunderAccountInfo(QueryLoanFunderInfoRequestDTO queryLoanFunderInfoRequestDTO) {
        // Combines the stored funder account, the operator user and a live balance query into one
        // response. getLoanApply throws when no application exists.
        LoanApply loanApply = this.getLoanApply(queryLoanFunderInfoRequestDTO.getCompanyRecordId(), queryLoanFunderInfoRequestDTO.getFunderRecordId());
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanApply.getLoanRecordId());
        LoanApplyUser loanApplyUser = getOperatorInfo(loanApply);
        LoanFunderInfoResponseDTO loanFunderInfoResponseDTO = buildLoanFunderInfoResponseDTO(loanApply, funderAccountInfo, loanApplyUser);
        return loanFunderInfoResponseDTO;
    }

    /**
     * Chooses the operator by transact type: the authorization person for AUTHORIZED_HANDLE and
     * the legal person for LEGAL_HANDLE. The first matching user in list order wins. Any other
     * transact type, or no users at all, returns null.
     */
    private LoanApplyUser getOperatorInfo(LoanApply loanApply) {
        List<LoanApplyUser> loanApplyUserList = loanApplyUserMapper.getLoanApplyUserListByLoanApplyRecordId(loanApply.getRecordId());
        if (CollectionUtils.isEmpty(loanApplyUserList)) {
            return null;
        }
        for (LoanApplyUser loanApplyUser : loanApplyUserList) {
            if (loanApply.getTransactType() == LoanApplyTransactTypeEnum.AUTHORIZED_HANDLE.getStatus()
                    && loanApplyUser.getType() == LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType()) {
                return loanApplyUser;
            }
            if (loanApply.getTransactType() == LoanApplyTransactTypeEnum.LEGAL_HANDLE.getStatus()
                    && loanApplyUser.getType() == LoanApplyUserTypeEnum.LEGAL_PERSON.getType()) {
                return loanApplyUser;
            }
        }
        return null;
    }

    /**
     * 获取开户状态
     *
     * @param queryLoanFunderInfoRequestDTO
     * @return
     */
    public LoanApplyAccountInfoResponseDTO getLoanApplyAccountInfo(QueryLoanFunderInfoRequestDTO queryLoanFunderInfoRequestDTO) {
        // Builds the account-info view from a full context. Unlike queryLoanApplyAccountStatus, a
        // missing registered-info row is a BusinessCheckException here rather than an empty
        // result.
        LoanApply loanApply = this.getLoanApply(queryLoanFunderInfoRequestDTO.getCompanyRecordId(), queryLoanFunderInfoRequestDTO.getFunderRecordId());
        LoanApplyContext loanApplyContext = buildLoanApplyContextByLoanApplyRecordId(loanApply.getLoanRecordId());
        CompanyRegisteredInfo companyRegisteredInfo = loanApplyContext.getCompanyRegisteredInfo();
        if (companyRegisteredInfo == null) {
            log.error("companyRegisteredInfo is null,loanApply:{}", loanApply);
            throw new BusinessCheckException(Message.COMPANY_NOT_EXIST);
        }
        // Attachments are indexed by type code. Whether each applicant appears in the result
        // depends on the presence of the reverse-side ID image, and that attachment's status
        // becomes the applicant's displayed status.
        Map<String, LoanApplyAttachment> loanApplyAttachmentMap = loanApplyContext.genLoanApplyAttachmentMap();
        LoanApplyAccountInfoResponseDTO loanApplyAccountInfoResponseDTO = new LoanApplyAccountInfoResponseDTO();
        loanApplyAccountInfoResponseDTO.setAccountStatus(loanApply.getAccountStatus());
        LoanApplyAttachment loanApplyAttachment = loanApplyAttachmentMap.get(LoanApplyAttachmentEnum.BUSINESS_LICENSE.getTypeCode());
        this.genCompanyRegisteredInfoModel(loanApplyContext, loanApplyAccountInfoResponseDTO);
        loanApplyAttachment = loanApplyAttachmentMap.get(LoanApplyAttachmentEnum.SH_POWER_OF_ATTORNEY.getTypeCode());
        if (loanApplyAttachment != null) {
            CompanyAgreementDto companyAgreementDto = new CompanyAgreementDto();
            companyAgreementDto.setStatus(loanApplyAttachment.getStatus());
            loanApplyAccountInfoResponseDTO.setCompanyAgreementDto(companyAgreementDto);
        }
        List<LoanApplyUserDto> loanApplyUserDtoList = Lists.newArrayListWithCapacity(loanApplyContext.getLoanApplyUserList().size());
        loanApplyAttachment = loanApplyAttachmentMap.get(LoanApplyAttachmentEnum.LEGAL_ID_CARD_REVERSE.getTypeCode());
        if (loanApplyAttachment != null) {
            LoanApplyUser loanApplyUser = loanApplyContext.getLoanLoanApplyUserMap().get(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
            LoanApplyUserDto loanApplyUserDto = new LoanApplyUserDto();
            // Copies properties from the legal person entry into the DTO and then masks the mobile
            // and certificate number. If a reverse-ID attachment exists but the application has no
            // legal person entry, copyProperties receives null.
            BeanUtils.copyProperties(loanApplyUser, loanApplyUserDto);
            loanApplyUserDto.setType(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
            loanApplyUserDto.setStatus(loanApplyAttachment.getStatus());
            loanApplyUserDto.setMobile(DesensitizedUtils.mobilePhone(loanApplyUserDto.getMobile()));
            loanApplyUserDto.setCertificateNo(DesensitizedUtils.idCardNum(loanApplyUserDto.getCertificateNo()));
            loanApplyUserDtoList.add(loanApplyUserDto);
        }
        loanApplyAttachment = loanApplyAttachmentMap.get(LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_REVERSE.getTypeCode());
        if (loanApplyAttachment != null) {
            LoanApplyUser loanApplyUser = loanApplyContext.getLoanLoanApplyUserMap().get(LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType());
            LoanApplyUserDto loanApplyUserDto = new LoanApplyUserDto();
            BeanUtils.copyProperties(loanApplyUser, loanApplyUserDto);
            loanApplyUserDto.setType(LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType());
            loanApplyUserDto.setStatus(loanApplyAttachment.getStatus());
            loanApplyUserDto.setMobile(DesensitizedUtils.mobilePhone(loanApplyUserDto.getMobile()));
            loanApplyUserDto.setCertificateNo(DesensitizedUtils.idCardNum(loanApplyUserDto.getCertificateNo()));
            loanApplyUserDtoList.add(loanApplyUserDto);
        }
        loanApplyAttachment = loanApplyAttachmentMap.get(LoanApplyAttachmentEnum.FINANCE_ID_CARD_REVERSE.getTypeCode());
        if (loanApplyAttachment != null) {
            // The treasurer entry is built only from the attachment: no user record is copied, so
            // only type and status carry data before the masking calls run.
            LoanApplyUserDto loanApplyUserDto = new LoanApplyUserDto();
            loanApplyUserDto.setType(LoanApplyUserTypeEnum.TREASURER_PERSON.getType());
            loanApplyUserDto.setStatus(loanApplyAttachment.getStatus());
            loanApplyUserDto.setMobile(DesensitizedUtils.mobilePhone(loanApplyUserDto.getMobile()));
            loanApplyUserDto.setCertificateNo(DesensitizedUtils.idCardNum(loanApplyUserDto.getCertificateNo()));
            loanApplyUserDtoList.add(loanApplyUserDto);
        }
        loanApplyAccountInfoResponseDTO.setLoanApplyUserDtoList(loanApplyUserDtoList);

        Integer accountStatus = null;
        // The resulting flag is UNACTIVATE for any status other than PAYMENT_ACTIVE_SUCCESS,
        // ACTIVATE when the status is PAYMENT_ACTIVE_SUCCESS and the stored flag is ACTIVATE, and
        // otherwise the stored account flag as is.
        if (!loanApplyContext.getLoanApply().getAccountStatus().equals(LoanApplyAccountStatusEnum.PAYMENT_ACTIVE_SUCCESS.getStatus())) {
            accountStatus = AccountFlagEnum.UNACTIVATE.getFlag();
        } else if (loanApplyContext.getLoanApply().getAccountStatus().equals(LoanApplyAccountStatusEnum.PAYMENT_ACTIVE_SUCCESS.getStatus()) && loanApplyContext.getFunderAccountInfo() != null && loanApplyContext.getFunderAccountInfo().getAccountFlag().equals(AccountFlagEnum.ACTIVATE.getFlag())) {
            accountStatus = AccountFlagEnum.ACTIVATE.getFlag();
        } else {
            accountStatus = loanApplyContext.getFunderAccountInfo().getAccountFlag();
        }
        if (companyRegisteredInfo != null) {
            CompanyCorporateAccountDTO companyCorporateAccountDTO = new CompanyCorporateAccountDTO();
            companyCorporateAccountDTO.setBankName(companyRegisteredInfo.getBankName());
            companyCorporateAccountDTO.setBankNo(companyRegisteredInfo.getBankNo());
            companyCorporateAccountDTO.setPubAccountNo(DesensitizedUtils.bankCard(companyRegisteredInfo.getPubAccountNo()));
            companyCorporateAccountDTO.setCompanyRecordId(companyRegisteredInfo.getCompanyRecordId());
            companyCorporateAccountDTO.setAmount(loanApplyContext.getFunderAccountInfo().getAmount());
            companyCorporateAccountDTO.setActiDeadLine(loanApplyContext.getFunderAccountInfo().getActiDeadLine());
            companyCorporateAccountDTO.setStatus(accountStatus);
            FunderAccountInfo funderAccountInfo = loanApplyContext.getFunderAccountInfo();
            // Sets the display state: "2" when the stored flag is ACTIVATE, "3" when the deadline
            // is today or earlier, and "1" otherwise. For example, a deadline equal to today is
            // not after today and therefore shows "3".
            if (funderAccountInfo.getAccountFlag().equals(AccountFlagEnum.ACTIVATE.getFlag())) {
                // 已激活
                companyCorporateAccountDTO.setAccountStatus("2");
            } else if (!funderAccountInfo.getActiDeadLine().isAfter(LocalDate.now())) {
                // 已过期
                companyCorporateAccountDTO.setAccountStatus("3");
            } else {
                // 待激活
                companyCorporateAccountDTO.setAccountStatus("1");
            }
            loanApplyAccountInfoResponseDTO.setCompanyCorporateAccountDTO(companyCorporateAccountDTO);
        }
        // The receiptor JSON must be present here, because its getters are called without a null
        // check. Certificate numbers are masked only for the ID_CARD certificate type, and other
        // types are returned unmasked.
        LoanReceiptorInfoDto loanReceiptorInfoDto = JSON.parseObject(loanApplyContext.getLoanApply().getLoanReceiptorInfo(), LoanReceiptorInfoDto.class);
        if (fixedTerm.equals(loanReceiptorInfoDto.getCertificateTime())) {
            loanReceiptorInfoDto.setCertificateTime("2099");
        }
        if (CertificateTypeEnum.ID_CARD.getCode().equals(loanReceiptorInfoDto.getCertificateType())) {
            loanReceiptorInfoDto.setCertificateNo(DesensitizedUtils.idCardNum(loanReceiptorInfoDto.getCertificateNo()));
        }
        loanApplyAccountInfoResponseDTO.setLoanReceiptorInfoDto(loanReceiptorInfoDto);
        return loanApplyAccountInfoResponseDTO;
    }

    /**
     * Copies the registered-info entity into a model, then lets the registered-info service
     * complete it from the industry, offDate and product record id. The context must therefore
     * carry both registered info and credit info.
     */
    public void genCompanyRegisteredInfoModel(LoanApplyContext loanApplyContext, LoanApplyAccountInfoResponseDTO loanApplyAccountInfoResponseDTO) {
        CompanyRegisteredInfoModel companyRegisteredInfoModel = new CompanyRegisteredInfoModel();
        BeanUtils.copyProperties(loanApplyContext.getCompanyRegisteredInfo(), companyRegisteredInfoModel);
        iCompanyRegisteredInfoService.buildCompanyRegisterModelInfo(companyRegisteredInfoModel, loanApplyContext.getCompanyRegisteredInfo().getIndustry(), loanApplyContext.getCompanyRegisteredInfo().getOffDate(), loanApplyContext.getProductCreditInfo().getProductRecordId());
        loanApplyAccountInfoResponseDTO.setCompanyRegisteredInfoModel(companyRegisteredInfoModel);
    }

    /**
     * Loan and company ids are always filled. Account fields and the live balance are added only
     * when a funder account exists, and operator name and masked phone only when an operator was
     * found.
     */
    private LoanFunderInfoResponseDTO buildLoanFunderInfoResponseDTO(LoanApply loanApply, FunderAccountInfo funderAccountInfo, LoanApplyUser loanApplyUser) {
        LoanFunderInfoResponseDTO loanFunderInfoResponseDTO = new LoanFunderInfoResponseDTO();
        loanFunderInfoResponseDTO.setLoanRecordId(loanApply.getLoanRecordId());
        loanFunderInfoResponseDTO.setCompanyRecordId(loanApply.getCompanyRecordId());
        if (funderAccountInfo != null) {
            loanFunderInfoResponseDTO.setActiDeadLine(funderAccountInfo.getActiDeadLine());
            loanFunderInfoResponseDTO.setAgreementNumber(funderAccountInfo.getAgreementNumber());
            loanFunderInfoResponseDTO.setOperatorId(funderAccountInfo.getOperatorId());
            loanFunderInfoResponseDTO.setEAcctName(funderAccountInfo.geteAcctName());
            // The unanchored pattern masks four digits after the first three in every run of 11
            // digits. For example, "12345678901" becomes "123****8901", and "1234567890123"
            // becomes "123****890123" because the trailing "23" does not match again.
            loanFunderInfoResponseDTO.setEAcctNo(funderAccountInfo.geteAcctNo().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            loanFunderInfoResponseDTO.setSubBranchNo(funderAccountInfo.getSubBranchNo());
            loanFunderInfoResponseDTO.setSubBranchName(funderAccountInfo.getSubBranchName());
            // The amount shown is the bank's current balance rather than the stored amount. A
            // failed balance query throws, which makes the whole funder-info request fail.
            BigDecimal currentAmount = this.queryeAcctNoAmount(funderAccountInfo.geteAcctNo(), funderAccountInfo.getCompanyRecordId());
            loanFunderInfoResponseDTO.setAmount(currentAmount);
        }
        if (loanApplyUser != null) {
            loanFunderInfoResponseDTO.setOperatorName(loanApplyUser.getName());
            loanFunderInfoResponseDTO.setOperatorPhone(DesensitizedUtils.mobilePhone(loanApplyUser.getMobile()));
        }
        return loanFunderInfoResponseDTO;
    }

    /**
     * Asks the bank for the e-account balance under the configured channel. On success the
     * response data is round-tripped through JSON to read its "amount" field as a BigDecimal. A
     * missing field fails on toString, and a null or non-success response becomes
     * CALL_SH_BANK_QUERY_RE_AMOUNT_ERROE.
     */
    private BigDecimal queryeAcctNoAmount(String eAcctNo, Long companyRecordId) {
        C19AccReAmountInqReq req = new C19AccReAmountInqReq();
        req.setEAcctNo(eAcctNo);
        req.setChannelId(shBankAccConfig.getChannelId());
        log.info("[调用上海银行查询对公在线业务余额请求参数] req:{}, companyRecordId:{}", JSON.toJSONString(req), companyRecordId);
        C19AccReAmountInqRes resp = iShBankService.c19AccReAmountInq(req, companyRecordId);
        log.info("[调用上海银行查询对公在线业务余额响应] resp:{}", JSON.toJSONString(resp));
        if (resp != null && ShBankAccConfig.getSuccessCode().equals(resp.getResultCode())) {
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(resp.getData()));
            String amountStr = jsonObject.get("amount").toString();
            BigDecimal amount = new BigDecimal(amountStr);
            return amount;
        }
        log.warn("[调用服务响应失败-调用上海银行查询对公在线业务余额响应失败] resp:{}", JSON.toJSONString(resp));
        throw new BusinessCheckException(Message.CALL_SH_BANK_QUERY_RE_AMOUNT_ERROE);
    }

    /**
     * 查询激活申请信息
     *
     * @param loanApplyActivateInfoRequestDTO
     * @return
     */
    public LoanApplyFunderActivateInfoResponseDTO getActivateApplyInfo(LoanApplyActivateInfoRequestDTO loanApplyActivateInfoRequestDTO) {
        LoanApply loanApply = this.getLoanApply(loanApplyActivateInfoRequestDTO.getCompanyRecordId(), loanApplyActivateInfoRequestDTO.getFunderRecordId());

        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanApply.getLoanRecordId());
        if (funderAccountInfo == null) {
            log.error("funderAccountInfo is null,loanApplyActivateInfoRequestDTO:{}", loanApplyActivateInfoRequestDTO);
            throw new BusinessCheckException(Message.LOAN_FUNDER_ACCOUNT_ERR);
        }
        // 如果是已开户未激活的状态，查询
        if (loanApply.getAccountStatus() == LoanApplyAccountStatusEnum.PENDING_LOAN_APPLY.getStatus()) {
            ThreadPoolUtils.getInstance().execute(() -> {
                log.info("查询打款激活状态,", funderAccountInfo);
                this.queryActivateApplyInfo(loanApplyActivateInfoRequestDTO);
            });
        }
        LoanApplyFunderActivateInfoResponseDTO loanApplyFunderActivateInfoResponseDTO = new LoanApplyFunderActivateInfoResponseDTO();
        // Properties are copied by matching names from the funder account, and the application's
        // account status is then put on the response. Bank details come from the registered info,
        // which must exist, otherwise LOAN_FUNDER_ACCOUNT_ERR is thrown.
        BeanUtils.copyProperties(funderAccountInfo, loanApplyFunderActivateInfoResponseDTO);
        loanApplyFunderActivateInfoResponseDTO.setStatus(loanApply.getAccountStatus());
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.queryCompanyRegisteredInfoByCompanyRecordId(loanApplyActivateInfoRequestDTO.getCompanyRecordId());
        if (ObjectUtils.isEmpty(companyRegisteredInfo)) {
            log.error("companyRegisteredInfo is null,loanApplyActivateInfoRequestDTO:{}", loanApplyActivateInfoRequestDTO);
            throw new BusinessCheckException(Message.LOAN_FUNDER_ACCOUNT_ERR);
        }
        loanApplyFunderActivateInfoResponseDTO.setBankNo(companyRegisteredInfo.getBankNo());
        loanApplyFunderActivateInfoResponseDTO.setBankName(companyRegisteredInfo.getBankName());
        loanApplyFunderActivateInfoResponseDTO.setPubAccountNo(companyRegisteredInfo.getPubAccountNo());

        return loanApplyFunderActivateInfoResponseDTO;
    }

    /**
     * Returns the activation amount and deadline. When the account is still pending and today is
     * strictly after the stored deadline, fresh values are obtained from the bank, and those calls
     * also update the stored record. Otherwise the stored values are returned.
     */
    public LoanApplyFunderActivateInfoResponseDTO getnNewDateActivate(LoanApplyActivateInfoRequestDTO loanApplyActivateInfoRequestDTO) {
        LoanApply loanApply = this.getLoanApply(loanApplyActivateInfoRequestDTO.getCompanyRecordId(), loanApplyActivateInfoRequestDTO.getFunderRecordId());
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanApply.getLoanRecordId());
        LoanApplyFunderActivateInfoResponseDTO loanApplyFunderActivateInfoResponseDTO = new LoanApplyFunderActivateInfoResponseDTO();
        if (funderAccountInfo == null) {
            log.error("funderAccountInfo is null,loanApplyActivateInfoRequestDTO:{}", loanApplyActivateInfoRequestDTO);
            throw new BusinessCheckException(Message.LOAN_FUNDER_ACCOUNT_ERR);
        }
        // Uses a strict comparison: if the deadline was yesterday, new values are requested, but
        // if it is today, the stored amount and deadline are returned unchanged.
        if (loanApply.getAccountStatus() == LoanApplyAccountStatusEnum.PENDING_LOAN_APPLY.getStatus() && LocalDate.now().isAfter(funderAccountInfo.getActiDeadLine())) {
            loanApplyFunderActivateInfoResponseDTO = accountDeadLineRegainActivate(loanApply, funderAccountInfo);
        } else {
            loanApplyFunderActivateInfoResponseDTO.setAmount(funderAccountInfo.getAmount());
            loanApplyFunderActivateInfoResponseDTO.setActiDeadLine(funderAccountInfo.getActiDeadLine());
        }
        // A null DTO here comes only from regainActivateApplyInfo when the bank call failed, and
        // that case becomes FUNDER_ACCOUNT_QUERY_ACTIVE_ERR.
        if (null == loanApplyFunderActivateInfoResponseDTO) {
            throw new BusinessCheckException(Message.FUNDER_ACCOUNT_QUERY_ACTIVE_ERR);
        }
        return loanApplyFunderActivateInfoResponseDTO;
    }

    /**
     * Passes the known e-account number so regainActivateApplyInfo can skip its own lookup when
     * building the bank request. It still loads the account record by loan id before saving the
     * new values.
     */
    public LoanApplyFunderActivateInfoResponseDTO accountDeadLineRegainActivate(LoanApply loanApply, FunderAccountInfo funderAccountInfo) {
        log.info("重新获取激活时间和金额,", funderAccountInfo);
        LoanApplyRegainActivateInfoRequestDTO loanApplyRegainActivateInfoRequestDTO = new LoanApplyRegainActivateInfoRequestDTO();
        loanApplyRegainActivateInfoRequestDTO.setEAcctNo(funderAccountInfo.geteAcctNo());
        loanApplyRegainActivateInfoRequestDTO.setCompanyRecordId(funderAccountInfo.getCompanyRecordId());
        loanApplyRegainActivateInfoRequestDTO.setLoanRecordId(loanApply.getLoanRecordId());
        return this.regainActivateApplyInfo(loanApplyRegainActivateInfoRequestDTO);
    }

    /**
     * Central lookup by company and funder. A missing row becomes LOAN_APPLY_NOT_EXISTS_ERR, so
     * callers can use the result directly.
     */
    public LoanApply getLoanApply(Long companyRecordId, Long funerRecordId) {
        LoanApply loanApply = loanApplyMapper.queryLoanApplyByCompanyRecordIdAndFunderRecordId(companyRecordId, funerRecordId);
        if (loanApply == null) {
            log.warn("productDto is null,companyRecordId:{},productRecordId:{}", companyRecordId, funerRecordId);
            throw new BusinessCheckException(Message.LOAN_APPLY_NOT_EXISTS_ERR);
        }
        return loanApply;
    }

    /**
     * 查询打款激活状态
     *
     * @param loanApplyActivateInfoRequestDTO
     * @return
     */
    public LoanApplyFunderActivateInfoResponseDTO queryActivateApplyInfo(LoanApplyActivateInfoRequestDTO loanApplyActivateInfoRequestDTO) {
        // Resolves the application and hands its record id to the id-based check. The method's
        // effect is the status update done there; it returns null in every case.
        LoanApply loanApply = loanApplyMapper.queryLoanApplyByCompanyRecordIdAndFunderRecordId(loanApplyActivateInfoRequestDTO.getCompanyRecordId(), loanApplyActivateInfoRequestDTO.getFunderRecordId());
        this.queryActivateApplyInfoByLoanRecordId(loanApply.getRecordId());
        return null;
    }


    @Override
    public LoanApplyFunderActivateInfoResponseDTO queryActivateApplyInfoByLoanRecordId(Long loanApplyRecordId) {
        // Loads the application, its funder account, loan and company info. The company's tenant
        // id is needed as the tenant for any in-app message sent below.
        LoanApply loanApply = loanApplyMapper.selectById(loanApplyRecordId);
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanApply.getLoanRecordId());
        Loan loan = loanMapper.selectById(loanApply.getLoanRecordId());
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(loan.getCompanyRecordId());

        // The expired path applies only to pending accounts whose deadline is before today. For
        // every other status or deadline, the bank's account-state query runs instead.
        if (loanApply.getAccountStatus() == LoanApplyAccountStatusEnum.PENDING_LOAN_APPLY.getStatus()
                && funderAccountInfo.getActiDeadLine().isBefore(LocalDate.now())) {
            log.info("打款激活时间已经过期");
            String today = cn.hutool.core.date.DateUtil.format(new Date(), "yyyy-MM-dd");
            DateTime dateTime = cn.hutool.core.date.DateUtil.offsetDay(cn.hutool.core.date.DateUtil.parse(today), -1);
            // The Redis key per e-account number, written with a 24-hour expiry, limits the
            // deadline message to one per account within that window, however often this check is
            // polled.
            String redisKey = "FunderActivate:" + funderAccountInfo.geteAcctNo();
            if (!funderAccountInfo.getActiDeadLine().isAfter(LocalDate.parse(dateTime.toDateStr())) && !redisUtils.isExist(redisKey)) {
                this.sendMessage(loan, companyInfo.getTenantRecordId(), MessageTemplateEnum.OPEN_ACCOUNT_DEANlINE);
                log.info("redis key:{} value:{}", redisKey, today);
                redisUtils.setExpireTimeUnit(redisKey, today, 24L, TimeUnit.HOURS);
            }
            return null;
        } else {
            C19AccStInqRes c19ActivateAccInqRes = this.getC19AccStInqRes(loanApply, funderAccountInfo);
            // Activation is recognised only when both the outer result code and the data, read as
            // a String, equal the configured success code. Any other response is logged and
            // nothing is changed.
            if (c19ActivateAccInqRes == null || !c19ActivateAccInqRes.getResultCode().equalsIgnoreCase(ShBankAccConfig.getSuccessCode()) || !((String) c19ActivateAccInqRes.getData()).equalsIgnoreCase(ShBankAccConfig.getSuccessCode())) {
                log.warn("[调用服务响应失败-调用上海银行查询对公电子户状态交易响应失败] response:{}", JSON.toJSONString(c19ActivateAccInqRes));
            } else {
                // On activation, the application becomes PAYMENT_ACTIVE_SUCCESS, the funder
                // account flag becomes ACTIVATE and the success message is sent. sendMessage
                // swallows its own errors, so a message failure does not undo the two updates.
                loanApplyMapper.updateLoanApplyAccountStatusByLoanRecordId(loanApply.getRecordId(), LoanApplyAccountStatusEnum.PAYMENT_ACTIVE_SUCCESS.getStatus());
                funderAccountInfo.setAccountFlag(AccountFlagEnum.ACTIVATE.getFlag());
                funderAccountInfoMapper.updateById(funderAccountInfo);
                this.sendMessage(loan, companyInfo.getTenantRecordId(), MessageTemplateEnum.OPEN_ACCOUNT_ACTIVATION_SUCCESS);
            }
        }
        return null;
    }

    /**
     * Sends a single-recipient in-app message to the loan's creator, whose createBy must hold a
     * numeric user id. Any failure, including a parse failure on that id, is logged and not
     * rethrown, so callers' status changes are unaffected.
     */
    private void sendMessage(Loan loan, Long tenantId, MessageTemplateEnum messageTemplateEnum) {
        try {
            MessageInfoReq messageInfoReq = new MessageInfoReq();
            messageInfoReq.setReceiverIds(Lists.newArrayList(Long.parseLong(loan.getCreateBy())));
            messageInfoReq.setTenantId(tenantId);
            messageInfoReq.setType(1);
            messageInfoReq.setScope("SINGLE");
            messageService.sendMessage(messageTemplateEnum, messageInfoReq);
        } catch (Exception ex) {
            log.error("发送站内信异常:", ex);
        }
    }

    /**
     * 查询对公电子户状态
     *
     * @param loanApply
     * @param funderAccountInfo
     * @return
     */
    public C19AccStInqRes getC19AccStInqRes(LoanApply loanApply, FunderAccountInfo funderAccountInfo) {
        // Builds an account-state request from the stored e-account number and returns the raw
        // response. The caller interprets result codes and data.
        C19AccStInqReq c19AccStInqReq = new C19AccStInqReq();
        c19AccStInqReq.setEAcctNo(funderAccountInfo.geteAcctNo());
        log.info("查询对公账户是否激活", c19AccStInqReq);
        C19AccStInqRes c19ActivateAccInqRes = iShBankService.c19AccStInq(c19AccStInqReq, loanApply.getCompanyRecordId());
        return c19ActivateAccInqRes;
    }

    /**
     * 激活对公电子户
     *
     * @param loanApply
     * @param funderAccountInfo
     */
    public void doActivateAccount(LoanApply loanApply, FunderAccountInfo funderAccountInfo) {
        // Sends the activation inquiry for the account's e-account number under the configured
        // channel. No local record changes here, unlike regainActivateApplyInfo, which stores the
        // returned amount and deadline.
        C19ActivateAccInqReq c19ActivateAccInqReq = new C19ActivateAccInqReq();
        c19ActivateAccInqReq.setChannelId(shBankAccConfig.getChannelId());
        c19ActivateAccInqReq.setEAcctNo(funderAccountInfo.geteAcctNo());
        log.info("触发激活-激活对公电子户", c19ActivateAccInqReq);
        C19ActivateAccInqRes c19ActivateAccInqRes = iShBankService.c19ActivateAccInq(c19ActivateAccInqReq, loanApply.getCompanyRecordId());
    }

    /**
     * 重新获取激活时间和金额
     *
     * @param loanApplyRegainActivateInfoRequestDTO
     * @return
     */
    public LoanApplyFunderActivateInfoResponseDTO regainActivateApplyInfo(LoanApplyRegainActivateInfoRequestDTO loanApplyRegainActivateInfoRequestDTO) {
        LoanApplyFunderActivateInfoResponseDTO responseDTO = new LoanApplyFunderActivateInfoResponseDTO();
        FunderAccountInfo funderAccountInfo = null;

        C19ActivateAccInqReq c19ActivateAccInqReq = new C19ActivateAccInqReq();
        // The e-account number comes from the request when given. Otherwise it is looked up by
        // loan record id, and the record loaded here is reused for the update below.
        if (!StringUtils.isEmpty(loanApplyRegainActivateInfoRequestDTO.getEAcctNo())) {
            c19ActivateAccInqReq.setEAcctNo(loanApplyRegainActivateInfoRequestDTO.getEAcctNo());
        } else {
            funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanApplyRegainActivateInfoRequestDTO.getLoanRecordId());
            c19ActivateAccInqReq.setEAcctNo(funderAccountInfo.geteAcctNo());
        }

        C19ActivateAccInqRes c19ActivateAccInqRes = iShBankService.c19ActivateAccInq(c19ActivateAccInqReq, loanApplyRegainActivateInfoRequestDTO.getCompanyRecordId());
        // A null or non-success response returns null instead of throwing. getnNewDateActivate
        // turns that null into FUNDER_ACCOUNT_QUERY_ACTIVE_ERR.
        if (c19ActivateAccInqRes == null || !c19ActivateAccInqRes.getResultCode().equalsIgnoreCase(ShBankAccConfig.getSuccessCode())) {
            log.error("c19ActivateAccInqRes is null,LoanApplyRegainActivateInfoRequestDTO:", loanApplyRegainActivateInfoRequestDTO);
            log.warn("[调用服务响应失败-调用上海银行激活对公在线业务账户响应失败] response:{}", JSON.toJSONString(c19ActivateAccInqRes));
            return null;
        } else {
            if (funderAccountInfo == null) {
                funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanApplyRegainActivateInfoRequestDTO.getLoanRecordId());
            }
            // The new amount and the deadline, parsed from yyyyMMdd text, are written back with
            // the current time. The response carries exactly those two stored values.
            funderAccountInfo.setAmount(new BigDecimal(c19ActivateAccInqRes.getData().getAmount()));
            funderAccountInfo.setUpdateTime(LocalDateTime.now());
            funderAccountInfo.setActiDeadLine(DateUtil.strToLocalDate(c19ActivateAccInqRes.getData().getActiDeadline(), "yyyyMMdd"));
            funderAccountInfoMapper.updateById(funderAccountInfo);

            responseDTO.setActiDeadLine(funderAccountInfo.getActiDeadLine());
            responseDTO.setAmount(funderAccountInfo.getAmount());
            return responseDTO;
        }
    }

    /**
     * @param loanApplyRecordId 融资申请ID
     * @param needSendFileMap
     * @param dateStr
     */
    @Transactional(rollbackFor = Exception.class)
    public void uploadImageFile(Long loanApplyRecordId, Map<String, String> needSendFileMap, String dateStr) {
        // Sends each stored attachment named in needSendFileMap to the bank's SFTP server under
        // its bank-facing name, then appends that name to the day's index file and uploads the
        // index again. A missing application or an empty attachment list ends the method without
        // error.
        LoanApply loanApply = loanApplyMapper.selectById(loanApplyRecordId);
        if (loanApply == null) {
            log.error("loanApply is null,loanApplyRecordId:{}", loanApplyRecordId);
            return;
        }
        List<LoanApplyAttachment> loanApplyAttachmentList = loanApplyAttachmentMapper.queryAttachmentListByStatus(null, loanApply.getRecordId());
        if (CollectionUtils.isEmpty(loanApplyAttachmentList)) {
            return;
        }
        // There is one index file per date, for example "Pic-D.txt" for date string "D". Redis
        // keys and stored upload records are matched on this exact name.
        String picFileName = "Pic-" + dateStr + ".txt";

        loanApplyAttachmentList.forEach(loanApplyAttachment -> {
            try {
                // Attachments whose type code has no entry in the map are skipped. The return
                // inside the lambda moves on to the next attachment.
                String fileName = needSendFileMap.get(loanApplyAttachment.getTypeCode());
                if (fileName == null) {
                    return;
                }
                InputStream inputStream = ossUtils.downloadInputStream(loanApplyAttachment.getFileId());
                UploadFileRequest uploadFileRequest = buildUploadFileRequest(fileName, inputStream);
                uploadFileToBank(uploadFileRequest);

                synchronized (PIC_FILE_LOCK) {
                File toBankPicFile = new File(picFileName);
                // Rebuilds the current index locally before appending. The Redis entry holds the
                // id of the most recent upload. Without it, a same-day uploaded record with this
                // file name is looked up in bank_upload_attachment. When neither exists, the
                // append starts a new file.
                if (redisUtils.hasKey(picFileName)) {
                    Long fileId = (Long) redisUtils.get(picFileName);
                    downloadPicFile(toBankPicFile, fileId);
                } else {
                    //从bank_upload_attachment表查看当天的Pic文件是否已上传
                    List<BankUploadAttachment> bankUploadAttachmentList = bankUploadAttachmentMapper.selectBankFileNoticeList(BankEnum.SHBank_PuHui.getValue(), BankUploadAttachmentEnum.FileType.SHBank_PuHui.getValue(), BankUploadAttachmentEnum.FileStatus.UPLOADED.getValue(), DateUtil.strToLocalDateyyyyMMdd(dateStr), null);
                    Optional<BankUploadAttachment> bankUploadAttachmentTxt = bankUploadAttachmentList.stream().filter(bankUploadAttachment -> bankUploadAttachment.getFileName().equalsIgnoreCase(picFileName)).findFirst();
                    bankUploadAttachmentTxt.ifPresent(uploadAttachment -> {
                        downloadPicFile(toBankPicFile, uploadAttachment.getFileId());
                    });
                }
                // Each entry is the file name followed by "|". For example, an index holding
                // "a.jpg|" becomes "a.jpg|b.jpg|" after appending "b.jpg".
                writeFileNameToPicFile(fileName, toBankPicFile);
                uploadFileRequest = buildUploadFileRequest(picFileName, new FileInputStream(toBankPicFile));
                // The new upload's id replaces the Redis value, so the next attachment or a later
                // call downloads this latest index. The local copy is then deleted.
                redisUtils.set(picFileName, uploadFileToBank(uploadFileRequest));
                toBankPicFile.delete();
                }
            } catch (Exception e) {
                log.error("iShBankService.c19UploadEntFileInfo fail,loanApplyAttachment:{}", loanApplyAttachment);
                log.error("iShBankService.c19UploadEntFileInfo fail,error info:", e);
            }
        });

    }

    /**
     * Uploads through the SFTP helper for this bank. A negative file id signals failure and
     * becomes BANK_SH_BANK_SFTP_ERR. Otherwise the id is returned for uploadImageFile to remember
     * in Redis.
     */
    public Long uploadFileToBank(UploadFileRequest uploadFileRequest) {
        log.info("uploadFileRequest:{}", uploadFileRequest);
        //upload images to bank sftp server
        Long fileId = bankFileUploadToSFTPUtils.uploadLocalFileByBank(uploadFileRequest, 0L, BankEnum.SHBank_PuHui);
        if (fileId < 0) {
            throw new DvasServiceException(Message.BANK_SH_BANK_SFTP_ERR);
        }
        return fileId;
    }

    /**
     * Starts from the common storage request, then sets the stream, the bank-facing file name, the
     * bank's outgoing directory path and the private access policy.
     */
    public UploadFileRequest buildUploadFileRequest(String fileName, InputStream inputStream) {
        UploadFileRequest uploadFileRequest = ossUtils.genCommonUploadFileRequest();
        uploadFileRequest.setInputStream(inputStream);
        uploadFileRequest.setFileName(fileName);
        uploadFileRequest.setFilePath(BankFileUploadToSFTPUtils.createTodoUrlPathByBank(BankEnum.SHBank_PuHui));
        uploadFileRequest.setPolicy(Policy.PRIVATE_POLICY);
        return uploadFileRequest;
    }


    /**
     * Opens the file in append mode with UTF-8 encoding, creating it when absent. Entries are
     * separated by a trailing "|" rather than newlines.
     */
    public void writeFileNameToPicFile(String fileName, File file) throws IOException {
        //将当前文件名追加到Pic-YYYYMMDD.txt 文件
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
        bufferedWriter.write(fileName + "|");
        bufferedWriter.flush();
        bufferedWriter.close();
    }

    /**
     * Writes the stored index file's contents into the given local file. An IOException from the
     * download is wrapped as UncheckedIOException, which the per-attachment catch in
     * uploadImageFile logs.
     */
    private File downloadPicFile(File file, Long fileId) {
        //下载txt文件内容到本地文件
        InputStream inputStreamTxt = null;
        try {
            inputStreamTxt = ossUtils.downloadInputStream(fileId);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FileUtils.generationFile(inputStreamTxt, file);
        return file;
    }

    /**
     * Builds the shared prefix channelId-dateStr-creditCode- that buildC19OpenAccount2thReq
     * completes with a slot suffix such as "1.jpg".
     */
    private String preFileName(String creditCode, String dateStr) {
        String separatorStr = "-";
        String preFileName = shBankAccConfig.getChannelId() + separatorStr + dateStr + separatorStr + creditCode + separatorStr;
        return preFileName;
    }

    /**
     * Pairs string codes with the same file-name suffixes that buildC19OpenAccount2thReq appends
     * to the prefix.
     */
    private Map<String, String> buildSftpFileMapper() {

        Map<String, String> sftpFileMapper = Maps.newHashMap();
        sftpFileMapper.put("101", "1.jpg");
        sftpFileMapper.put("201", "3.jpg");
        sftpFileMapper.put("301", "4.jpg");
        sftpFileMapper.put("202", "5.jpg");
        sftpFileMapper.put("302", "6.jpg");
        sftpFileMapper.put("501", "38.mp4");
        sftpFileMapper.put("502", "37.mp4");
        sftpFileMapper.put("401", "32.jpg");
        return sftpFileMapper;
    }

    /**
     * Re-submits one corrected image to the bank. Only the request field matching the attachment's
     * type code is set, along with the agreement number from the funder account. A type matching
     * none of the listed codes sends just the agreement number.
     */
    private Boolean reUploadImage(Long loanRecordId, String imageName, LoanApplyAttachment loanApplyAttachment) {
        C19FixAuditStatInfoReq c19FixAuditStatInfoReq = new C19FixAuditStatInfoReq();
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loanRecordId);
        c19FixAuditStatInfoReq.setAgreementNumber(funderAccountInfo.getAgreementNumber());
        if (LoanApplyAttachmentEnum.SH_POWER_OF_ATTORNEY.getTypeCode().equals(loanApplyAttachment.getTypeCode())) {
            c19FixAuditStatInfoReq.setDelegationImg(imageName);
        } else if (LoanApplyAttachmentEnum.BUSINESS_LICENSE.getTypeCode().equals(loanApplyAttachment.getTypeCode())) {
            c19FixAuditStatInfoReq.setCompanyImg(imageName);
        } else if (LoanApplyAttachmentEnum.LEGAL_ID_CARD_FRONT.getTypeCode().equals(loanApplyAttachment.getTypeCode())) {
            c19FixAuditStatInfoReq.setCorpIdFrontImg(imageName);
        } else if (LoanApplyAttachmentEnum.LEGAL_ID_CARD_REVERSE.getTypeCode().equals(loanApplyAttachment.getTypeCode())) {
            c19FixAuditStatInfoReq.setCorpIdBackImg(imageName);
        } else if (LoanApplyAttachmentEnum.FINANCE_ID_CARD_FRONT.getTypeCode().equals(loanApplyAttachment.getTypeCode())) {
            c19FixAuditStatInfoReq.setCfoIdFrontImg(imageName);
        } else if (LoanApplyAttachmentEnum.FINANCE_ID_CARD_REVERSE.getTypeCode().equals(loanApplyAttachment.getTypeCode())) {
            c19FixAuditStatInfoReq.setCfoIdBackImg(imageName);
        } else if (LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_FRONT.getTypeCode().equals(loanApplyAttachment.getTypeCode())) {
            c19FixAuditStatInfoReq.setCheckerIdFrontImg(imageName);
        } else if (LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_REVERSE.getTypeCode().equals(loanApplyAttachment.getTypeCode())) {
            c19FixAuditStatInfoReq.setCheckerIdBackImg(imageName);
        }
        C19FixAuditStatInfoRes c19FixAuditStatInfoRes = iShBankService.c19FixAuditStatInfo(c19FixAuditStatInfoReq, funderAccountInfo.getCompanyRecordId());
        if (c19FixAuditStatInfoRes != null && c19FixAuditStatInfoRes.getResultCode().equalsIgnoreCase(ShBankAccConfig.getSuccessCode())) {
            return true;
        }
        return false;
    }

    /**
     * 发送短信
     *
     * @param loanApplySendSMSForRequestDTO
     * @return
     */
    public LoanApplySendSMSForResponseDTO sendSMSForLoanApply(LoanApplySendSMSForRequestDTO loanApplySendSMSForRequestDTO) {
        // The verification code always goes to the legal person's mobile. The user is looked up by
        // the application's record id and the LEGAL_PERSON type, and when absent
        // LOAN_APPLY_USER_NOT_FIND is thrown before any bank call.
        LoanApply loanApply = loanApplyMapper.queryLoanApplyByCompanyRecordIdAndFunderRecordId(loanApplySendSMSForRequestDTO.getCompanyRecordId(), loanApplySendSMSForRequestDTO.getFunderRecordId());
        LoanApplyUser loanApplyUser = loanApplyUserMapper.getLoanApplyUserByLoanRecordIdAndType(loanApply.getRecordId(), LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
        if (loanApplyUser == null) {
            log.error("短信发送时，未查询到法人信息,loanApplySendSMSForRequestDTO:{}", loanApplySendSMSForRequestDTO);
            throw new DvasServiceException(Message.LOAN_APPLY_USER_NOT_FIND);
        }
        C19SendMobileCodeInqReq c19SendMobileCodeInqReq = new C19SendMobileCodeInqReq();
        c19SendMobileCodeInqReq.setChannelId(shBankAccConfig.getChannelId());
        c19SendMobileCodeInqReq.setMobile(loanApplyUser.getMobile());
        C19SendMobileCodeInqRes c19SendMobileCodeInqRes = iShBankService.c19SendMobileCodeInq(c19SendMobileCodeInqReq, loanApply.getCompanyRecordId());
        // A null or non-success response is logged and becomes GET_DYNAMIC_AUTH_CODE. On success,
        // the unmasked mobile and the loan record id are returned.
        if (c19SendMobileCodeInqRes == null || !c19SendMobileCodeInqRes.getResultCode().equalsIgnoreCase(ShBankAccConfig.getSuccessCode())) {
            log.warn("[调用服务响应失败-调用上海银行申请手机动态验证码接口响应失败] response:{}", JSON.toJSONString(c19SendMobileCodeInqRes));
            log.error("调用上海银行异常 C19SendMobileCodeInqReq:", c19SendMobileCodeInqReq);
            throw new DvasServiceException(Message.GET_DYNAMIC_AUTH_CODE);
        } else {
            LoanApplySendSMSForResponseDTO loanApplySendSMSForResponseDTO = new LoanApplySendSMSForResponseDTO();
            loanApplySendSMSForResponseDTO.setMobile(loanApplyUser.getMobile());
            loanApplySendSMSForResponseDTO.setLoanRecordId(loanApply.getLoanRecordId());
            return loanApplySendSMSForResponseDTO;
        }
    }

    @Override
    public LoanApplyStepDto getLoanApplyStep(Long companyRecordId, Long funderRecordId, Long productRecordId) {
        log.info("[1.步骤查询]getLoanApplyStep=====>{}=====>{}=====>{}=====>{}", companyRecordId, funderRecordId, productRecordId);
        LoanApplyStepDto loanApplyResultDto = new LoanApplyStepDto();
        loanApplyResultDto.setCompanyRecordId(companyRecordId);
        loanApplyResultDto.setFunderRecordId(funderRecordId);
        loanApplyResultDto.setProductRecordId(productRecordId);
        log.info("[2.查询loanApply信息记录]getLoanApplyStep");
        // The update wrapper is used only as a where clause for selectOne, which expects at most
        // one application per company and funder.
        LambdaUpdateWrapper<LoanApply> loanApplyUw = new UpdateWrapper<LoanApply>().lambda()
                .eq(LoanApply::getCompanyRecordId, companyRecordId)
                .eq(LoanApply::getFunderRecordId, funderRecordId);
        LoanApply loanApply = loanApplyMapper.selectOne(loanApplyUw);
        if (null != loanApply) {
            log.info("[3.查询loan表信息记录]getLoanApplyStep");
            LambdaUpdateWrapper<Loan> loanUw = new UpdateWrapper<Loan>().lambda()
                    .eq(Loan::getCompanyRecordId, companyRecordId)
                    .eq(Loan::getProductRecordId, productRecordId);
            Loan loan = loanMapper.selectOne(loanUw);
            // The loan must exist once an application does, because its contract status is unboxed
            // directly. Contract progress overrides the account status: SIGNED gives 10,
            // TO_BE_SIGN gives 9, APPLYING gives 8, and anything else returns the application's
            // own account status.
            int contractStatus = loan.getContractStatus();
            if (LoanContractStatusEnum.SIGNED_CONTRACT.getStatus() == contractStatus) {
                loanApplyResultDto.setAccountStatus(10);
            } else if (LoanContractStatusEnum.TO_BE_SIGN_CONTRACT.getStatus() == contractStatus) {
                loanApplyResultDto.setAccountStatus(9);
            } else if (LoanContractStatusEnum.APPLYING_CONTRACT.getStatus() == contractStatus) {
                loanApplyResultDto.setAccountStatus(8);
            } else {
                loanApplyResultDto.setAccountStatus(loanApply.getAccountStatus());
            }
        } else {
            // With no application yet, the step is reported as 1.
            loanApplyResultDto.setAccountStatus(1);
        }
        return loanApplyResultDto;
    }

    /**
     * Moves a loan from INIT_CONTRACT to APPLYING_CONTRACT without any bank call. It requires the
     * application to be in PAYMENT_ACTIVE_SUCCESS and the loan to exist. Every failed precondition
     * raises the same CONTRACT_APPLY_STATUS_ERR.
     */
    public Boolean applyLoanContract(Long companyRecordId, String productCode) {
        log.info("[1.打款激活后申请合同]applyLoanContract param is =====>{}=====>{}", companyRecordId, productCode);
        log.info("[2.查询loanApply信息记录]getLoanApplyStep");
        // The product code resolves to both the product and its funder. The funder selects the
        // application and the product selects the loan.
        DvasProductDto productDto = productService.queryProductByCode(productCode);
        Long productRecordId = productDto.getRecordId();
        Long funderRecordId = productDto.getFunderRecordId();
        LambdaUpdateWrapper<LoanApply> loanApplyUw = new UpdateWrapper<LoanApply>().lambda().eq(LoanApply::getCompanyRecordId, companyRecordId)
                .eq(LoanApply::getFunderRecordId, funderRecordId);
        LoanApply loanApply = loanApplyMapper.selectOne(loanApplyUw);
        if (ObjectUtils.isEmpty(loanApply)) {
            log.error("记录不存在，无法申请合同签约");
            throw new BusinessCheckException(Message.CONTRACT_APPLY_STATUS_ERR);
        }
        if (LoanApplyAccountStatusEnum.PAYMENT_ACTIVE_SUCCESS.getStatus() != loanApply.getAccountStatus().intValue()) {
            log.error("客户未开户成功，无法申请合同签约,loan_apply_record_id is :{}", loanApply.getLoanRecordId());
            throw new BusinessCheckException(Message.CONTRACT_APPLY_STATUS_ERR);
        }
        log.info("[3.查询loan表信息记录]getLoanApplyStep");
        LambdaUpdateWrapper<Loan> loanUw = new UpdateWrapper<Loan>().lambda()
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId);
        Loan loan = loanMapper.selectOne(loanUw);
        if (ObjectUtils.isEmpty(loan)) {
            log.error("客户融资申请合同不存在，无法申请合同签约");
            throw new BusinessCheckException(Message.CONTRACT_APPLY_STATUS_ERR);
        }
        if (LoanContractStatusEnum.INIT_CONTRACT.getStatus() != loan.getContractStatus().intValue()) {
            log.error("客户融资申请合同状态错误，无法申请合同签约,loan_record_id is :{}", loan.getRecordId());
            throw new BusinessCheckException(Message.CONTRACT_APPLY_STATUS_ERR);
        }
        loan.setContractStatus(LoanContractStatusEnum.APPLYING_CONTRACT.getStatus());
        loan.setUpdateTime(LocalDateTime.now());
        loan.setUpdateBy("sys");
        loanMapper.updateById(loan);
        return true;
    }

    @Override
    public Object queryLoanApplyStatus(Long companyRecordId, Long productRecordId) {
        log.info("[执行查询当前融资合同签署状态接口] companyRecordId:{}, productRecordId:{}", companyRecordId, productRecordId);
        List<Loan> loans = loanMapper.selectList(new LambdaQueryWrapper<Loan>().eq(Loan::getCompanyRecordId, companyRecordId).eq(Loan::getProductRecordId, productRecordId));
        if (CollectionUtils.isEmpty(loans)) {
            log.warn("[无匹配的融资记录]");
            throw new BusinessCheckException(Message.NO_MATCH_LOAN_RECORD_ERROE);
        }
        // When several loans share the company and product, the first one returned is used.
        Loan loan = loans.get(0);
        // Only five columns are selected, so every other field of the returned LoanApply is null.
        // Callers should read just transactType, financeType, receiptorType, accountStatus and
        // recordId.
        LoanApply loanApply = loanApplyMapper.selectOne(new QueryWrapper<LoanApply>().lambda().eq(LoanApply::getLoanRecordId, loan.getRecordId()).select(LoanApply::getTransactType, LoanApply::getFinanceType, LoanApply::getReceiptorType, LoanApply::getAccountStatus, LoanApply::getRecordId));
        if (ObjectUtils.isEmpty(loanApply)) {
            log.warn("[无匹配融资申请loanApply记录]");
            return null;
        }
        return loanApply;
    }

    /**
     * Looks up by loan record id and throws NO_MATCH_LOAN_RECORD_ERROE when no application exists,
     * rather than returning null.
     */
    public Integer selectLoanApplyAccountStatus(Long loanRecordId) {
        LoanApply loanApply = loanApplyMapper.queryLoanApplyByLoanRecordId(loanRecordId);
        if (ObjectUtils.isEmpty(loanApply)) {
            throw new BusinessCheckException(Message.NO_MATCH_LOAN_RECORD_ERROE);
        }
        return loanApply.getAccountStatus();
    }

    @Override
    public Integer matchLoanApplyRecord(Long loanRecordId) {
        // Delegates to the mapper query of the same name and returns its Integer result unchanged.
        return loanApplyMapper.matchLoanApplyRecord(loanRecordId);
    }
}
