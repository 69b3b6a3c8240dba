/*
 * Runs a company's account opening for a financing product. It checks that the company may use the
 * product, stores its registration and personnel data, and submits them to a bank account-opening
 * endpoint. It then polls the admittance result, binds a signer with an e-signature service, and
 * creates and tracks contract signing tasks. Progress lives in a Loan per company and product, one
 * LoanApply per Loan pointing at a ProductProcess row of process type 1, and LoanAgreement rows
 * keyed by agreement code. Later methods read rows that earlier ones write, so they assume
 * saveBasicInformation, company binding and signing ran in that order.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.api.contract.CompanyAuthResponse;
import com.calnelor.finance.dvas.api.contract.ContractListResponse;
import com.calnelor.finance.dvas.api.contract.InitEnterpriseBaseInfoRequest;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.dto.PackageBuyResultDto;
import com.calnelor.finance.dvas.dto.account.BasicInformationAccountDto;
import com.calnelor.finance.dvas.dto.account.CompanyRegisteredInfoRequest;
import com.calnelor.finance.dvas.dto.account.LoanApplyUserRequest;
import com.calnelor.finance.dvas.dto.account.ProductAccountDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanAgreement;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.entity.LoanApplyUser;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductProcess;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.enums.AuthStatusEnum;
import com.calnelor.finance.dvas.enums.CertificateTypeEnum;
import com.calnelor.finance.dvas.enums.CurrencyEnum;
import com.calnelor.finance.dvas.enums.LoanAgreementStatusEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanApplyUserTypeEnum;
import com.calnelor.finance.dvas.enums.LoanContractStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.StatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.AgreementInfoModel;
import com.calnelor.finance.dvas.model.ProductProcessModel;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyRegisteredInfoMapper;
import com.calnelor.finance.dvas.repository.LoanAgreementMapper;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanApplyUserMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductAgreementRefMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.ProductProcessMapper;
import com.calnelor.finance.dvas.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.ILoanApplyAccountService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.wilmar.communal.IApplyPlayService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.HttpUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.RegexUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class LoanApplyAccountServiceImpl implements ILoanApplyAccountService {
    private static final Logger log = LoggerFactory.getLogger(LoanApplyAccountServiceImpl.class);

    /**
     * Base address of the common service. It is joined to the two endpoint paths below by plain
     * string concatenation, with no separator added.
     */
    @Value("${commonService.baseUrl}")
    private String commonServiceBaseUrl;
    /**
     * Path of the account-opening endpoint, appended to commonServiceBaseUrl in
     * saveBasicInformation.
     */
    @Value("${commonService.abc.initEnterprise}")
    private String initEnterpriseUrl;
    /**
     * Path of the admittance query endpoint, appended to commonServiceBaseUrl in queryAdminttance.
     */
    @Value("${commonService.abc.adminttanceQuery}")
    private String adminttanceQuery;
    @Autowired
    private ICompanyInfoService companyInfoService;
    /**
     * Sends in-site messages to the current user after admittance succeeds and after a contract
     * download completes.
     */
    @Autowired
    private IApplyPlayService applyPlayService;
    /**
     * Handles every call to the signing side: template filling, document upload, task creation and
     * status, download, company binding and the signing page.
     */
    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;
    @Autowired
    private ProductProcessMapper productProcessMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private LoanMapper loanMapper;
    @Autowired
    private LoanApplyMapper loanApplyMapper;
    @Autowired
    private LoanApplyUserMapper loanApplyUserMapper;
    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired
    private CompanyRegisteredInfoMapper companyRegisteredInfoMapper;
    @Autowired
    private ProductAgreementRefMapper productAgreementRefMapper;
    @Autowired
    private LoanAgreementMapper loanAgreementMapper;
    @Autowired
    private CompanyInfoMapper companyInfoMapper;
    @Autowired
    private ProductWhiteListMapper productWhiteListMapper;
    /**
     * Used only by queryAdminttance, to keep background runs for the same company and core
     * enterprise pair from overlapping.
     */
    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    private IMessageService messageService;
    /**
     * Supplies the email and SMS template codes, titles, sender name and semicolon-separated
     * recipient lists used after account opening and admittance.
     */
    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    /**
     * Returns the product's fields, its ordered opening steps and the step the company has
     * reached. It throws a BusinessCheckException when the company is unknown, has no purchased
     * package, or is not on an open whitelist entry for the product.
     */
    @Override
    public ProductAccountDto queryProductStep(Long productRecordId, Long companyRecordId) {
        ProductAccountDto productInfoDto = new ProductAccountDto();

        log.info("[queryProductStep] step0:查询产品信息:{}",companyRecordId);
        // Spring's BeanUtils.copyProperties rejects a null source, so an unknown product id fails
        // here with IllegalArgumentException before any business check runs.
        Product product = productMapper.selectById(productRecordId);
        BeanUtils.copyProperties(product,productInfoDto);

        log.info("[queryProductStep] step1:查询公司是否启用:{}",companyRecordId);
        //查询公司是否启用
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(companyRecordId);
        // A missing company reports the same whitelist message as the two whitelist checks below,
        // so callers cannot tell these three cases apart.
        if(companyInfo == null)
            throw new BusinessCheckException(Message.NOT_IS_MATCH_WHITE_LIST);

        log.info("[queryProductStep] step2:查询套餐是否购买:{}",companyRecordId);
        //查询套餐是否购买
        PackageBuyResultDto packageBuyResultDto = companyInfoService.queryIsOpenPackage(companyInfo.getTaxNum());
        // The package lookup is keyed by the company's tax number, not its record id.
        if(!packageBuyResultDto.getFlag()){
            throw new BusinessCheckException(Message.NO_MATCH_PACKAGE_ERROR);
        }
        log.info("[queryProductStep] step3:查询核心企业是否给供应商开通权限:{}",companyRecordId);
        //查询核心企业是否给供应商开通权限
        ProductWhiteList productWhiteList = productWhiteListMapper.queryProductWhiteListByProduct(companyRecordId,product.getProductCode());
        // An absent whitelist row and a row whose status equals StatusEnum.NOT_OPEN both reject
        // the request with the same message.
        if(null == productWhiteList)
            throw new BusinessCheckException(Message.NOT_IS_MATCH_WHITE_LIST);
        if(StatusEnum.NOT_OPEN.getCode() == productWhiteList.getStatus())
            throw new BusinessCheckException(Message.NOT_IS_MATCH_WHITE_LIST);
        log.info("[queryProductStep] step4:查询产品开通步骤:{}",companyRecordId);
        //产品开通步骤:
        LambdaQueryWrapper<ProductProcess> lqw = new QueryWrapper<ProductProcess>().lambda()
                .eq(ProductProcess::getProductRecordId,productRecordId)
                .eq(ProductProcess::getProcessType,1)
                .orderByAsc(ProductProcess::getSort);
        // Only process type 1 rows are read, sorted by sort ascending, so list position matches
        // step order; the same filter is used when the LoanApply is moved to sort 2, 3 and 4
        // elsewhere in this class.
        List<ProductProcess> productProcesses = productProcessMapper.selectList(lqw);
        List<ProductProcessModel> productProcessModels = productProcesses.stream().map(productProcess -> {
            ProductProcessModel productProcessModel = new ProductProcessModel();
            BeanUtils.copyProperties(productProcess,productProcessModel);
            return productProcessModel;
        }).collect(Collectors.toList());
        productInfoDto.setProductProcessList(productProcessModels);
        // Default when no Loan or no LoanApply exists yet, meaning the company has not saved basic
        // information.
        productInfoDto.setNewStep(1);
        LambdaUpdateWrapper<Loan> loanUw = new UpdateWrapper<Loan>().lambda()
                .eq(Loan::getCompanyRecordId,companyRecordId)
                .eq(Loan::getProductRecordId,productRecordId);
        // An update wrapper is passed to a select here; only its eq conditions matter, so it acts
        // as a plain company-and-product filter. MyBatis-Plus selectOne fails if more than one row
        // matches.
        Loan loan = loanMapper.selectOne(loanUw);
        if(null != loan){
            LambdaUpdateWrapper<LoanApply> loanApplyUw = new UpdateWrapper<LoanApply>().lambda()
                    .eq(LoanApply::getCompanyRecordId,companyRecordId)
                    .eq(LoanApply::getLoanRecordId,loan.getRecordId());
            LoanApply loanApply = loanApplyMapper.selectOne(loanApplyUw);
            if(null != loanApply){
                Long productProcessRecordId = loanApply.getProductProcessRecordId();
                // Each process whose record id equals the LoanApply's current process id sets
                // newStep; the return only ends that item's lambda. For example, after
                // queryAdminttanceNext points the LoanApply at the sort-3 row, newStep becomes 3.
                productProcesses.stream().forEach(item -> {
                    if(Objects.equals(productProcessRecordId, item.getRecordId())){
                        productInfoDto.setNewStep(item.getSort());
                        return;
                    }
                });
            }
        }
        return productInfoDto;
    }

    @Override
    @Transactional
    public Boolean saveBasicInformation(BasicInformationAccountDto basicInformationAccountDto, Long productRecordId) {
        log.info("[saveBasicInformation] step0:开户基本信息保存参数:{}",JSON.toJSONString(basicInformationAccountDto));
        List<LoanApplyUserRequest> loanApplyUserRequestList = basicInformationAccountDto.getLoanApplyUserRequestList();
        // Only ID-card certificates are format-checked. An invalid number rejects the request only
        // for the legal person or reviewer types; other person types pass with any number.
        loanApplyUserRequestList.stream().forEach(item -> {
            String certificateType = item.getCertificateType();
            if(CertificateTypeEnum.ID_CARD.getCode().equals(certificateType)) {
                String certificateNo = item.getCertificateNo();
                Boolean flag = RegexUtils.isIdNumber(certificateNo);
                if(!flag) {
                    Integer type = item.getType();
                    if(LoanApplyUserTypeEnum.LEGAL_PERSON.getType() ==  type)
                        throw new BusinessCheckException(Message.ABC_LEGAL_CERTIFICATE_NO_ERROR);
                    if(LoanApplyUserTypeEnum.REVIEWER_PERSON.getType() == type)
                        throw new BusinessCheckException(Message.ABC_EVIEWER_CERTIFICATE_NO_ERROR);
                }
            }
        });
        // The logged-in user is taken from the request context and written into every audit field
        // set below.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        CompanyRegisteredInfoRequest companyRegisteredInfoRequest = basicInformationAccountDto.getCompanyRegisteredInfoRequset();
        String regCapi = companyRegisteredInfoRequest.getRegCapi();
        if(StringUtils.isBlank(regCapi))
            throw new BusinessCheckException(Message.ABC_REGCAPI_ERROR);
        // Whatever numeric text CommonTools.checkNum returns is parsed as a double, and the unit
        // is the one character right after its first occurrence. If regCapi is "500万元" and
        // checkNum returns "500", index is 0 and unit is the character at 3, "万".
        String checkNum = CommonTools.checkNum(regCapi);
        double regCapiDouble = Double.parseDouble(checkNum);
        int index = regCapi.indexOf(checkNum);
        String unit = StringUtils.substring(regCapi, index + checkNum.length(), index+checkNum.length() + 1);

        log.info("[saveBasicInformation] step1:保存融资记录表:");
        // The Loan must come first because its record id links the LoanApply and the person rows.
        // registerInitLoan returns an existing Loan instead of creating a second one.
        Loan loan = registerInitLoan(companyRegisteredInfoRequest, productRecordId, userInfo);

        log.info("[saveBasicInformation] step2:保存融资信息申请表:");
        // Throws when this Loan already has a LoanApply, so basic information can be committed
        // only once per company and product.
        LoanApply loanApply = registerInitLoanApply(companyRegisteredInfoRequest, productRecordId, loan.getRecordId(), userInfo);

        log.info("[saveBasicInformation] step3:保存公司信息:");
        // Always inserts a new registration row; repeated inserts are prevented only by the
        // LoanApply check just above.
        saveCompanyRegisteredInfo(companyRegisteredInfoRequest, productRecordId, userInfo);

        log.info("[saveBasicInformation] step4:保存人员信息表:");
        saveLoanApplyUser(loanApplyUserRequestList, loan.getRecordId(), loanApply.getRecordId(), userInfo);

        log.info("[saveBasicInformation] step5:调用银行开户接口:");

        //查询票易通相关信息
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(loan.getTenantRecordId());
        // Core enterprise data is found through the tenant id that registerInitLoan copied from
        // the product's center consumer record. Its tax number and name go into the request and
        // the notification emails.
        InitEnterpriseBaseInfoRequest initEnterpriseBaseInfoRequest = new InitEnterpriseBaseInfoRequest();
        //开户基本信息
        initEnterpriseBaseInfoRequest.setCompanyName(companyRegisteredInfoRequest.getCorpName());//公司名称
        initEnterpriseBaseInfoRequest.setOrgCode(companyRegisteredInfoRequest.getCreditCode());//纳税人识别号
        // This placeholder currency is replaced at the currency step below before the request is
        // serialized.
        initEnterpriseBaseInfoRequest.setRegisterCur("1");//注册币种
        initEnterpriseBaseInfoRequest.setRegisterDate(companyRegisteredInfoRequest.getStartDate());//注册日期
        initEnterpriseBaseInfoRequest.setRegisterAddr(companyRegisteredInfoRequest.getAddress());//注册地址

        //核心企业信息
        initEnterpriseBaseInfoRequest.setCoreOrgCode(centerConsumerInfo.getTaxNum());
        initEnterpriseBaseInfoRequest.setCoreEntName(centerConsumerInfo.getConsumerName());

        //注册金额
        if("万".equals(unit)){
            // A "万" unit multiplies by 10000. Continuing the example, "500.0" times "10000" gives
            // a registered capital of 5000000.0.
            BigDecimal multiply = new BigDecimal(regCapiDouble+"").multiply(new BigDecimal("10000"));
            initEnterpriseBaseInfoRequest.setRegisterCap(multiply);
        }else{
            // Any other unit, or none, sends the parsed number unchanged.
            BigDecimal multiply = new BigDecimal(regCapiDouble+"");
            initEnterpriseBaseInfoRequest.setRegisterCap(multiply);
        }


        //币种
        CurrencyEnum[] currencyEnums = CurrencyEnum.values();
        // RMB is the default. Each currency whose name appears anywhere in regCapi overwrites the
        // code, so with several matches the last one in enum order is kept.
        initEnterpriseBaseInfoRequest.setRegisterCur(CurrencyEnum.RMB.getCode());
        Arrays.stream(currencyEnums).forEach(item -> {
            String name = item.getName();
            String code1 = item.getCode();
            if(regCapi.indexOf(name) > -1){
                initEnterpriseBaseInfoRequest.setRegisterCur(code1);
                return;
            }
        });


        // Fills the legal person and reviewer fields. If two entries share a type, the later one
        // wins. The certificate type sent is always the ID-card code, whatever type was submitted.
        loanApplyUserRequestList.stream().forEach(item -> {
            Integer type = item.getType();
            if(LoanApplyUserTypeEnum.LEGAL_PERSON.getType() ==  type){
                //法人相关信息
                initEnterpriseBaseInfoRequest.setCorpName(item.getName());
                initEnterpriseBaseInfoRequest.setCorpCertType(CertificateTypeEnum.ID_CARD.getAbcCode());
                initEnterpriseBaseInfoRequest.setCorpCertNo(item.getCertificateNo());
                initEnterpriseBaseInfoRequest.setCorpCellNo(item.getMobile());
            }else if(LoanApplyUserTypeEnum.REVIEWER_PERSON.getType() == type){
                //复核人相关信息
                initEnterpriseBaseInfoRequest.setRvrName(item.getName()); //复核人姓名
                initEnterpriseBaseInfoRequest.setRvrCertType(CertificateTypeEnum.ID_CARD.getAbcCode());
                initEnterpriseBaseInfoRequest.setRvrCertNo(item.getCertificateNo());
                initEnterpriseBaseInfoRequest.setRvrCellNo(item.getMobile());
            }
        });
        String initEnterpriseBaseInfoJson = JSONObject.toJSONString(initEnterpriseBaseInfoRequest);
        log.info("[saveBasicInformation] step6:调用开户信息请求参数:{}",initEnterpriseBaseInfoJson);

        String requestUrl = commonServiceBaseUrl + initEnterpriseUrl;
        // The returned map is read with the HTTP status under "result" and the response body text
        // under "msg".
        Map<String, Object> resultMap = HttpUtils.doJsonPostStatusCode(requestUrl, initEnterpriseBaseInfoJson);
        log.info("[saveBasicInformation] step6:调用开户信息返回参数:{}",JSONObject.toJSONString(resultMap));

        //第一步：判断调用统一接口是否成功
        String statusCode = CommonTools.getStr(resultMap.get("result"));
        String msg = CommonTools.getStr(resultMap.get("msg"));
        // On status 200 the body must be JSON, or fastjson throws and the transaction rolls back.
        // On other statuses a body that is not JSON yields null, so the error branch can fall back
        // to the raw text.
        JSONObject jsonObject = "200".equals(statusCode) ? JSONObject.parseObject(msg) : parseJsonQuietly(msg);

        // Success needs two levels: HTTP 200 from the common service, then code "0000" inside its
        // JSON body.
        if("200".equals(statusCode)){
            //第二步：判断调用中间站接口是否成功
            String code = CommonTools.getStr(jsonObject.get("code"));
            if("0000".equals(code)){
                //发送邮件
                CompletableFuture.runAsync(()->{
                    String customerAccessCode = messageTemplateConfig.getCustomerAccessCode();
                    Map<String, String> props = Maps.newHashMap();
                    props.put("coreCompanyName", centerConsumerInfo.getConsumerName());
                    props.put("companyName", companyRegisteredInfoRequest.getCorpName());
                    String operationEmail = messageTemplateConfig.getOperationEmail();
                    String customerAccessTitle = messageTemplateConfig.getCustomerAccessTitle();
                    String sendName = messageTemplateConfig.getSendName();
                    if(StringUtils.isNotBlank(operationEmail)){
                        // Recipients are separated by semicolons; a value with two entries sends
                        // two separate emails with the same template and properties.
                        String[] split = operationEmail.split(";");
                        Arrays.stream(split).forEach(item -> messageService.sendTemplateEmail(customerAccessCode,props,item,null,customerAccessTitle,sendName));
                    }
                });
                // The second email goes to the account-manager list and adds the operator's name
                // and mobile. With no operator entry both fields are sent as empty strings; with
                // several, the last operator in the list is used.
                CompletableFuture.runAsync(()->{
                    //发送邮件
                    String customerAccessAbcCode = messageTemplateConfig.getCustomerAccessAbcCode();
                    // The holder lets the lambda below record the operator, since a lambda cannot
                    // reassign a local variable.
                    AtomicReference<LoanApplyUserRequest> loanApplyUserRequest = new AtomicReference<>();
                    loanApplyUserRequestList.stream().forEach(item -> {
                        Integer type = item.getType();
                        if(LoanApplyUserTypeEnum.OPERATOR_PERSON.getType() ==  type)
                            loanApplyUserRequest.set(item);
                    });
                    Map<String, String> props = Maps.newHashMap();
                    props.put("coreCompanyName", centerConsumerInfo.getConsumerName());
                    props.put("companyName", companyRegisteredInfoRequest.getCorpName());
                    props.put("name",Optional.ofNullable(loanApplyUserRequest.get()).map(LoanApplyUserRequest::getName).orElse(""));
                    props.put("mobilePhone",Optional.ofNullable(loanApplyUserRequest.get()).map(LoanApplyUserRequest::getMobile).orElse(""));

                    String accountManagerAbcEmail = messageTemplateConfig.getAccountManagerAbcEmail();
                    String customerAccessAbcTitle = messageTemplateConfig.getCustomerAccessAbcTitle();
                    String sendName = messageTemplateConfig.getSendName();
                    if(StringUtils.isNotBlank(accountManagerAbcEmail)){
                        String[] split = accountManagerAbcEmail.split(";");
                        Arrays.stream(split).forEach(item -> messageService.sendTemplateEmail(customerAccessAbcCode,props,item,null,customerAccessAbcTitle,sendName));
                    }

                });
                return true;
            }else{
                //调用中间站接口失败
                String returnMsg = CommonTools.getStr(jsonObject.get("msg"));
                // The middle layer's own msg becomes the exception text, and the RuntimeException
                // rolls back everything saved above.
                throw new RuntimeException(returnMsg);
            }
        }else{
            //统一接口调用失败
            String message = jsonObject == null ? StringUtils.defaultIfBlank(msg, statusCode) : CommonTools.getStr(jsonObject.get("message"));
            throw new RuntimeException(message);
        }
    }
    /**
     * Background polling: it finds the product by its enum code, loads the Loans waiting for an
     * admittance answer, and queries each with status 0 so results are applied to the database.
     * Loans are handled one after another, and an exception from one stops the rest.
     */
    @Override
    public void queryAdminttanceTask() {
        //查询出ABC产品
        Product product = productMapper.queryProductByCode(ProductEnum.WILMAR_ABC.getCode());
        //查询待查询准入状态的融资记录
        List<Loan> loans = loanMapper.queryAdminttanceTask(product.getRecordId());
        //查询数据
        loans.stream().forEach(item -> {
            queryAdminttance(product.getRecordId(),item.getCompanyRecordId(),0);
        });
    }

    /**
     * Queries the bank admittance result and returns the raw response map. Only status 0 applies a
     * successful result: bank account details are stored and notifications sent. Any other status
     * just returns the remote answer. The remote call is made before the status is checked, so
     * every caller triggers it.
     */
    @Override
    public Map<String, Object> queryAdminttance(Long productRecordId, Long companyRecordId,Integer status) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //第一步：查询融资记录
        LambdaQueryWrapper<Loan> loanQueryWrapper = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId,companyRecordId)
                .eq(Loan::getProductRecordId,productRecordId);
        // A Loan for the company and product must already exist; its tenant id leads to the core
        // enterprise whose tax number the bank needs.
        Loan loan = loanMapper.selectOne(loanQueryWrapper);
        //查询票易通相关信息
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(loan.getTenantRecordId());

        //查询融资产品信息
        Product product = productMapper.selectById(productRecordId);

        LambdaQueryWrapper<CompanyRegisteredInfo> qw = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId,companyRecordId)
                .eq(CompanyRegisteredInfo::getProductRecordId,productRecordId);
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(qw);

        // Without a registration row there is no credit code to query by, so the request is
        // rejected.
        if(null == companyRegisteredInfo){
            //公司注册信息错误，无法查询开户状态
            throw new BusinessCheckException(Message.ABC_COMPANY_REGISTERED_INFO_ERROR);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orgCode",companyRegisteredInfo.getCreditCode());  //公司的统一信用代码
        jsonObject.put("coreOrgCode",centerConsumerInfo.getTaxNum());  //核心企业的税号


        String requestUrl = commonServiceBaseUrl + adminttanceQuery;
        log.info("[queryAdminttance] step1:准入请求参数:{}",jsonObject.toJSONString());
        Map<String, Object> resultMap = HttpUtils.doJsonPostStatusCode(requestUrl, jsonObject.toJSONString());
        log.info("[queryAdminttance] step2:准入查询结果:{}",JSONObject.toJSONString(resultMap));

        // One key per company credit code and core tax number pair, so concurrent background runs
        // for the same pair are serialized. Different pairs proceed independently.
        String redisKey = "ABC-"+companyRegisteredInfo.getCreditCode()+"-"+centerConsumerInfo.getTaxNum();
        boolean locked = false;
        try{
            // Caller-initiated requests return here without touching Redis. The finally block
            // still runs, but locked is false, so nothing is deleted.
            if(0 != status){
                //表示主动请求，不需要加redis
                return resultMap;
            }
            //设置redis
            log.info("[queryAdminttance] step3:判断redis key是否存在:{}",redisKey);
            // An existing key means another run holds this pair; this call returns the response
            // without applying it.
            boolean exist = redisUtils.isExist(redisKey);
            if(exist)
                return resultMap;
            log.info("[queryAdminttance] step4:设置redis锁:{}",redisKey);
            // The key expires after 60 seconds, so a run that dies without reaching finally cannot
            // block the pair for longer than that. locked records whether this call owns the key.
            boolean redisBoolean = redisUtils.setNxExpire(redisKey, companyRegisteredInfo.getCorpName(), 60, TimeUnit.SECONDS);
            locked = redisBoolean;
            if(redisBoolean){
                // Reads the Loan again after taking the key, so the blank-account test below sees
                // the row as stored now, not the copy read before the remote call.
                Loan requestLoan = loanMapper.selectOne(loanQueryWrapper);
                //第一步：判断调用统一接口是否成功
                String statusCode = CommonTools.getStr(resultMap.get("result"));
                String msg = CommonTools.getStr(resultMap.get("msg"));
                // A non-200 status yields null; the check below then skips all updates and the raw
                // map is returned.
                JSONObject resultMapJsonObject = "200".equals(statusCode) ? JSONObject.parseObject(msg) : null;
                if("200".equals(statusCode)){
                    //第二步：判断调用中间站接口是否成功
                    String code = CommonTools.getStr(resultMapJsonObject.get("code"));
                    if("0000".equals(code)){
                        // The nested result code "00" marks a successful opening; any other code
                        // leaves the Loan unchanged.
                        String resultCode = resultMapJsonObject.getJSONObject("result").getString("code");
                        if("00".equals(resultCode)){
                            //开户成功  更新利率及收款账户信息
                            String loanBankAccount = requestLoan.getLoanBankAccount();
                            String loanBankName = requestLoan.getLoanBankName();
                            // Bank details are written only while the account or bank name is
                            // still blank. The first successful poll fills them and sends the
                            // notifications; later polls see filled values and skip both.
                            if(StringUtils.isBlank(loanBankAccount) || StringUtils.isBlank(loanBankName)){
                                //更新银行信息
                                BigDecimal execRate = resultMapJsonObject.getJSONObject("result").getBigDecimal("execRate");
                                String recvAcc = resultMapJsonObject.getJSONObject("result").getString("recvAcc");
                                String recvName = resultMapJsonObject.getJSONObject("result").getString("recvName");
                                requestLoan.setExecRate(execRate);
                                requestLoan.setLoanBankAccount(recvAcc);
                                requestLoan.setLoanBankName(recvName);
                                requestLoan.setUpdateBy(userInfo.getUsername());
                                requestLoan.setUpdateTime(DateUtil.getLocalDateTime());
                                loanMapper.updateById(requestLoan);

                                //发送站内信
                                log.info("[queryAdminttance] step3:发送站内信:{}",companyRecordId);
                                Map<String, String> paramsMap=new HashMap<>();
                                paramsMap.put("productName", product.getName());
                                // The in-site message is addressed to the user and tenant from the
                                // current context, with the product name as its only parameter.
                                applyPlayService.sendMessage(MessageTemplateEnum.ACCOUNT_ACCESS_SUCCESS, userInfo.getId(), userInfo.getTenantId(), paramsMap);

                                //公司名称
                                JSONObject contentJson = new JSONObject();
                                contentJson.put("companyName",companyRegisteredInfo.getCorpName());
                                // The SMS is keyed by the Loan's record id and carries the
                                // registered company name.
                                messageService.sendWilmarSupplierSms(loan.getRecordId(),contentJson,messageTemplateConfig.getAdminttanceSmsCode());
                            }
                        }
                    }
                }
            }
        }finally {
            //删除redis
            if(locked){
                // The key is removed only by the call that set it, so a run that found the key
                // already present leaves the other run's key in place.
                log.info("[queryAdminttance] step5:删除redis:{}",redisKey);
                redisUtils.delete(redisKey);
            }
        }

        return resultMap;
    }

    /**
     * Moves the LoanApply to the process row with sort 3 and sets account status
     * ACCOUNT_INFO_AUDITING_PASS. It reads no admittance result itself, so the caller decides when
     * this step is reached. The Loan and its LoanApply must exist.
     */
    @Override
    public Boolean queryAdminttanceNext(Long productRecordId, Long companyRecordId) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();

        //第一步：查询融资记录
        LambdaQueryWrapper<Loan> loanQueryWrapper = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId,companyRecordId)
                .eq(Loan::getProductRecordId,productRecordId);
        Loan loan = loanMapper.selectOne(loanQueryWrapper);

        //第二步：更新申领状态
        LambdaQueryWrapper<LoanApply> qw = new LambdaQueryWrapper<LoanApply>()
                .eq(LoanApply::getLoanRecordId, loan.getRecordId());
        LoanApply loanApply = loanApplyMapper.selectOne(qw);
        LambdaQueryWrapper<ProductProcess> processQueryWrapper = new QueryWrapper<ProductProcess>().lambda()
                .eq(ProductProcess::getProductRecordId,productRecordId)
                .eq(ProductProcess::getProcessType,1)
                .eq(ProductProcess::getSort,3);
        // Resolves the product's sort-3 step of process type 1; a product without that row yields
        // null here.
        ProductProcess productProcess = productProcessMapper.selectOne(processQueryWrapper);

        loanApply.setAccountStatus(LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING_PASS.getStatus());
        loanApply.setProductProcessRecordId(productProcess.getRecordId());
        loanApply.setUpdateBy(userInfo.getUsername());
        loanApply.setUpdateTime(DateUtil.getLocalDateTime());
        loanApplyMapper.updateById(loanApply);
        return true;
    }

    /**
     * Builds one entry per agreement template of the product, with the company name, tax number
     * and signing status. It refreshes entries still SIGNING from the signing service, persisting
     * completions and failures as a side effect.
     */
    @Override
    public List<ContractListResponse> queryAgreementInfoList(Long productRecordId, Long companyRecordId) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        List<ContractListResponse> result = new ArrayList<>();

        log.info("==agreementInfoList==>01-查询产品信息");
        //1、查询产品信息
        Product product = productMapper.selectById(productRecordId);

        log.info("==agreementInfoList==>02-查询融资开通记录");
        //2、获取融资记录表Loan
        LambdaQueryWrapper<Loan> loanQueryWrapper = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getProductRecordId,productRecordId)
                .eq(Loan::getCompanyRecordId,companyRecordId);
        Loan loan = loanMapper.selectOne(loanQueryWrapper);

        log.info("==agreementInfoList==>03-查询需要签署的文件");
        LambdaQueryWrapper qw =  new LambdaQueryWrapper<LoanAgreement>()
                .eq(LoanAgreement::getLoanRecordId,loan.getRecordId());
        List<LoanAgreement> agreementList = loanAgreementMapper.selectList(qw);
        // Agreements are keyed by code; if two rows share a code, the later one in the list is
        // kept.
        Map<String, LoanAgreement> agreementMap = new HashMap<>();
        agreementList.stream().forEach(item -> {
            agreementMap.put(item.getAgreementCode(),item);
        });

        log.info("==agreementInfoList==>04-查询公司注册信息");
        //3、获取企业注册信息 companyRegisteredInfo
        LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredQueryWrapper = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId,companyRecordId)
                .eq(CompanyRegisteredInfo::getProductRecordId,productRecordId);
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredQueryWrapper);

        log.info("==agreementInfoList==>05-查询票易通服务协议、数据授权使用协议");
        //4、获取ABC的模版的列表
        List<AgreementInfoModel> agreementInfoModels = productAgreementRefMapper.agreementByProductId(productRecordId, 1, 3);
        agreementInfoModels.stream().forEach(item -> {
            ContractListResponse response = new ContractListResponse();
            BeanUtil.copyProperties(item,response);
            response.setCompanyName(companyRegisteredInfo.getCorpName());
            response.setTaxNum(companyRegisteredInfo.getCreditCode());
            // Status 0 stands for a template with no LoanAgreement row yet, meaning signing never
            // started.
            response.setStatus(0);
            String code = item.getCode();
            LoanAgreement loanAgreement = agreementMap.get(code);
            if(null != loanAgreement){
                response.setStatus(loanAgreement.getStatus());
                // Signed agreements point at the stored signed file. The appended query parameter
                // asks the file host to serve it as a PDF.
                if(LoanAgreementStatusEnum.HAD_SIGN.getCode() == loanAgreement.getStatus()){
                    //已经签署
                    response.setAgreementUrl(loanAgreement.getAgreementUrl() + "?response-content-type=application/pdf");
                    response.setFileUrl(loanAgreement.getAgreementUrl() + "?response-content-type=application/pdf");
                }else{
                    // Unsigned agreements show the template's own file until a signed copy is
                    // downloaded.
                    response.setAgreementUrl(item.getFileUrl());
                    response.setFileUrl(item.getFileUrl());
                    if(LoanAgreementStatusEnum.SIGNING.getCode() == loanAgreement.getStatus()){
                        //正在签署---签署任务查看
                        String signStatus = middleStationInterfaceHelper.getEcontractFadadaSigntasksDetail(loanAgreement.getExt());
                        if(StringUtils.isNotBlank(signStatus)){
                            // A task status of "2" downloads the signed file, stores its id and
                            // URL, marks the row HAD_SIGN and sends an in-site message with the
                            // download link. Later listings then take the stored-file branch
                            // above.
                            if("2".equals(signStatus)){
                                //已签署---下载签署文件
                                Map<String, Object> resultMap = middleStationInterfaceHelper.dowloadEcontractFadadaSignTasks(loanAgreement.getExt());
                                if(null != resultMap){
                                    // fileId must be numeric text; Long.parseLong throws
                                    // NumberFormatException otherwise.
                                    long fileId = Long.parseLong(resultMap.get("fileId").toString());
                                    String fileUrl = resultMap.get("fileUrl").toString();
                                    loanAgreement.setAgreementId(fileId);
                                    loanAgreement.setAgreementUrl(fileUrl);
                                    loanAgreement.setStatus(LoanAgreementStatusEnum.HAD_SIGN.getCode());
                                    loanAgreement.setUpdateBy(userInfo.getUsername());
                                    loanAgreement.setUpdateTime(DateUtil.getLocalDateTime());
                                    loanAgreementMapper.updateById(loanAgreement);

                                    response.setStatus(LoanAgreementStatusEnum.HAD_SIGN.getCode());
                                    response.setAgreementUrl(fileUrl + "?response-content-type=application/pdf");
                                    response.setFileUrl(fileUrl + "?response-content-type=application/pdf");

                                    Map<String, String> paramsMap=new HashMap<>();
                                    paramsMap.put("productName",product.getName());
                                    paramsMap.put("agreementName",item.getName());
                                    paramsMap.put("downloadUrl",fileUrl);
                                    applyPlayService.sendMessage(MessageTemplateEnum.CONTRACT_SIGINED,userInfo.getId(), userInfo.getTenantId(), paramsMap);
                                }
                            }else if("3".equals(signStatus) || "4".equals(signStatus)){
                                //申请撤销，已撤销---已过期
                                loanAgreement.setStatus(LoanAgreementStatusEnum.SIGNING_FAILED.getCode());
                                loanAgreement.setUpdateBy(userInfo.getUsername());
                                loanAgreement.setUpdateTime(DateUtil.getLocalDateTime());
                                loanAgreementMapper.updateById(loanAgreement);

                                response.setStatus(LoanAgreementStatusEnum.SIGNING_FAILED.getCode());
                            }
                        }
                    }
                }
            }
            result.add(response);
        });

        return result;
    }

    @Override
    @Transactional
    public String bindCompanyAuth(String name, String mobile, Long productRecordId, Long companyRecordId) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("==bindCompanyAuth==>01-查询公司注册信息:{}",companyRecordId);
        //1、查询公司注册信息
        LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredQueryWrapper = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId,companyRecordId)
                .eq(CompanyRegisteredInfo::getProductRecordId,productRecordId);
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredQueryWrapper);
        // The registration row from saveBasicInformation must exist; the mobile stored here is
        // later used by queryCompanyAuth to look up the binding.
        companyRegisteredInfo.setAuthStatus(AuthStatusEnum.UNDER_CERTIFICATION.getCode());
        companyRegisteredInfo.setSiginName(name);
        companyRegisteredInfo.setSiginMobile(mobile);
        companyRegisteredInfo.setUpdateBy(userInfo.getUsername());
        companyRegisteredInfo.setUpdateTime(DateUtil.getLocalDateTime());
        companyRegisteredInfoMapper.updateById(companyRegisteredInfo);

        //2、调用公用接口，进行身份绑定
        log.info("==bindCompanyAuth==>02-调用法大大进行身份绑定:{}" ,companyRecordId);
        JSONObject companyBindRequest = new JSONObject();
        companyBindRequest.put("companyName",companyRegisteredInfo.getCorpName());
        companyBindRequest.put("taxNo",companyRegisteredInfo.getCreditCode());
        companyBindRequest.put("name",name);
        companyBindRequest.put("mobile",mobile);
        companyBindRequest.put("authScope",1);
        String resultStr = middleStationInterfaceHelper.getEcontractFadadaBind(companyBindRequest);
        log.info("==bindCompanyAuth==>03-调用法大大进行身份绑定返回结果:{} ===> {}" ,companyRecordId,resultStr);
        if(StringUtils.isNotBlank(resultStr)){
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String code = CommonTools.getStr(jsonObject.get("code"));
            String message = CommonTools.getStr(jsonObject.get("message"));
            // The success code is compared case-insensitively; any other code throws with the
            // service's message.
            if("ELCCZZ0200".equalsIgnoreCase(code)){
                //调用成功
                String verifyUrl = jsonObject.getJSONObject("result").getString("verifyUrl");
                return verifyUrl;
            }else{
                throw new RuntimeException(message);
            }
        }
        // A blank response from the bind call is reported as a business error, separate from a
        // coded failure.
        throw new BusinessCheckException(Message.ABC_COMPANY_AUTH_ERROR);
    }

    /**
     * Returns the stored authentication data. If it has not yet passed, it asks the signing
     * service for the binding result and marks it CERTIFICATION_PASSED once the service reports
     * status "4" with all three identifiers.
     */
    @Override
    public CompanyAuthResponse queryCompanyAuth(Long productRecordId, Long companyRecordId) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //1、查询公司注册信息
        LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredQueryWrapper = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId,companyRecordId)
                .eq(CompanyRegisteredInfo::getProductRecordId,productRecordId);
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredQueryWrapper);
        CompanyAuthResponse companyAuthResponse = new CompanyAuthResponse();
        BeanUtil.copyProperties(companyRegisteredInfo,companyAuthResponse);
        Integer authStatus = companyAuthResponse.getAuthStatus();
        // Already-passed companies are answered from the database without a remote call.
        if(AuthStatusEnum.CERTIFICATION_PASSED.getCode() == authStatus){
            return companyAuthResponse;
        }

        //2、查询绑定信息
        Map<String, String> bodyParam = new HashMap<>();
        bodyParam.put("taxNo",companyRegisteredInfo.getCreditCode());
        // The lookup uses the mobile saved by bindCompanyAuth, so binding must have run first.
        bodyParam.put("mobile",companyRegisteredInfo.getSiginMobile());
        String resultStr = middleStationInterfaceHelper.getEcontractFadadaBindResult(bodyParam);
        log.info("[queryCompanyAuth-->BindResult]==>{},{}" ,companyRegisteredInfo.getCreditCode() ,resultStr);
        if(StringUtils.isNotBlank(resultStr)){
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String code = CommonTools.getStr(jsonObject.get("code"));
            if("ELCCZZ0200".equalsIgnoreCase(code)){
                String status = CommonUtils.getStr(jsonObject.getJSONObject("result").get("status"));
                if(StringUtils.isNotBlank(status) && "4".equals(status)){
                    String unionId = CommonUtils.getStr(jsonObject.getJSONObject("result").get("unionId"));
                    String applierUnionId = CommonUtils.getStr(jsonObject.getJSONObject("result").get("applierUnionId"));
                    String idNo = CommonUtils.getStr(jsonObject.getJSONObject("result").get("idNo"));
                    // All of idNo, unionId and applierUnionId must be present. The two union ids
                    // are later used as signer and company identities when signContract builds and
                    // opens signing tasks.
                    if(StringUtils.isNotBlank(idNo) && StringUtils.isNotBlank(unionId) && StringUtils.isNotBlank(applierUnionId)){
                        companyRegisteredInfo.setAuthStatus(AuthStatusEnum.CERTIFICATION_PASSED.getCode());
                        companyRegisteredInfo.setSiginIdNo(idNo);
                        companyRegisteredInfo.setCompanyUnionId(unionId);
                        companyRegisteredInfo.setSignerUnionId(applierUnionId);
                        companyRegisteredInfo.setUpdateBy(userInfo.getUsername());
                        companyRegisteredInfo.setUpdateTime(DateUtil.getLocalDateTime());
                        companyRegisteredInfoMapper.updateById(companyRegisteredInfo);

                        // The response copy was taken before the update, so its status is set
                        // separately to match the new row.
                        companyAuthResponse.setAuthStatus(AuthStatusEnum.CERTIFICATION_PASSED.getCode());
                    }
                }
            }
        }
        return companyAuthResponse;
    }

    /**
     * Answers only from the stored registration row, with no remote call; unlike queryCompanyAuth
     * it never changes the authentication status.
     */
    @Override
    public CompanyAuthResponse queryAuthInformation(Long productRecordId, Long companyRecordId) {
        //1、查询公司注册信息
        LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredQueryWrapper = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId,companyRecordId)
                .eq(CompanyRegisteredInfo::getProductRecordId,productRecordId);
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredQueryWrapper);
        CompanyAuthResponse companyAuthResponse = new CompanyAuthResponse();
        BeanUtil.copyProperties(companyRegisteredInfo,companyAuthResponse);
        Integer authStatus = companyAuthResponse.getAuthStatus();

        return companyAuthResponse;
    }

    /**
     * Creates signing tasks for one template, selected by code, or for all templates when code is
     * blank. It inserts or updates the LoanAgreement rows, then returns the signing-service
     * response for the signer's tasks. Templates already HAD_SIGN are skipped; when nothing
     * remains to sign, ABC_CONTRACT_ERROR is thrown.
     */
    @Override
    @Transactional
    public String signContract(Long productRecordId, Long companyRecordId, String code) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("==signContract==>01-查询融资记录表");
        //1、查询融资记录表
        LambdaQueryWrapper<Loan> loanQueryWrapper = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId,companyRecordId)
                .eq(Loan::getProductRecordId,productRecordId);
        Loan loan = loanMapper.selectOne(loanQueryWrapper);

        log.info("==signContract==>02-查询融资申请记录表");
        //2、查询融资申请记录表
        LambdaQueryWrapper<LoanApply> loanApplyQueryWrapper = new LambdaQueryWrapper<LoanApply>()
                .eq(LoanApply::getLoanRecordId,loan.getRecordId());
        LoanApply loanApply = loanApplyMapper.selectOne(loanApplyQueryWrapper);

        log.info("==signContract==>02-查询公司注册表");
        //3、查询公司注册表
        LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredQueryWrapper = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId,companyRecordId)
                .eq(CompanyRegisteredInfo::getProductRecordId,productRecordId);
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredQueryWrapper);
        // Signing requires the CERTIFICATION_PASSED status that queryCompanyAuth sets, since the
        // tasks need the union ids it stores.
        if(AuthStatusEnum.CERTIFICATION_PASSED.getCode() != companyRegisteredInfo.getAuthStatus()){
            throw new BusinessCheckException(Message.ABC_LOAN_APPLY_CERTIFICATION_PASSED);
        }

        //4、获取签约记录表
        log.info("==signContract==>03-查询签约记录表");
        LambdaQueryWrapper qw =  new LambdaQueryWrapper<LoanAgreement>()
                .eq(LoanAgreement::getLoanRecordId,loan.getRecordId());
        List<LoanAgreement> agreementList = loanAgreementMapper.selectList(qw);
        Map<String, LoanAgreement> agreementMap = new HashMap<>();
        agreementList.stream().forEach(item -> {
            agreementMap.put(item.getAgreementCode(),item);
        });

        //5、获取ABC的模版的列表
        List<AgreementInfoModel> agreementInfoModels = new ArrayList<>();
        // A non-blank code limits signing to that template. An unknown code yields an empty list
        // and the CONTRACT_VIEW_ERR error.
        if(StringUtils.isNotBlank(code)){
            log.info("==signContract==>04-查询需要签约的模板表");
            agreementInfoModels = productAgreementRefMapper.agreementByCode(productRecordId,1,3,code);
            if(CollectionUtils.isEmpty(agreementInfoModels) || agreementInfoModels.size() == 0){
                throw new BusinessCheckException(Message.CONTRACT_VIEW_ERR);
            }
        }else{
            log.info("==signContract==>04-查询需要签约的模板表");
            agreementInfoModels = productAgreementRefMapper.agreementByProductId(productRecordId,1,3);
            if(CollectionUtils.isEmpty(agreementInfoModels) || agreementInfoModels.size() == 0){
                throw new BusinessCheckException(Message.CONTRACT_VIEW_ERR);
            }
        }

        List<LoanAgreement> insertLoanAgreementList = new ArrayList<>();
        List<LoanAgreement> updateLoanAgreementList = new ArrayList<>();
        List<String> paramList = new ArrayList<>();
        agreementInfoModels.stream().forEach(item -> {
            String agreementCode = item.getCode();
            LoanAgreement loanAgreement = agreementMap.get(agreementCode);
            if(null == loanAgreement){
                // 6、如果没有，就调用公用接口，再进行签约，生成签约记录表
                String taskId = getSignTasksId(item,companyRegisteredInfo);
                LoanAgreement insertLoanAgreement = new LoanAgreement();
                insertLoanAgreement.setLoanRecordId(loan.getRecordId());
                insertLoanAgreement.setLoanApplayRecordId(loanApply.getRecordId());
                insertLoanAgreement.setStatus(LoanAgreementStatusEnum.SIGNING.getCode());
                insertLoanAgreement.setAgreementCode(item.getCode());
                insertLoanAgreement.setAgreementName(item.getName());
                insertLoanAgreement.setAgreementVersion(item.getVersion());
                insertLoanAgreement.setCreateBy(userInfo.getUsername());
                insertLoanAgreement.setUpdateBy(userInfo.getUsername());
                insertLoanAgreement.setUpdateTime(DateUtil.getLocalDateTime());
                insertLoanAgreement.setExt(taskId);
                insertLoanAgreementList.add(insertLoanAgreement);
                paramList.add(taskId);
            }else if(LoanAgreementStatusEnum.HAD_SIGN.getCode() != loanAgreement.getStatus()){
                String taskId = getSignTasksId(item,companyRegisteredInfo);

                loanAgreement.setStatus(LoanAgreementStatusEnum.SIGNING.getCode());
                loanAgreement.setExt(taskId);
                loanAgreement.setUpdateBy(userInfo.getUsername());
                loanAgreement.setUpdateTime(DateUtil.getLocalDateTime());
                updateLoanAgreementList.add(loanAgreement);
                paramList.add(taskId);
            }
        });
        // Rows are written only after every task was created. With two templates, one new and one
        // failed, one row is inserted, one updated, and paramList holds two task ids.
        if(paramList.size() > 0){
            insertLoanAgreementList.stream().forEach(item -> {
                loanAgreementMapper.insert(item);
            });
            updateLoanAgreementList.stream().forEach(item -> {
                loanAgreementMapper.updateById(item);
            });
            // Task ids are joined with commas; with ids t1 and t2 the request carries "t1,t2".
            String taskIds = String.join(",",paramList);
            Map<String, String> bodyParam = new HashMap<>();
            bodyParam.put("taskIds",taskIds);
            bodyParam.put("unionId",companyRegisteredInfo.getCompanyUnionId());
            // The signer's union id selects whose signing page is opened, and the company's union
            // id is sent in the body.
            String econtractFadadaSigntasksResult = middleStationInterfaceHelper.getEcontractFadadaSigntasksResult(companyRegisteredInfo.getSignerUnionId(), bodyParam);
            return econtractFadadaSigntasksResult;
        }
        throw new BusinessCheckException(Message.ABC_CONTRACT_ERROR);
    }

    /**
     * Fills the template with the company name, signer name and today's date, and uploads the
     * generated file. It then creates a signing task with one signer and one signature region at
     * the template's page and coordinates, returning the task id.
     */
    private String getSignTasksId(AgreementInfoModel item, CompanyRegisteredInfo companyRegisteredInfo) {
        JSONObject fadadaDocumentJson = new JSONObject();
        fadadaDocumentJson.put("fileName",item.getName());
        fadadaDocumentJson.put("fileType",1);
        log.info("==signContract==>01-基于模板填充信息:{}");
        JSONObject parameters = new JSONObject();
        parameters.put("companyName",companyRegisteredInfo.getCorpName());
        parameters.put("signUserName",companyRegisteredInfo.getSiginName());
        // Year, month and day are taken separately as formatted strings at call time, so a task
        // created just after midnight carries the new date.
        parameters.put("year",DateUtil.getLocalDateNow("yyyy"));
        parameters.put("month",DateUtil.getLocalDateNow("MM"));
        parameters.put("day",DateUtil.getLocalDateNow("dd"));
        // The filled contract's URL is passed directly as the upload source below.
        String contractUrl = middleStationInterfaceHelper.getSignByEsign(companyRegisteredInfo.getCreditCode(), companyRegisteredInfo.getCorpName(), item.getEsignModelId(), 0, companyRegisteredInfo.getSiginName(), parameters);

        fadadaDocumentJson.put("fileUrl",contractUrl);

        log.info("==signContract==>02-根据链接上传原始文件:{}",fadadaDocumentJson);
        String fileId = middleStationInterfaceHelper.sendEcontractFadadaDocument(fadadaDocumentJson);
        log.info("==signContract==>03-基于原始文件生成签约任务:{}",fileId);

        //3.1签约填充
        JSONObject fadadaSigntasksJson = new JSONObject();
        fadadaSigntasksJson.put("fileId",fileId);  //文件ID
        fadadaSigntasksJson.put("sort",2);  //签署顺序
        fadadaSigntasksJson.put("status","create");  //任务状态
        //3.1签约填充---taskSubject
        fadadaSigntasksJson.put("taskSubject",item.getName());
        //3.1签约填充---signers
        JSONArray signersJsonArray = new JSONArray();
        JSONObject signers = new JSONObject();
        //1、填充signHeres
        JSONObject signHeresObject = new JSONObject();
        signHeresObject.put("keyWord","");
        // The signature is placed by page number, signature type and x/y coordinates from the
        // template row; the empty keyWord means no keyword search is used.
        signHeresObject.put("pageNumber",item.getPageNumber());
        signHeresObject.put("signatureType",item.getSignatureType());
        signHeresObject.put("xcoordinate",item.getXCoordinate());
        signHeresObject.put("ycoordinate",item.getYCoordinate());
        JSONArray signHeresArray = new JSONArray();
        signHeresArray.add(signHeresObject);
        JSONObject signRegionsObject = new JSONObject();
        signRegionsObject.put("signHeres",signHeresArray);
        signRegionsObject.put("type",1);
        JSONArray signRegionsArray = new JSONArray();
        signRegionsArray.add(signRegionsObject);
        signers.put("signRegions",signRegionsArray);
        signers.put("companyUnionId",companyRegisteredInfo.getCompanyUnionId());
        signers.put("signerUnionId",companyRegisteredInfo.getSignerUnionId());
        signersJsonArray.add(signers);
        fadadaSigntasksJson.put("signers",signersJsonArray);
        // The returned id is what signContract stores in LoanAgreement.ext and what
        // queryAgreementInfoList later polls.
        String taskId = middleStationInterfaceHelper.sendEcontractFadadaSigntasks(fadadaSigntasksJson);
        return taskId;
    }

    /**
     * Completes signing: every product template must have a HAD_SIGN LoanAgreement, otherwise
     * ABC_NOT_CONTRACT_ERROR is thrown. The Loan is then marked signed and successful, and the
     * LoanApply moves to the sort-4 step with status CONTRACT_SIGNED.
     */
    @Override
    public Boolean signContractNext(Long productRecordId, Long companyRecordId) {
        //update 融资记录表---签约
        //update 融资申领表---签约
        IAuthorizedUser userInfo = UserUtils.getUserInfo();

        //第一步：查询融资记录
        LambdaQueryWrapper<Loan> loanQueryWrapper = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId,companyRecordId)
                .eq(Loan::getProductRecordId,productRecordId);
        Loan loan = loanMapper.selectOne(loanQueryWrapper);

        //1、查询当前签约表，是否有签约未成功的
        LambdaQueryWrapper qw =  new LambdaQueryWrapper<LoanAgreement>()
                .eq(LoanAgreement::getLoanRecordId,loan.getRecordId());
        List<LoanAgreement> agreementList = loanAgreementMapper.selectList(qw);
        Map<String, LoanAgreement> agreementMap = new HashMap<>();
        agreementList.stream().forEach(item -> {
            agreementMap.put(item.getAgreementCode(),item);
        });

        //获取ABC的模板列表
        List<AgreementInfoModel> agreementInfoModels = productAgreementRefMapper.agreementByProductId(productRecordId, 1, 3);
        // All templates are checked before any update, so one missing or unfinished agreement
        // leaves both Loan and LoanApply unchanged.
        agreementInfoModels.stream().forEach(item -> {
            String agreementCode = item.getCode();
            LoanAgreement loanAgreement = agreementMap.get(agreementCode);
            if(null == loanAgreement)
                throw new BusinessCheckException(Message.ABC_NOT_CONTRACT_ERROR);
            if(LoanAgreementStatusEnum.HAD_SIGN.getCode() != loanAgreement.getStatus())
                throw new BusinessCheckException(Message.ABC_NOT_CONTRACT_ERROR);
        });

        //更新融资记录状态
        loan.setContractNo(ProductEnum.WILMAR_ABC.getCode());
        loan.setStep(LoanStepEnum.SIGN_COMPLETE.getCode());
        loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
        loan.setContractStatus(LoanContractStatusEnum.SIGNED_CONTRACT.getStatus());
        loanMapper.updateById(loan);

        //更新申领状态
        LambdaQueryWrapper<LoanApply> loanQw = new LambdaQueryWrapper<LoanApply>()
                .eq(LoanApply::getLoanRecordId, loan.getRecordId());
        LoanApply loanApply = loanApplyMapper.selectOne(loanQw);
        LambdaQueryWrapper<ProductProcess> lqw = new QueryWrapper<ProductProcess>().lambda()
                .eq(ProductProcess::getProductRecordId,productRecordId)
                .eq(ProductProcess::getProcessType,1)
                .eq(ProductProcess::getSort,4);
        // Resolves the product's sort-4 step of process type 1, the step after the sort-3 step set
        // by queryAdminttanceNext.
        ProductProcess productProcess = productProcessMapper.selectOne(lqw);
        loanApply.setAccountStatus(LoanApplyAccountStatusEnum.CONTRACT_SIGNED.getStatus());
        loanApply.setProductProcessRecordId(productProcess.getRecordId());
        loanApply.setUpdateBy(userInfo.getUsername());
        loanApply.setUpdateTime(DateUtil.getLocalDateTime());
        loanApplyMapper.updateById(loanApply);
        return true;
    }

    /**
     * Turns a fastjson JSONException into null, so the account-opening error path can fall back to
     * the raw response text instead of failing on a body that is not JSON.
     */
    private JSONObject parseJsonQuietly(String text) {
        try {
            return JSONObject.parseObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Inserts one LoanApplyUser per request entry in list order, copying same-named properties and
     * linking it to both the Loan and the LoanApply. Duplicates are inserted as given.
     */
    private void saveLoanApplyUser(List<LoanApplyUserRequest> loanApplyUserRequestList, Long loanRecordId, Long loanApplyRecordId, IAuthorizedUser userInfo) {
        loanApplyUserRequestList.stream().forEach(item -> {
            LoanApplyUser loanApplyUser = new LoanApplyUser();
            BeanUtils.copyProperties(item,loanApplyUser);
            loanApplyUser.setLoanRecordId(loanRecordId);
            loanApplyUser.setLoanApplyRecordId(loanApplyRecordId);
            loanApplyUser.setCreateBy(userInfo.getUsername());
            loanApplyUser.setUpdateBy(userInfo.getUsername());
            loanApplyUser.setUpdateTime(DateUtil.getLocalDateTime());
            loanApplyUserMapper.insert(loanApplyUser);
        });
    }

    /**
     * Builds a new registration row from the request. The start-date string is converted with
     * DateUtil.strToLocalDateyyyyMMdd, and the row starts with authStatus 0 and authRoute 1.
     * bindCompanyAuth and queryCompanyAuth later update this row.
     */
    private void saveCompanyRegisteredInfo(CompanyRegisteredInfoRequest companyRegisteredInfoRequest, Long productRecordId, IAuthorizedUser userInfo) {
        CompanyRegisteredInfo companyRegisteredInfo = new CompanyRegisteredInfo();
        BeanUtils.copyProperties(companyRegisteredInfoRequest,companyRegisteredInfo);
        String startDate = companyRegisteredInfoRequest.getStartDate();
        LocalDateTime ldt = DateUtil.strToLocalDateyyyyMMdd(startDate);
        companyRegisteredInfo.setStartDate(ldt);
        companyRegisteredInfo.setProductRecordId(productRecordId);
        companyRegisteredInfo.setAuthStatus(0);
        companyRegisteredInfo.setAuthRoute(1);
        companyRegisteredInfo.setCreateBy(userInfo.getUsername());
        companyRegisteredInfo.setUpdateBy(userInfo.getUsername());
        companyRegisteredInfo.setUpdateTime(DateUtil.getLocalDateTime());
        companyRegisteredInfoMapper.insert(companyRegisteredInfo);
    }

    /**
     * Creates the single LoanApply for a Loan, throwing when one exists. It takes the funder from
     * the product and points the apply at the sort-2 step of process type 1, the step reached once
     * basic information is submitted.
     */
    private LoanApply registerInitLoanApply(CompanyRegisteredInfoRequest companyRegisteredInfoRequest, Long productRecordId, Long loanRecordId, IAuthorizedUser userInfo) {
        LambdaQueryWrapper<LoanApply> qw = new LambdaQueryWrapper<LoanApply>()
                .eq(LoanApply::getLoanRecordId, loanRecordId);
        LoanApply loanApply = loanApplyMapper.selectOne(qw);
        if(null != loanApply){
            throw new BusinessCheckException(Message.ABC_LOAN_APPLY_BASIC_INFORMATION_ERROR);
        }
        loanApply = new LoanApply();
        loanApply.setLoanRecordId(loanRecordId);
        loanApply.setCompanyRecordId(companyRegisteredInfoRequest.getCompanyRecordId());
        Product product = productMapper.selectById(productRecordId);
        // An unknown product falls back to an empty Product, so the funder id is simply left null
        // instead of failing.
        product = Optional.ofNullable(product).orElse(new Product());
        loanApply.setFunderRecordId(product.getFunderRecordId());
        loanApply.setCreateBy(userInfo.getUsername());
        loanApply.setUpdateBy(userInfo.getUsername());
        loanApply.setUpdateTime(DateUtil.getLocalDateTime());

        //申领状态置为第二步---提交资料成功
        LambdaQueryWrapper<ProductProcess> lqw = new QueryWrapper<ProductProcess>().lambda()
                .eq(ProductProcess::getProductRecordId,productRecordId)
                .eq(ProductProcess::getProcessType,1)
                .eq(ProductProcess::getSort,2);
        ProductProcess productProcess = productProcessMapper.selectOne(lqw);
        // The product must define a sort-2 step of process type 1; without it productProcess is
        // null here.
        loanApply.setProductProcessRecordId(productProcess.getRecordId());
        loanApplyMapper.insert(loanApply);
        return loanApply;
    }

    /**
     * Returns the existing Loan for the company and product, or inserts a new one. A new Loan gets
     * the step APPLY_PRE_CREDIT, status SUCCESS, the company's credit code as tax number, and a
     * tenant id taken from the product's center consumer.
     */
    private Loan registerInitLoan(CompanyRegisteredInfoRequest companyRegisteredInfoRequest, Long productRecordId, IAuthorizedUser userInfo) {
        LambdaQueryWrapper<Loan> loanQueryWrapper = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId,companyRegisteredInfoRequest.getCompanyRecordId())
                .eq(Loan::getProductRecordId,productRecordId);
        Loan loan = loanMapper.selectOne(loanQueryWrapper);
        if(null != loan)
            return loan;
        Product product = productMapper.selectById(productRecordId);
        loan = new Loan();
        loan.setCompanyRecordId(companyRegisteredInfoRequest.getCompanyRecordId());
        loan.setTaxNum(companyRegisteredInfoRequest.getCreditCode());
        Long centerConsumerRecordId = product.getCenterConsumerRecordId();
        // The tenant id stays null when the product has no center consumer or that record is
        // missing; saveBasicInformation then looks up core enterprise data by that null tenant.
        if(centerConsumerRecordId != null){
            CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(centerConsumerRecordId);
            if(centerConsumerInfo != null)
                loan.setTenantRecordId(centerConsumerInfo.getTenantRecordId());
        }

        loan.setProductRecordId(productRecordId);
        loan.setStep(LoanStepEnum.APPLY_PRE_CREDIT.getCode());
        loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
        loan.setProductName(product.getName());
        loan.setCreateBy(userInfo.getUsername());
        // Create and update times are taken by two separate calls, so they can differ slightly.
        loan.setCreateTime(DateUtil.getLocalDateTime());
        loan.setUpdateBy(userInfo.getUsername());
        loan.setUpdateTime(DateUtil.getLocalDateTime());
        loanMapper.insert(loan);
        return loan;
    }
}
