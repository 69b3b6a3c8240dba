/*
 * Runs loan-agreement signing for a financing record (Loan) and payment-confirmation signing for
 * mortgages. Contracts go through two routes: a bank route on IShBankService, driven by the loan's
 * contract number as project code, and an HTTP e-contract gateway reached through signByEsign.
 * Signing writes LoanAgreement rows: gateway-signed agreements are stored with status 1 and an OSS
 * copy, and bank contracts start at status 0. updateSignResult later polls the bank for the
 * pending rows. When every pending agreement of a loan is signed, it moves the loan's contract
 * status from 2 to 3. The expected order for the bank route is sendSms, then sign with the
 * received code, then the scheduled updateSignResult.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.codec.Base64;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.api.client.util.Maps;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComApplySignCode.req.C19ComApplySignCodeReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComApplySignCode.res.C19ComApplySignCodeRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComConfirmSignCode.req.C19ComConfirmSignCodeReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComConfirmSignCode.res.C19ComConfirmSignCodeRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComContractInfoInq.req.C19ComContractInfoInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComContractInfoInq.res.C19ComContractInfoInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComContractInfoInq.res.C19ComContractInfoInqResData;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComOpenSignAcct.req.C19ComOpenSignAcctReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComOpenSignAcct.res.C19ComOpenSignAcctRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComSignContract.req.C19ComSignContractReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ComSignContract.res.C19ComSignContractRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19DownContractFile.req.C19DownContractFileReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19DownContractFile.res.C19DownContractFileRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19QuerySignCode.req.C19QuerySignCodeReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19QuerySignCode.res.C19QuerySignCodeRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19QuerySignCode.res.C19QuerySignCodeResData;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccountStInq.req.C19SCrAccountStInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccountStInq.res.C19SCrAccountStInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccountStInq.res.C19SCrAccountStInqResData;
import com.calnelor.finance.dvas.api.contract.ContractConfirmListResponse;
import com.calnelor.finance.dvas.api.contract.ContractGateWayRequest;
import com.calnelor.finance.dvas.api.contract.ContractListResponse;
import com.calnelor.finance.dvas.api.contract.ContractParameters;
import com.calnelor.finance.dvas.api.contract.ContractRow;
import com.calnelor.finance.dvas.api.contract.ContractTable;
import com.calnelor.finance.dvas.entity.AgreementInfo;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.FunderAccountInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanAgreement;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.AgreementInfoModel;
import com.calnelor.finance.dvas.repository.AgreementInfoMapper;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.FunderAccountInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanAgreementMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.ILoanAgreementService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IProductAgreementRefService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.finance.dvas.util.UserUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 借款协议服务实现类
 * </p>
 *
 */
@Service
public class LoanAgreementServiceImpl extends ServiceImpl<LoanAgreementMapper, LoanAgreement> implements ILoanAgreementService {

    private static final Logger log = LoggerFactory.getLogger(LoanAgreementServiceImpl.class);

    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    /**
     * Tenant segment placed in the gateway paths built by signByEsign.
     */
    @Value("${ucenter.tenantId}")
    private Long tenantId;

    /**
     * Sent as the appId query parameter on both gateway calls.
     */
    @Value("${ucenter.appId}")
    private String appId;

    /**
     * Supplies the x-app-token header, fetched again for each gateway request.
     */
    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;
    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private LoanMapper loanMapper;
    /**
     * Used only for its saveOrUpdate and saveOrUpdateBatch on Loan rows when a loan reaches
     * contract status 3.
     */
    @Autowired
    private LoanServiceImpl loanService;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private IProductAgreementRefService iProductAgreementRefService;

    @Autowired
    private LoanAgreementMapper loanAgreementMapper;

    @Autowired
    private IShBankService iShBankService;

    @Autowired
    private ICenterConsumerInfoService centerService;
    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private AgreementInfoMapper agreementInfoMapper;
    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;
    @Autowired
    private FunderInfoMapper funderInfoMapper;
    @Autowired
    private MortgageServiceImpl mortgageServiceImpl;

    @Autowired
    private FunderAccountInfoMapper funderAccountInfoMapper;

    @Autowired
    private IMessageService messageService;

    /**
     * Rolls back database writes on any exception. The bank and gateway HTTP calls made before a
     * failure are not part of this transaction. The loan must be in contract status 2 with a
     * contract number, and none of its agreements may be at status 1 yet.
     */
    @Transactional(rollbackFor = Exception.class)
    public Boolean sign(String validateCode, Long productRecordId, Long companyRecordId) {
        //校验是否未签约-待签约状态
        Loan loan = checkLoan(productRecordId, companyRecordId, 2);
        //校验是否已经签署过
        LambdaQueryWrapper<LoanAgreement> qw = new LambdaQueryWrapper<LoanAgreement>()
                .eq(LoanAgreement::getLoanRecordId, loan.getRecordId())
                .eq(LoanAgreement::getStatus, 1);
        // Any agreement already at status 1 means this loan was signed before, so a second signing
        // is refused.
        List<LoanAgreement> agreementList = loanAgreementMapper.selectList(qw);
        log.info("==x==>01-检查是否已经签署过");
        if (CollUtil.isNotEmpty(agreementList)) {
            throw new BusinessCheckException(Message.CONTRACT_SIGNED_ERR);
        }

        List<LoanAgreement> list = new ArrayList<>();
        //查询融资记录中的资方
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loan.getRecordId());
        log.info("==x==>02-判断非第三方开户走上海银行签署合同");
        // The bank only accepts contract signing after the SMS code from sendSms has been
        // confirmed for this operator and project code.
        if (funderAccountInfo.getRouteFlag().equals(0)) {
            log.info("==x==>02.1-认证企业项目授权验证码");

            confirmSignCode(funderAccountInfo.getOperatorId(), loan.getContractNo(), validateCode, funderAccountInfo.getCompanyRecordId());
            log.info("==x==>02.2-调用上海银行签约接口");
            // Lists every bank contract under the loan's contract number. Each one is signed and
            // recorded without a URL, so formatAgreement leaves it at status 0 for
            // updateSignResult to complete.
            List<C19ComContractInfoInqResData> contractInfo = getContractInfo(funderAccountInfo.getOperatorId(), loan.getContractNo(), funderAccountInfo.getCompanyRecordId());

            contractInfo.forEach(s -> {

                //3.上海银行合同签约
                signContront(s.getContractNo(), funderAccountInfo.getOperatorId(), funderAccountInfo.getCompanyRecordId());
                //4.签约协议数据插入
                list.add(formatAgreement(loan.getRecordId(), null, s.getContractNo(), s.getContractName(), null));
            });

        }
        log.info("==x==>03-签署票易通服务协议、数据授权使用协议");
        //1.查询票易通服务协议、数据授权使用协议
        List<AgreementInfoModel> agreementInfoModels = iProductAgreementRefService.agreementByProductId(productRecordId, 1, 1);
        CompanyInfo companyInfo = companyInfoMapper.selectOne(new LambdaQueryWrapper<CompanyInfo>()
                .eq(CompanyInfo::getCompanyRecordId, companyRecordId));


