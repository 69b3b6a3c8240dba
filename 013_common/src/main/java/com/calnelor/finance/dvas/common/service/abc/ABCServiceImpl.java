/*
 * Runs a loan flow against the remote ABC interface, records each stage in local tables and passes
 * results on to a separate service over HTTP. Enterprise onboarding (initEnterprise) stores a row
 * holding the returned businessNo. The admittance query sends that businessNo, saves the returned
 * client code, rates and receiving account, and marks the row APPLY_SUCCESS. loanApply needs that
 * saved info before it sends bills, contracts and Base64-encoded files. The approval, disbursement
 * and repayment handlers update or insert rows keyed by loanApplyNo and outApplyNo and relay key
 * fields as query strings through notifyDvas, while failures are reported asynchronously through
 * notifyPool before a DvasCommonServiceException is thrown.
 */
package com.calnelor.finance.dvas.common.service.abc;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.http.HttpUtil;

import com.abchina.ibank.uip.ABCApi;
import com.abchina.ibank.uip.eloan.apply.BillDto;
import com.abchina.ibank.uip.eloan.apply.ContractDto;
import com.abchina.ibank.uip.eloan.apply.InvoiceDto;
import com.abchina.ibank.uip.eloan.apply.LoanApplyInfoDto;
import com.abchina.ibank.uip.eloan.apply.TradeContDto;
import com.abchina.ibank.uip.eloan.init.EntBaseInfo;
import com.abchina.ibank.uip.eloan.init.EntProductInfo;
import com.abchina.ibank.uip.eloan.init.EntSpecialInfo;
import com.abchina.ibank.uip.eloan.init.InitReqDomain;
import com.abchina.ibank.uip.eloan.search.AdminNotifyDomain;
import com.alibaba.fastjson.JSON;
import com.google.api.client.util.Base64;
import com.google.api.client.util.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.common.constant.abc.AbcInitEnterpriseEnum;
import com.calnelor.finance.dvas.common.constant.abc.AbcInitEnterpriseResultEnum;
import com.calnelor.finance.dvas.common.constant.abc.AbcLoanApplyCodeEnum;
import com.calnelor.finance.dvas.common.dto.abc.AdminttanceQueryRequest;
import com.calnelor.finance.dvas.common.dto.abc.AdminttanceQueryResponse;
import com.calnelor.finance.dvas.common.dto.abc.InitEnterpriseBaseInfoRequest;
import com.calnelor.finance.dvas.common.dto.abc.InitEnterpriseBaseInfoResponse;
import com.calnelor.finance.dvas.common.dto.abc.LengingNotify;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyBillDto;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyContractDto;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyNotifyDTO;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyRequest;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyTradeContDto;
import com.calnelor.finance.dvas.common.dto.abc.RepayNotifyDTO;
import com.calnelor.finance.dvas.common.entity.abc.AbcInitEnterprise;
import com.calnelor.finance.dvas.common.entity.abc.AbcInitEnterpriseInfo;
import com.calnelor.finance.dvas.common.entity.abc.AbcLoanApplyLenging;
import com.calnelor.finance.dvas.common.entity.abc.AbcLoanApplyRepay;
import com.calnelor.finance.dvas.common.entity.abc.AbcLoanApplyResult;
import com.calnelor.finance.dvas.common.enums.Message;
import com.calnelor.finance.dvas.common.exception.DvasCommonServiceException;
import com.calnelor.finance.dvas.common.repository.abc.AbcInitEnterpriseInfoMapper;
import com.calnelor.finance.dvas.common.repository.abc.AbcInitEnterpriseMapper;
import com.calnelor.finance.dvas.common.repository.abc.AbcLoanApplyLengingMapper;
import com.calnelor.finance.dvas.common.repository.abc.AbcLoanApplyRepayMapper;
import com.calnelor.finance.dvas.common.repository.abc.AbcLoanApplyResultMapper;
import com.calnelor.finance.dvas.common.service.OssUtils;
import com.calnelor.finance.dvas.common.utils.ThreadPoolUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Spring bean holding no per-request state: no field is written after injection, so concurrent
 * calls share only the mappers, ABCApi's static setup and the pool reached through
 * ThreadPoolUtils.
 */
@Service("abcService")
public class ABCServiceImpl implements ABCService {
    private static final Logger log = LoggerFactory.getLogger(ABCServiceImpl.class);

    /**
     * Supplies the key, the address file name, the OSS folder and the gateway URL used each time
     * ABCApi is initialised and called.
     */
    @Autowired
    private ABCConfig abcConfig;
    /**
     * Used both to copy the address file to local disk and to stream a stored file by its id.
     */
    @Autowired
    private OssUtils ossUtils;
    /**
     * One row per accepted onboarding, found later by orgCode and coreOrgCode; its status moves
     * from SEND_SUCCESS to APPLY_SUCCESS once admittance succeeds.
     */
    @Autowired
    private AbcInitEnterpriseMapper abcInitEnterpriseMapper;
    /**
     * Holds the admittance result (client code, rates, receiving account) per tax number and
     * product, read back by adminttanceQuery and buildLoanApplyInfoDto.
     */
    @Autowired
    private AbcInitEnterpriseInfoMapper abcInitEnterpriseInfoMapper;
    /**
     * Loan application rows: loanApply creates or updates them and loanApplyNotify completes them
     * with the approval outcome.
     */
    @Autowired
    private AbcLoanApplyResultMapper abcLoanApplyResultMapper;
    /**
     * Disbursement notices; an existing row for the same loanApplyNo and outApplyNo makes
     * lengingNotify ignore a repeat.
     */
    @Autowired
    private AbcLoanApplyLengingMapper loanApplyLengingMapper;
    /**
     * Repayment notices, deduplicated the same way by repayNotifyDTO.
     */
    @Autowired
    private AbcLoanApplyRepayMapper abcLoanApplyRepayMapper;

    /**
     * sysCode, productId and busiGroupCode are copied into every outgoing request domain, and
     * productId is also the second key when reading stored admittance info.
     */
    @Value("${abc.sysCode}")
    private String sysCode;
    @Value("${abc.productId}")
    private String productId;
    @Value("${abc.busiGroupCode}")
    private String busiGroupCode;

    /**
     * Interface names passed to ABCApi.send; initEnterprise, the admittance query and loanApply
     * each use one of these three.
     */
    private String apiName_initEnterprise = "EL_INIT_YL";
    private String apiName_adminttanceSearch = "EL_SEAINIT_YL";
    private String apiName_loanApply = "EL_APPLY_YL";

    /**
     * When true, initEnterprise and loanApply skip ABCApi and read a canned JSON reply by HTTP GET
     * from the matching mock URL. The admittance query ignores this flag and always goes through
     * invokeABC.
     */
    @Value("${abc.mock.mockEnable}")
    private Boolean mockEnable;
    @Value("${abc.mock.mockInitEnterpriseURL}")
    private String mockInitEnterpriseURL;
    @Value("${abc.mock.mockLoanApplyURL}")
    private String mockLoanApplyURL;

    /**
     * notifyDvas builds its GET URL as daasBaseUrl, then one of these suffixes, then a query
     * string: approve is used by loanApplyNotify, fileToAbc by loanApply, paySuccess by
     * lengingNotify and repayment by repayNotifyDTO.
     */
    @Value("${daas.baseUrl}")
    private String daasBaseUrl;
    @Value("${daas.approve}")
    private String approve;
    @Value("${daas.fileToAbc}")
    private String fileToAbc;
    @Value("${daas.paySuccess}")
    private String paySuccess;
    @Value("${daas.repayment}")
    private String repayment;

    /**
     * notifyPool posts its records to daasPoolBaseURL followed by recordURL.
     */
    @Value("${daasPool.baseUrl}")
    private String daasPoolBaseURL;
    @Value("${daasPool.record}")
    private String recordURL;


    private String abcUrl = "https://open.test.abchina.com.cn/ibank-webservice-uip-dmz/uip/demo/getInfo";

