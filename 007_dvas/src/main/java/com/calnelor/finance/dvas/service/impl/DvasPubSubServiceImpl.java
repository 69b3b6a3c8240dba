/*
 * Handles subscription messages about supplier onboarding. It turns the incoming JSON into a
 * TuHuSupplierSettleInfo, finds the matching funder, stores or updates the company row, creates or
 * refreshes the funder data subscription, and sends status notices. supplierSettle and
 * tuhuSupplierSettle are the entry points; they reach genSupplierSettle and saveCompanyInfoWilmar
 * through the Spring bean rather than `this`, so the @Transactional boundaries apply. Inside
 * genSupplierSettle, a new subscription triggers an async SMS and a Redis flag. VAT alarm handling
 * is deferred until after commit and then runs on the shared thread pool through handleAlarm.
 * uCenterBindCompanyToTuHu is a separate HTTP bind call whose outcome is logged through the status
 * notice log service.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.extra.spring.SpringUtil;
import cn.hutool.http.HttpException;
import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.calnelor.finance.dvas.api.notice.TuHuStatusNoticeSendRequest;
import com.calnelor.finance.dvas.api.pubsub.TuHuSupplierSettleInfo;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.AlarmLogDto;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.StatusNoticeLogDto;
import com.calnelor.finance.dvas.dto.ThirdServiceInfoDto;
import com.calnelor.finance.dvas.entity.AlarmLog;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.DataSubRule;
import com.calnelor.finance.dvas.entity.FunderDataSub;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.enums.AlarmStatusEnum;
import com.calnelor.finance.dvas.enums.AlarmTypeEnum;
import com.calnelor.finance.dvas.enums.CompanyStatusEnum;
import com.calnelor.finance.dvas.enums.FunderEnum;
import com.calnelor.finance.dvas.enums.LoanContractStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.StatusEnum;
import com.calnelor.finance.dvas.enums.VatStatusEnum;
import com.calnelor.finance.dvas.exception.AlarmServiceException;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.DataSubRuleMapper;
import com.calnelor.finance.dvas.repository.FunderDataSubMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.service.alarm.AlarmHandlerAspect;
import com.calnelor.finance.dvas.service.api.IAlarmLogService;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IDvasPubSubService;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.finance.dvas.service.api.ISmsService;
import com.calnelor.finance.dvas.service.api.IStatusNoticeLogService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.finance.dvas.util.UserUtils;

import io.geewit.web.utils.JsonUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * <pre>
 *  订阅消息处理实现
 * </pre>
 */
@Service
@Import(SpringUtil.class)
public class DvasPubSubServiceImpl implements IDvasPubSubService {

    private static final Logger log = LoggerFactory.getLogger(DvasPubSubServiceImpl.class);

    @Autowired
    private CompanyInfoMapper companyInfoMapper;
    @Autowired
    private FunderDataSubMapper funderDataSubMapper;
    @Autowired
    private FunderDataSubServiceImpl funderDataSubService;
    @Autowired
    private IStatusNoticeLogService statusNoticeLogService;
    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;
    @Autowired
    private IFunderInfoService funderInfoService;
    @Autowired
    private ICompanyInfoService companyInfoService;
    @Autowired
    private DataSubRuleMapper dataSubRuleMapper;
    @Autowired
    private IAlarmLogService alarmLogService;
    @Autowired
    private AlarmHandlerAspect alarmHandlerAspect;
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private ISmsService smsService;
    @Autowired
    private ProductWhiteListMapper productWhiteListMapper;
    @Autowired
    private IProductService productService;
    @Autowired
    private LoanMapper loanMapper;

    /**
     * Lifetime in minutes of the Redis active-terminal flag written in genSupplierSettle, because
     * it is passed with TimeUnit.MINUTES.
     */
    @Value("${alarm.time.activeTerminal}")
    private Long activeTerminalExpireTime;

    /**
     * Prefix for the bind URL in uCenterBindCompanyToTuHu; it defaults to empty when the property
     * is missing, which leaves only a relative path.
     */
    @Value("${ucenter.baseUrl:}")
    private String baseUrl;

    /**
     * JSON keys that must both be present in the incoming message before supplierSettle does any
     * work.
     */
    private String keyPrimaryTenantCode = "primaryTenantCode";

    private String keyPrimaryTenantId = "primaryTenantId";

    /**
     * JSON keys for the VAT result and the third-party info id; both are read as strings and
     * treated as optional.
     */
    private String vat = "vat";
    private String infoId = "infoId";