        // A gateway failure inside the lambda throws DvasServiceException, which aborts the whole
        // signing and rolls back the rows.
        agreementInfoModels.forEach(s -> {
            //2.调用接口得到签约URL
            String url = signByEsign(companyInfo.getTaxNum(), companyInfo.getName(), s.getEsignModelId(), null, 1);

            //3.签约协议数据插入
            list.add(formatAgreement(loan.getRecordId(), url, s.getCode(), s.getName(), s));
        });

        log.info("==x==>04-签约协议数据插入");
        // An empty list means neither route produced an agreement, and nothing is saved.
        if (CollUtil.isEmpty(list)) {
            throw new BusinessCheckException(Message.CONTRACT_EMPTY_ERR);
        }

        // For the non-bank route nothing is left pending, so the loan is marked signed (3) here
        // and the contract message is sent at once. For routeFlag 0 this waits for
        // updateSignResult.
        if (funderAccountInfo.getRouteFlag().equals(1)) {
            loan.setContractStatus(3);
            loanService.saveOrUpdate(loan);

            // sendMessageContract needs each loan's company mapped to its tenant record id.
            Map<Long, Long> companyIdMap2TenantRecordId = Maps.newHashMap();
            companyIdMap2TenantRecordId.put(companyInfo.getCompanyRecordId(), companyInfo.getTenantRecordId());
            messageService.sendMessageContract(CollUtil.newArrayList(loan), companyIdMap2TenantRecordId);

        }

        // Inserts bank rows at status 0 and gateway rows at status 1 together.
        this.saveOrUpdateBatch(list);