    /**
     * Sends the enterprise's base information together with fixed product info. On a success code
     * it inserts an AbcInitEnterprise row in SEND_SUCCESS state, and the businessNo in that row is
     * what adminttanceQuery sends later. A failure while calling or parsing, or a non-success
     * code, is reported through notifyPool and ends in a DvasCommonServiceException, so a caller
     * gets a response object only for an accepted enterprise.
     */
    public  InitEnterpriseBaseInfoResponse initEnterprise(InitEnterpriseBaseInfoRequest enterpriseBaseInfoDTO) {
        InitReqDomain initReqDomain = getInitReqDomain();
        EntBaseInfo entBaseInfo = getEntBaseInfo(enterpriseBaseInfoDTO);
        EntProductInfo entProductInfo = getEntProductInfo();
        initReqDomain.setEntBaseInfo(entBaseInfo);
        initReqDomain.setEntProductInfo(entProductInfo);
        Map<String, String> resultMap =null;
        String code =null;
        try {
            if (mockEnable) {
                resultMap = mockInvokeABC(mockInitEnterpriseURL);
            } else {
                resultMap = invokeABC(apiName_initEnterprise, initReqDomain);
            }
            // The reply nests its fields under data, and re-serialising that value then parsing it
            // as a HashMap flattens it. If data is absent, parsing the text null yields null and
            // the next get throws; the catch below turns that into INIT_ENTERPRISE_SEND_FAILD.
            resultMap = (Map<String, String>) JSON.parseObject(JSON.toJSONString(resultMap.get("data")), resultMap.getClass());
            code = resultMap.get("code");
        }catch (Exception ex){
            // resultMap may still be null here if the call itself failed, in which case both the
            // pool record and the exception message carry null.
            log.error("请求农行异常:{}", JSON.toJSONString(ex));
            notifyPool("ABC_INIT","ABC","YUNLI",JSON.toJSONString(enterpriseBaseInfoDTO),resultMap);
            throw  new DvasCommonServiceException(Message.INIT_ENTERPRISE_SEND_FAILD.getCode(),JSON.toJSONString(resultMap));
        }
        InitEnterpriseBaseInfoResponse initEnterpriseBaseInfoResponse = new InitEnterpriseBaseInfoResponse();
        AbcInitEnterprise abcInitEnterprise = new AbcInitEnterprise();
        // Success is a case-insensitive match against INIT_SUCCESS; an empty or missing code goes
        // to the failure branch.
        if (StringUtils.isNotEmpty(code) && code.equalsIgnoreCase(AbcInitEnterpriseResultEnum.INIT_SUCCESS.getCode())) {
            initEnterpriseBaseInfoResponse.setBusinessNo(resultMap.get("businessNo"));
            initEnterpriseBaseInfoResponse.setSrcId(resultMap.get("srcId"));
            initEnterpriseBaseInfoResponse.setCode(resultMap.get("code"));
            initEnterpriseBaseInfoResponse.setMsg(resultMap.get("msg"));
            abcInitEnterprise.setStatus(AbcInitEnterpriseEnum.SEND_SUCCESS.getStatus());
            // taxNum takes the request's orgCode and centerTaxNum its coreOrgCode;
            // getAbcInitEnterprise later finds the row by this same orgCode and coreOrgCode pair.
            abcInitEnterprise.setTaxNum(enterpriseBaseInfoDTO.getOrgCode());
            abcInitEnterprise.setCenterTaxNum(enterpriseBaseInfoDTO.getCoreOrgCode());
            abcInitEnterprise.setProductId(initReqDomain.getProductId());
            abcInitEnterprise.setBusiGroupCode(initReqDomain.getBusiGroupCode());
            abcInitEnterprise.setBusinessNo(initEnterpriseBaseInfoResponse.getBusinessNo());
            // Only the success branch writes a row, so for a rejected enterprise a later
            // adminttanceQuery stops with INIT_ENTERPRISE_DATA_NO_EXIST.
            abcInitEnterpriseMapper.insert(abcInitEnterprise);
            return initEnterpriseBaseInfoResponse;
        }else {
            // On rejection the reply's fields are errorMessage and errorCode rather than msg and
            // code; the AbcInitEnterprise built here is only logged.
            initEnterpriseBaseInfoResponse.setMsg(resultMap.get("errorMessage"));
            initEnterpriseBaseInfoResponse.setCode(resultMap.get("errorCode"));
            abcInitEnterprise.setStatus(AbcInitEnterpriseEnum.SEND_FAIL.getStatus());
            log.warn("农行客户准入失败:{}", JSON.toJSONString(abcInitEnterprise));
            notifyPool("ABC_INIT","ABC","YUNLI",JSON.toJSONString(enterpriseBaseInfoDTO),resultMap);
            throw  new DvasCommonServiceException(Message.INIT_ENTERPRISE_FAILD.getCode(),JSON.toJSONString(resultMap));
        }
    }

    /**
     * Shared send path for the real interface. Before the file name from abcConfig.getAddress() is
     * handed to ABCApi.init, downloadABCAddress makes sure a file of that name exists in the
     * working directory; this happens on every call. The whole reply is parsed into a map, and
     * callers take out the nested data entry themselves.
     */
    private Map<String, String> invokeABC(String apiName, Object initReqDomain) {
        log.info("apiName:{},request->{}", apiName, initReqDomain);
        downloadABCAddress();
        ABCApi.init(abcConfig.getKey(), abcConfig.getAddress());

        String response = ABCApi.send(abcConfig.getAbcUrl(), apiName, initReqDomain);
        log.info("apiName->{} , response->{}", apiName, response);
        Map<String, String> resultMap = Maps.newHashMap();
        // The map keeps whatever value types the JSON holds. The data entry is a nested object,
        // not a String, so callers re-serialise it before parsing it again.
        resultMap =  (Map<String, String>)JSON.parseObject(response,resultMap.getClass());
        return resultMap;
    }

    /**
     * Static; fetches a canned reply with a plain GET and parses the body into a map the same way
     * invokeABC does.
     */
    public static Map<String, String> mockInvokeABC(String requestURL) {
        log.info("mockInvokeABC requestURL{}", requestURL);
        String response = HttpUtil.get(requestURL);
        log.info("mockInvokeABC response->{}", response);
        Map<String, String> resultMap = Maps.newHashMap();
        resultMap =  (Map<String, String>)JSON.parseObject(response,resultMap.getClass());
        return resultMap;
    }

    /**
     * Downloads the address file from OSS only when it is missing from user.dir. Once the file is
     * there it is reused for every later call, so a new version takes effect only after the local
     * copy is removed.
     */
    private void downloadABCAddress(){
        String devFileName = abcConfig.getAddress();
        String localFileFath  = System.getProperty("user.dir") + File.separator + devFileName;
        if(FileUtil.exist(localFileFath)){
            return ;
        }
        // The OSS key is the configured OSS path joined directly to the file name, so the
        // configured path has to end with its own separator.
        String ossFilePath =abcConfig.getOssPath() + devFileName;
        log.info("downloadABCAddress ossFilePath:{}->",ossFilePath);
        ossUtils.downloadOssFileToLocal(ossFilePath, localFileFath);
    }

