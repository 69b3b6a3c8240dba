/*
 * Keeps a company's account-opening registration in step with a loan and a loan application for
 * one product. saveCompanyRegisterInfo checks the shareholders first. It then runs a chain of
 * steps in order: create or reuse the loan and loan application, upsert the registration row, save
 * the license and agreement attachments, and save the shareholders. Each step receives the
 * previous step's boolean, and the steps share a map of record ids. Reads go the other way: the
 * stored row is turned back into client form and enriched with the application's status,
 * attachments, code descriptions and optionally masked shareholders. Other methods cover bank
 * account changes, business-license recognition calls, option lists and auto-fill from an external
 * company lookup.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBindCard.req.C19UpdateBindCardReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBindCard.res.C19UpdateBindCardRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBindCard.res.C19UpdateBindCardResData;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.converter.CompanyConverter;
import com.calnelor.finance.dvas.dto.AgreementInfoDto;
import com.calnelor.finance.dvas.dto.CompanyAccountDto;
import com.calnelor.finance.dvas.dto.CompanyAutoFillInfoDto;
import com.calnelor.finance.dvas.dto.CompanyRegisterExtDto;
import com.calnelor.finance.dvas.dto.CompanyRegisteredInfoDto;
import com.calnelor.finance.dvas.dto.LoanApplyUpdateEAccountDTO;
import com.calnelor.finance.dvas.dto.discern.DiscernResult;
import com.calnelor.finance.dvas.dto.discern.DiscernResultDto;
import com.calnelor.finance.dvas.dto.discern.TaskIdResultDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.FunderAccountInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.entity.LoanApplyAttachment;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.AccountFlagEnum;
import com.calnelor.finance.dvas.enums.CanModificationEnum;
import com.calnelor.finance.dvas.enums.CertificateTypeEnum;
import com.calnelor.finance.dvas.enums.CommonInfoTypeEnum;
import com.calnelor.finance.dvas.enums.ConfigInfoTypeEnum;
import com.calnelor.finance.dvas.enums.DesensitizationEnum;
import com.calnelor.finance.dvas.enums.DiscernStatusEnum;
import com.calnelor.finance.dvas.enums.EconomicElementEnum;
import com.calnelor.finance.dvas.enums.EnterpriseScaleEnum;
import com.calnelor.finance.dvas.enums.ListedFlagEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAttachmentEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.ShareholderTypeEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.AccountShareholderInfoModel;
import com.calnelor.finance.dvas.model.AgreementInfoModel;
import com.calnelor.finance.dvas.model.CommonAreaModel;
import com.calnelor.finance.dvas.model.CommonInfoModel;
import com.calnelor.finance.dvas.model.CompanyRegisteredInfoModel;
import com.calnelor.finance.dvas.model.LoanApplyAttachmentModel;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CommonInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyRegisteredInfoMapper;
import com.calnelor.finance.dvas.repository.FunderAccountInfoMapper;
import com.calnelor.finance.dvas.repository.LoanApplyAttachmentMapper;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IAccountShareholderInfoService;
import com.calnelor.finance.dvas.service.api.ICommonAreaService;
import com.calnelor.finance.dvas.service.api.ICommonInfoService;
import com.calnelor.finance.dvas.service.api.ICompanyRegisteredInfoService;
import com.calnelor.finance.dvas.service.api.ILoanApplyAttachmentService;
import com.calnelor.finance.dvas.service.api.ILoanApplyService;
import com.calnelor.finance.dvas.service.api.qcc.QichachaApi;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.service.api.validate.ValidList;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.DesensitizedUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.vo.AccountShareholderInfoVo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;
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
import org.springframework.util.StringUtils;

/**
 * <p>
 * 公司开户信息表 服务实现类
 * </p>
 */
@Service
public class CompanyRegisteredInfoServiceImpl extends ServiceImpl<CompanyRegisteredInfoMapper, CompanyRegisteredInfo> implements ICompanyRegisteredInfoService {

    private static final Logger log = LoggerFactory.getLogger(CompanyRegisteredInfoServiceImpl.class);

    @Autowired
    private CompanyRegisteredInfoMapper companyRegisteredInfoMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private LoanApplyMapper loanApplyMapper;

    @Autowired
    private ILoanApplyService loanApplyService;

    @Autowired
    private LoanApplyAttachmentMapper applyAttachmentMapper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private ILoanApplyAttachmentService loanApplyAttachmentService;

    @Autowired
    private CommonInfoMapper commonInfoMapper;

    @Autowired
    private ICommonInfoService commonInfoService;

    /**
     * Used only on the already-activated account path, through handleHadActivatedAccount.
     */
    @Autowired
    private IShBankService shBankService;

    @Autowired
    private FunderAccountInfoMapper funderAccountInfoMapper;

    @Autowired
    private ICommonAreaService commonAreaService;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    /**
     * Persists shareholders as the last save step and loads them again when building the read
     * model.
     */
    @Autowired
    private IAccountShareholderInfoService shareholderInfoService;

    @Autowired
    private QichachaApi qichachaApi;

    @Autowired
    private CompanyConverter companyConverter;

    /**
     * Stored as the off date whenever the client sends "2099", and mapped back to "2099" on read.
     * The read side compares it with the stored date in ISO_DATE form, so it must be written as
     * yyyy-MM-dd and also be parseable by DateUtil.strToLocalDateTime. It is also compared with
     * shareholder certificate expiry strings.
     */
    @Value("${company.registry.fixed_term}")
    private String fixedTerm;