        return Boolean.TRUE;
    }

    /**
     * Builds the "to sign" list for the first active (status 1) loan of the product and company.
     * It returns an empty list when there is no active loan or the loan is in neither status 2 nor
     * 3.
     */
    public List<ContractListResponse> contractList(Long productRecordId, Long companyRecordId) {
        log.info("==x==>合同签约-待签约-列表>>>>>>>>start:公司ID:[{}],供应商ID:[{}]", productRecordId, companyRecordId);
        //校验是否已经签署过
        log.info("==x==>01-检查是否已经签署过");
        //查询融资记录
        List<Loan> loans = loanMapper.selectList(new LambdaQueryWrapper<Loan>()
                .eq(Loan::getProductRecordId, productRecordId)
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getStatus, 1)
        );

        List<ContractListResponse> result = new ArrayList<>();
        if (CollUtil.isEmpty(loans)) {
            return result;
        }

       // Only the first matching loan is considered when several are active.
       Loan loan = loans.get(0);
        if (loan.getContractStatus() == 3) {
            // An already-signed loan yields the single placeholder row from getEmptyResult instead
            // of an empty list.
            return getEmptyResult();
        }

        //检验融资记录和项目编号是否存在
        log.info("==x==>02-检验融资记录和项目编号是否存在");
        // Contracts can be listed only while the loan waits for signing and has a contract number,
        // because the bank lookups use that number as the project code.
        if (loan.getContractStatus() == 2 && !StrUtil.isBlank(loan.getContractNo())) {
            LambdaQueryWrapper<LoanAgreement> qw = new LambdaQueryWrapper<LoanAgreement>()
                    .eq(LoanAgreement::getLoanRecordId, loan.getRecordId())
                    .in(LoanAgreement::getStatus, 0, 1);
            // Pending (0) or signed (1) agreements mean sign has already run for this loan, so the
            // placeholder row is returned.
            List<LoanAgreement> agreementList = loanAgreementMapper.selectList(qw);

            //返回已经签约了，没有待签约的了
            if (CollUtil.isNotEmpty(agreementList)) {
                return getEmptyResult();
            }

            log.info("==x==>03-查询公司名称和税号");
            CompanyInfo companyInfo = companyInfoMapper.selectOne(new LambdaQueryWrapper<CompanyInfo>()
                    .eq(CompanyInfo::getCompanyRecordId, companyRecordId));


            log.info("==x==>04-判断非第三方开户走上海银行查询合同");
            FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loan.getRecordId());
            if (funderAccountInfo.getRouteFlag().equals(0)) {

                log.info("==x==>04.1-上海银行-在线签约开户接口");
                C19ComOpenSignAcctReq openSignAcctReq = new C19ComOpenSignAcctReq();
                openSignAcctReq.setOperatorId(funderAccountInfo.getOperatorId());
                openSignAcctReq.setStoreInst("CFCA");
                // Opening the signing account must precede the contract query. Result code
                // 00000000 and E530001 are both accepted, and any other code aborts the listing.
                C19ComOpenSignAcctRes openSignAcctRes = iShBankService.c19ComOpenSignAcct(openSignAcctReq, companyInfo.getCompanyRecordId());
                if (!StrUtil.equals(openSignAcctRes.getResultCode(), "00000000") && !StrUtil.equals(openSignAcctRes.getResultCode(), "E530001")) {
                    log.warn("[调用服务响应失败-调用上海银行在线签约开户响应失败] response:{}", JSON.toJSONString(openSignAcctRes));
                    throw new BusinessCheckException(Message.OPEN_SIGN_ACCT_ERR, openSignAcctRes.getResultDesc());
                }

                log.info("==x==>04.2-上海银行-根据项目编号查询合同列表");
                List<C19ComContractInfoInqResData> contractInfo = getContractInfo(funderAccountInfo.getOperatorId(), loan.getContractNo(), funderAccountInfo.getCompanyRecordId());

                log.info("==x==>04.3-拼接上海银行合同列表数据");
                contractInfo.forEach(s -> {
                    ContractListResponse response = new ContractListResponse();
                    response.setCompanyName(companyInfo.getName());
                    response.setTaxNum(companyInfo.getTaxNum());
                    response.setName(s.getContractName());
                    response.setCode(s.getContractNo());
                    // Marks bank contracts with route 2, so view downloads them from the bank
                    // instead of the gateway.
                    response.setEsignRoute(2);
                    result.add(response);
                });
            }

            log.info("==x==>05-查询票易通服务协议、数据授权使用协议");
            List<AgreementInfoModel> agreementInfoModels = iProductAgreementRefService.agreementByProductId(productRecordId, 1, 1);
            agreementInfoModels.forEach(s -> {
                ContractListResponse response = new ContractListResponse();
                // Gateway agreements take their fields, including the route, from the product
                // configuration copied here.
                BeanUtil.copyProperties(s, response);
                response.setCompanyName(companyInfo.getName());
                response.setTaxNum(companyInfo.getTaxNum());
                result.add(response);
            });
        }
        return result;
    }

    /**
     * Lists the stored agreements at status 1 or 3 for the signed loan. When no loan is in status
     * 3, checkLoan returns null and the list is empty.
     */
    public List<ContractListResponse> contractSignedList(Long productRecordId, Long companyRecordId) {
        log.info("==x==>合同签约-已签约-列表>>>>>>>>start:公司ID:[{}],供应商ID:[{}]", productRecordId, companyRecordId);
        List<ContractListResponse> result = new ArrayList<>();
        //检验融资记录和项目编号是否存在
        log.info("==x==>01-检验融资记录和项目编号是否存在");
        Loan loan = checkLoan(productRecordId, companyRecordId, 3);
        if (ObjectUtil.isNotNull(loan)) {
            LambdaQueryWrapper<LoanAgreement> qw = new LambdaQueryWrapper<LoanAgreement>()
                    .eq(LoanAgreement::getLoanRecordId, loan.getRecordId())
                    .in(LoanAgreement::getStatus, 1, 3);
            List<LoanAgreement> agreementList = loanAgreementMapper.selectList(qw);

            agreementList.forEach(s -> {
                ContractListResponse response = new ContractListResponse();
                BeanUtil.copyProperties(s, response);
                // The entity keeps the display name in agreementName, which BeanUtil does not map
                // onto the response's name.
                response.setName(s.getAgreementName());
                result.add(response);
            });
        }
        return result;
    }

    /**
     * Asks the bank to send the project authorization code that sign later confirms. checkLoan
     * guarantees a non-blank contract number to use as project code.
     */
    public Boolean sendSms(Long productRecordId, Long companyRecordId) {
        //校验产品和融资记录是否存在
        Loan loan = checkLoan(productRecordId, companyRecordId, 2);

        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loan.getRecordId());
        //上海银行申请企业项目授权验证码
        C19ComApplySignCodeReq request = new C19ComApplySignCodeReq();
        request.setOperatorId(funderAccountInfo.getOperatorId());
        request.setProjectCode(loan.getContractNo());
        C19ComApplySignCodeRes response = iShBankService.c19ComApplySignCode(request, companyRecordId);
        // A null response or any code other than 00000000 aborts. The message falls back to the
        // generic bank-invoke text when there is no response.
        if (ObjectUtil.isNull(response) || !StrUtil.equals(response.getResultCode(), "00000000")) {
            log.warn("[调用服务响应失败-调用上海银行申请企业项目授权验证码接口响应失败] response:{}", JSON.toJSONString(response));
            throw new BusinessCheckException(Message.APPLY_SIGN_CODE_ERR, ObjectUtil.isNull(response) ? Message.BANK_SHBANK_INVOKE_ERR.getName() : response.getResultDesc());
        }

        return Boolean.TRUE;
    }

    /**
     * Reads back the authorization code the bank issued for a loan. It first checks the account
     * state for the loan's tax number, then queries the sign code with the id number returned by
     * that check.
     */
    public String viewSms(Long loanRecordId) {
        Loan loan = Optional.ofNullable(loanMapper.selectById(loanRecordId)).orElseThrow(() -> new BusinessCheckException(Message.NO_MATCH_LOAN_RECORD_ERROE));
        String checkCode = null;
        //上海银行E账户开户状态查询
        C19SCrAccountStInqReq request = new C19SCrAccountStInqReq();
        request.setIdNo(loan.getTaxNum());
        C19SCrAccountStInqRes response = iShBankService.c19SCrAccountStInq(request, loan.getCompanyRecordId());
        if (!ObjectUtil.isNull(response) && StrUtil.equals(response.getResultCode(), "00000000")) {
            C19QuerySignCodeReq codeRequest = new C19QuerySignCodeReq();
            // The id number sent to the code query is the one echoed by the account-state
            // response, not the loan's tax number directly.
            codeRequest.setIdNo(((C19SCrAccountStInqResData) response.getData()).getIdNo());
            codeRequest.setProjectCode(loan.getContractNo());
            C19QuerySignCodeRes signCodeRes = iShBankService.C19QuerySignCode(codeRequest, loan.getCompanyRecordId());
            if (!StrUtil.equals(signCodeRes.getResultCode(), "00000000")) {
                log.warn("[调用服务响应失败-调用上海银行申请企业项目授权验证码接口响应失败] response:{}", JSON.toJSONString(signCodeRes));
                throw new BusinessCheckException(Message.APPLY_SIGN_CODE_ERR, signCodeRes.getResultDesc());
            }
            // The response data is cast to the sign-code payload type; its checkCode is what the
            // caller receives.
            checkCode = ((C19QuerySignCodeResData) signCodeRes.getData()).getCheckCode();
        } else {
            // A failed account-state query is reported with the same application-code error as a
            // failed code query.
            log.warn("[调用服务响应失败-调用上海银行E账户开户状态查询接口响应失败] response:{}", JSON.toJSONString(response));
            throw new BusinessCheckException(Message.APPLY_SIGN_CODE_ERR, ObjectUtil.isNull(response) ? Message.BANK_SHBANK_INVOKE_ERR.getName() : response.getResultDesc());
        }
        return checkCode;
    }


    /**
     * 认证企业项目授权验证码
     *
     * @param operatorId    上海银行返回的操作人员
     * @param contractNo    合同编号
     * @param validateCode  验证码
     * @param companyRecordId 公司id
     */
    private void confirmSignCode(String operatorId, String contractNo, String validateCode, Long companyRecordId) {
        C19ComConfirmSignCodeReq request = new C19ComConfirmSignCodeReq();
        // Each confirmation gets a fresh flow number, so retries are distinct bank requests.
        request.setChannelFlowNo(IdUtil.simpleUUID());
        request.setOperatorId(operatorId);
        request.setProjectCode(contractNo);
        request.setSignCode(validateCode);
        C19ComConfirmSignCodeRes response = iShBankService.c19ComConfirmSignCode(request, companyRecordId);
        // Success is result code 00000000 or a description containing 已授权, so confirming an
        // already-authorized project does not stop sign.
        if (ObjectUtil.isNull(response) || (!StrUtil.equals(response.getResultCode(), "00000000") && !response.getResultDesc().contains("已授权"))) {
            log.warn("[调用服务响应失败-调用上海银行认证企业项目授权验证码接口响应失败] response:{}", JSON.toJSONString(response));
            throw new BusinessCheckException(Message.CONFIRM_SIGN_CODE_ERR, ObjectUtil.isNull(response) ? Message.BANK_SHBANK_INVOKE_ERR.getName() : response.getResultDesc());
        }
    }

    /**
     * 供应商查看合同/ 中心企业确认协议 查看合同
     *
     * @param esignRoute       签约路由（1-e签宝 2-上海银行）
     * @param code             编码
     * @param mortgageRecordId 发票-单一票据
     * @param productRecordId
     * @param companyRecordId
     * @return
     */
    public String view(Integer esignRoute, String code, String mortgageRecordId, Long productRecordId, Long companyRecordId) {

        // Returned as is when esignRoute is neither 1 nor 2.
        String url = "";
        //下载e签宝
        if (esignRoute == 1) {
            if (StrUtil.isBlank(code)) {
                // A blank code defaults to the first non-deleted type-2 template, the one
                // confirmList and confirmSign use.
                code = getAgreementConfirmInfo().getCode();
            }

            AgreementInfo agreementInfo = agreementInfoMapper.selectOne(new LambdaQueryWrapper<AgreementInfo>()
                    .eq(AgreementInfo::getCode, code));
            if (ObjectUtil.isNull(agreementInfo)) {
                throw new BusinessCheckException(Message.CONTRACT_VIEW_ERR);
            }

            if (StrUtil.isNotBlank(mortgageRecordId)) {
                //签约开始
                Mortgage mortgage = getMortgageNeedConfirm(mortgageRecordId, false).get(0);

                LambdaQueryWrapper<CenterConsumerInfo> qw = new QueryWrapper<CenterConsumerInfo>().lambda()
                        .eq(CenterConsumerInfo::getTenantRecordId, UserUtils.getUserInfo().getTenantId());
                CenterConsumerInfo consumerInfo = centerConsumerInfoMapper.selectOne(qw);

                // Passes signStatus 0, whereas the signing flows pass 1. The consumer comes from
                // the logged-in tenant, not from the mortgage.
                url = signByEsign(consumerInfo.getTaxNum(), consumerInfo.getConsumerName(), agreementInfo.getEsignModelId(), mortgage, 0);

            } else {
                CompanyInfo companyInfo = companyInfoMapper.selectOne(new LambdaQueryWrapper<CompanyInfo>()
                        .eq(CompanyInfo::getCompanyRecordId, companyRecordId));
                //协议签约开始
                url = signByEsign(companyInfo.getTaxNum(), companyInfo.getName(), agreementInfo.getEsignModelId(), null, 0);
            }

            return url.contains("http://") ? url.replace("http://", "https://") : url;
        } else if (esignRoute == 2) {
            // The bank route needs the loan in status 2, because the operator comes from that
            // loan's funder account.
            Loan loan = checkLoan(productRecordId, companyRecordId, 2);
            FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(loan.getRecordId());
            //上海银行合同下载
            String base64 = downContractFile(funderAccountInfo.getOperatorId(), code, funderAccountInfo.getCompanyRecordId());
            // The bank returns the PDF as Base64. It is decoded, uploaded to OSS as "<code>.pdf",
            // and the stored file's URL is returned.
            return ossUtils.getFileUrl(ossUtils.uploadFileByStream(new ByteArrayInputStream(Base64.decode(base64)), code + "." + "pdf").longValue());
        }
        return url;
    }

    /**
     * 中心企业-付款确认函-列表
     *
     * @param mortgageRecordIds
     * @return
     */
    public List<ContractConfirmListResponse> confirmList(String mortgageRecordIds) {
        log.info("==x==>付款确认函-列表>>>>>>>>start");
        // Checks center-consumer membership and restricts results to the caller's tenant. The ids
        // are a comma-separated string, and blank means all unconfirmed mortgages of that tenant.
        List<Mortgage> mortgageList = getMortgageNeedConfirm(mortgageRecordIds, false);

        AgreementInfo confirmInfo = getAgreementConfirmInfo();

        List<ContractConfirmListResponse> result = new ArrayList<>();
        mortgageList.forEach(s -> {
            ContractConfirmListResponse response = new ContractConfirmListResponse();
            // Every row carries the same confirmation template fields plus its own mortgage id and
            // asset number.
            BeanUtil.copyProperties(confirmInfo, response);
            response.setAssertNo(s.getAssertNo());
            response.setMortgageRecordId(s.getRecordId());
            result.add(response);
        });
        return result;
    }

    /**
     * 中心企业-付款确认函-签约
     *
     * @param mortgageRecordIds
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean confirmSign(List<String> mortgageRecordIds) {
        // Runs without the user checks (job true), so any listed unconfirmed, undeleted mortgage
        // is signed whatever its tenant.
        log.info("==x==>付款确认函-签约>>>>>>>>start mortgageRecordIds:{}", mortgageRecordIds.toString());
        // Ids are joined with commas because getMortgageNeedConfirm splits them back on commas.
        List<Mortgage> mortgageList = getMortgageNeedConfirm(mortgageRecordIds.stream().collect(Collectors.joining(",", "", "")), true);

        AgreementInfo confirmInfo = getAgreementConfirmInfo();
        try {
            for (Mortgage s : mortgageList) {

                // The signer is the center consumer of the mortgage's own tenant.
                LambdaQueryWrapper<CenterConsumerInfo> qw = new QueryWrapper<CenterConsumerInfo>().lambda()
                        .eq(CenterConsumerInfo::getTenantRecordId, s.getTenantRecordId());
                CenterConsumerInfo consumerInfo = centerConsumerInfoMapper.selectOne(qw);

                //签约
                String url = signByEsign(consumerInfo.getTaxNum(), consumerInfo.getConsumerName(), confirmInfo.getEsignModelId(), s, 1);
                String name = url.substring(0, url.indexOf("?")).substring(url.lastIndexOf("/") + 1);

                // Streams the signed PDF straight from the gateway URL into OSS and keeps the
                // returned file id.
                try (InputStream in = new URL(url).openConnection().getInputStream()) {
                    s.setConfirmationId(ossUtils.uploadFileByStream(in, name + "." + "pdf"));
                }
                // Status 1 takes the mortgage out of the confirmationStatus 0 filter, so it will
                // not be listed or signed again.
                s.setConfirmationStatus(1);
                s.setConfirmationUrl(ossUtils.getFileUrl(s.getConfirmationId()));
                s.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            }
        } catch (Exception e) {
            // Any failure aborts the whole batch before anything is saved, since saving happens
            // only after the loop.
            throw new DvasServiceException(e, Message.CONTRACT_SIGN_ERR);
        }
        // Writes all updated mortgages in chunks of 100.
        mortgageServiceImpl.saveOrUpdateBatch(mortgageList, 100);
        return true;
    }

    /**
     * 更新协议签约结果状态
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateSignResult() {
        // Polls only agreements still pending (status 0) that were updated within the last two
        // hours; older pending rows are never picked up.
        LambdaQueryWrapper<LoanAgreement> qw = new LambdaQueryWrapper<LoanAgreement>()
                .eq(LoanAgreement::getStatus, 0).ge(LoanAgreement::getUpdateTime, DateUtil.offsetHour(new Date(), -2));
        List<LoanAgreement> agreementList = loanAgreementMapper.selectList(qw);

        if (CollUtil.isEmpty(agreementList)) {
            return;
        }

        //获取合同共多少份
        Map<Long, Long> agreementMap = agreementList.stream().collect(
                Collectors.groupingBy(LoanAgreement::getLoanRecordId, Collectors.counting())
        );

        List<Loan> loans = loanMapper.selectList(new LambdaQueryWrapper<Loan>()
                .in(Loan::getRecordId, agreementMap.keySet()));
        final Map<Long, Loan> loanMap = new HashMap<>();
        loans.forEach(s -> {
            // Indexes the loans by record id for the lookups below; put's return value is not
            // used.
            Loan loan = loanMap.put(s.getRecordId(), s);
        });

        agreementList.forEach(s -> {
            Loan loan = loanMap.get(s.getLoanRecordId());
            FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.getFunderAccountInfoByLoanRecordId(s.getLoanRecordId());

            C19ComContractInfoInqReq request = new C19ComContractInfoInqReq();
            request.setOperatorId(funderAccountInfo.getOperatorId());
            request.setProjectCode(loan.getContractNo());
            request.setContractNo(s.getAgreementCode());
            // Asks for this one contract by operator, project code (loan contract number) and
            // contract number. A failed call throws and ends the whole run, so no agreement or
            // loan from this run is saved.
            C19ComContractInfoInqRes response = iShBankService.c19ComContractInfoInq(request, loan.getCompanyRecordId());
            if (ObjectUtil.isNull(response) || !StrUtil.equals(response.getResultCode(), "00000000")) {
                log.warn("[调用服务响应失败-调用上海银行查询企业合同接口响应失败] response:{}", JSON.toJSONString(response));
                throw new BusinessCheckException(Message.CONTRACT_SHANGHAI_SIGN_RESULT_ERR, ObjectUtil.isNull(response) ? Message.BANK_SHBANK_INVOKE_ERR.getName() : response.getResultDesc());
            }

            // Uses the first returned record. Contract status "1" counts as signed, and any other
            // status leaves the agreement pending and its loan's count unchanged.
            C19ComContractInfoInqResData resData = response.getData().get(0);
            if (!StrUtil.equals(resData.getContractStatus(), "1")) {
                return;
            }

            s.setStatus(1);
            s.setUpdateBy("sys");
            s.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));

            //获取文件
            //上海银行-下载合同文件
            String base64 = downContractFile(funderAccountInfo.getOperatorId(), s.getAgreementCode(), funderAccountInfo.getCompanyRecordId());
            // Stores the bank's Base64 PDF in OSS under the contract name the bank returns.
            s.setAgreementId(ossUtils.uploadFileByStream(new ByteArrayInputStream(Base64.decode(base64)), resData.getContractName() + "." + "pdf"));
            s.setAgreementUrl(ossUtils.getFileUrl(s.getAgreementId().longValue()));
            // activeTime is epoch milliseconds. The start is that instant and the end is exactly
            // one year later, both formatted and reparsed as "yyyy-MM-dd HH:mm:ss".
            s.setStartTime(DateUtil.parseLocalDateTime(DateUtil.date(Long.parseLong(resData.getActiveTime())).toString(), "yyyy-MM-dd HH:mm:ss"));
            s.setEndTime(DateUtil.parseLocalDateTime(DateUtil.offset(DateUtil.date(Long.parseLong(resData.getActiveTime())), DateField.YEAR, 1).toString(), "yyyy-MM-dd HH:mm:ss"));

            //合同签约份数减一
            agreementMap.put(s.getLoanRecordId(), agreementMap.get(s.getLoanRecordId()) - 1L);
        });

        List<Loan> changeLoanList = new ArrayList<>();

        Map<Long, Long> companyIdMap2TenantRecordId = new HashMap<>();
        //已签约完毕，更新融资状态
        agreementMap.forEach((k, v) -> {
            // Only loans whose pending agreements were all signed in this same run reach 0 and
            // become contract status 3.
            if (v == 0) {
                Loan loan = loanMap.get(k);
                loan.setContractStatus(3);
                loan.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
                loan.setUpdateBy("sys");

                CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(loan.getCompanyRecordId());
                // A loan whose company cannot be found keeps its in-memory change but is neither
                // messaged nor saved.
                if (companyInfo != null) {
                    companyIdMap2TenantRecordId.put(companyInfo.getCompanyRecordId(),companyInfo.getTenantRecordId());
                    changeLoanList.add(loan);
                }
            }
        });

        if (CollUtil.isNotEmpty(changeLoanList)) {
            messageService.sendMessageContract(changeLoanList, companyIdMap2TenantRecordId);
            loanService.saveOrUpdateBatch(changeLoanList);
        }

        // Saves every polled agreement, including the unchanged ones still at status 0.
        this.saveOrUpdateBatch(agreementList);
    }


    /**
     * 获取需要确认函确认的发票
     *
     * @param recordIds
     * @return
     */
    private List<Mortgage> getMortgageNeedConfirm(String recordIds, boolean job) {


        // The job flag skips both the center-consumer check and the tenant filter, which both need
        // a logged-in user.
        if (!job) {
            //校验当前用户是否是中心企业
            Boolean boo = centerService.verifyIsCenterConsumer();
            long tenantId = UserUtils.getUserInfo().getTenantId();
            if (!boo) {
                throw new BusinessCheckException(Message.CENTER_CONSUMER_ERR, tenantId);
            }
        }


        LambdaQueryWrapper<Mortgage> qw = new LambdaQueryWrapper<Mortgage>()
                .eq(Mortgage::getDeleteFlag, 0)
                .eq(Mortgage::getConfirmationStatus, 0);

        if (!job) {
            qw.eq(Mortgage::getTenantRecordId, UserUtils.getUserInfo().getTenantId());
        }

        if (StrUtil.isNotBlank(recordIds)) {
            // Record ids are split on commas, e.g. "11,12" becomes IN ("11","12").
            qw.in(Mortgage::getRecordId, CollUtil.toList(recordIds.split(",")));
        }

        List<Mortgage> mortgageList = mortgageMapper.selectList(qw);

        // An empty result is an error, so callers can rely on at least one mortgage being
        // returned.
        if (CollUtil.isEmpty(mortgageList)) {
            throw new BusinessCheckException(Message.MORTGAGE_CONFIRM_ERR);
        }
        return mortgageList;
    }

    private AgreementInfo getAgreementConfirmInfo() {
        //查询中心企业协议模版信息
        LambdaQueryWrapper<AgreementInfo> agreementInfoQw = new LambdaQueryWrapper<AgreementInfo>()
                .eq(AgreementInfo::getType, 2)
                .eq(AgreementInfo::getDeleteFlag, 0);

        List<AgreementInfo> agreementInfoList = agreementInfoMapper.selectList(agreementInfoQw);

        if (CollUtil.isEmpty(agreementInfoList)) {
            throw new BusinessCheckException(Message.CONTRACT_CONFIRM_ERR);
        }

        // With several active type-2 templates, the first one returned is used.
        return agreementInfoList.get(0);
    }

    /**
     * @param productRecordId
     * @param companyRecordId
     * @param contractStatus  1：未融资；2：待签约；3：已签约
     * @return
     */
    private Loan checkLoan(Long productRecordId, Long companyRecordId, int contractStatus) {
        //查询融资记录
        LambdaQueryWrapper<Loan> loanQw = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getProductRecordId, productRecordId)
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getStatus, 1)
                .eq(Loan::getContractStatus, contractStatus);

        // For status 3 a missing loan is not an error: the caller gets null and returns an empty
        // list.
        if (contractStatus == 3) {
            return loanMapper.selectList(loanQw).stream().findFirst().orElse(null);
        }

        // Otherwise the first active loan is required and must have a contract number, since the
        // bank calls use it as the project code.
        Loan loan = loanMapper.selectList(loanQw).stream().findFirst().orElseThrow(() -> new BusinessCheckException(Message.LOAN_SEARCH_ERR));

        if (StrUtil.isBlank(loan.getContractNo())) {
            throw new BusinessCheckException(Message.CONTRACT_NO_ERR);
        }

        return loan;
    }

    /**
     * Creates and then signs a contract on the gateway, posting the same request body to both
     * endpoints, and returns the signed file URL forced to https. signedBy is the current user's
     * name, so a user context is required.
     */
    private String signByEsign(String taxNo, String companyName, String esignModelId, Mortgage mortgage, int signStatus) {
        String create_url = baseUrl + String.format("/%s/enterprise/v1/econtract/contracts?appId=%s", tenantId, appId);
        String sign_url = baseUrl + String.format("/%s/enterprise/v1/econtract/contracts/signature?appId=%s", tenantId, appId);
        ContractGateWayRequest param = new ContractGateWayRequest();
        param.setTaxNo(taxNo);
        param.setCompanyName(companyName);
        param.setSignedBy(UserUtils.getUserInfo().getUsername());
        param.setContractTemplateCode(esignModelId);
        param.setSignStatus(signStatus);

        //付款确认函需要替换参数
        if (ObjectUtil.isNotNull(mortgage)) {
            //格式化签约参数
            param.setParameters(formatContractParameters(mortgage, companyName));
            param.setContractCode(mortgage.getAssertNo());
        }

        try {
            HttpResponse createResponse = HttpRequest.post(create_url).header("x-app-token", ucenterTokenHelper.getUcenterToken())
                    .body(JSONUtil.toJsonStr(param)).timeout(20000).execute();

            log.info("==x==>电子合同创建结果状态码：" + createResponse.getStatus());
            JSONObject createObject = JSONUtil.parseObj(createResponse.body());
            // The creation must return code ELCCZZ0200 before the signing request is sent.
            if (!StrUtil.equals("ELCCZZ0200", createObject.getStr("code"))) {
                log.warn("[调用服务响应失败-调用合同服务创建合同响应失败] response:{}", JSON.toJSONString(createResponse));
                throw new DvasServiceException(Message.CONTRACT_CREATE_ERR, createObject.getStr("message"));
            }

            HttpResponse signResponse = HttpRequest.post(sign_url).header("x-app-token", ucenterTokenHelper.getUcenterToken())
                    .body(JSONUtil.toJsonStr(param)).timeout(20000).execute();

            log.info("==x==>电子合同签约结果状态码：" + signResponse.getStatus());
            JSONObject signObject = JSONUtil.parseObj(signResponse.body());
            // Signing must also return ELCCZZ0200. The file URL is read from the JSON string in
            // the result field.
            if (!StrUtil.equals("ELCCZZ0200", signObject.getStr("code"))) {
                log.warn("[调用服务响应失败-调用合同服务电子合同签约接口响应失败] response:{}", JSON.toJSONString(signResponse));
                throw new DvasServiceException(Message.CONTRACT_SIGN_ERR, signObject.getStr("message"));
            }

            String url = JSONUtil.parseObj(signObject.getStr("result")).getStr("contractFileUrl");
            return url.contains("http://") ? url.replace("http://", "https://") : url;
        } catch (Exception e) {
            log.warn("[调用服务响应异常-调用合同服务响应异常]e:{}", e);
            throw new DvasServiceException(e, Message.CONTRACT_SIGN_ERR);
        }
    }

    /**
     * 格式化签约参数
     *
     * @param mortgage
     * @param companyName 供应商名称
     * @return
     */
    private ContractParameters formatContractParameters(Mortgage mortgage, String companyName) {
        // Each invoice row linked to the mortgage becomes one table row, filled with the shared
        // asset number, consumer, funder name and pay date.
        List<ContractRow> rows = mortgageInvoiceRelationMapper.queryContractRow(mortgage.getRecordId());
        FunderInfo funderInfo = funderInfoMapper.selectById(mortgage.getFunderRecordId());
        rows.forEach(s -> {
            s.setAssertNo(mortgage.getAssertNo());
            s.setConsumerName(companyName);
            s.setFunderName(funderInfo.getFunderName());
            // Amounts use grouping and two decimals, e.g. "1234567.5" becomes "1,234,567.50". A
            // non-numeric amount makes new BigDecimal throw.
            s.setAmount(NumberUtil.decimalFormat(",##0.00", new BigDecimal(s.getAmount())));
            s.setOccupyAmount(NumberUtil.decimalFormat(",##0.00", new BigDecimal(s.getOccupyAmount())));
            s.setPayDate(DateUtil.format(mortgage.getPayDate(), "yyyy-MM-dd"));
        });
        ContractTable contractTable = new ContractTable();
        // The table name "creditTable" is the name the gateway template receives for these rows.
        contractTable.setTableName("creditTable");
        contractTable.setRows(rows);

        ContractParameters parameters = new ContractParameters();
        parameters.setAssertNo(mortgage.getAssertNo());
        List<ContractTable> contractTables = new ArrayList<>();
        contractTables.add(contractTable);
        parameters.setTables(contractTables);
        return parameters;
    }

    /**
     * Returns the bank's contract list for a project code. Any result code other than 00000000
     * throws.
     */
    private List<C19ComContractInfoInqResData> getContractInfo(String operatorId, String contractNo, Long companyRecordId) {
        C19ComContractInfoInqReq contractInfoInqReq = new C19ComContractInfoInqReq();
        contractInfoInqReq.setOperatorId(operatorId);
        contractInfoInqReq.setProjectCode(contractNo);
        C19ComContractInfoInqRes contractInfoInqRes = iShBankService.c19ComContractInfoInq(contractInfoInqReq, companyRecordId);
        if (!StrUtil.equals(contractInfoInqRes.getResultCode(), "00000000")) {
            log.warn("[调用服务响应失败-调用上海银行查询企业合同接口响应失败] response:{}", JSON.toJSONString(contractInfoInqRes));
            throw new BusinessCheckException(Message.CONTRACT_INFO_INQ_ERR, contractInfoInqRes.getResultDesc());
        }

        return contractInfoInqRes.getData();
    }

    /**
     * Signs one bank contract under a random flow number. A null response or any non-success code
     * throws, which aborts sign.
     */
    private void signContront(String contractNo, String operatorId, Long companyRecordId) {
        C19ComSignContractReq request = new C19ComSignContractReq();
        request.setOperatorId(operatorId);
        request.setChannelFlowNo(UUID.randomUUID().toString());
        request.setContractNo(contractNo);
        C19ComSignContractRes response = iShBankService.c19ComSignContract(request, companyRecordId);
        if (ObjectUtil.isNull(response) || !StrUtil.equals(response.getResultCode(), "00000000")) {
            throw new BusinessCheckException(Message.CONTRACT_SHANGHAI_SIGN_ERR, ObjectUtil.isNull(response) ? Message.BANK_SHBANK_INVOKE_ERR.getName() : response.getResultDesc());
        }
    }

    /**
     * Builds an unsaved LoanAgreement, starting at status 0 with a start time at the beginning of
     * today. Any failure, such as the download, becomes a contract-sign error.
     */
    private LoanAgreement formatAgreement(Long loanRecordId, String contractUrl, String code, String name, AgreementInfoModel model) {
        try {
            LoanAgreement agreement = new LoanAgreement();
            agreement.setLoanRecordId(loanRecordId);
            agreement.setStatus(0);
            agreement.setStartTime(DateUtil.parseLocalDateTime(DateUtil.beginOfDay(new Date()).toString(), "yyyy-MM-dd HH:mm:ss"));

            if (ObjectUtil.isNotNull(model)) {
                agreement.setAgreementVersion(model.getVersion());
                //e签宝合同
                if (model.getEsignRoute() == 1) {
                    agreement.setEndTime(DateUtil.parseLocalDateTime(DateUtil.offsetDay(DateUtil.beginOfDay(new Date()), model.getCycle()).toString(), "yyyy-MM-dd HH:mm:ss"));
                    if (model.getCycleUnit() == 0) {
                        agreement.setEndTime(DateUtil.parseLocalDateTime(DateUtil.offset(DateUtil.beginOfDay(new Date()), DateField.YEAR, model.getCycle()).toString(), "yyyy-MM-dd HH:mm:ss"));
                    } else if (model.getCycleUnit() == 1) {
                        agreement.setEndTime(DateUtil.parseLocalDateTime(DateUtil.offset(DateUtil.beginOfDay(new Date()), DateField.MONTH, model.getCycle()).toString(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
            }

            agreement.setAgreementName(name);
            agreement.setAgreementCode(code);
            agreement.setCreateBy(UserUtils.getUserInfo().getUsername());

            // A file URL means the agreement is already signed: status 1, with the PDF copied into
            // OSS. Bank contracts pass null and stay at status 0 without an end time.
            if (StrUtil.isNotBlank(contractUrl)) {
                agreement.setStatus(1);
                try (InputStream in = new URL(contractUrl).openConnection().getInputStream()) {
                    agreement.setAgreementId(ossUtils.uploadFileByStream(in, agreement.getAgreementName() + "." + "pdf"));
                }
                agreement.setAgreementUrl(ossUtils.getFileUrl(agreement.getAgreementId().longValue()));
            }
            return agreement;
        } catch (Exception e) {
            throw new DvasServiceException(e, Message.CONTRACT_SIGN_ERR);
        }
    }

    //上海银行-下载合同文件
    private String downContractFile(String operatorId, String code, Long companyRecordId) {
        C19DownContractFileReq request = new C19DownContractFileReq();
        request.setOperatorId(operatorId);
        request.setContractNo(code);
        C19DownContractFileRes response = iShBankService.c19DownContractFile(request, companyRecordId);
        // Returns the contract PDF as the Base64 string the bank sends. A null response or
        // non-success code throws.
        if (!ObjectUtil.isNull(response) && StrUtil.equals(response.getResultCode(), "00000000")) {
            return response.getData();
        } else {
            throw new BusinessCheckException(Message.CONTRACT_INFO_INQ_ERR, ObjectUtil.isNull(response) ? Message.BANK_SHBANK_INVOKE_ERR.getName() : response.getResultDesc());
        }
    }

    private List<ContractListResponse> getEmptyResult() {
        List<ContractListResponse> result = new ArrayList<>();
        //为了控制页面之前的逻辑,返回一条空的数据
        ContractListResponse signedResponse = new ContractListResponse();
        // The placeholder row carries only status 1, and every other field is left unset.
        signedResponse.setStatus(1);
        result.add(signedResponse);
        return result;
    }

}