    /**
     * 通用供应商入驻处理(一站式供应商入驻公司信息接入)
     *
     * 根据租户编码匹配资方，不同的资方分别处理并返回处理结果
     * @param supplierSettleInfo
     * @return 处理结果
     */
    public boolean supplierSettle(JSONObject supplierSettleInfo){
        //默认返回成功
        boolean result = true;
        // If a message lacks either tenant key, has no configured funder, or matches no funder,
        // the method returns true without processing. Exceptions are logged and rethrown, so the
        // caller sees the failure instead of a false result.
        try {
            log.info("==supplierSettle==>\u4f9b\u5e94\u5546\u6e20\u9053\u5224\u65ad:\u662f\u5426\u662f\u6570\u636e\u589e\u503c\u7684\u5ba2\u6237\u7fa4\u4f53:{}", supplierSettleInfo);
            if (!supplierSettleInfo.containsKey(keyPrimaryTenantCode) || !supplierSettleInfo.containsKey(keyPrimaryTenantId)) {
                return result;
            }
            //查询资方配置列表
            List<FunderInfoModel> funderInfoModels = funderInfoService.queryFunderList();
            if (CollectionUtils.isEmpty(funderInfoModels)) {
                return result;
            }
            log.info("funderInfoModels size :{}",funderInfoModels.size());
            log.info("funderInfoModels info :{}",JSON.toJSONString(funderInfoModels));
            String primaryTenantCode = supplierSettleInfo.get(keyPrimaryTenantCode).toString();
            String primaryTenantId = supplierSettleInfo.get(keyPrimaryTenantId).toString();
            //开始匹配租户编码,是否为需要处理的资方
            FunderInfoModel infoModel = null;
            // The tenant code and the tenant id must both match, ignoring case; only the first
            // matching funder is used, and it is copied so later changes do not touch the list
            // returned by the service.
            for (FunderInfoModel funderInfoModel : funderInfoModels) {
                if (funderInfoModel.getTenantCode().equalsIgnoreCase(primaryTenantCode)
                        && funderInfoModel.getTenantId().equalsIgnoreCase(primaryTenantId)) {
                    infoModel = new FunderInfoModel();
                    BeanUtils.copyProperties(funderInfoModel, infoModel);
                    break;
                }
            }

            if (infoModel == null) {
                log.info("infoModel match is null");
                return result;
            }
            //不存在配置信息，则进行忽略处理
            if (StringUtils.isEmpty(infoModel.getTenantId())) {
                log.info("==x==>pub-sub \u7528\u6237\u6ce8\u518c \u672a\u67e5\u8be2\u5230\u914d\u7f6e\u4fe1\u606f,\u65e0\u9700\u5904\u7406:{}", JSONUtil.toJsonStr(supplierSettleInfo));
                return result;
            }
            log.info("\u5f00\u59cb\u751f\u6210\u6240\u4f9b\u5e94\u5546\u5165\u9a7b\u53c2\u6570:");
            // The payload is parsed only after a funder match, so a malformed createResult section
            // fails here and is rethrown by the catch block below.
            TuHuSupplierSettleInfo tuHuSupplierSettleInfo = genTuHuSettleParam(supplierSettleInfo);

            //判断是否为上海技术交易所
            if (primaryTenantCode.equalsIgnoreCase(FunderEnum.SH_STTE.getTenantCode())) {
                //处理方式一:保存一站式入驻信息,并推送给技术交易所
                log.info("Step 2: \u4fdd\u5b58\u5e76\u63a8\u9001\u6280\u672f\u4ea4\u6613\u6240\u5165\u9a7b\u4fe1\u606f:");
                // Calling through the Spring bean instead of `this` routes the call through the
                // transactional proxy. genSupplierSettle needs that live transaction so its
                // after-commit registration can succeed.
                result = SpringUtil.getBean(DvasPubSubServiceImpl.class).genSupplierSettle(tuHuSupplierSettleInfo,infoModel);
            }else if(primaryTenantCode.equalsIgnoreCase(FunderEnum.WILMAR.getTenantCode())){
                //一站式供应商入驻的时候，需要记录公司信息
                SpringUtil.getBean(DvasPubSubServiceImpl.class).saveCompanyInfoWilmar(tuHuSupplierSettleInfo);
            }else{
                //处理方式二:保存一站式入驻信息并处理
                result = SpringUtil.getBean(DvasPubSubServiceImpl.class).genSupplierSettle(tuHuSupplierSettleInfo,infoModel);
            }
        }catch (Exception e){
            log.error("==supplierSettle==>\u4e00\u7ad9\u5f0f\u4f9b\u5e94\u5546\u5165\u9a7b\u4fe1\u606f\u5f02\u5e38:{}",e);
            throw e;
        }

        return result;
    }