    /**
     * Answers from the local tables when the enterprise is already APPLY_SUCCESS, without
     * contacting the remote side. Otherwise it sends a search built from the stored businessNo and
     * lets doAdminttanceQueryResponse save the outcome. getAbcInitEnterprise throws
     * INIT_ENTERPRISE_DATA_NO_EXIST when initEnterprise stored no row for this pair.
     */
    public AdminttanceQueryResponse adminttanceQuery(AdminttanceQueryRequest adminttacneQueryRequest){
        AbcInitEnterprise abcInitEnterprise  = getAbcInitEnterprise(adminttacneQueryRequest.getOrgCode(), adminttacneQueryRequest.getCoreOrgCode(),true);
        if(abcInitEnterprise.getStatus().intValue() == AbcInitEnterpriseEnum.APPLY_SUCCESS.getStatus().intValue()){
            log.info("已经准入成功,abcInitEnterprise->{}",abcInitEnterprise);
            AdminttanceQueryResponse adminttanceQueryResponse = new AdminttanceQueryResponse(AbcInitEnterpriseResultEnum.INIT_SUCCESS.getCode(),AbcInitEnterpriseResultEnum.INIT_SUCCESS.getDesc());
            // Reads saved info by the enterprise's tax number and the configured productId.
            // doAdminttanceQueryResponse inserts or updates this row before it moves the status to
            // APPLY_SUCCESS.
            AbcInitEnterpriseInfo dbAbcInitEnterpriseInfo = abcInitEnterpriseInfoMapper.queryByCenterTaxNumAndTaxNum(abcInitEnterprise.getTaxNum(),productId);
            adminttanceQueryResponse.setExecRate(dbAbcInitEnterpriseInfo.getExecRate());
            adminttanceQueryResponse.setRecvAcc(dbAbcInitEnterpriseInfo.getRecvAcc());
            adminttanceQueryResponse.setRecvName(dbAbcInitEnterpriseInfo.getRecvName());
            return adminttanceQueryResponse;
        }
        AdminNotifyDomain adminNotifyDomain = buildAdminttanceSearch(adminttacneQueryRequest,abcInitEnterprise);
        return doAdminttance(adminttacneQueryRequest,abcInitEnterprise, adminNotifyDomain);
    }

    /**
     * isDavs picks the mapper query: adminttanceQuery passes true and doAdminttanceQuery, which
     * handles a supplied result map, passes false. The method never returns null; a missing row
     * throws INIT_ENTERPRISE_DATA_NO_EXIST.
     */
    public AbcInitEnterprise getAbcInitEnterprise(String orgCode, String coreOrgCode,Boolean isDavs) {
        log.info("orgCode->{}",orgCode);
        log.info("coreOrgCode->{}",coreOrgCode);
        AbcInitEnterprise abcInitEnterprise = null;
        if(isDavs) {
            abcInitEnterprise = abcInitEnterpriseMapper.queryBusinessNoByCenterTaxNumAndTaxNum(orgCode, coreOrgCode);
        }else{
            abcInitEnterprise = abcInitEnterpriseMapper.queryLikeBusinessNoByCenterTaxNumAndTaxNum(orgCode, coreOrgCode);
        }
        if(abcInitEnterprise == null) {
            log.info("abcInitEnterprise is null");
            throw new DvasCommonServiceException(Message.INIT_ENTERPRISE_DATA_NO_EXIST);
        }
        return abcInitEnterprise;
    }

    /**
     * A null reply, or one without data, is reported with an empty result map and raised as
     * INIT_ENTERPRISE_EXCEPTION. Otherwise the flattened data map goes to the shared result
     * handler.
     */
    private AdminttanceQueryResponse doAdminttance(AdminttanceQueryRequest adminttacneQueryRequest,AbcInitEnterprise abcInitEnterprise,AdminNotifyDomain adminNotifyDomain){
        Map<String, String> resultMap = invokeABC(apiName_adminttanceSearch, adminNotifyDomain);
        if (resultMap == null || resultMap.get("data") == null) {
            notifyPool("ABC_init_query","ABC","YUNLI",JSON.toJSONString(adminttacneQueryRequest),Maps.newHashMap());
            throw new DvasCommonServiceException(Message.INIT_ENTERPRISE_EXCEPTION);
        }
        resultMap = (Map<String, String>) JSON.parseObject(JSON.toJSONString(resultMap.get("data")), resultMap.getClass());
        return doAdminttanceQueryResponse(abcInitEnterprise,adminNotifyDomain,resultMap);
    }

    /**
     * Handles an admittance result given as a flat map, taking product, group and businessNo from
     * the map rather than from configuration. doAdminttanceQueryResponse either returns a non-null
     * response or throws, so this returns true for every accepted code (success, in progress,
     * frozen) and otherwise lets the exception through.
     */
    public Boolean doAdminttanceQuery(Map<String, String> resultMap){
        AbcInitEnterprise abcInitEnterprise  = getAbcInitEnterprise(resultMap.get("orgCode"), resultMap.get("coreOrgCode"),false);
        AdminNotifyDomain adminNotifyDomain = new AdminNotifyDomain();
        adminNotifyDomain.setProductId(resultMap.get("productId"));
        adminNotifyDomain.setOrgCode(resultMap.get("orgCode"));
        adminNotifyDomain.setBusiGroupCode(resultMap.get("busiGroupCode"));
        adminNotifyDomain.setBusinessNo(resultMap.get("businessNo"));
        AdminttanceQueryResponse adminttanceQueryResponse = doAdminttanceQueryResponse(abcInitEnterprise,adminNotifyDomain,resultMap);
        return  adminttanceQueryResponse !=null ? true : false;
    }

    /**
     * Used by both the query and the supplied-map path. A missing code, or any code other than
     * INIT_SUCCESS, INIT_ING or FROZEN, is reported to the pool and thrown as
     * INIT_ENTERPRISE_EXCEPTION. Only the success branch writes to the database.
     */
    private AdminttanceQueryResponse doAdminttanceQueryResponse(AbcInitEnterprise abcInitEnterprise,AdminNotifyDomain adminNotifyDomain,Map<String, String> resultMap){
        String code = resultMap.get("code");
        String msg = resultMap.get("msg");
        if (StringUtils.isEmpty(code)) {
            notifyPool("ABC_init_query","ABC","YUNLI",JSON.toJSONString(adminNotifyDomain),resultMap);
            throw new DvasCommonServiceException(Message.INIT_ENTERPRISE_EXCEPTION);
        }
        if (StringUtils.isNotEmpty(code) && code.equalsIgnoreCase(AbcInitEnterpriseResultEnum.INIT_SUCCESS.getCode())) {
            AbcInitEnterpriseInfo abcInitEnterpriseInfo = new AbcInitEnterpriseInfo();
            abcInitEnterpriseInfo.setProductId(adminNotifyDomain.getProductId());
            abcInitEnterpriseInfo.setTaxNum(abcInitEnterprise.getTaxNum());
            abcInitEnterpriseInfo.setBusiGroupCode(adminNotifyDomain.getBusiGroupCode());
            abcInitEnterpriseInfo.setBusinessNo(adminNotifyDomain.getBusinessNo());
            abcInitEnterpriseInfo.setClientCode(resultMap.get("clientCode"));
            abcInitEnterpriseInfo.setSrcId(resultMap.get("srcId"));
            abcInitEnterpriseInfo.setCode(resultMap.get("code"));
            abcInitEnterpriseInfo.setMsg(resultMap.get("msg"));
            abcInitEnterpriseInfo.setStartDate(resultMap.get("startDate"));
            abcInitEnterpriseInfo.setEndDate(resultMap.get("endDate"));
            abcInitEnterpriseInfo.setGrade(resultMap.get("grade"));
            // String.valueOf turns an absent amount or rate into the text null rather than leaving
            // the field null.
            abcInitEnterpriseInfo.setLimitAmt(String.valueOf(resultMap.get("limitAmt")));
            abcInitEnterpriseInfo.setExecRate(String.valueOf(resultMap.get("execRate")));
            abcInitEnterpriseInfo.setFactFeeRate(String.valueOf(resultMap.get("factFeeRate")));
            abcInitEnterpriseInfo.setRecvName(resultMap.get("recvName"));
            abcInitEnterpriseInfo.setRecvAcc(resultMap.get("recvAcc"));
            // Keyed by tax number and product: an existing row is overwritten in place with its
            // recordId kept, so a repeated success refreshes that row instead of adding a new one.
            AbcInitEnterpriseInfo dbAbcInitEnterpriseInfo = abcInitEnterpriseInfoMapper.queryByCenterTaxNumAndTaxNum(abcInitEnterpriseInfo.getTaxNum(),abcInitEnterpriseInfo.getProductId());
            if(dbAbcInitEnterpriseInfo !=null) {
                // createTime is reset on every refresh, so it holds the time of the latest success
                // rather than the first.
                abcInitEnterpriseInfo.setCreateTime(LocalDateTime.now());
                abcInitEnterpriseInfo.setRecordId(dbAbcInitEnterpriseInfo.getRecordId());
                abcInitEnterpriseInfoMapper.updateById(abcInitEnterpriseInfo);
            }else{
                abcInitEnterpriseInfoMapper.insert(abcInitEnterpriseInfo);
            }
            // Passes the status read earlier along with APPLY_SUCCESS. Once this is set,
            // adminttanceQuery answers later calls from the local tables.
            abcInitEnterpriseMapper.updateStatus(abcInitEnterprise.getRecordId(), AbcInitEnterpriseEnum.APPLY_SUCCESS.getStatus(),abcInitEnterprise.getStatus());
            AdminttanceQueryResponse adminttanceQueryResponse = new AdminttanceQueryResponse(AbcInitEnterpriseResultEnum.INIT_SUCCESS.getCode(),msg);
            adminttanceQueryResponse.setExecRate(abcInitEnterpriseInfo.getExecRate());
            adminttanceQueryResponse.setRecvAcc(abcInitEnterpriseInfo.getRecvAcc());
            adminttanceQueryResponse.setRecvName(abcInitEnterpriseInfo.getRecvName());
            return adminttanceQueryResponse;
        } else if (code.equalsIgnoreCase(AbcInitEnterpriseResultEnum.INIT_ING.getCode())) {
            AdminttanceQueryResponse adminttanceQueryResponse = new AdminttanceQueryResponse(AbcInitEnterpriseResultEnum.INIT_ING.getCode(),msg);
            return adminttanceQueryResponse;
        } else if (code.equalsIgnoreCase(AbcInitEnterpriseResultEnum.FROZEN.getCode())) {
            AdminttanceQueryResponse adminttanceQueryResponse = new AdminttanceQueryResponse(AbcInitEnterpriseResultEnum.FROZEN.getCode(),msg);
            return adminttanceQueryResponse;
        }
        notifyPool("ABC_init_query","ABC","YUNLI",JSON.toJSONString(adminNotifyDomain),resultMap);
        throw new DvasCommonServiceException(Message.INIT_ENTERPRISE_EXCEPTION);
    }