    /**
     * Keys of the map that initRegister fills with the loan and loan-application record ids and
     * that saveLoanApplyAttachment later reads.
     */
    private static final String LOAN_RECORD_ID = "loan_record_id";
    private static final String LOAN_APPLY_RECORD_ID = "loan_apply_record_id";


    @Override
    public CompanyRegisteredInfoModel queryCompanyRegisterInfo(Long companyRecordId,Long productRecordId,Integer desensitization) {
        log.info("[执行查询公司开户信息接口]companyRecordId:{}, productRecordId:{}",companyRecordId, productRecordId);
        LambdaQueryWrapper<CompanyRegisteredInfo> qw = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId, companyRecordId);
        List<CompanyRegisteredInfo> companyRegisteredInfos = companyRegisteredInfoMapper.selectList(qw);
        if (CollectionUtils.isEmpty(companyRegisteredInfos)) {
            return null;
        }
        // If several rows share the company id, only the first returned is used.
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfos.get(0);
        CompanyRegisteredInfoModel model = new CompanyRegisteredInfoModel();
        BeanUtils.copyProperties(companyRegisteredInfo, model);
        // This must be set before building, because buildShareHolderInfo reads it from the model
        // to choose masking.
        model.setDesensitization(desensitization);
        //构建返回信息
        model = buildCompanyRegisterModelInfo(model,companyRegisteredInfo.getIndustry(),companyRegisteredInfo.getOffDate(), productRecordId);
        return model;
    }

    /**
     * Fills each description field from its code. scaleType and economicComp must match a code in
     * their enums, otherwise findFirst().get() throws NoSuchElementException. corpType,
     * transactType, financeType, receiptorType and listedFlag must be non-null because they are
     * dereferenced.
     */
    private CompanyRegisteredInfoModel buildCompanyDescInfo(CompanyRegisteredInfoModel model) {
        //企业规模描述
        String scaleTypeDesc = Arrays.stream(EnterpriseScaleEnum.values()).filter(item -> item.getCode().equals(model.getScaleType())).findFirst().get().getName();
        model.setScaleTypeDesc(scaleTypeDesc);
        //经济性质编码
        String corpTypeDesc = commonInfoService.queryNameByCodeAndType(model.getCorpType().toString(),CommonInfoTypeEnum.CUSTOMER_TYPE.getType());
        model.setCorpTypeDesc(corpTypeDesc);
        //行业分类描述
        String industryDesc = model.getIndustry().stream().map(industryCode -> commonInfoService.queryNameByCodeAndType(industryCode,CommonInfoTypeEnum.INDUSTRY_CODE.getType())).collect(Collectors.joining("/"));
        model.setIndustryDesc(industryDesc);
        //注册地址编码
        List<String> list = Lists.newArrayList(model.getProvinceCode(),model.getCityCode(),model.getDistrictCode(),model.getTownCode());
        // Empty area codes are dropped before lookup, so a record without a town code yields a
        // three-part path of province, city and district names.
        String registAddressDesc = list.stream().filter(item -> !StringUtils.isEmpty(item)).map(item -> commonInfoService.queryNameByCodeAndType(item,ConfigInfoTypeEnum.AREA_TYPE.getType())).collect(Collectors.joining("/"));
        model.setRegistAddressDesc(registAddressDesc);
        //国民经济要素
        String economicCompDesc = Arrays.stream(EconomicElementEnum.values()).filter(item -> item.getCode().equals(model.getEconomicComp())).findFirst().get().getName();
        model.setEconomicCompDesc(economicCompDesc);
        //交易类型
        String transactTypeDesc = commonInfoService.queryNameByCodeAndType(model.getTransactType().toString(),CommonInfoTypeEnum.TRANSACTION_TYPE.getType());
        model.setTransactTypeDesc(transactTypeDesc);
        //理财类型
        String financeTypeDesc = commonInfoService.queryNameByCodeAndType(model.getFinanceType().toString(),CommonInfoTypeEnum.FINANCIAL_TYPE.getType());
        model.setFinanceTypeDesc(financeTypeDesc);
        //收款人类型
        String receiptorTypeDesc = commonInfoService.queryNameByCodeAndType(model.getReceiptorType().toString(),CommonInfoTypeEnum.INCOME_OWNER_TYPE.getType());
        model.setReceiptorTypeDesc(receiptorTypeDesc);
        //银行名称
        model.setBankNoDesc(model.getBankName());
        //是否上市
        model.setListedFlagDesc(model.getListedFlag().equals(ListedFlagEnum.LISTED.getType()) ? ListedFlagEnum.LISTED.getDesc() : ListedFlagEnum.NOT_LISTED.getDesc());
        return model;
    }

    /**
     * Copies the loan application's business-license attachment (type code, file id, url, name)
     * onto the model. With no such attachment the model's license fields are left as they were;
     * with several, the first returned wins.
     */
    private void supportBusinessInfo(Long loanApplyRecordId, CompanyRegisteredInfoModel model) {
        List<LoanApplyAttachment> loanApplyAttachments = applyAttachmentMapper.selectList(new QueryWrapper<LoanApplyAttachment>().lambda()
                .eq(LoanApplyAttachment::getTypeCode,LoanApplyAttachmentEnum.BUSINESS_LICENSE.getTypeCode())
                .eq(LoanApplyAttachment::getLoanApplyRecordId,loanApplyRecordId));
        if (CollectionUtils.isEmpty(loanApplyAttachments)) {
            return ;
        }
        LoanApplyAttachment loanApplyAttachment = loanApplyAttachments.get(0);
        model.setBusinessLicenseCode(loanApplyAttachment.getTypeCode());
        model.setBusinessLicenseFileId(loanApplyAttachment.getFileId());
        model.setBusinessLicenseFileUrl(loanApplyAttachment.getFileUrl());
        model.setBusinessLicenseFileName(loanApplyAttachment.getFileName());
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean saveCompanyRegisterInfo(CompanyRegisteredInfoDto companyRegisteredInfoDto) {
        log.info("[执行保存公司开户信息接口]companyRegisteredInfoDto:{}",JSON.toJSONString(companyRegisteredInfoDto));
        //登录人信息
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //营业执照编码
        companyRegisteredInfoDto.setBusinessLicenseCode(LoanApplyAttachmentEnum.BUSINESS_LICENSE.getTypeCode());
        //银行编码转银行名称
        String name = commonInfoMapper.queryNameByCode(companyRegisteredInfoDto.getBankNo(), CommonInfoTypeEnum.BANK_TYPE.getType());
        companyRegisteredInfoDto.setBankName(name);
        // Filled by initRegister and read by saveLoanApplyAttachment. All stages run on this
        // thread, so no synchronisation is needed.
        HashMap<String,Long> map = Maps.newHashMap();
        // Validation runs before the chain, so bad shareholder data throws before anything is
        // written.
        validShareholderInfo(companyRegisteredInfoDto.getAccountShareholderInfos());
        // Each stage gets the previous boolean. saveCompanyRegister and saveLoanApplyAttachment
        // return false at once when given false, so a failed step skips their work.
        Boolean boo = CompletableFuture.supplyAsync(()-> initRegister(companyRegisteredInfoDto, userInfo, map), Runnable::run)
                .thenApply(b -> saveCompanyRegister(companyRegisteredInfoDto, b) )
                .thenApply(b -> saveLoanApplyAttachment(companyRegisteredInfoDto, map, b))
                .thenApply(b -> shareholderInfoService.saveShareHolderInfo(companyRegisteredInfoDto,userInfo,b))
                .whenComplete((result, ex ) ->{
                    if (ex != null) {
                        log.error("[执行保存公司开户信息接口异常]ex:{}",ex);
                        throw new BusinessCheckException(Message.COMPANY_REGISTER_EXCEPTION);
                    }
                }).join();
        return boo;
    }

    /**
     * Requires between one and three shareholders inclusive, so zero gives the empty error and
     * four gives the exceeded error. The wrapped list must be non-null, then every entry is
     * checked by validShareholder.
     */
    private void validShareholderInfo(ValidList<AccountShareholderInfoVo> accountShareholderInfos) {
        List<AccountShareholderInfoVo> shareholderInfoVos = accountShareholderInfos.getList();
        if (shareholderInfoVos.size() <= 0) {
            throw new BusinessCheckException(Message.SHAREHOLDER_EMPTY_ERROR);
        }
        if (shareholderInfoVos.size() > 3) {
            throw new BusinessCheckException(Message.SHAREHOLDER_EXCEEDED_AMOUNT_ERROR);
        }
        shareholderInfoVos.stream().forEach(item -> validShareholder(item));
    }

    /**
     * Checks one shareholder against per-type rules. The type must match a ShareholderTypeEnum
     * value. Natural persons and enterprises each get further checks. A type that matches the enum
     * but is neither of those two gets only the type check.
     */
    private void validShareholder(AccountShareholderInfoVo accountShareholderInfoVo) {
        //股东类型限制
        boolean b = Arrays.stream(ShareholderTypeEnum.values()).anyMatch(shareholderTypeEnum -> shareholderTypeEnum.getType().equals(accountShareholderInfoVo.getType()));
        if (!b) {
            throw new BusinessCheckException(Message.SHAREHOLDER_TYPE_ERROR);
        }
        //股东名称长度限制
        String name = accountShareholderInfoVo.getName();
        if (ShareholderTypeEnum.NATURE_PERSON.getType().equals(accountShareholderInfoVo.getType())) {
            // Natural-person names must be 2 to 64 characters long. For example, a one-character
            // name is rejected.
            if (name.length() > 64 || name.length() < 2) {
                throw new BusinessCheckException(Message.SHAREHOLDER_NAME_LENGTH_ERROR);
            }
            //证件类型
            boolean boo = Arrays.stream(CertificateTypeEnum.values()).anyMatch(certificateTypeEnum -> certificateTypeEnum.getCode().equals(accountShareholderInfoVo.getCertificateType()));
            if (!boo) {
                throw new BusinessCheckException(Message.CERTIFICATE_TYPE_NOT_MATCH);
            }
            if (StringUtils.isEmpty(accountShareholderInfoVo.getCertificateType())) {
                throw new BusinessCheckException(Message.CERTIFICATE_TYPE_NOT_NULL);
            }
            //个人证件号校验
            if (CertificateTypeEnum.ID_CARD.getCode().equals(accountShareholderInfoVo.getCertificateType()) && !Pattern.matches("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$", accountShareholderInfoVo.getCertificateNumber()) && !Pattern.matches("^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}$",accountShareholderInfoVo.getCertificateNumber())) {
                throw new BusinessCheckException(Message.CERTIFICATE_NUMBER_NOT_MATCH);
            }
            // A passport number is checked only against this pattern; ID card and passport are the
            // only types with a format rule.
            if (CertificateTypeEnum.PASSPORT.getCode().equals(accountShareholderInfoVo.getCertificateType()) && !Pattern.matches("^1[45][0-9]{7}|([P|p|S|s]\\d{7})|([S|s|G|g]\\d{8})|([Gg|Tt|Ss|Ll|Qq|Dd|Aa|Ff]\\d{8})|([H|h|M|m]\\d{8,10})$", accountShareholderInfoVo.getCertificateNumber())) {
                throw new BusinessCheckException(Message.CERTIFICATE_NUMBER_NOT_MATCH);
            }
            //国籍对应中国
            if (!"CN".equals(accountShareholderInfoVo.getNation())) {
                throw new BusinessCheckException(Message.NATURE_PERSON_NATION_NOT_MATCH);
            }
        }
        if (ShareholderTypeEnum.ENTERPRISE.getType().equals(accountShareholderInfoVo.getType())) {
            // Enterprise names may be 2 to 400 characters long. The certificate number is checked
            // only for length, not format.
            if (name.length() > 400 || name.length() < 2) {
                throw new BusinessCheckException(Message.ENTERPRISE_NAME_LENGTH_ERROR);
            }
            //股东证件号长度限制
            if (accountShareholderInfoVo.getCertificateNumber().length() > 32) {
                throw new BusinessCheckException(Message.CERTIFICATE_NUMBER_OVER_LENGTH);
            }
            //持股占比限制
            if (accountShareholderInfoVo.getShareholdingRatio().compareTo(new BigDecimal(25)) == -1 || accountShareholderInfoVo.getShareholdingRatio().compareTo(new BigDecimal(100)) == 1) {
                throw new BusinessCheckException(Message.SHAREHOLDER_RATIO_ERROR);
            }
        }
    }


    /**
     * Upserts the company's registration row. An existing row for the same company supplies its
     * recordId, so saveOrUpdate updates that row instead of inserting a second one. Industry codes
     * are packed, the business term is converted, and the area code is checked before the write.
     */
    private Boolean saveCompanyRegister(CompanyRegisteredInfoDto companyRegisteredInfoDto, Boolean b) {
        if (!b) {
            return b;
        }
        //保存公司对公开户信息
        CompanyRegisteredInfo companyRegisteredInfo = new CompanyRegisteredInfo();
        BeanUtils.copyProperties(companyRegisteredInfoDto,companyRegisteredInfo);
        LambdaQueryWrapper<CompanyRegisteredInfo> qw = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId, companyRegisteredInfoDto.getCompanyRecordId());
        List<CompanyRegisteredInfo> companyRegisteredInfos = companyRegisteredInfoMapper.selectList(qw);
        if (!CollectionUtils.isEmpty(companyRegisteredInfos)) {
            companyRegisteredInfo.setRecordId(companyRegisteredInfos.get(0).getRecordId());
        }
        //行业分类
        String industry = companyRegisteredInfoDto.getIndustry().stream().collect(Collectors.joining(":"));
        companyRegisteredInfo.setIndustry(industry);
        //营业期限
        companyRegisteredInfo.setStartDate(DateUtil.strToLocalDateTime(companyRegisteredInfoDto.getStartDate()));
        String offDate = companyRegisteredInfoDto.getOffDate();
        // "2099" means a term with no fixed end; it is stored as the configured fixedTerm date
        // instead of being parsed.
        if ("2099".equals(offDate)) {
            companyRegisteredInfo.setOffDate(DateUtil.strToLocalDateTime(fixedTerm));
        }else {
            companyRegisteredInfo.setOffDate(DateUtil.strToLocalDateTime(offDate));
        }
        // Runs before saveOrUpdate, so an area that is not the lowest level throws and nothing is
        // written for this row.
        verifyDistrictCode(companyRegisteredInfo.getDistrictCode(),companyRegisteredInfo.getTownCode());
        return saveOrUpdate(companyRegisteredInfo);
    }

    /**
     * When a town code is present the district is accepted as is. Without one, the district must
     * have no child areas; if commonAreaService lists any below it, the address is not specific
     * enough and an exception is thrown.
     */
    private void verifyDistrictCode(String districtCode, String townCode) {
        if (!StringUtils.isEmpty(townCode)) {
            return;
        }
        List<CommonAreaModel> commonAreaModels = commonAreaService.queryCommonAreaList(CommonConstant.FOUR, districtCode);
        if (!CollectionUtils.isEmpty(commonAreaModels)){
            log.warn("[省市区地址不是最子级] districtCode: {}",districtCode);
            throw new BusinessCheckException(Message.DISTRICT_CODE_ERROR);
        }
    }

    /**
     * Uses the loan-application id that initRegister put in the map. The business license is saved
     * or updated first. An empty agreement list then returns false to the next stage, even though
     * the license write has already happened.
     */
    private Boolean saveLoanApplyAttachment(CompanyRegisteredInfoDto companyRegisteredInfoDto, HashMap<String, Long> map, boolean b) {
        if (!b) {
            return b;
        }
        //保存／更新营业执照的信息
        Boolean boo = loanApplyAttachmentService.updateBusinessLicense(companyRegisteredInfoDto,map.get(LOAN_APPLY_RECORD_ID));
        log.info("[保存/更新营业执照信息完成] boo:{}",boo);
        List<AgreementInfoDto> agreementInfoDtoList = companyRegisteredInfoDto.getAgreementInfoDtoList();
        if (CollectionUtils.isEmpty(agreementInfoDtoList)) {
            log.warn("[附件信息为空]");
            return false;
        }
        //保存／更新协议类信息的信息
        loanApplyAttachmentService.updateLoanApplyAgreement(agreementInfoDtoList,map.get(LOAN_APPLY_RECORD_ID),companyRegisteredInfoDto.getCompanyRecordId());
        return true;
    }


    @Override
    public String getBusinessLicenseTaskId(String businessLicenseFileId, String businessLicenseFileUrl) {
        log.info("[执行获取营业执照识别任务id]businessLicenseFileId:{}, businessLicenseFileUrl:{}",businessLicenseFileId, businessLicenseFileUrl);
        String businessLicense = "";
        try {
            //调用云识别--获取营业执照识别任务id
            businessLicense = middleStationInterfaceHelper.getBusinessLicense(businessLicenseFileId, businessLicenseFileUrl);
            log.info("[调用识别营业执照获取任务id响应] result:{}", businessLicense);
            TaskIdResultDto taskIdResultDto = JSONObject.parseObject(businessLicense, TaskIdResultDto.class);
            if (ObjectUtils.isEmpty(taskIdResultDto) || !CommonConstant.SUCCESS.equals(taskIdResultDto.getStatus()) || !CommonConstant.SUCCESS.equals(taskIdResultDto.getCode())) {
                log.warn("[调用服务响应失败-获取云识别获取营业执照识别任务id响应失败] result:{}", JSON.toJSONString(taskIdResultDto));
                throw new BusinessCheckException(Message.CALL_DISCERN_BUSINESS_LICENSE_EXCEPTION);
            }
        }catch (Exception e) {
            log.error("[调用识别营业执照获取任务id异常]e:{}",e);
            throw new BusinessCheckException(Message.CALL_DISCERN_BUSINESS_LICENSE_EXCEPTION);
        }
        return businessLicense;
    }

    @Override
    public DiscernResultDto getTaskIdResult(String taskId) {
        log.info("[执行识别任务id获取结果]taskId:{}",taskId);
        // The batch query takes an array, so the single task id is wrapped in a one-element array.
        String[] taskIds = {taskId};
        String result = "";
        try {
            //调用识别任务id获取结果
            result = middleStationInterfaceHelper.queryBatchTask(taskIds);
        }catch (Exception e) {
            log.error("[调用服务响应失败-调用识别任务id获取结果异常] e:{}",e);
            throw new DvasServiceException(Message.CALL_DISCERN_BUSINESS_LICENSE_EXCEPTION);
        }
        log.info("[调用云识别响应结果] result:{}",JSON.toJSONString(result));
        DiscernResultDto discernResultDto = JSON.parseObject(result, DiscernResultDto.class);
        if (ObjectUtils.isEmpty(discernResultDto) || CollectionUtils.isEmpty(discernResultDto.getResult())){
            log.warn("[调用服务响应失败-调用识别任务id获取结果失败]");
            throw new BusinessCheckException(Message.DISCERN_BUSINESS_LICENSE_NO_RESPONSE);
        }
        DiscernResult discernResult = discernResultDto.getResult().get(0);
        // Only the first result is inspected. A task that is not yet HAD_DISCERN raises the same
        // no-response error as an empty reply, so callers cannot tell the two apart.
        if (!DiscernStatusEnum.HAD_DISCERN.getStatus().equals(discernResult.getDiscernStatus())) {
            log.warn("[未识别完成] 识别状态status:{}",discernResult.getDiscernStatus());
            throw new BusinessCheckException(Message.DISCERN_BUSINESS_LICENSE_NO_RESPONSE);
        }
        return discernResultDto;
    }

    @Override
    public List<AgreementInfoModel> getProductAgreements(Long productRecordId) {
        log.info("[执行查询产品关联协议接口]productRecordId:{}",productRecordId);
        List<AgreementInfoModel> agreementInfos = productMapper.selectProductAgreements(productRecordId);
        return agreementInfos;
    }

    @Override
    public Boolean updatePubAccountNoUnactivated(CompanyAccountDto companyAccountDto) {
        log.info("[执行更新未激活对公银行账号信息]companyAccountDto:{}",JSON.toJSONString(companyAccountDto));
        LoanApplyUpdateEAccountDTO loanApplyUpdateEAccountDTO = new LoanApplyUpdateEAccountDTO();
        loanApplyUpdateEAccountDTO.setLoanRecordId(companyAccountDto.getLoanRecordId());
        loanApplyUpdateEAccountDTO.setAccount(companyAccountDto.getPubAccountNo());
        loanApplyUpdateEAccountDTO.setAcctBank(companyAccountDto.getBankNo());
        Boolean boo = loanApplyService.updateEAcctNo(loanApplyUpdateEAccountDTO);
        if (!boo) {
            log.warn("[修改未激活对公银行账号绑定卡失败]");
            throw new BusinessCheckException(Message.UPDATE_BANK_ACCOUNT_FAILED);
        }
        //修改开户记录表数据
        int size = updateCompanyRegisteredAccountInfo(companyAccountDto);
        log.info("[更新未激活对公银行账号信息完成]size:{}",size);
        return true;
    }

    /**
     * Copies the same-named dto fields into a fresh entity and updates every registration row
     * matching the company id, returning the affected row count.
     */
    private int updateCompanyRegisteredAccountInfo(CompanyAccountDto companyAccountDto) {
        LambdaQueryWrapper<CompanyRegisteredInfo> qw = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId, companyAccountDto.getCompanyRecordId());
        CompanyRegisteredInfo companyRegisteredInfo = new CompanyRegisteredInfo();
        BeanUtils.copyProperties(companyAccountDto, companyRegisteredInfo);
        int size = companyRegisteredInfoMapper.update(companyRegisteredInfo, qw);
        return size;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean updatePubAccountNo(CompanyAccountDto companyAccountDto) {
        log.info("[执行更新绑定对公账号方法] request:{}",JSON.toJSONString(companyAccountDto));
        Long loanRecordId = companyAccountDto.getLoanRecordId();
        LoanApply loanApply = loanApplyMapper.queryLoanApplyByLoanRecordId(loanRecordId);
        if (ObjectUtils.isEmpty(loanApply)) {
            log.warn("[融资id对应申请记录条数不匹配]");
            throw new BusinessCheckException(Message.LOAN_APPLY_SIZE_ERROR);
        }
        //判断激活状态
        if (LoanApplyAccountStatusEnum.PAYMENT_ACTIVE_SUCCESS.getStatus() != loanApply.getAccountStatus()) {
            return updatePubAccountNoUnactivated(companyAccountDto);
        }
        Integer size = handleHadActivatedAccount(companyAccountDto);
        return size == 1;
    }

    @Override
    public void clearExtInfo(Long companyRecordId) {
        // Empties the ext column, which holds the snapshot written by
        // updateCompanyRegisteredActiveAccountInfo.
        companyRegisteredInfoMapper.updateExtInfo(companyRecordId,"");
    }

    @Override
    public CompanyRegisteredInfoModel buildCompanyRegisterModelInfo(CompanyRegisteredInfoModel model, String industry, LocalDateTime offDate,Long productRecordId ) {
        //行业分类
        String[] industryArr = industry.split(":");
        List<String> industryList = Arrays.asList(industryArr);
        model.setIndustry(industryList);
        //营业期限
        if (fixedTerm.equals(offDate.format(DateTimeFormatter.ISO_DATE))) {
            model.setOffDate("2099");
        }else {
            model.setOffDate(offDate.format(DateTimeFormatter.ISO_DATE));
        }
        LoanApply loanApply = (LoanApply) loanApplyService.queryLoanApplyStatus(model.getCompanyRecordId(), productRecordId);
        if (ObjectUtils.isEmpty(loanApply)) {
            return null;
        }
        // This relies on account statuses being ordered numerically. Any status at or beyond
        // ACCOUNT_INFO_AUDITING_PASS locks the form, and earlier statuses leave it editable.
        if (LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING_PASS.getStatus() <= loanApply.getAccountStatus()) {
            model.setStatus(CanModificationEnum.NOT_ALLOW.getFlag());
        }else {
            model.setStatus(CanModificationEnum.ALLOW.getFlag());
        }
        model.setTransactType(loanApply.getTransactType());
        model.setFinanceType(loanApply.getFinanceType());
        model.setReceiptorType(loanApply.getReceiptorType());
        //申请表附件营业执照信息
        supportBusinessInfo(loanApply.getRecordId(), model);
        //设置协议信息
        List<String> list = productMapper.selectAgreementCode(productRecordId);
        List<LoanApplyAttachmentModel> attachmentsInfo = loanApplyAttachmentService.getAttachmentsInfo(list,loanApply.getRecordId());
        model.setAttachments(attachmentsInfo);
        //设置对应描述
        model = buildCompanyDescInfo(model);
        //设置股东信息
        model = buildShareHolderInfo(model);
        return model;
    }

    @Override
    public List<CommonInfoModel> queryCertificateTypeList() {
        List<CommonInfoModel> list = Arrays.stream(CertificateTypeEnum.values()).map(certificateTypeEnum -> {
            CommonInfoModel commonInfoModel = new CommonInfoModel();
            commonInfoModel.setLabel(certificateTypeEnum.getDesc());
            commonInfoModel.setValue(certificateTypeEnum.getCode());
            return commonInfoModel;
        }).collect(Collectors.toList());
        return list;
    }

    @Override
    public List<CommonInfoModel> queryShareholderTypeList() {
        // Same as the certificate list, but the option value is the shareholder type turned into a
        // string.
        List<CommonInfoModel> list = Arrays.stream(ShareholderTypeEnum.values()).map(certificateTypeEnum -> {
            CommonInfoModel commonInfoModel = new CommonInfoModel();
            commonInfoModel.setLabel(certificateTypeEnum.getDesc());
            commonInfoModel.setValue(certificateTypeEnum.getType().toString());
            return commonInfoModel;
        }).collect(Collectors.toList());
        return list;
    }

    /**
     * Loads the company's shareholders, shows "2099" for expiry dates equal to fixedTerm, and adds
     * a nationality name. When masking is requested, only ID card and passport numbers are masked;
     * other certificate types keep their number as stored.
     */
    private CompanyRegisteredInfoModel buildShareHolderInfo(CompanyRegisteredInfoModel model) {
        Long companyRecordId = model.getCompanyRecordId();
        List<AccountShareholderInfoModel> accountShareholderInfoModels = shareholderInfoService.queryShareholderInfoByCompanyId(companyRecordId);
        //描述赋值
        accountShareholderInfoModels.stream().forEach(accountShareholderInfoModel -> {
            if (fixedTerm.equals(accountShareholderInfoModel.getCertificateExpireDate())) {
                accountShareholderInfoModel.setCertificateExpireDate("2099");
            }
            String nationDesc = commonInfoService.queryNameByCodeAndType(accountShareholderInfoModel.getNation(), CommonInfoTypeEnum.NATIONALITY.getType());
            accountShareholderInfoModel.setNationDesc(nationDesc);
        });
        //是否脱敏
        if (DesensitizationEnum.TRUE.getFlag().equals(model.getDesensitization())) {
            accountShareholderInfoModels.stream().forEach(item -> {
                String certificateNumber = item.getCertificateNumber();
                if (CertificateTypeEnum.ID_CARD.getCode().equals(item.getCertificateType())) {
                    certificateNumber = DesensitizedUtils.idCardNum(item.getCertificateNumber());
                }
                if (CertificateTypeEnum.PASSPORT.getCode().equals(item.getCertificateType())) {
                    certificateNumber = DesensitizedUtils.passport(item.getCertificateNumber());
                }
                item.setCertificateNumber(certificateNumber);
            });
        }
        model.setShareholderInfoModels(accountShareholderInfoModels);
        return model;
    }


    @Override
    public CompanyAutoFillInfoDto autoFillCompanyRegisterInfo(String companyId, String companyName, String taxNum) {
        CompanyContext companyContext = new CompanyContext();
        // companyId must be a numeric string, or Long.valueOf throws NumberFormatException.
        companyContext.setCompanyRecordId(Long.valueOf(companyId));
        companyContext.setTaxNum(taxNum);
        companyContext.setCompanyName(companyName);
        BasicDetailInfoResponseData result = qichachaApi.getBasicDetailsByName(companyName, companyContext);
        // A miss is only logged. The converter still runs, and if it yields null an empty dto is
        // returned, so callers never get null.
        if (result == null) {
            log.warn("【查询企查查未匹配到公司信息】companyId:{}, companyName:{}, taxNum:{}", companyId, companyName, taxNum);
        }
        return Optional.ofNullable(companyConverter.companyAutoFillToDto(result)).orElseGet(CompanyAutoFillInfoDto::new);
    }

    /**
     * Changes the bound account of an already-activated loan through the bank service. A funder
     * account record for the loan must exist, and its operator id goes into the request with the
     * client's dynamic code.
     */
    private Integer handleHadActivatedAccount(CompanyAccountDto companyAccountDto) {
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.queryRecordByLoanRecordId(companyAccountDto.getLoanRecordId());
        if (ObjectUtils.isEmpty(funderAccountInfo)) {
            throw new BusinessCheckException(Message.NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD);
        }
        C19UpdateBindCardReq req = new C19UpdateBindCardReq();
        req.setDynamicCode(companyAccountDto.getDynamicCode());
        req.setAccount(companyAccountDto.getPubAccountNo());
        req.setAcctBank(companyAccountDto.getBankNo());
        req.setOperatorId(funderAccountInfo.getOperatorId());
        //修改绑定账号
        C19UpdateBindCardRes resp = shBankService.c19UpdateBindCard(req, companyAccountDto.getCompanyRecordId());
        log.info("[绑定账号修改申请响应] resp:{}", JSON.toJSONString(resp));
        // Any resultCode other than the eight-zero value counts as failure, as does a null
        // response. Either way an exception is thrown before any local change.
        if (resp == null || !"00000000".equals(resp.getResultCode())) {
            log.warn("[调用服务响应失败-调用上海银行API修改已激活对公账号响应失败] response:{}", JSON.toJSONString(resp));
            throw new BusinessCheckException(Message.CALL_SH_BANK_UPDATE_ACCOUNT_ERROR);
        }
        C19UpdateBindCardResData data = (C19UpdateBindCardResData)resp.getData();
        // A success response must still carry data. A null here throws NullPointerException with
        // the message name.
        Preconditions.checkNotNull(data, Message.CALL_SH_BANK_UPDATE_ACCOUNT_ERROR.getName());
        //更新入账记录信息
        funderAccountInfo.setAccountFlag(AccountFlagEnum.UNACTIVATE.getFlag());
        funderAccountInfo.setAmount(CommonUtils.strToBigDecimal(data.getAmount()));
        funderAccountInfo.setActiDeadLine(LocalDate.parse(data.getActiDeadline(), DateTimeFormatter.BASIC_ISO_DATE));
        funderAccountInfo.setUpdateTime(DateUtil.getLocalDateTime());
        funderAccountInfo.updateById();
        //修改开户记录表数据
        int size = updateCompanyRegisteredActiveAccountInfo(companyAccountDto);
        return size;
    }

    /**
     * Before overwriting account fields, it copies the current registration row's same-named
     * fields into CompanyRegisterExtDto. That dto is stored as JSON in ext, so the previous values
     * remain there until clearExtInfo empties it. It throws when the company has no registration
     * row.
     */
    private int updateCompanyRegisteredActiveAccountInfo(CompanyAccountDto companyAccountDto) {
        CompanyRegisteredInfo info = companyRegisteredInfoMapper.queryCompanyRegisteredInfoByCompanyRecordId(companyAccountDto.getCompanyRecordId());
        if (ObjectUtils.isEmpty(info)) {
            log.warn("[无对应公司信息]companyRecordId:{}", companyAccountDto.getCompanyRecordId());
            throw new BusinessCheckException(Message.NO_MATCH_COMPANY_REGISTRY_ERCORD);
        }
        //更改账号ext字段复制
        CompanyRegisterExtDto companyRegisterExtDto = new CompanyRegisterExtDto();
        BeanUtils.copyProperties(info, companyRegisterExtDto);

        CompanyRegisteredInfo companyRegisteredInfo = new CompanyRegisteredInfo();
        BeanUtils.copyProperties(companyAccountDto, companyRegisteredInfo);
        companyRegisteredInfo.setExt(JSON.toJSONString(companyRegisterExtDto));
        LambdaQueryWrapper<CompanyRegisteredInfo> qw = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId, companyAccountDto.getCompanyRecordId());
        int size = companyRegisteredInfoMapper.update(companyRegisteredInfo, qw);
        return size;
    }


    /**
     * Creates or reuses the loan, then the loan application, recording each id in the shared map.
     * A null recordId from either step returns false, so later stages skip their work.
     */
    private Boolean initRegister(CompanyRegisteredInfoDto companyRegisteredInfoDto, IAuthorizedUser userInfo, HashMap<String,Long> map) {
        //保存／更新融资记录
        Loan loan = registerInitLoan(companyRegisteredInfoDto, userInfo);
        if (StringUtils.isEmpty(loan.getRecordId())) {
            log.warn("[创建融资记录失败]");
            return false;
        }
        map.put(LOAN_RECORD_ID,loan.getRecordId());
        //保存／更新融资申请记录
        LoanApply loanApply = registerInitLoanApply(companyRegisteredInfoDto, userInfo, loan.getRecordId());
        if (StringUtils.isEmpty(loanApply.getRecordId())) {
            log.warn("[创建融资申请记录失败]");
            return false;
        }
        map.put(LOAN_APPLY_RECORD_ID,loanApply.getRecordId());
        return true;
    }

    /**
     * At most one application per loan is used. An existing one has its transact, finance and
     * receiptor types and updater refreshed. Otherwise a new one is inserted in
     * ENTERPRISE_INFO_UPLOAD status, and initRegister relies on the insert filling recordId on the
     * entity.
     */
    private LoanApply registerInitLoanApply(CompanyRegisteredInfoDto companyRegisteredInfoDto, IAuthorizedUser userInfo, Long loanRecordId) {
        LambdaQueryWrapper<LoanApply> qw = new LambdaQueryWrapper<LoanApply>()
                .eq(LoanApply::getLoanRecordId, loanRecordId);
        List<LoanApply> loanApplies = loanApplyMapper.selectList(qw);
        LoanApply loanApply = new LoanApply();
        int size = 0 ;
        if (!CollectionUtils.isEmpty(loanApplies)) {
            log.info("[当前融资记录已有融资申请记录,不再重复创建]");
            loanApply = loanApplies.get(0);
            loanApply.setTransactType(companyRegisteredInfoDto.getTransactType());
            loanApply.setFinanceType(companyRegisteredInfoDto.getFinanceType());
            loanApply.setReceiptorType(companyRegisteredInfoDto.getReceiptorType());
            loanApply.setUpdateBy(userInfo.getUsername());
            loanApply.setUpdateTime(DateUtil.getLocalDateTime());
            size = loanApplyMapper.updateById(loanApply);
            log.info("[更新融资申请记录条数]size:{}",size);
        }else {
            loanApply.setLoanRecordId(loanRecordId);
            loanApply.setCompanyRecordId(companyRegisteredInfoDto.getCompanyRecordId());
            Product product = productMapper.selectById(companyRegisteredInfoDto.getProductRecordId());
            // A missing product is replaced by an empty one here, which leaves the funder id null
            // rather than failing.
            product = Optional.ofNullable(product).orElse(new Product());
            loanApply.setFunderRecordId(product.getFunderRecordId());
            //默认上传企业信息
            loanApply.setAccountStatus(LoanApplyAccountStatusEnum.ENTERPRISE_INFO_UPLOAD.getStatus());
            loanApply.setTransactType(companyRegisteredInfoDto.getTransactType());
            loanApply.setFinanceType(companyRegisteredInfoDto.getFinanceType());
            loanApply.setReceiptorType(companyRegisteredInfoDto.getReceiptorType());
            loanApply.setCreateBy(userInfo.getUsername());
            loanApply.setUpdateBy(userInfo.getUsername());
            loanApply.setUpdateTime(DateUtil.getLocalDateTime());
            size = loanApplyMapper.insert(loanApply);
            log.info("[保存融资申请记录条数]size:{}",size);
        }
        return loanApply;
    }

    /**
     * Reuses the first loan for this company and product if one exists, so saving again never
     * creates a second loan. Unlike the loan-application step, the product must exist here,
     * because its center consumer id is read directly.
     */
    private Loan registerInitLoan(CompanyRegisteredInfoDto companyRegisteredInfoDto, IAuthorizedUser userInfo) {
        LambdaQueryWrapper<Loan> qw = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId, companyRegisteredInfoDto.getCompanyRecordId())
                .eq(Loan::getProductRecordId,companyRegisteredInfoDto.getProductRecordId());
        List<Loan> loans = loanMapper.selectList(qw);
        if (!CollectionUtils.isEmpty(loans)) {
            log.info("[当前公司当前产品已有融资记录,不再重复创建]");
            return loans.get(0);
        }
        Loan loan = new Loan();
        loan.setCompanyRecordId(companyRegisteredInfoDto.getCompanyRecordId());
        loan.setTaxNum(companyRegisteredInfoDto.getCreditCode());
        Product product = productMapper.selectById(companyRegisteredInfoDto.getProductRecordId());
        Long centerConsumerRecordId = product.getCenterConsumerRecordId();
        // The tenant id is copied only when the product has a center consumer and that consumer
        // row exists. Otherwise the tenant stays unset.
        if (centerConsumerRecordId != null) {
            CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(centerConsumerRecordId);
            if (centerConsumerInfo != null) {
                loan.setTenantRecordId(centerConsumerInfo.getTenantRecordId());
            }
        }
        loan.setProductRecordId(companyRegisteredInfoDto.getProductRecordId());
        loan.setStep(LoanStepEnum.APPLY_PRE_CREDIT.getCode());
        loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
        loan.setProductName(companyRegisteredInfoDto.getProductName());
        // createBy stores the user's id as a string, while updateBy stores the username.
        loan.setCreateBy(userInfo.getId() + "");
        loan.setCreateTime(DateUtil.getLocalDateTime());
        loan.setUpdateBy(userInfo.getUsername());
        loan.setUpdateTime(DateUtil.getLocalDateTime());
        loanMapper.insert(loan);
        return loan;
    }
}