    /**
     * 途虎供应商入驻: 按途虎资方的配置生成入驻信息; 未配置途虎资方时返回 false
     */
    @Override
    public boolean tuhuSupplierSettle(TuHuSupplierSettleInfo settleInfo) {
        // Selects the first configured funder whose funderCode equals FunderEnum.TU_HU's code,
        // ignoring case, and runs the shared onboarding path with it through the transactional
        // proxy.
        FunderInfoModel tuHuFunder = funderInfoService.queryFunderList().stream()
                .filter(item -> FunderEnum.TU_HU.getCode().equalsIgnoreCase(item.getFunderCode()))
                .findFirst().orElse(null);
        if (tuHuFunder == null) {
            log.warn("[未配置途虎资方]");
            return false;
        }
        return SpringUtil.getBean(DvasPubSubServiceImpl.class).genSupplierSettle(settleInfo, tuHuFunder);
    }

    /**
     * Runs in one transaction, so the company insert, the whitelist updates and any loan inserts
     * commit or roll back together. If the company already exists, the method returns before
     * touching the whitelist or loans.
     */
    @Transactional
    public void saveCompanyInfoWilmar(TuHuSupplierSettleInfo tuHuSupplierSettleInfo){

        log.info("[savecompanyinfoWilmar] Step 1: \u67e5\u8be2\u5165\u9a7b\u516c\u53f8\u4fe1\u606f");
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(tuHuSupplierSettleInfo.getCompanyId());
        //如果存在，不进行处理，直接返回
        if(null != companyInfo){
            return;
        }

        log.info("[savecompanyinfoWilmar] Step 2: \u63d2\u5165\u516c\u53f8");
        //都为入驻保存公司信息
        companyInfo = new CompanyInfo();
        companyInfo.setCompanyRecordId(tuHuSupplierSettleInfo.getCompanyId());
        companyInfo.setName(tuHuSupplierSettleInfo.getCompanyName());
        companyInfo.setTaxNum(tuHuSupplierSettleInfo.getTaxNum());
        companyInfo.setTenantRecordId(tuHuSupplierSettleInfo.getTenantId());
        companyInfo.setStatus(CompanyStatusEnum.ENABLE.getCode());
        // The whole parsed settle info is kept as JSON in ext so the original onboarding data
        // stays with the row.
        companyInfo.setExt(JSON.toJSONString(tuHuSupplierSettleInfo));
        companyInfoMapper.insert(companyInfo);

        log.info("[savecompanyinfoWilmar] Step 3: \u4fee\u6539\u4f9b\u5e94\u5546\u767d\u540d\u5355\u4fe1\u606f");
        //修改白名单公司ID,并保存
        List<ProductWhiteList> productWhiteLists = productWhiteListMapper.queryProductWhiteListByTaxNum(tuHuSupplierSettleInfo.getTaxNum());
        if(null == productWhiteLists || productWhiteLists.size() == 0){
            return;
        }

        productWhiteLists.stream().forEach(item ->{

            item.setCompanyRecordId(tuHuSupplierSettleInfo.getCompanyId());

            productWhiteListMapper.updateById(item);

            // A loan is created only for QUICK_PAY whitelist entries whose status is OPEN; other
            // products just get their company id updated.
            if(ProductEnum.QUICK_PAY.getCode().equals(item.getProductCode()) && StatusEnum.OPEN.getCode() == item.getStatus()){

                log.info("[savecompanyinfoWilmar] Step 4: \u67e5\u8be2\u767d\u540d\u5355\u662f\u5426\u65b0\u589e");

                //查询快捷放款
                DvasProductDto dvasProductDto = productService.queryProductByCode(ProductEnum.QUICK_PAY.getCode());

                Loan loan = loanMapper.queryLoanByCompanyIdAndProductId(tuHuSupplierSettleInfo.getCompanyId(),dvasProductDto.getRecordId());

                // An existing loan for this company and product is left as is, so a replayed
                // message does not create a second loan.
                if(null == loan){
                    loan = new Loan();
                    loan.setCompanyRecordId(tuHuSupplierSettleInfo.getCompanyId());
                    loan.setTaxNum(item.getTaxNum());
                    loan.setTenantRecordId(dvasProductDto.getCenterConsumerRecordId());
                    loan.setProductRecordId(dvasProductDto.getRecordId());
                    loan.setProductName(dvasProductDto.getName());
                    // The loan starts as already signed and successful, with step SIGN_COMPLETE
                    // and contract status SIGNED_CONTRACT. Creator and updater come from the
                    // current user in UserUtils.
                    loan.setStep(LoanStepEnum.SIGN_COMPLETE.getCode());
                    loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
                    loan.setCreateBy(UserUtils.getUserInfo().getUsername());
                    loan.setCreateTime(DateUtil.getLocalDateTime());
                    loan.setUpdateBy(UserUtils.getUserInfo().getUsername());
                    loan.setUpdateTime(DateUtil.getLocalDateTime());
                    loan.setContractStatus(LoanContractStatusEnum.SIGNED_CONTRACT.getStatus());
                    loanMapper.insert(loan);
                }
            }
        });
    }