    /**
     * Returns true early when the stored result for this outApplyNo has a code matching
     * LOAN_APPLY_SUCCESS. In this class that code is written only by loanApplyNotify, so a request
     * sent again before approval arrives goes out once more and updates the existing row.
     */
    public Boolean loanApply(LoanApplyRequest loanApplyRequest) {
        AbcLoanApplyResult abcLoanApplyResult = abcLoanApplyResultMapper.queryByOutApplyNo(loanApplyRequest.getOutApplyNo());
        if (abcLoanApplyResult != null && abcLoanApplyResult.getCode() != null &&abcLoanApplyResult.getCode().equalsIgnoreCase(AbcLoanApplyCodeEnum.LOAN_APPLY_SUCCESS.getCode())) {
            log.warn("已经发起过融资申请。无需重新发起 outApplyNo:{}", loanApplyRequest.getOutApplyNo());
            return true;
        }
        // The whole request is built before any remote call. This step can throw when admittance
        // info is missing or not successful, and it downloads every referenced file, so a failure
        // here sends nothing.
        LoanApplyInfoDto loanApplyInfoDto = buildLoanApplyInfoDto(loanApplyRequest);
        Map<String, String> resultMap = null;
        String response = null;
        // The mock reply is used as it stands and not unwrapped from data, so the mock endpoint
        // has to return code and loanApplyNo at the top level.
        if (mockEnable) {
            resultMap = mockInvokeABC(mockLoanApplyURL);
        } else {
            downloadABCAddress();
            ABCApi.init(abcConfig.getKey(), abcConfig.getAddress());
            response = ABCApi.send(abcConfig.getAbcUrl(), apiName_loanApply, loanApplyInfoDto);
            log.info("response->{}", response);
            resultMap = Maps.newHashMap();
            resultMap =  (Map<String, String>)JSON.parseObject(response,resultMap.getClass());
            resultMap = (Map<String, String>) JSON.parseObject(JSON.toJSONString(resultMap.get("data")), resultMap.getClass());
        }
        // An empty map also covers a real reply without data, because parsing the text null yields
        // null. response stays null in mock mode, so the exception message is null there.
        if (resultMap == null || resultMap.size() == 0) {
            log.error("resultMap is null");
            notifyPool("ABC_LOAN_APPLY","ABC","YUNLI",JSON.toJSONString(loanApplyRequest),resultMap);
            throw new DvasCommonServiceException(Message.ABC_LoanApply_EXCEPTION.getCode(),response);
        }
        String code = resultMap.get("code");
        // Acceptance is matched against INIT_SUCCESS_1, a different constant from the INIT_SUCCESS
        // used for onboarding and admittance.
        if (StringUtils.isNotEmpty(code) && code.equalsIgnoreCase(AbcInitEnterpriseResultEnum.INIT_SUCCESS_1.getCode())) {
            AbcLoanApplyResult newAbbcLoanApplyResult = new AbcLoanApplyResult();
            newAbbcLoanApplyResult.setTaxNum(loanApplyRequest.getOrgCode());
            newAbbcLoanApplyResult.setBusinessNo(loanApplyInfoDto.getBusinessNo());
            newAbbcLoanApplyResult.setLoanApplyNo(resultMap.get("loanApplyNo"));
            // outApplyNo comes from the reply, not from the request; loanApplyNotify later finds
            // the row by the reply's loanApplyNo together with this value.
            newAbbcLoanApplyResult.setOutApplyNo(resultMap.get("outApplyNo"));
            newAbbcLoanApplyResult.setCreateTime(LocalDateTime.now());
            log.info("newAbbcLoanApplyResult->{}", JSON.toJSONString(newAbbcLoanApplyResult));
            // Insert when there was no row for this outApplyNo; otherwise the earlier row, whose
            // code was not a success, is updated by outApplyNo.
            if (abcLoanApplyResult == null) {
                abcLoanApplyResultMapper.insert(newAbbcLoanApplyResult);
            } else {
                abcLoanApplyResultMapper.updateByOutApplyNo(newAbbcLoanApplyResult);
            }
            // The follow-up notice runs on the shared pool, so the caller gets true without
            // waiting and never sees a failure there. Its query uses only the first bill's number
            // along with the group, outApplyNo and orgCode.
            ThreadPoolUtils.getInstance().execute(() -> {
                log.info("融资申请，异步调用,loanApplyRequest:{}",JSON.toJSONString(loanApplyRequest));
                String paramPath = "?billNo=" + loanApplyRequest.getBillList().get(0).getBillNo() +
                "&busiGroupCode=" + busiGroupCode + "&outApplyNo=" + loanApplyRequest.getOutApplyNo() + "&taxNum=" + loanApplyRequest.getOrgCode();
                notifyDvas(fileToAbc, paramPath);
            });

            return true;

        } else {
            log.error("loanApply fail ");
            notifyPool("ABC_LOAN_APPLY","ABC","YUNLI",JSON.toJSONString(loanApplyRequest),resultMap);
            throw new DvasCommonServiceException(Message.ABC_LoanApply_EXCEPTION.getCode(),response);
        }

    }

    /**
     * Records the approval outcome on the row that loanApply created and forwards it to the
     * approve endpoint. An unknown loanApplyNo and outApplyNo pair returns false and sends
     * nothing. If the update does not hit exactly one row this is only logged, and the forward
     * still happens.
     */
    public Boolean loanApplyNotify(LoanApplyNotifyDTO loanApplyNotifyDTO) {
        AbcLoanApplyResult abcLoanApplyResult = abcLoanApplyResultMapper.queryByLoanApplyNoAndOutApplyNo(loanApplyNotifyDTO.getLoanApplyNo(), loanApplyNotifyDTO.getOutApplyNo());
        if (abcLoanApplyResult ==null) {
            log.error("loanApplyNotify abcLoanApplyResult is null ,loanApplyNotifyDTO:{}",loanApplyNotifyDTO);
            return false;
        }
        // loanApply compares this code with LOAN_APPLY_SUCCESS, so storing a success here makes
        // later loanApply calls for the same outApplyNo return early.
        abcLoanApplyResult.setCode(loanApplyNotifyDTO.getCode());
        abcLoanApplyResult.setMsg(loanApplyNotifyDTO.getMsg());
        abcLoanApplyResult.setAppvDate(loanApplyNotifyDTO.getAppvDate());
        abcLoanApplyResult.setContContent(loanApplyNotifyDTO.getContContent());
        abcLoanApplyResult.setRecvName(loanApplyNotifyDTO.getRecvName());
        abcLoanApplyResult.setRecvAcc(loanApplyNotifyDTO.getRecvAcc());
        int updateSize = abcLoanApplyResultMapper.updateById(abcLoanApplyResult);
        if (updateSize != 1) {
            log.error("融资申请审批结果反馈更新失败:{}",loanApplyNotifyDTO);
        }
        //params?...aproveTime=&message=&payApplyNo=&status=
        String paramPath = "?aproveTime=" + encodeParam(abcLoanApplyResult.getAppvDate()) + "&message=" + encodeParam(abcLoanApplyResult.getMsg())
        + "&payApplyNo=" + encodeParam(abcLoanApplyResult.getOutApplyNo()) + "&status=" + encodeParam(abcLoanApplyResult.getCode());
        // Each value passes through encodeParam, so a null field is sent as the text null and
        // spaces or ampersands in the message cannot split the query.
        notifyDvas(approve,paramPath);
        return true;
    }