    /**
     * Pulls the company id from createResult.company.companyId and then delegates to the id-based
     * overload. A missing path or a non-numeric id is logged and the update is skipped entirely.
     */
    public void updateCompanyVatStatusAndThirdInfo(JSONObject object) {
        Long companyRecordId = 0L;
        String info = "";
        String vatValue = "";
        if (object.containsKey(vat)) {
            vatValue = object.get(vat).toString();
        }
        try {
            JSONObject companyInfo = object.getJSONObject("createResult").getJSONObject("company");
            companyRecordId = Long.valueOf(companyInfo.get("companyId").toString());
        } catch (Exception e) {
            log.warn("[\u89e3\u6790\u516c\u53f8\u4fe1\u606f\u5f02\u5e38] e:{}", e);
            return;
        }
        // An empty infoId is treated as absent, so the overload keeps the stored third-party info
        // instead of overwriting it.
        if (object.containsKey(infoId) && org.springframework.util.StringUtils.hasLength(object.get(infoId).toString())) {
            info = object.get(infoId).toString();
        }
        this.updateCompanyVatStatusAndThirdInfo(companyRecordId, info, vatValue);
    }

    /**
     * Loads the current company model and copies it into a fresh entity, so fields that are not
     * changed here are written back with their loaded values.
     */
    public void updateCompanyVatStatusAndThirdInfo(Long companyRecordId, String info, String vat) {
        log.info("[\u66f4\u65b0\u516c\u53f8vat2.0\u5f00\u901a\u72b6\u6001\u6210\u529f\u53ca\u7b2c\u4e09\u65b9\u4fe1\u606f] companyRecordId:{}, info:{}", companyRecordId, info);
        CompanyInfoModel companyInfoModel = companyInfoService.getCompanyInfo(companyRecordId);
        CompanyInfo companyInfo = new CompanyInfo();
        BeanUtils.copyProperties(companyInfoModel, companyInfo);
        // VAT status only moves to OPEN, and only when vat is exactly "true" and the status is not
        // already OPEN. "false" or an empty value leaves the stored status unchanged.
        if (!VatStatusEnum.OPEN.getCode().equals(companyInfoModel.getVatStatus()) && "true".equals(vat)) {
            companyInfo.setVatStatus(VatStatusEnum.OPEN.getCode());
        }
        // When info is non-empty, the third-party info is replaced by a ThirdServiceInfoDto
        // holding only that infoId. For example, info "abc" is stored as a one-field JSON object
        // with infoId "abc".
        if (org.springframework.util.StringUtils.hasLength(info)) {
            ThirdServiceInfoDto thirdServiceInfoDto = new ThirdServiceInfoDto();
            thirdServiceInfoDto.setInfoId(info);
            companyInfo.setThirdServiceInfo(JSON.toJSONString(thirdServiceInfoDto));
        }
        companyInfo.setUpdateTime(DateUtil.getLocalDateTime());
        LambdaUpdateWrapper<CompanyInfo> up = new LambdaUpdateWrapper<>();
        // The update is keyed by companyRecordId, not by primary key; size reports how many rows
        // matched.
        up.eq(CompanyInfo::getCompanyRecordId, companyInfoModel.getCompanyRecordId());
        int size = companyInfoMapper.update(companyInfo, up);
        log.info("[\u66f4\u65b0\u516c\u53f8vat2.0\u53ca\u7b2c\u4e09\u65b9\u4fe1\u606f\u5b8c\u6210]size:{}", size);
    }

    //处理具体的供应商配置处理
    @Transactional(rollbackFor = Exception.class)
    public boolean genSupplierSettle(TuHuSupplierSettleInfo param,FunderInfoModel funderInfoModel) {
        // rollbackFor = Exception.class also rolls back on checked exceptions. The false returns
        // below are normal returns, though, so anything written before them still commits.
        log.info("genSupplierSettle start");
        //返回默认结果
        boolean result = true;
        //单纯保存一站式初始化入驻公司信息
        LambdaQueryWrapper<CompanyInfo> qw = new QueryWrapper<CompanyInfo>().lambda()
                .eq(CompanyInfo::getCompanyRecordId,param.getCompanyId());
        // A company with this companyRecordId is inserted only once. A repeat onboarding goes to
        // the else branch and can only raise the VAT status or refresh the third-party info.
        List<CompanyInfo> companyInfoList = companyInfoMapper.selectList(qw);
        if (companyInfoList.size() == 0) {
            //保存公司信息
            CompanyInfo companyInfo = this.buildCompanyInfo(param);
            int insertCompanyInfoResult = companyInfoMapper.insert(companyInfo);
            if (insertCompanyInfoResult == 0) {
                log.error("\u63d2\u5165\u516c\u53f8\u4fe1\u606f\u5931\u8d25,companyInfo:{}", JSON.toJSON(companyInfo));
                return false;
            }
        }else {
            log.warn("[\u4e00\u7ad9\u5f0f\u5165\u9a7b-\u5546\u6237\u5df2\u7ecf\u5b58\u5728]\uff0c{}", JSONUtil.toJsonStr(param));
            //更新公司vat2.0开通状态
            Long companyRecordId = companyInfoList.get(0).getCompanyRecordId();
            this.updateCompanyVatStatusAndThirdInfo(companyRecordId,param.getInfoId(),param.getVat());
        }

        //处理入驻信息记录
        FunderDataSub funderDataSub = new FunderDataSub();
        //真实的资方直接从配置获取即可
        funderDataSub.setFunderRecordId(funderInfoModel.getRecordId());
        funderDataSub.setCompanyRecordId(param.getCompanyId());
        funderDataSub.setTaxNum(param.getTaxNum());
        //需要根据资方获取第一优先级的规则
        List<DataSubRule> dataSubRules = dataSubRuleMapper.getEffectiveRuleByFunderCode(funderInfoModel.getFunderCode());
        if (CollectionUtils.isEmpty(dataSubRules)) {
            //无推送规则，返回失败
            log.error("\u8d44\u65b9\u5bf9\u5e94\u7684\u63a8\u9001\u89c4\u5219\u4e3a\u7a7a\uff0c\u8bf7\u6392\u67e5.\u8d44\u65b9Code\u4e3a{}", funderInfoModel.getRecordId());
            return false;
        }
        funderDataSub.setRuleRecordId(dataSubRules.get(0).getRecordId());
        funderDataSub.setExt("\u7528\u6237\u4e2d\u5fc3\u4e00\u7ad9\u5f0f\u5165\u9a7b");
        funderDataSub.setCreateTime(new Date());
        funderDataSub.setCreateBy("sys");
        funderDataSub.setUpdateTime(new Date());
        funderDataSub.setUpdateBy("sys");

        //若订阅关系已经存在，则直接更新时间
        List<FunderDataSub> funderDataSubList = funderDataSubMapper.queryFunderDataSub(funderDataSub.getFunderRecordId(), funderDataSub.getCompanyRecordId());
        log.debug("queryFunderDataSub reresult is :{}", JsonUtils.toJson(funderDataSubList));
        // Reusing the existing recordId makes saveOrUpdate below perform an update that refreshes
        // the update time and updater, instead of inserting a duplicate subscription.
        if (!CollectionUtils.isEmpty(funderDataSubList)) {
            funderDataSub.setRecordId(funderDataSubList.get(0).getRecordId());
            funderDataSub.setUpdateTime(new Date());
            funderDataSub.setUpdateBy("sys");
        } else {
            //新增订阅关系再发短信
            log.info("[\u65b0\u589e\u8ba2\u9605\u5173\u7cfb] phone:{}, tenantId:{}", param.getUserPhone(), param.getTenantId());
            // The SMS runs on the shared pool and is not waited on, so its failures do not affect
            // the result. It fires when the subscription is new, before the save below has run.
            ThreadPoolUtils.getInstance().execute(() -> smsService.sendTaxCollectDataSms(param.getUserPhone(), param.getTenantId()));
            //新增订阅关系再记录激活终端标记
            redisUtils.setExpireTimeUnit("dvas:terminal:active:" + param.getTaxNum(), CommonConstant.ONE, activeTerminalExpireTime, TimeUnit.MINUTES);
        }
        // A false save result marks the overall result as failed but does not stop the alarm
        // registration or the notice below.
        boolean insertFunderDataSubResult = funderDataSubService.saveOrUpdate(funderDataSub);
        log.info("insertFunderDataSubResult is :{}", insertFunderDataSubResult);
        //插入成功，继续后续处理
        if (!insertFunderDataSubResult) {
            // 相应信息插入失败
            result = false;
        }
        //处理vat2报警 (after commit, so that the pool thread sees the company and subscription rows)
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            // registerSynchronization needs active transaction synchronization, so this method
            // must run inside a transaction, which is why callers go through the Spring bean. If
            // the transaction rolls back, afterCommit never runs and no alarm work happens.
            @Override
            public void afterCommit() {
                ThreadPoolUtils.getInstance().execute(
                        () -> handleAlarm(param.getTaxNum(), param.getVat(), AlarmTypeEnum.VAT_ServiceOpenAlarm));
            }
        });
        // Only the TU_HU and SH_STTE funder codes (ignoring case) get a status notice. It is sent
        // synchronously, inside the still-open transaction.
        if (funderInfoModel.getFunderCode().equalsIgnoreCase(FunderEnum.TU_HU.getCode())
                || funderInfoModel.getFunderCode().equalsIgnoreCase(FunderEnum.SH_STTE.getCode())) {
            // 通知 TU_HU 或者 SH_STTE 状态变更
            log.info("TUHU/SH_STTE sendNotice start");
            sendNotice(param, funderInfoModel.getFunderCode(), funderInfoModel.getRecordId(), param.getInfoId());
        }
        log.info("genSupplierSettle finish");
        return result;
    }
    /**
     * Both funders get a request carrying the funder record id as a string and the tax number. The
     * two numeric fields are fixed at 0, and only the funder-specific fields below differ.
     */
    public void sendNotice(TuHuSupplierSettleInfo param, String funderCode, Long funderRecordId, String infoId) {
        // 不需要的数值参数传 0
        TuHuStatusNoticeSendRequest tuHuStatusNoticeSendRequest = new TuHuStatusNoticeSendRequest(String.valueOf(funderRecordId), param.getTaxNum(), 0, 0);
        // For TU_HU, company and contact details come from the settle info. For SH_STTE, only the
        // infoId is passed, through extendFiles.
        if (funderCode.equalsIgnoreCase(FunderEnum.TU_HU.getCode())) {
            tuHuStatusNoticeSendRequest.setCompanyName(param.getCompanyName());
            tuHuStatusNoticeSendRequest.setAdminAccount(param.getAccountId());
            tuHuStatusNoticeSendRequest.setContactName(param.getUserName());
            tuHuStatusNoticeSendRequest.setContactTel(param.getUserPhone());
        }else if (funderCode.equalsIgnoreCase(FunderEnum.SH_STTE.getCode())){
            tuHuStatusNoticeSendRequest.setExtendFiles(infoId); // 填入infoId
        }
        // The funder code is passed along so the log service can choose how to push and record the
        // notice for that funder.
        statusNoticeLogService.pushStatusNotice(tuHuStatusNoticeSendRequest, funderCode);
    }

    //构建需要落库的公司信息
    public CompanyInfo buildCompanyInfo(TuHuSupplierSettleInfo param){
        // Builds a new company row from the settle info with status ACTIVED, an empty companyInfo,
        // creator and updater "sys", and create and update times both set to now.
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyRecordId(param.getCompanyId());
        companyInfo.setName(param.getCompanyName());
        companyInfo.setTaxNum(param.getTaxNum());
        companyInfo.setTenantRecordId(param.getTenantId());
        companyInfo.setCompanyInfo("");
        companyInfo.setStatus(CommonConstant.CompanyInfoStatus.ACTIVED);
        companyInfo.setCreateTime(LocalDateTime.now());
        companyInfo.setCreateBy("sys");
        companyInfo.setUpdateTime(LocalDateTime.now());
        companyInfo.setUpdateBy("sys");
        //保存原始报文
        companyInfo.setExt(JSONUtil.toJsonStr(param));
        // VAT status is set only for the exact string "true"; otherwise it is left unset on the
        // new row.
        if ("true".equals(param.getVat())) {
            companyInfo.setVatStatus(VatStatusEnum.OPEN.getCode());
        }
        // Third-party info is stored only when infoId has length, in the same single-field JSON
        // shape as the update path.
        if (org.springframework.util.StringUtils.hasLength(param.getInfoId())) {
            ThirdServiceInfoDto thirdServiceInfoDto = new ThirdServiceInfoDto();
            thirdServiceInfoDto.setInfoId(param.getInfoId());
            companyInfo.setThirdServiceInfo(JSON.toJSONString(thirdServiceInfoDto));
        }
        return companyInfo;
    }

    // 处理供应商入驻报警
    @Override
    public boolean handleAlarm(String taxNum, String vatResult, AlarmTypeEnum alarmTypeEnum){
        // The company is found by tax number and its subscribed funder code is resolved from the
        // subscription data; both must already be visible, which is why this runs after commit.
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByTaxNum(taxNum);
        // 查询公司订阅的资方编码
        String funderCode = funderDataSubService.queryFunderCodeByCompanyId(companyInfo.getCompanyRecordId());
        boolean updated = false;
        // For "false", an alarm is raised through the alarm aspect with the given alarm type and
        // the method returns true at once.
        if ("false".equals(vatResult)) {
            // vat开通失败时，触发报警
            AlarmServiceException alarmServiceException = new AlarmServiceException(funderCode, alarmTypeEnum, companyInfo.getCompanyRecordId());
            alarmHandlerAspect.alarmException(alarmServiceException);
            return true;
        }
        // For "true", the lookup always targets unhandled VAT_ServiceOpenAlarm records, whatever
        // alarm type was passed in. It returns false when nothing was found, and otherwise the
        // result of the update.
        if ("true".equals(vatResult)) {
            // vat开通成功时，更新未处理的vat开通告警为已处理
            AlarmLogDto alarmLogDto = alarmLogService.queryRecordByCompanyIdAndFunderCode(funderCode, companyInfo.getCompanyRecordId(),
                    AlarmTypeEnum.VAT_ServiceOpenAlarm.getAlarmType(), AlarmStatusEnum.NOT_HANDLE.getType());
            if (!ObjectUtils.isEmpty(alarmLogDto.getRecordId())) {
                alarmLogDto.setStatus(AlarmStatusEnum.HAD_HANDLE.getType());
                alarmLogDto.setUpdateTime(DateUtil.getLocalDateTime());
                AlarmLog alarmLog = new AlarmLog();
                // The DTO is copied into an AlarmLog entity so its own updateById can persist the
                // HAD_HANDLE status and the new update time.
                BeanUtils.copyProperties(alarmLogDto, alarmLog);
                updated = alarmLog.updateById();
                log.info("[\u66f4\u65b0\u62a5\u8b66\u72b6\u6001\u5b8c\u6210] result:{}", updated);
            }
            return updated;
        }
        // Any other VAT value, such as the empty string when the message had no vat key, leads to
        // no alarm action and returns true.
        return true;
    }

    //生成入驻的时候，基础的信息
    //转换为tuhusupliercompanyinfo
    public TuHuSupplierSettleInfo genTuHuSettleParam(JSONObject object){
        // createResult.company is required; a missing section fails with an exception that
        // supplierSettle logs and rethrows. tenant, account and user are handled more leniently
        // below.
        log.info("genTuHuSettleParam param is :{}",object);
        JSONObject companyInfo = object.getJSONObject("createResult").getJSONObject("company");
        //vat开通信息
        String vatValue = Optional.ofNullable(object.get(vat)).map(Object::toString).orElse("");
        //第三方服务信息
        String infoId = Optional.ofNullable(object.get(this.infoId)).map(Object::toString).orElse("");

        Long tenantId = null;
        // isNull is true for both a missing tenantId and an explicit JSON null; in either case
        // tenantId stays null and only an error is logged.
        if(object.getJSONObject("createResult").getJSONObject("tenant").isNull("tenantId")){
            log.error("tenantId is null");
        }else{
            tenantId = Long.valueOf(object.getJSONObject("createResult").getJSONObject("tenant").get("tenantId").toString());
        }

        // The company JSON is mapped onto the settle info bean by property name; tenant, infoId,
        // vat, account and user details are then set on it explicitly.
        TuHuSupplierSettleInfo tuHuSupplierSettleInfo = JSONUtil.toBean(companyInfo, TuHuSupplierSettleInfo.class);
        tuHuSupplierSettleInfo.setTenantId(tenantId);
        tuHuSupplierSettleInfo.setInfoId(infoId);
        tuHuSupplierSettleInfo.setVat(vatValue);

        JSONObject account = object.getJSONObject("createResult").getJSONObject("account");
        // Without an account section, accountId stays unset; TU_HU notices then carry no admin
        // account.
        if(account != null){
            String accountId = String.valueOf(account.get("accountId").toString());
            tuHuSupplierSettleInfo.setAccountId(accountId);
        }

        JSONObject user = object.getJSONObject("createResult").getJSONObject("user");
        if(user != null){
            String userName = "";
            // A missing or null userName or userPhone becomes the empty string, so the SMS and
            // notice paths receive "" instead of null.
            if (!user.isNull("userName")) {
                userName = String.valueOf(user.get("userName").toString());
            } else {
                log.error("==x==>pub-sub \u7528\u6237\u6ce8\u518c user.userName\u5c5e\u6027\u4e0d\u5b58\u5728");
            }
            tuHuSupplierSettleInfo.setUserName(userName);

            String userPhone = "";
            if (!user.isNull("userPhone")) {
                userPhone = String.valueOf(user.get("userPhone").toString());
            } else {
                log.error("==x==>pub-sub \u7528\u6237\u6ce8\u518c user.userPhone\u5c5e\u6027\u4e0d\u5b58\u5728");
            }

            tuHuSupplierSettleInfo.setUserPhone(userPhone);
        }

        return tuHuSupplierSettleInfo;
    }

    /**
     * 单个公司同步给途虎
     * @param tenantId
     * @param companyId
     * @param taxNo
     * @param funderCode
     * @return
     */
    public boolean uCenterBindCompanyToTuHu(long tenantId, long companyId, String taxNo ,String funderCode) {
        // bindResult turns false only when the HTTP call throws HttpException. A response that is
        // not JSON is only logged and still counts as success.
        boolean bindResult = true;
        Long tuHuFunderRecordId = funderInfoService.queryFunderRecordIdByCode(funderCode);
        StatusNoticeLogDto statusNoticeLogDto = new StatusNoticeLogDto();
        statusNoticeLogDto.setFunderRecordId(tuHuFunderRecordId);
        statusNoticeLogDto.setTaxNum(taxNo);
        try {
            // For tenantId 42, the path part is "/global/v2/tenants/42/companies/bind", appended
            // after baseUrl.
            String url = baseUrl + "/" + String.format("global/v2/tenants/%s/companies/bind", tenantId);
            // The body is a JSON array holding this single company id, for example [1001] for
            // companyId 1001.
            List<Long> param = new ArrayList<>();
            param.add(companyId);
            statusNoticeLogDto.setUrl(url);
            statusNoticeLogDto.setRequestBody(JSONUtil.toJsonStr(param));
            statusNoticeLogDto.setNoticeType(31);
            // The call authenticates with the x-app-token header taken from UcenterTokenHelper and
            // uses a 20000 ms (20 second) timeout; the response body is logged and stored on the
            // log record.
            String result = HttpRequest
                    .post(url).body(JSONUtil.toJsonStr(param)).header("x-app-token", ucenterTokenHelper.getUcenterToken())
                    .timeout(20000).execute().body();
            log.info("[\u81ea\u52a8\u5173\u8054\u9014\u864e\u865a\u62df\u79df\u6237]---\u8fd4\u56de\u4fe1\u606f\uff1a{}", result);
            statusNoticeLogDto.setResponseBody(result);
            if (!JSONUtil.isJson(result)) {
                log.error("[\u81ea\u52a8\u5173\u8054\u9014\u864e\u865a\u62df\u79df\u6237]---\u8fd4\u56de\u4fe1\u606f\u5f02\u5e38\uff1a{}", result);
            }
        } catch (HttpException e) {
            bindResult = false;
            // On failure the stored request body is cleared and the exception message is kept in
            // ext, so the log record shows why the bind failed.
            statusNoticeLogDto.setRequestBody("");
            statusNoticeLogDto.setExt(e.getMessage());
            log.error("[\u81ea\u52a8\u5173\u8054\u9014\u864e\u865a\u62df\u79df\u6237]---\u53d1\u751f\u5f02\u5e38\uff1a{}", e.getMessage());
        }
        // Writing the log record is best-effort: a failure here is only logged and does not change
        // bindResult.
        try {
            this.statusNoticeLogService.insertStatusNoticeLog(statusNoticeLogDto);
        } catch (Exception e) {
            log.error("[\u81ea\u52a8\u5173\u8054\u9014\u864e\u865a\u62df\u79df\u6237]---\u4fdd\u5b58\u8c03\u7528\u8bb0\u5f55\u5931\u8d25]", e);
        }
        return bindResult;
    }

}