    /**
     * String.valueOf maps null to the text null before UTF-8 form encoding; for example, a b&c
     * becomes a+b%26c.
     */
    private static String encodeParam(Object value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    /**
     * Synchronous GET whose response body is only logged and never checked. paramPath has to start
     * with a question mark, and every caller builds it that way.
     */
    public void notifyDvas(String suffixPath,String paramPath){
        String requestUrl  = daasBaseUrl + suffixPath + paramPath ;
        log.info("notifyDavs request url:->{}",requestUrl);
        String response = HttpUtil.get(requestUrl);
        log.info("notifyDavs response:->{}",response);
    }

    /**
     * The POST runs on the shared pool, so callers can throw immediately after this returns.
     * Passing a map to HttpUtil.post sends the entries as form fields. paramMap is already JSON
     * text, while resultMap may be null or empty depending on the caller.
     */
    public void notifyPool( String interfaceConfigEnum,String destinationEnum,String originEnum,String paramMap,Map<String,String>  resultMap ){
        ThreadPoolUtils.getInstance().execute(() -> {
            String requestUrl = daasPoolBaseURL + recordURL;
            log.info("notifyPool request url:->{}",requestUrl);
            log.info("notifyPool request interfaceConfigEnum:->{}",interfaceConfigEnum);
            log.info("notifyPool request destinationEnum:->{}",destinationEnum);
            log.info("notifyPool request paramMap:->{}",paramMap);
            log.info("notifyPool request resultMap:->{}",resultMap);
            Map<String,Object> requestMap = Maps.newHashMap();
            requestMap.put("interfaceConfigEnum",interfaceConfigEnum);
            requestMap.put("destinationEnum",destinationEnum);
            requestMap.put("originEnum",originEnum);
            requestMap.put("requestMap",paramMap);
            requestMap.put("resultMap",resultMap);
            String response = HttpUtil.post(requestUrl,requestMap);
            log.info("notifyPool response:->{}",response);
        });
    }

    /**
     * Accepts each disbursement only once per loanApplyNo and outApplyNo: a repeat is logged with
     * both the stored and the new notice and returns false without forwarding. A new notice is
     * inserted first and then forwarded to the paySuccess endpoint.
     */
    public Boolean lengingNotify(LengingNotify lengingNotify) {

        AbcLoanApplyLenging abcLoanApplyLenging =  loanApplyLengingMapper.queryByLoanApplyNoAndOutApplyNo(lengingNotify.getLoanApplyNo(),lengingNotify.getOutApplyNo());
        if(abcLoanApplyLenging!=null){
            log.warn("已经接收过放款通知,abcLoanApplyLenging:{}",abcLoanApplyLenging);
            log.warn("最新的放通知内容为,lengingNotify:{}",lengingNotify);
            return false;
        }
        AbcLoanApplyLenging loanApplyLenging  = new AbcLoanApplyLenging();
        loanApplyLenging.setProductId(lengingNotify.getProductId());
        loanApplyLenging.setBusiGroupCode(lengingNotify.getBusiGroupCode());
        loanApplyLenging.setLoanApplyNo(lengingNotify.getLoanApplyNo());
        loanApplyLenging.setOutApplyNo(lengingNotify.getOutApplyNo());
        loanApplyLenging.setCode(lengingNotify.getCode());
        loanApplyLenging.setAmount(lengingNotify.getAmount());
        loanApplyLenging.setStartDate(lengingNotify.getStartDate());
        loanApplyLenging.setLoanEndDate(lengingNotify.getLoanEndDate());
        loanApplyLenging.setRepayWay(lengingNotify.getRepayWay());
        loanApplyLenging.setRecvAcc(lengingNotify.getRecvAcc());
        loanApplyLenging.setRepayAame(lengingNotify.getRepayName());
        loanApplyLenging.setRecvAcc(lengingNotify.getRecvAcc());
        loanApplyLenging.setRepayBankName(lengingNotify.getRepayBankName());
        loanApplyLenging.setRepayAbisno(lengingNotify.getRepayABISNo());
        loanApplyLenging.setExecRate(lengingNotify.getExecRate());
        loanApplyLenging.setInterest(lengingNotify.getInterest());
        loanApplyLenging.setFactFeeRate(lengingNotify.getFactFeeRate());
        loanApplyLenging.setFactFee(lengingNotify.getFactFee());
        loanApplyLenging.setPlatformFee(lengingNotify.getPlatformFee());
        loanApplyLenging.setPlatformRate(lengingNotify.getPlatformRate());
        loanApplyLenging.setPlatformFee(lengingNotify.getPlatformFee());
        loanApplyLenging.setMsg(lengingNotify.getMsg());
        loanApplyLenging.setContno(lengingNotify.getContno());
        loanApplyLenging.setSzarSeqNum(lengingNotify.getSzArSeqNum());
        loanApplyLenging.setJrnNo(lengingNotify.getJrnNo());
        loanApplyLenging.setVchno(lengingNotify.getVchno());
        loanApplyLenging.setRelatedCredence(lengingNotify.getRelatedCredence());
        loanApplyLenging.setCreateTime(LocalDateTime.now());
        loanApplyLengingMapper.insert(loanApplyLenging);
        //payApplyNo=&startDate=&endDate=&payAmount=&payResult=&interest=&fee=&execRate=
        String paramPath = "?endDate=" + loanApplyLenging.getLoanEndDate() + "&fee=" + loanApplyLenging.getFactFee() + "&payAmount="+loanApplyLenging.getAmount()
        + "&payApplyNo=" + loanApplyLenging.getOutApplyNo() + "&payResult=" + loanApplyLenging.getCode() + "&startDate=" +  loanApplyLenging.getStartDate() +
                "&execRate=" + loanApplyLenging.getExecRate() + "&interest="+loanApplyLenging.getInterest();
        // Values are appended as they stand, without encodeParam, so a null field appears as the
        // text null and the order of keys follows the concatenation above.
        notifyDvas(paySuccess,paramPath);
        return true;
    }

    /**
     * Same once-only rule as lengingNotify, keyed by loanApplyNo and outApplyNo. attribute1 from
     * the notice is stored and forwarded as repaymentStatus; paidAmt is stored as paidAmount and
     * remainAmt is stored, but neither is forwarded.
     */
    public Boolean repayNotifyDTO(RepayNotifyDTO repayNotifyDTO){
        AbcLoanApplyRepay loanApplyRepay = abcLoanApplyRepayMapper.queryByLoanApplyNoAndOutApplyNo(repayNotifyDTO.getLoanApplyNo(),repayNotifyDTO.getOutApplyNo());
        if(loanApplyRepay != null ){
            log.warn("已经接收过还款结果反馈,abcLoanApplyRepay:{}",loanApplyRepay);
            log.warn("最新的还款结果内容为,repayNotifyDTO:{}",repayNotifyDTO);
            return false;
        }
        AbcLoanApplyRepay abcLoanApplyRepay = new AbcLoanApplyRepay();
        abcLoanApplyRepay.setProductId(repayNotifyDTO.getProductId());
        abcLoanApplyRepay.setBusiGroupCode(repayNotifyDTO.getBusiGroupCode());
        abcLoanApplyRepay.setBusinessNo(repayNotifyDTO.getBusinessNo());
        abcLoanApplyRepay.setOutApplyNo(repayNotifyDTO.getOutApplyNo());
        abcLoanApplyRepay.setLoanApplyNo(repayNotifyDTO.getLoanApplyNo());
        abcLoanApplyRepay.setPaidAmount(repayNotifyDTO.getPaidAmt());
        abcLoanApplyRepay.setRepayDate(repayNotifyDTO.getRepayDate());
        abcLoanApplyRepay.setDueDate(repayNotifyDTO.getDueDate());
        abcLoanApplyRepay.setRemainAmt(repayNotifyDTO.getRemainAmt());
        abcLoanApplyRepay.setAttribute1(repayNotifyDTO.getAttribute1());
        abcLoanApplyRepay.setCreateTime(LocalDateTime.now());
        abcLoanApplyRepayMapper.insert(abcLoanApplyRepay);
        String paramPath = "?payApplyNo=" + abcLoanApplyRepay.getOutApplyNo() + "&repaymentDate=" + abcLoanApplyRepay.getRepayDate() +
                "&repaymentStatus=" + abcLoanApplyRepay.getAttribute1();
        notifyDvas(repayment,paramPath);
        return true;
    }

    void repayNotify(){

    }

    /**
     * Sets only the three configuration values; initEnterprise attaches base and product info
     * afterwards.
     */
    InitReqDomain getInitReqDomain() {
        InitReqDomain initReqDto = new InitReqDomain();
        initReqDto.setProductId(productId);
        initReqDto.setSysCode(sysCode);
        initReqDto.setBusiGroupCode(busiGroupCode);
        return initReqDto;
    }

    /**
     * Copies the request field by field. companyName fills both the full and the short Chinese
     * name, and spcList holds a single empty EntSpecialInfo.
     */
    EntBaseInfo getEntBaseInfo( InitEnterpriseBaseInfoRequest enterpriseBaseInfoDTO) {
        EntBaseInfo entBaseInfo = new EntBaseInfo();
        entBaseInfo.setEntChineseFullName(enterpriseBaseInfoDTO.getCompanyName());
        entBaseInfo.setEntChineseName(enterpriseBaseInfoDTO.getCompanyName());
        entBaseInfo.setOrgCode(enterpriseBaseInfoDTO.getOrgCode());
        entBaseInfo.setRegisterCur(enterpriseBaseInfoDTO.getRegisterCur());
        entBaseInfo.setRegisterCap(enterpriseBaseInfoDTO.getRegisterCap());
        entBaseInfo.setBusiLicense(enterpriseBaseInfoDTO.getBusiLicense());
        entBaseInfo.setRegisterDate(enterpriseBaseInfoDTO.getRegisterDate());
        entBaseInfo.setRegisterAddr(enterpriseBaseInfoDTO.getRegisterAddr());
        entBaseInfo.setCorpName(enterpriseBaseInfoDTO.getCorpName());
        entBaseInfo.setCorpCertType(enterpriseBaseInfoDTO.getCorpCertType());
        entBaseInfo.setCorpCertNo(enterpriseBaseInfoDTO.getCorpCertNo());
        entBaseInfo.setCorpCellNo(enterpriseBaseInfoDTO.getCorpCellNo());
        entBaseInfo.setOwnName(enterpriseBaseInfoDTO.getOwnName());
        entBaseInfo.setOwnCertType(enterpriseBaseInfoDTO.getOwnCertType());
        entBaseInfo.setOwnCertNo(enterpriseBaseInfoDTO.getOwnCertNo());
        entBaseInfo.setOwnCellNo(enterpriseBaseInfoDTO.getOwnCellNo());
        entBaseInfo.setCoreOrgCode(enterpriseBaseInfoDTO.getCoreOrgCode());
        entBaseInfo.setCoreEntName(enterpriseBaseInfoDTO.getCoreEntName());
        entBaseInfo.setRvrName(enterpriseBaseInfoDTO.getRvrName());
        entBaseInfo.setRvrCertType(enterpriseBaseInfoDTO.getRvrCertType());
        entBaseInfo.setRvrCertNo(enterpriseBaseInfoDTO.getRvrCertNo());
        entBaseInfo.setRvrCellNo(enterpriseBaseInfoDTO.getRvrCellNo());
        entBaseInfo.setContactAddr(enterpriseBaseInfoDTO.getContactAddr());
        entBaseInfo.setEntCellNo(enterpriseBaseInfoDTO.getEntCellNo());
        entBaseInfo.setEntPostCode(enterpriseBaseInfoDTO.getEntPostCode());
        entBaseInfo.setEntFaxNo(enterpriseBaseInfoDTO.getEntFaxNo());
        entBaseInfo.setEntEmail(enterpriseBaseInfoDTO.getEntEmail());
        List<EntSpecialInfo> entSpecialInfoList = Lists.newArrayList();
        entSpecialInfoList.add(getEntSpecialInfo());
        entBaseInfo.setSpcList(entSpecialInfoList);
        return entBaseInfo;
    }

    AdminNotifyDomain getAdminttanceNotify() {
        AdminNotifyDomain adminNotifyDomain = baseAdminNotifyDomain();

        adminNotifyDomain.setSrcId("");
        adminNotifyDomain.setEntName("");
        adminNotifyDomain.setOrgCode("");
        adminNotifyDomain.setCode("");
        adminNotifyDomain.setMsg("");
        adminNotifyDomain.setStartDate("");
        adminNotifyDomain.setEndDate("");
        adminNotifyDomain.setGrade("");
        adminNotifyDomain.setLimitAmt(new BigDecimal(""));
        adminNotifyDomain.setExecRate(new BigDecimal(""));
        adminNotifyDomain.setFactFeeRate(new BigDecimal(""));
        adminNotifyDomain.setRecvName("");
        adminNotifyDomain.setRecvAcc("");
        adminNotifyDomain.setBusinessNo("");
        return adminNotifyDomain;
    }

    /**
     * The businessNo comes from the row that initEnterprise stored, not from the request; the
     * codes come from configuration and the two org codes from the request.
     */
    AdminNotifyDomain buildAdminttanceSearch(AdminttanceQueryRequest adminttacneQueryRequest,AbcInitEnterprise abcInitEnterprise) {
        AdminNotifyDomain adminNotifyDomain = new AdminNotifyDomain();
        adminNotifyDomain.setProductId(productId);
        adminNotifyDomain.setSysCode(sysCode);
        adminNotifyDomain.setBusiGroupCode(busiGroupCode);
        adminNotifyDomain.setCoreOrgCode(adminttacneQueryRequest.getCoreOrgCode());
        adminNotifyDomain.setOrgCode(adminttacneQueryRequest.getOrgCode());
        adminNotifyDomain.setBusinessNo(abcInitEnterprise.getBusinessNo());
        return adminNotifyDomain;
    }

    /**
     * Preconditions: admittance info has to exist for the orgCode and configured product and carry
     * the INIT_SUCCESS code. If not, the method throws LOAN_APP_ENTERPRISE_NOT_EXISTS_EXCEPTION or
     * LOAN_APP_ENTERPRISE_NOT_STATUS_EXCEPTION. The clientCode saved by the admittance step is
     * copied in.
     */
    LoanApplyInfoDto buildLoanApplyInfoDto(LoanApplyRequest loanApplyRequest) {
        AbcInitEnterpriseInfo dbAbcInitEnterpriseInfo = abcInitEnterpriseInfoMapper.queryByCenterTaxNumAndTaxNum(loanApplyRequest.getOrgCode(), productId);
        if (dbAbcInitEnterpriseInfo == null) {
            log.warn("dbAbcInitEnterpriseInfo is null  ");
            throw new DvasCommonServiceException(Message.LOAN_APP_ENTERPRISE_NOT_EXISTS_EXCEPTION);
        }
        if (!dbAbcInitEnterpriseInfo.getCode().equalsIgnoreCase(AbcInitEnterpriseResultEnum.INIT_SUCCESS.getCode())) {
            log.warn("dbAbcInitEnterpriseInfo info {}  ",dbAbcInitEnterpriseInfo);
            throw new DvasCommonServiceException(Message.LOAN_APP_ENTERPRISE_NOT_STATUS_EXCEPTION);
        }
        LoanApplyInfoDto loanApplyInfoDto = new LoanApplyInfoDto();
        loanApplyInfoDto.setProductId(productId);
        loanApplyInfoDto.setSysCode(sysCode);
        loanApplyInfoDto.setBusiGroupCode(busiGroupCode);
        loanApplyInfoDto.setBusinessNo(loanApplyRequest.getBusinessNo());
        loanApplyInfoDto.setClientCode(dbAbcInitEnterpriseInfo.getClientCode());
        loanApplyInfoDto.setOutApplyNo(loanApplyRequest.getOutApplyNo());
        loanApplyInfoDto.setEntName(loanApplyRequest.getEntName());
        loanApplyInfoDto.setCurrType(loanApplyRequest.getCurrType());
        loanApplyInfoDto.setExpectLoanAmt(loanApplyRequest.getExpectLoanAmt());
        loanApplyInfoDto.setCoreOrgCode(loanApplyRequest.getCoreOrgCode());
        loanApplyInfoDto.setCoreEntName(loanApplyRequest.getCoreEntName());
        loanApplyInfoDto.setContSignType(loanApplyRequest.getContSignType());
        loanApplyInfoDto.setLoanRate(loanApplyRequest.getLoanRate());
        // factRate is always sent as 0.00, whatever the request holds.
        loanApplyInfoDto.setFactRate(new BigDecimal("0.00"));
        loanApplyInfoDto.setApplyStartDate(loanApplyRequest.getApplyStartDate());
        loanApplyInfoDto.setApplyEndDate(loanApplyRequest.getApplyEndDate());
        // DateUtil.between with DateUnit.DAY gives the absolute whole-day distance between the two
        // dates. Both have to be in yyyyMMdd form, or parsing fails.
        long loanDays = DateUtil.between(DateUtil.parse(loanApplyInfoDto.getApplyStartDate(),"yyyyMMdd"),DateUtil.parse(loanApplyInfoDto.getApplyEndDate(),"yyyyMMdd"), DateUnit.DAY);
        // Interest is amount times loanRate times days, divided by 36000 and rounded half-up to
        // two places: 100000 at a loanRate of 4.35 for 90 days gives 39150000 / 36000 = 1087.50.
        // factFee, platformRate and platformFee pass through unchanged.
        BigDecimal loanFee =  loanApplyInfoDto.getExpectLoanAmt().multiply(loanApplyInfoDto.getLoanRate()).multiply(new BigDecimal(loanDays)).divide(new BigDecimal("36000"),2,BigDecimal.ROUND_HALF_UP);
        loanApplyInfoDto.setLoanInterest(loanFee);
        loanApplyInfoDto.setFactFee(loanApplyRequest.getFactFee());
        loanApplyInfoDto.setPlatformRate(loanApplyRequest.getPlatformRate());
        loanApplyInfoDto.setPlatformFee(loanApplyRequest.getPlatformFee());
        // Without a personal credit file the literal text null is sent in place of file content.
        if (loanApplyRequest.getPersonalCreditFileUrl() ==null) {
            loanApplyInfoDto.setPersonalCreditLA("null");
        }else {
            log.info("personalCreditFileUrl:{}",loanApplyRequest.getPersonalCreditFileUrl());
            loanApplyInfoDto.setPersonalCreditLA(getOSSFileByFileUrl(loanApplyRequest.getPersonalCreditFileUrl()));
        }

        log.info("enterpriseCreditLA:{}",loanApplyRequest.getEnterpriseCreditFileUrl());
        // The enterprise credit file has no such fallback: a null URL makes getOSSFileByFileUrl
        // throw IllegalArgumentException before anything is sent.
        loanApplyInfoDto.setEnterpriseCreditLA(getOSSFileByFileUrl(loanApplyRequest.getEnterpriseCreditFileUrl()));
        List<EntSpecialInfo> list = new ArrayList<>();
        loanApplyInfoDto.setEntSpecialInfos(list);
        // Bills and contract are built last; the contract reuses the stored admittance row for its
        // client code.
        loanApplyInfoDto.setBillList(getBillList(loanApplyRequest));
        loanApplyInfoDto.setContractDto(getContractDto(loanApplyRequest, dbAbcInitEnterpriseInfo));
        return loanApplyInfoDto;
    }

    /**
     * Reads the whole file into a buffer sized by available() and returns it Base64-encoded; an
     * IOException is only printed.
     */
    public static String getImgStr(String imgFile) {//将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        InputStream in = null;
        byte[] data = null;
        //读取图片字节数组
        try {
            in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //对字节数组Base64编码
        return new String(Base64.encodeBase64(data));//返回Base64编码过的字节数组字符串
    }

    /**
     * Streams a stored file by id fully into memory, closes the stream in finally even after an
     * error, and returns the bytes as Base64 text.
     */
    public String getOSSFileByFileId(Long fileId) {
        InputStream inputStream = null;
        byte[] data = null;
        try {
            inputStream = ossUtils.downloadInputStream(fileId);
            data = inputStream.readAllBytes();
        } catch (IOException e) {
            log.error("getOSSFileByFileId error:{}", e);
        } finally {
            IoUtil.close(inputStream);
        }
        return new String(Base64.encodeBase64(data));
    }

    /**
     * Downloads the URL to a uniquely named file in the working directory, reads it back, deletes
     * it and returns Base64 text. The random UUID keeps concurrent downloads from sharing a file.
     * A size of zero or less is logged, but reading still goes ahead.
     */
    public String getOSSFileByFileUrl(String fileUrl) {
        if (fileUrl == null) {
            throw new IllegalArgumentException("fileUrl is null");
        }
        File file = new File("test1-" + UUID.randomUUID());
        Long fileSize = HttpUtil.downloadFile(fileUrl, file);
        if (fileSize <= 0L) {
            log.error("fileSize is :{} url:{}  name:{}", fileSize, fileUrl, file.getName());
        }
        byte[] data = null;
        try {
            InputStream inputStream = new FileInputStream(file);
            data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
        } catch (IOException e) {
            log.error("getOSSFileByFileId error:{}", e);
        }
        file.delete();
        return new String(Base64.encodeBase64(data));
    }

    /**
     * Maps each bill in request order; each bill's trade contract and invoice lists must be
     * non-null, because buildBillDto iterates them with forEach.
     */
    List<BillDto> getBillList(LoanApplyRequest loanApplyRequest) {
        List<BillDto> flowBillList = new ArrayList<>();
        loanApplyRequest.getBillList().forEach(dto -> {
            BillDto billDto = buildBillDto(loanApplyRequest, dto);
            flowBillList.add(billDto);
        });
        return flowBillList;
    }

    /**
     * Both the opening and the parent bill enterprise take the core enterprise name from the
     * request rather than from the bill.
     */
    private BillDto buildBillDto(LoanApplyRequest loanApplyRequest, LoanApplyBillDto dto) {
        BillDto billDto = new BillDto();
        billDto.setBillNo(dto.getBillNo());
        billDto.setBillType(dto.getBillType());
        billDto.setBillOpenEnt(loanApplyRequest.getCoreEntName());
        billDto.setParentBillEnt(loanApplyRequest.getCoreEntName());
        billDto.setBillAmt(dto.getBillAmt());
        billDto.setBillOpenDate(dto.getBillOpenDate());
        billDto.setBillEndDate(dto.getBillEndDate());
        billDto.setEntSpecialInfos(new ArrayList<>());
        billDto.setTradeContDtoList(getTradeContList(dto.getTradeContList()));
        billDto.setInvoiceList(getInvoiceList(dto.getInvoiceList()));
        return billDto;
    }

    /**
     * Builds one TradeContDto per input, each with an empty specialInfos list; an empty input
     * gives an empty list.
     */
    List<TradeContDto> getTradeContList(List<LoanApplyTradeContDto> tradeContList) {
        List<TradeContDto> tradeContDtoList = new ArrayList<>();
        tradeContList.forEach(loanApplyTradeContDto -> {
            TradeContDto tradeContDto = new TradeContDto();
            tradeContDto.setTradeContNo(loanApplyTradeContDto.getTradeContNo());
            tradeContDto.setTradeContAmt(loanApplyTradeContDto.getTradeContAmt());
            tradeContDto.setTradeContSignDate(loanApplyTradeContDto.getTradeContSignDate());
            tradeContDto.setTradeContEndDate(loanApplyTradeContDto.getTradeContEndDate());
            tradeContDto.setTradeContPurchaserName(loanApplyTradeContDto.getTradeContPurchaserName());
            tradeContDto.setTradeContSalerName(loanApplyTradeContDto.getTradeContSalerName());
            List<EntSpecialInfo> list = new ArrayList<>();
            tradeContDto.setSpecialInfos(list);
            tradeContDtoList.add(tradeContDto);
        });
        return tradeContDtoList;
    }

    /**
     * Copies each invoice field for field, including checkCode, and gives each an empty
     * specialInfos list.
     */
    List<InvoiceDto> getInvoiceList(List<LoanApplyInvoiceDto> loanApplyInvoiceDtoList) {
        List<InvoiceDto> invoiceDtoList = new ArrayList<>();
        loanApplyInvoiceDtoList.forEach(loanApplyInvoiceDto -> {
            InvoiceDto invoiceDto = new InvoiceDto();
            invoiceDto.setInvoId(loanApplyInvoiceDto.getInvoId());
            invoiceDto.setInvoNo(loanApplyInvoiceDto.getInvoNo());
            invoiceDto.setInvoOpenDate(loanApplyInvoiceDto.getInvoOpenDate());
            invoiceDto.setInvoNoTaxAmt(loanApplyInvoiceDto.getInvoNoTaxAmt());
            invoiceDto.setInvoTaxAmt(loanApplyInvoiceDto.getInvoTaxAmt());
            invoiceDto.setInvoPurchaserName(loanApplyInvoiceDto.getInvoPurchaserName());
            invoiceDto.setInvoSalesName(loanApplyInvoiceDto.getInvoSalesName());
            invoiceDto.setCheckCode(loanApplyInvoiceDto.getCheckCode());
            List<EntSpecialInfo> list = new ArrayList<>();
            invoiceDto.setSpecialInfos(list);
            invoiceDtoList.add(invoiceDto);
        });
        return invoiceDtoList;
    }

    /**
     * signFlag, noticeDebtor and signStatus default to the text 1 when blank in the request. The
     * loan contract file is required, since a null URL throws. A blank ReplaceCollectAgr URL is
     * replaced by fixed placeholder text instead of file content.
     */
    ContractDto getContractDto(LoanApplyRequest loanApplyRequest, AbcInitEnterpriseInfo dbAbcInitEnterpriseInfo) {
        LoanApplyContractDto loanApplyContractDto = loanApplyRequest.getLoanApplyContractDto();
        ContractDto contractDto = new ContractDto();
        contractDto.setLoanContNo(loanApplyContractDto.getLoanContNo());
        if (StringUtils.isEmpty(loanApplyContractDto.getSignFlag())) {
            contractDto.setSignFlag("1");
        } else {
            contractDto.setSignFlag(loanApplyContractDto.getSignFlag());
        }
        if (StringUtils.isEmpty(loanApplyContractDto.getNoticeDebtor())) {
            contractDto.setNoticeDebtor("1");
        } else {
            contractDto.setNoticeDebtor(loanApplyContractDto.getNoticeDebtor());
        }
        if (StringUtils.isEmpty(loanApplyContractDto.getNoticeDebtor())) {
            contractDto.setNoticeDebtor("1");
        } else {
            contractDto.setNoticeDebtor(loanApplyContractDto.getNoticeDebtor());
        }
        if (StringUtils.isEmpty(loanApplyContractDto.getSignStatus())) {
            contractDto.setSignStatus("1");
        } else {
            contractDto.setSignStatus(loanApplyContractDto.getSignStatus());
        }

        contractDto.setLoanContContent(getOSSFileByFileUrl(loanApplyContractDto.getLoanContContentOSSFileUrl()));
        if (StringUtils.isEmpty(loanApplyContractDto.getReplaceCollectAgrOSSFileUrl())) {
            log.warn("代收协议合同内容-oss地址 地址为空");
            contractDto.setReplaceCollectAgr("代扣协议为空,暂时无法提供");
        }else {
            contractDto.setReplaceCollectAgr(getOSSFileByFileUrl(loanApplyContractDto.getReplaceCollectAgrOSSFileUrl()));
        }


        contractDto.setSigner(loanApplyContractDto.getSigner());
        contractDto.setSignerIdentNo(loanApplyContractDto.getSignerIdentNo());
        contractDto.setSignTime(loanApplyContractDto.getSignTime());
        contractDto.setAddress(loanApplyContractDto.getAddress());
        contractDto.setDn(loanApplyContractDto.getDn());
        // originData is a JSON object built from outApplyNo, the stored clientCode, signerIdentNo,
        // signTime, coreEntName, entName, expectLoanAmt and applyEndDate. expectLoanAmt is turned
        // into text with toString, so it must be non-null.
        Map<String, String> originDataMap = new HashMap<>();
        originDataMap.put("贷款申请编号", loanApplyRequest.getOutApplyNo());
        originDataMap.put("客户号", dbAbcInitEnterpriseInfo.getClientCode());
        originDataMap.put("操作员身份证号", loanApplyContractDto.getSignerIdentNo());
        originDataMap.put("签约时间", loanApplyContractDto.getSignTime());
        originDataMap.put("核心企业名称", loanApplyRequest.getCoreEntName());
        originDataMap.put("客户名称", loanApplyRequest.getEntName());
        originDataMap.put("借款金额", loanApplyRequest.getExpectLoanAmt().toString());
        originDataMap.put("借款期限", loanApplyRequest.getApplyEndDate());
        contractDto.setOriginData(JSON.toJSONString(originDataMap));
        return contractDto;
    }

    /**
     * Blank product, group and system codes; getAdminttanceNotify starts from this object.
     */
    AdminNotifyDomain baseAdminNotifyDomain() {
        AdminNotifyDomain adminNotifyDomain = new AdminNotifyDomain();
        adminNotifyDomain.setProductId("");
        adminNotifyDomain.setBusiGroupCode("");
        adminNotifyDomain.setSysCode("");
        return adminNotifyDomain;
    }

    /**
     * Fixed product values sent with every onboarding request, whatever the enterprise; the file
     * list holds one empty EntSpecialInfo.
     */
    EntProductInfo getEntProductInfo() {
        EntProductInfo entProductInfo = new EntProductInfo();
        entProductInfo.setSrcId("001100");
        entProductInfo.setCoopYear("");
        entProductInfo.setRegisterAge("5");
        entProductInfo.setRelWithCoreEnt("11");
        entProductInfo.setTransAmt(new BigDecimal("150000000"));
        entProductInfo.setEvaluation("");
        entProductInfo.setEntLevel("1");
        List<EntSpecialInfo> entSpecialInfoList = Lists.newArrayList();
        entSpecialInfoList.add(getEntSpecialInfo());
        entProductInfo.setEntProdFileInfoList(entSpecialInfoList);
        return entProductInfo;
    }

    /**
     * Returns a fresh empty instance on each call, so the lists callers build never share one
     * object.
     */
    EntSpecialInfo getEntSpecialInfo() {
        EntSpecialInfo entSpecialInfo = new EntSpecialInfo();
        return entSpecialInfo;
    }

    /**
     * Unlike invokeABC, neither downloads the address file nor passes abcConfig's URL; it uses the
     * two-argument send and returns the raw reply text.
     */
    String getABCApi(String serviceId, InitReqDomain initReqDomain) {
        ABCApi.init(abcConfig.getKey(), abcConfig.getAddress());
        return ABCApi.send(serviceId, initReqDomain);
    }
}
