/*
 * Subscribes funders to companies' invoice, settlement and BI report data, turns that data into
 * files, posts the files to each funder's pull API, and serves the operations pages that list,
 * count, export and re-push these subscriptions. Every push runs through one pipeline.
 * getFunderDataSub and getDataRule load the active subscription and its rule, getTime fixes the
 * time window, and the pool fetchers page through the remote HTTP services. dataFormat shapes rows
 * to the rule's field list, pushFormatData writes the files, and pushDataByFunderId posts them.
 * Each outcome is stored as a DataTransLog row through insertDataPullLog, with status 2 after an
 * HTTP 200 and 3 otherwise, and later jobs read these rows to find first pushes, retry failures
 * and re-send stored files. The Redis keys written by refreshRedis gate pushByExtractFlag.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.codec.Base64;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.URLUtil;
import cn.hutool.extra.spring.SpringUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.api.funderDataSub.AddDataSubRequest;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubCompanyResponse;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubCountResponse;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubLogResponse;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubRequest;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubResponse;
import com.calnelor.finance.dvas.api.invoicePool.GenCsvFileRequest;
import com.calnelor.finance.dvas.api.invoicePool.GenCsvFileResult;
import com.calnelor.finance.dvas.api.invoicePool.InvoiceRequest;
import com.calnelor.finance.dvas.api.invoicePool.InvoiceResult;
import com.calnelor.finance.dvas.api.notice.SearchBean;
import com.calnelor.finance.dvas.api.pubsub.ExtractFlagResult;
import com.calnelor.finance.dvas.api.pubsub.TuHuSupplierSettleInfo;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.converter.DataSubConverter;
import com.calnelor.finance.dvas.dto.AlarmLogDto;
import com.calnelor.finance.dvas.dto.FundProductRuleDto;
import com.calnelor.finance.dvas.dto.FunderDataSubDto;
import com.calnelor.finance.dvas.dto.FunderInfoDto;
import com.calnelor.finance.dvas.dto.InvoiceMonthSyncDto;
import com.calnelor.finance.dvas.dto.InvoiceSyncDto;
import com.calnelor.finance.dvas.dto.InvoiceYearSyncDto;
import com.calnelor.finance.dvas.dto.PreCreditInfoDto;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.DataSubRule;
import com.calnelor.finance.dvas.entity.DataTransLog;
import com.calnelor.finance.dvas.entity.FunderDataSub;
import com.calnelor.finance.dvas.entity.FunderDataSubSyncStatus;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.enums.AlarmStatusEnum;
import com.calnelor.finance.dvas.enums.AlarmTypeEnum;
import com.calnelor.finance.dvas.enums.DataFormatEnum;
import com.calnelor.finance.dvas.enums.FunderEnum;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.exception.AlarmServiceException;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.DataRuleModel;
import com.calnelor.finance.dvas.model.DataSubModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.finance.dvas.model.LogExtModel;
import com.calnelor.finance.dvas.repository.AlarmLogMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.DataSubRuleMapper;
import com.calnelor.finance.dvas.repository.DataTransLogMapper;
import com.calnelor.finance.dvas.repository.FunderDataSubMapper;
import com.calnelor.finance.dvas.repository.FunderDataSubSyncStatusMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.BiReportServiceImpl;
import com.calnelor.finance.dvas.service.alarm.AlarmHandlerAspect;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.ISmsService;
import com.calnelor.finance.dvas.service.api.IStatusNoticeLogService;
import com.calnelor.finance.dvas.service.api.IYxInteractiveService;
import com.calnelor.finance.dvas.util.CsvFileUtils;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;
import com.calnelor.finance.dvas.util.TuHuUtil;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Slf4j
@Service
@Import(SpringUtil.class)
public class FunderDataSubServiceImpl extends ServiceImpl<FunderDataSubMapper, FunderDataSub> implements IFunderDataSubService {

    @Autowired
    private FunderDataSubMapper funderDataSubMapper;
    @Autowired
    private DataSubRuleMapper dataSubRuleMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private DataTransLogMapper dataTransLogMapper;
    @Autowired
    private CsvFileUtils fileUtils;
    @Autowired
    private FunderInfoMapper funderInfoMapper;
    @Autowired
    private IFunderInfoService funderInfoService;
    @Autowired
    private IYxInteractiveService iYxInteractiveService;
    @Autowired
    private IStatusNoticeLogService statusNoticeLogService;
    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;
    @Autowired
    private IMortgageService mortgageService;
    @Autowired
    private IMessageService messageService;
    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private DataSubConverter dataSubConverter;
    @Autowired
    private ICompanyInfoService companyInfoService;
    @Autowired
    private CompanyInfoMapper companyInfoMapper;
    @Autowired
    private AlarmLogMapper alarmLogMapper;
    @Autowired
    private BiReportServiceImpl biReportService;
    @Autowired
    private FunderDataSubSyncStatusMapper funderDataSubSyncStatusMapper;
    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;
    @Autowired
    private ISmsService smsService;

    @Autowired
    private AlarmHandlerAspect alarmHandlerAspect;

    /**
     * baseUrl and tenantId are joined as "{baseUrl}/{tenantId}/invoice/v1/pool/..." for every
     * invoice pool call. appId is sent with those calls as a query parameter.
     */
    @Value("${ucenter.baseUrl}")
    private String baseUrl;
    @Value("${ucenter.tenantId}")
    private Long tenantId;
    @Value("${ucenter.appId}")
    private String appId;
    /**
     * A number of seconds: pushByExtractFlag multiplies it by DateUnit.SECOND millis before the
     * first push to the TU_HU funder.
     */
    @Value("${tuhu.delay_time}")
    private long delayTime;

    /**
     * Base address of the settlement pool; "/settlement/v1/list/settlement" and its "/detail"
     * variant are appended to it in pushSettlementData.
     */
    @Value("${settlement-pool.settlement.url}")
    private String settlementUrl;

    /**
     * Expiry passed to redisUtils.set for each "dvas:funder:data:sub:{taxNum}" key that
     * refreshRedis writes; once a key expires, pushByExtractFlag ignores that tax number.
     */
    @Value("${funder-data-sub.key_expiration_time}")
    private Long keyExpirationTime;

    /**
     * Comma-separated funder codes. pushByExtractFlag splits this on "," and records a sync status
     * row for subscriptions whose funder has one of these codes.
     */
    @Value("${funder-data-sub.listFunderCodeList}")
    private String listFunderCodeList;

    @Override
    @Async
    public void pushInvoiceData(Long funderRecordId, Long companyRecordId, String taxNum, Boolean first, List<InvoiceRequest> param) {
        log.info("==x==>发票数据推送>>>>>>>>start:资方id:[{}];公司id:[{}];税号:[{}];是否首次:[{}]", funderRecordId, companyRecordId, taxNum, first);
        FunderDataSub funderDataSub = getFunderDataSub(funderRecordId, companyRecordId);
        DataRuleModel rule = getDataRule(funderDataSub.getRuleRecordId());
        // Only rules whose dataFormat is INVOICE_CSV are handled here; any other format makes the
        // method return without a log row.
        if (!StrUtil.equals(rule.getDataFormat(), DataFormatEnum.INVOICE_CSV.getCode())) {
            return;
        }

        // 增量推送根据pushTime判断是否可以进行增量推送
        if (CollUtil.isEmpty(param)) {
            log.info("==x==>1.增量推送根据日志判断是否已经存在首次推送");
            // selectRecentTime returns a time from an earlier push for this funder and tax number,
            // or null when there is none. getTime uses it as the lower bound of an incremental
            // window.
            Date firstDate = dataTransLogMapper.selectRecentTime(funderRecordId, taxNum);
            // An incremental run needs a prior push: with first false and no log time, nothing is
            // fetched and no log row is written.
            if (!first && ObjectUtil.isNull(firstDate)) {
                log.info("==x==>无首次推送记录，无需增量推送，结束本次任务");
                return;
            }

            log.info("==x==>1.1、根据规则生成发票池查询条件<==x==");
            // getQueryParam returns null when today is not a push day or the push period does not
            // divide the elapsed months, so a null or empty list ends the run quietly.
            param = getQueryParam(rule, funderRecordId, taxNum, first, firstDate);
            if (CollUtil.isEmpty(param)){
                log.info("==x==>1.1、根据规则判定无需增量推送，结束本次任务<==x==");
                return;
            }
        }

        log.info("==x==>2、调用发票池接口查询数据<==x==");
        // A rule whose invoiceCategory is "purchaser" reads the input invoice list; any other
        // value reads the output list. The same choice is made again for detail URLs in
        // getDetailDataFromInvoicePool.
        String url = StrUtil.equals(rule.getInvoiceCategory(), "purchaser")
                ? baseUrl + "/" + tenantId + "/invoice/v1/pool/input/invoices"
                : baseUrl + "/" + tenantId + "/invoice/v1/pool/output/invoices";
        JSONArray data = new JSONArray();
        // Each request, one per configured invoice type, is paged separately and the results are
        // concatenated. beanToMap is called with ignoreNullValue true, so null request fields are
        // left out of the form.
        param.forEach(s -> {
            Map<String, Object> map = BeanUtil.beanToMap(s, false, true);
            JSONArray invoice = getDataFromInvoicePool(map, url, new JSONArray(), 1);
            if (ObjectUtil.isNotNull(invoice)) {
                data.addAll(invoice);
            }
        });

        log.info("==x==>3、发票池数据格式化<==x==");
        // All requests' invoices go into one array, so one CSV holds every invoice type.
        JSONArray formatData = dataFormat(data, rule.getPushFields());

        DataTransLog transLog = new DataTransLog();
        transLog.setTaxNum(taxNum);
        transLog.setPullApi(rule.getPullApiUrl());
        transLog.setFunderRecordId(funderRecordId);
        transLog.setCompanyRecordId(companyRecordId);
        //发票池
        log.info("==x==>4、格式化数据推送到资方<==x==");
        // The list holds a single array, so exactly one file with index 0 is generated. The window
        // is read from the first request; this is valid because getQueryParam copies the same
        // start and end time into every request. The whole param list is stored so the query can
        // be replayed.
        transLog = pushFormatData(CollUtil.newArrayList(Collections.singleton(formatData)), transLog, param.get(0).getStartUpdateTime(), param.get(0).getEndUpdateTime(), param);

        log.info("==x==>5、记录推送日志<==x==");
        // pullMark 0 marks a first push and 1 an incremental one; pushInvoiceDataAddJob turns this
        // back into the first flag when it retries.
        transLog.setPullMark(first ? 0 : 1);
        insertDataPullLog(transLog);

        log.info("==x==>发票数据推送<<<<<<<<end");
    }

    @Override
    public void pushInvoiceDataJob(String param) {

        if (StrUtil.isNotBlank(param)) {
            String[] split = param.split("_");
            // Input that does not split into exactly four parts is ignored without an error.
            if (split.length == 4) {
                FunderInfo funderInfo = funderInfoMapper.selectById(Long.valueOf(split[0]));
                // Funders with the CAI_ZHU code get the settlement flow and SH_STTE funders are
                // skipped. Every other funder gets the invoice flow.
                if (StrUtil.equals(funderInfo.getFunderCode(), FunderEnum.CAI_ZHU.getCode())) {
                    pushSettlementData(Long.valueOf(split[0]), Long.valueOf(split[1]), split[2], StrUtil.equals(split[3], "0"));
                } else if (!StrUtil.equals(funderInfo.getFunderCode(), FunderEnum.SH_STTE.getCode())) {
                    pushInvoiceData(Long.valueOf(split[0]), Long.valueOf(split[1]), split[2], StrUtil.equals(split[3], "0"), null);
                }
            }
        } else {
            // Without a param, every subscription from selectFunderDataList is processed as an
            // incremental push, and an empty list is reported as SEARCH_NOTHING.
            List<FunderDataSubDto> list = funderDataSubMapper.selectFunderDataList(null);
            if (CollUtil.isEmpty(list)) {
                throw new DvasServiceException(Message.SEARCH_NOTHING);
            }
            list.forEach(s -> {
                FunderInfo funderInfo = funderInfoMapper.selectById(s.getFunderRecordId());
                if (StrUtil.equals(funderInfo.getFunderCode(), FunderEnum.CAI_ZHU.getCode())) {
                    pushSettlementData(s.getFunderRecordId(), s.getCompanyRecordId(), s.getTaxNum(), false);
                } else if (!StrUtil.equals(funderInfo.getFunderCode(), FunderEnum.SH_STTE.getCode())) {
                    pushInvoiceData(s.getFunderRecordId(), s.getCompanyRecordId(), s.getTaxNum(), false, null);
                }
                // Sleeps one minute after each subscription, so a run over N subscriptions takes
                // at least N minutes.
                ThreadUtil.safeSleep(DateUnit.MINUTE.getMillis());
            });
        }
    }

    /**
     * 前三天推送失败的记录重新推送
     *
     * @param param
     */
    @Override
    public void pushInvoiceDataAddJob(String param) {

        QueryWrapper<DataTransLog> qw = new QueryWrapper<>();
        qw.eq("pull_status", 3).ge("create_time", DateUtil.offsetDay(new Date(), -3));
        List<DataTransLog> list = dataTransLogMapper.selectList(qw);
        if (CollUtil.isEmpty(list)) {
            return;
        }
        list.forEach(s -> {
            // ext holds the LogExtModel written by pushFormatData or an earlier retry; its
            // invoiceParam is the stored query.
            LogExtModel extModel = JSONUtil.toBean(s.getExt(), LogExtModel.class);
            // Setting status 4 first takes this row out of the pull_status 3 selection, so a later
            // run of this job does not pick it again. The retry's own result goes into a new log
            // entry.
            s.setPullStatus(4);
            dataTransLogMapper.updateById(s);
            // A blank pullData means no file was recorded, because file generation failed, so the
            // data is fetched again by replaying the stored invoice requests. The old pullMark
            // decides whether the replay counts as a first push.
            if (StrUtil.isBlank(s.getPullData())) {
                ArrayList<InvoiceRequest> invoiceRequests = JSON.parseObject(extModel.getInvoiceParam().toString(), new TypeReference<ArrayList<InvoiceRequest>>() {
                });
                pushInvoiceData(s.getFunderRecordId(), s.getCompanyRecordId(), s.getTaxNum(), s.getPullMark() == 0, invoiceRequests);
                // The BI report push is also triggered for the same funder and company through the
                // "funderCode-companyRecordId" form that pushBiReportJob accepts.
                pushBiReportJob(funderInfoService.queryFunderCodeById(s.getFunderRecordId()) + "-" + s.getCompanyRecordId());
            } else {
                // A file exists already, so it is posted again without regenerating it, and the
                // outcome is written through insertDataPullLog.
                GenCsvFileResult fileResult = JSONUtil.toBean(s.getPullData(), GenCsvFileResult.class);
                LogExtModel model = pushDataByFunderId(fileResult, extModel, s);
                s.setExt(JSONUtil.toJsonStr(model));
                s.setPullStatus(extModel.getHttpStatus() == 200 ? 2 : 3);
                insertDataPullLog(s);
            }
            // One-minute pause between retried rows, as in pushInvoiceDataJob.
            ThreadUtil.safeSleep(DateUnit.MINUTE.getMillis());
        });
    }

    public void pushByExtractFlag(String taxNum, String jsonStr) {
        // Uses the same key format that refreshRedis writes; a tax number without a live key is
        // skipped entirely.
        String key = new StringBuilder().append("dvas:funder:data:sub:").append(taxNum).toString();
        Object redisValue = redisUtils.get(key);
        if (redisValue == null) {
            return;
        }
        List<FunderDataSubDto> funderDataSubDtoList = funderDataSubMapper.selectFunderDataList(taxNum);
        if (CollUtil.isEmpty(funderDataSubDtoList)) {
            return;
        }
        Long shStteFunderRecordId = funderInfoService.queryFunderRecordIdByCode(FunderEnum.SH_STTE.getCode());
        Long tuHuFunderRecordId = funderInfoService.queryFunderRecordIdByCode(FunderEnum.TU_HU.getCode());
        List<FunderInfoModel> funderInfoModels = funderInfoService.queryFunderList();
        // Collects the record ids of the funders whose code appears in listFunderCodeList.
        List<Long> funderIdList = funderInfoModels.stream().filter(it -> Arrays.asList(listFunderCodeList.split(",")).contains(it.getFunderCode())).map(it -> it.getRecordId()).collect(Collectors.toList());
        funderDataSubDtoList.forEach(funderDataSubDto -> {
            // For the TU_HU funder only a first push is made here, and only when no push time
            // exists yet. It waits delayTime seconds on the current thread before starting.
            if (funderDataSubDto.getFunderRecordId().equals(tuHuFunderRecordId)) {
                // 途虎需判断是否首次推送
                Date date = dataTransLogMapper.selectRecentTime(funderDataSubDto.getFunderRecordId(), taxNum);
                if (ObjectUtil.isNull(date)) {
                    log.info("==x==>无首次推送记录，{}秒之后开始首次推送", delayTime);
                    ThreadUtil.safeSleep(delayTime * DateUnit.SECOND.getMillis());
                    pushInvoiceData(funderDataSubDto.getFunderRecordId(), funderDataSubDto.getCompanyRecordId(), taxNum, true, null);
                }
            } else if (funderDataSubDto.getFunderRecordId().equals(shStteFunderRecordId) || funderIdList.contains(funderDataSubDto.getFunderRecordId())) {
                JSONObject object = JSONUtil.parseObj(jsonStr);
                ExtractFlagResult extractFlagResult = JSONUtil.toBean(object, ExtractFlagResult.class);
                 doSyncStatus(extractFlagResult,funderDataSubDto);
            }
        });
    }

    /**
     *添加同步状态记录
     *
     * @param extractFlagResult
     */
    private void doSyncStatus(ExtractFlagResult extractFlagResult,FunderDataSubDto funderDataSubDto) {
        // Copies the properties whose names match from the extract result. taxNo has a different
        // name on the entity, so it is set into taxNum by hand.
        FunderDataSubSyncStatus funderDataSubSyncStatus = new FunderDataSubSyncStatus();
        BeanUtil.copyProperties(extractFlagResult, funderDataSubSyncStatus);
        funderDataSubSyncStatus.setTaxNum(extractFlagResult.getTaxNo());
        funderDataSubSyncStatusMapper.insert(funderDataSubSyncStatus);
    }

    /**
     * Settlement flow for the CAI_ZHU funder. It lists settlements in the window, then for each
     * settlement fetches its detail rows and the invoices carrying its id as salesbillId. It
     * writes four files in this order: settlements, settlement details, invoices, invoice details.
     */
    public void pushSettlementData(Long funderRecordId, Long companyRecordId, String taxNum, boolean first) {
        log.info("==x==>结算单及发票数据推送-采筑>>>>>>>>start:资方id:[{}];公司id:[{}];税号:[{}];是否首次:[{}]", funderRecordId, companyRecordId, taxNum, first);
        FunderDataSub funderDataSub = getFunderDataSub(funderRecordId, companyRecordId);
        DataRuleModel rule = getDataRule(funderDataSub.getRuleRecordId());

        // 增量推送根据pushTime判断是否可以进行增量推送
        log.info("==x==>1.增量推送根据日志判断是否已经存在首次推送");
        Date firstDate = dataTransLogMapper.selectRecentTime(funderRecordId, taxNum);
        // Same first-push rule as pushInvoiceData: an incremental run without any earlier push log
        // stops here.
        if (!first && ObjectUtil.isNull(firstDate)) {
            log.info("==x==>无首次推送记录，无需增量推送，结束本次任务");
            return;
        }

        log.info("==x==>1、根据规则生成结算单查询条件并查询");
        // getTime returns "start,end" or null; null means today is not a push day for this rule.
        String time = getTime(rule, first, firstDate);
        if (StrUtil.isBlank(time)) {
            log.info("==x==>根据规则判定无需增量推送，结束本次任务");
            return;
        }
        // Adds updateTime >= start and <= end filters to the rule's settlement SearchBean.
        SearchBean searchBean = getSettlementQueryParam(rule, false, null, time);
        JSONArray settlement = getDataFromSettlementPool(searchBean, settlementUrl + "/settlement/v1/list/settlement", new JSONArray(), 1);
        List<JSONArray> allData;
        // With no settlements, each of the four arrays becomes a single blank row built from its
        // field list, so four files with header columns are still produced and posted.
        if (CollUtil.isEmpty(settlement)) {
            allData = CollUtil.newArrayList(dataFormat(new JSONArray(), rule.getSettlementParam().getResultParam().toArray(new String[0])),
                    dataFormat(new JSONArray(), rule.getSettlementDetailParam().getResultParam().toArray(new String[0])),
                    dataFormat(new JSONArray(), rule.getPushFields()),
                    dataFormat(new JSONArray(), rule.getPushDetailFields()));
        } else {
            log.info("==x==>2、根据结算单id查询结算单明细和发票");
            JSONArray settlementDetail = new JSONArray();
            JSONArray invoice = new JSONArray();
            String invoiceUrl = StrUtil.equals(rule.getInvoiceCategory(), "purchaser")
                    ? baseUrl + "/" + tenantId + "/invoice/v1/pool/input/invoices"
                    : baseUrl + "/" + tenantId + "/invoice/v1/pool/output/invoices";
            settlement.forEach(s -> {
                // The settlement's "id" is the key used both for its detail query and as
                // salesbillId in the invoice query.
                Long salesbillId = JSONUtil.parseObj(s).getLong("id");
                SearchBean searchDetailBean = getSettlementQueryParam(rule, true, salesbillId, time);
                settlementDetail.addAll(getDataFromSettlementPool(searchDetailBean, settlementUrl + "/settlement/v1/list/settlement/detail", new JSONArray(), 1));

                // The invoice query starts from the rule's JSON and only gets salesbillId and
                // appId. No tax number or time window is set, so invoices are selected by
                // settlement id.
                InvoiceRequest param = JSONUtil.toBean(rule.getDataSubRule(), InvoiceRequest.class);
                param.setSalesbillId(String.valueOf(salesbillId));
                param.setAppId(appId);
                invoice.addAll(getDataFromInvoicePool(BeanUtil.beanToMap(param, false, true), invoiceUrl, new JSONArray(), 1));
            });

            log.info("==x==>3、根据发票id查询发票明细");
            List<JSONArray> data = CollUtil.newArrayList(dataFormat(settlement, rule.getSettlementParam().getResultParam().toArray(new String[0])),
                    dataFormat(settlementDetail, rule.getSettlementDetailParam().getResultParam().toArray(new String[0])));

            log.info("==x==>4、根据发票id查询发票明细");
            // Adds the formatted invoices and invoice details after the two settlement arrays,
            // giving the four-file order described above.
            allData = getDetailDataFromInvoicePool(data, invoice, rule);
        }

        DataTransLog transLog = new DataTransLog();
        transLog.setTaxNum(taxNum);
        transLog.setPullApi(rule.getPullApiUrl());
        transLog.setFunderRecordId(funderRecordId);
        transLog.setCompanyRecordId(companyRecordId);
        log.info("==x==>4、格式化数据推送到资方");
        // The window string is split again for the file dates, and the settlement SearchBean is
        // stored as the query in the log's ext.
        transLog = pushFormatData(allData, transLog, time.split(",")[0], time.split(",")[1], searchBean);

        log.info("==x==>5、记录推送日志");
        transLog.setPullMark(first ? 0 : 1);
        insertDataPullLog(transLog);

        log.info("==x==>结算单及发票数据推送-采筑<<<<<<<<end");
    }

    /**
     * Re-sends files recorded in log rows with status 0 for this funder and tax number. Each row
     * is updated in place rather than inserted, so this path writes no new row and raises no alarm
     * through insertDataPullLog.
     */
    public void pushFileToSH_STTE(Long funderRecordId, Long companyRecordId, String taxNum, boolean first) {
        log.info("==x==>数据推送-技交所>>>>>>>>start:资方id:[{}];公司id:[{}];税号:[{}];是否首次:[{}]", funderRecordId, companyRecordId, taxNum, first);
        FunderDataSub funderDataSub = getFunderDataSub(funderRecordId, companyRecordId);
        DataSubRule rule = dataSubRuleMapper.getEffectiveRuleById(funderDataSub.getRuleRecordId());

        log.info("==x==>1、获取推送日志");
        List<DataTransLog> dataTransLogList = dataTransLogMapper.getLogByStatus(funderRecordId, taxNum, 0);
        dataTransLogList.forEach(item -> {
            String fileUrl = "";
            JSONObject pullData = JSONUtil.parseObj(item.getPullData());
            // Rows whose pullData has no fileUrl are left untouched.
            if (pullData != null && pullData.get("fileUrl") != null) {
                fileUrl = (String) pullData.get("fileUrl");
                item.setTaxNum(taxNum);
                item.setPullApi(rule.getPullApiUrl());
                item.setFunderRecordId(funderRecordId);
                item.setCompanyRecordId(companyRecordId);
                log.info("==x==>4、数据推送到资方");
                GenCsvFileResult fileResult = new GenCsvFileResult();
                // platformId carries the funder record id; pushDataByFunderId chooses its branch
                // from it.
                fileResult.setPlatformId(funderRecordId.toString());
                fileResult.setFileUrl(fileUrl);
                LogExtModel logExtModel = pushDataByFunderId(fileResult, new LogExtModel(), item);
                log.info("==x==>5、更新推送日志");
                item.setPullMark(1);
                item.setExt(JSONUtil.toJsonStr(logExtModel));
                item.setCreateTime(new Date());
                // Same status rule as the other push paths: 2 when the post answered HTTP 200,
                // otherwise 3.
                item.setPullStatus(logExtModel.getHttpStatus() == 200 ? 2 : 3);
                dataTransLogMapper.updateById(item);
            }
        });
        log.info("==x==>数据推送-技交所<<<<<<<<end");
    }

    public Boolean judeg(Long funderRecordId, Long companyRecordId, String taxNum, List<String> invoiceTypeList) {
        // Returns false when there are no sync status rows for the tax number.
        List<FunderDataSubSyncStatus> funderDataSubSyncStatusList = funderDataSubSyncStatusMapper.getFunderDataSubSyncStatusByTaxNum(taxNum);
        if (CollectionUtils.isEmpty(funderDataSubSyncStatusList)) {
            return false;
        }
        // Keyed by invoice type; two rows with the same invoice type make Collectors.toMap throw
        // IllegalStateException.
        Map<String, FunderDataSubSyncStatus> funderDataSubSyncStatusMap = funderDataSubSyncStatusList.stream().collect(Collectors.toMap(FunderDataSubSyncStatus::getInvoiceType, funderDataSubSyncStatus -> funderDataSubSyncStatus));
        Boolean result = true;
        // The result stays true only when every requested type's handleFlag equals "S", ignoring
        // case; an empty invoiceTypeList gives true.
        for (String invoiceType : invoiceTypeList) {
            if (!funderDataSubSyncStatusMap.get(invoiceType).getHandleFlag().equalsIgnoreCase("S")) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int createFundSubRecord(Long productRecordId, Long companyRecordId, String taxNum) {
        log.info("[执行创建资方数据订阅关系接口]productRecordId:{},companyRecordId:{}", productRecordId, companyRecordId);
        // The product decides both the funder and the rule of the new subscription; a product
        // without a match fails with FUNDER_RULE_EMPTY.
        FundProductRuleDto fundProductRuleDto = productMapper.selectFundProductInfo(productRecordId);
        if (ObjectUtils.isEmpty(fundProductRuleDto)) {
            log.warn("[该产品无匹配的资方和订阅数据]");
            throw new BusinessCheckException(Message.FUNDER_RULE_EMPTY);
        }
        //校验数据库中是否已经存在资方和供应商关系
        LambdaQueryWrapper<FunderDataSub> qw = new LambdaQueryWrapper<FunderDataSub>()
                .eq(FunderDataSub::getFunderRecordId, fundProductRuleDto.getFundRecordId())
                .eq(FunderDataSub::getCompanyRecordId, companyRecordId)
                .isNull(FunderDataSub::getEndTime);
        // An open relation is one whose endTime is null. If one exists, CommonConstant.ZERO is
        // returned and nothing is inserted.
        List<FunderDataSub> funderDataSubs = funderDataSubMapper.selectList(qw);
        if (!CollectionUtils.isEmpty(funderDataSubs)) {
            log.warn("[已存在资方供应商关系,不再重复添加]");
            return CommonConstant.ZERO;
        }
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        // Without a logged-in user an empty AuthorizedUser stands in, and createBy takes whatever
        // username it reports.
        IAuthorizedUser userInfo = Optional.ofNullable(authorizedUser).orElse(new AuthorizedUser());
        FunderDataSub funderDataSub = new FunderDataSub();
        funderDataSub.setCompanyRecordId(companyRecordId);
        funderDataSub.setRuleRecordId(fundProductRuleDto.getRuleRecordId());
        funderDataSub.setFunderRecordId(fundProductRuleDto.getFundRecordId());
        funderDataSub.setCreateBy(userInfo.getUsername());
        int size = funderDataSubMapper.insert(funderDataSub);
        log.info("[新增资方数据订阅关系完成]size:{}", size);
        return size;
    }

    @Override
    public Boolean updateSubEndTime(Long companyRecordId, Long fundRecordId) {
        log.info("[执行更新订阅时间] companyRecordId:{}, fundRecordId:{}", companyRecordId, fundRecordId);
        // Matches every row of the company and funder pair, including rows already ended, and sets
        // their end time to now. The result is true when at least one row changed.
        LambdaUpdateWrapper<FunderDataSub> uw = new UpdateWrapper<FunderDataSub>().lambda()
                .eq(FunderDataSub::getCompanyRecordId, companyRecordId)
                .eq(FunderDataSub::getFunderRecordId, fundRecordId);
        FunderDataSub funderDataSub = new FunderDataSub();
        funderDataSub.setEndTime(new Date());
        int size = funderDataSubMapper.update(funderDataSub, uw);
        log.info("[更新订阅时间完成] size:{}", size);
        return size > 0;
    }

    /**
     * 获取资方id和公司id相关的资方数据订阅关系
     *
     * @param funderRecordId
     * @param companyRecordId
     * @return
     */
    private FunderDataSub getFunderDataSub(Long funderRecordId, Long companyRecordId) {
        QueryWrapper<FunderDataSub> qw = new QueryWrapper<>();
        qw.eq("funder_record_id", funderRecordId)
                .eq("company_record_id", companyRecordId);
        qw.and(wrapper -> wrapper.ge("end_time", new Date()).or().isNull("end_time"));
        List<FunderDataSub> funderDataSubs = funderDataSubMapper.selectList(qw);
        if (CollUtil.isEmpty(funderDataSubs)) {
            throw new DvasServiceException(Message.SEARCH_NOTHING);
        }
        return funderDataSubs.get(0);
    }

    @Override
    public DataRuleModel getDataRule(Long id) {
        QueryWrapper<DataSubRule> qw = new QueryWrapper<>();
        qw.eq("record_id", id)
                .eq("data_sub_status", 1)
                .eq("status", 1);
        DataSubRule dataSubRule = dataSubRuleMapper.selectOne(qw);
        if (ObjectUtil.isNull(dataSubRule)) {
            throw new DvasServiceException(Message.SEARCH_NOTHING);
        }
        DataRuleModel rule = JSONUtil.toBean(dataSubRule.getDataSubRule(), DataRuleModel.class);
        BeanUtil.copyProperties(dataSubRule, rule);
        return rule;
    }

    @Override
    public JSONArray getDataFromInvoicePool(Map<String, Object> param, String url, JSONArray invoices, int pageNo) {
        // The page number is written into the caller's map, so that map is changed by the call.
        param.put("pageNo", pageNo);
        final boolean complete;
        try {
            HttpResponse httpResponse = HttpRequest.get(url)
                    .header("x-app-token", ucenterTokenHelper.getUcenterToken())
                    .form(param)
                    .timeout(20000).execute();
            log.info("==x==>发票池查询结果状态码：" + httpResponse.getStatus());
            JSONObject jsonObject = JSONUtil.parseObj(httpResponse.body());
            // "INVOICE0200" is the success code this method accepts. Any other code returns a new
            // empty array. On a later page that return value is dropped by the recursive caller,
            // so rows from earlier pages stay in invoices.
            if (!StrUtil.equals("INVOICE0200", jsonObject.getStr("code"))) {
                log.warn("[调用服务响应失败-调用发票池获取发票数据响应失败] response:{}", JSON.toJSONString(httpResponse));
                log.info("==x==>发票池查询失败：" + jsonObject.getStr("message"));
                return new JSONArray();
            }
            InvoiceResult response = JSONUtil.toBean(jsonObject.get("result").toString(), InvoiceResult.class);
            log.info("==x==>发票池查询结束，当前页:{},总页数:{},总条数:{}", response.getPageNo(), response.getPages(), response.getTotal());
            // A total of 0 returns a new empty array instead of the accumulator.
            if (response.getTotal() == 0) {
                return new JSONArray();
            } else {
                invoices.addAll(response.getRecords());
                // complete is true while more pages remain. With 3 pages: page 1 gives 3 > 1 and
                // page 2 gives 3 > 2, so both recurse, while page 3 gives 3 > 3, false, and stops.
                complete = response.getPages() > pageNo;
            }
        } catch (Exception e) {
            log.warn("[调用服务响应失败-调用发票池获取发票数据异常] e:{}", e);
            throw new DvasServiceException(e, Message.INVOICE_POOL_SEARCH_ERR);
        }
        if (complete) {
            // The recursive result is not used; later pages reach the caller only by appending to
            // invoices.
            getDataFromInvoicePool(param, url, invoices, pageNo + 1);
        }
        return invoices;
    }

    /**
     * Builds the operations list: one response per subscription, with the alarm summary, sync
     * progress, next push month and data format added to each.
     */
    public IPage<DataSubResponse> dataSubList(DataSubRequest request, Long funderRecordId) {
        log.info("==x==>数据订阅-运营列表接口>>>>>>>>start:request:[{}];资方id:[{}]", JSONUtil.toJsonStr(request), funderRecordId);
        IPage page = new Page();
        page.setCurrent(request.getCurrent().intValue());
        page.setSize(request.getSize().intValue());

        // checkFunderId limits the query to funders this user may see, or to the single requested
        // one after checking it.
        List<Long> funderRecordIdList = checkFunderId(funderRecordId);
        // The page is handed to the mapper only when no funder id is given. With an id, the mapper
        // gets null and the full result is returned as the page's records.
        List<DataSubModel> dataSubModelList = funderDataSubMapper.dataSubList(ObjectUtil.isNull(funderRecordId) ? page : null, request, funderRecordIdList);
        if (CollUtil.isEmpty(dataSubModelList)) {
            return page;
        }
        List<DataSubResponse> responses = new ArrayList<>(dataSubModelList.size());

        //查询预警检查
        Map<String, String[]> alarmDetailMap = getAlarmDetail(dataSubModelList);

        dataSubModelList.forEach(dataSubModel -> {
            DataSubResponse response = dataSubConverter.dataSubToResponse(dataSubModel,
                    //存在ext值,取ext,否则是新建,所以直接new一个
                    StrUtil.isBlank(dataSubModel.getExt()) ? new TuHuSupplierSettleInfo() :
                            JSONUtil.toBean(dataSubModel.getExt(), TuHuSupplierSettleInfo.class));
            // The rule is loaded once per row. An inactive rule makes getDataRule throw, which
            // fails the whole listing.
            DataRuleModel dataRuleModel = getDataRule(dataSubModel.getRuleId());
            // warn is false, so an unfinished BI report sync shows the format's default progress
            // instead of -1.
            response.setSyncInvoiceProgress(invoiceSyncProgress(dataSubModel.getTaxNum(), dataRuleModel, false));
            response.setNextPullTime(getNextPullTime(dataRuleModel));
            response.setDataFormat(dataRuleModel.getDataFormat());
            // Looked up by "funderCode_companyRecordId", the key getAlarmDetail builds; rows
            // without unhandled alarms get null.
            response.setAlarmDetail(alarmDetailMap.get(response.getFunderCode() + "_" + response.getCompanyRecordId()) == null ? null :alarmDetailMap.get(response.getFunderCode() + "_" + response.getCompanyRecordId())) ;
            responses.add(response);
        });
        return page.setRecords(responses);
    }

    /**
     * 查询预警记录依赖客户
     * @param dataSubModelList
     * @return
     */
    private Map<String,String[]> getAlarmDetail(List<DataSubModel> dataSubModelList) {
        int  status = AlarmStatusEnum.NOT_HANDLE.getType();
        List<Map<String,String>> queryList= Lists.newArrayList();
        for (DataSubModel dataSubModel: dataSubModelList){
            Map<String,String> tempMap = Maps.newHashMap();
            tempMap.put("funderCode",dataSubModel.getFunderCode());
            tempMap.put("companyRecordId",dataSubModel.getCompanyRecordId());
            queryList.add(tempMap);
        }

        List<AlarmLogDto> alarmLogDtoList = alarmLogMapper.queryRecordByCompanyIdFunderCodeList(status,queryList);
        /*存储结构: key为 资方编码_公司id, value为告警类型描述列表*/
        Map<String,List<String>> alarmDetailMap = Maps.newHashMap();
        for (AlarmLogDto alarmLogDto : alarmLogDtoList){
            String key = alarmLogDto.getFunderCode() + "_" + alarmLogDto.getCompanyRecordId();
            if (alarmDetailMap.get(key) == null){
                alarmDetailMap.put(key,Lists.newArrayList());
            }
            // Each alarm adds its type's description, so two alarms of the same type give that
            // description twice.
            alarmDetailMap.get(key).add(AlarmTypeEnum.getDescByType(alarmLogDto.getType()).getAlarmTypeDesc());
        }

        /*转化存储结果*/
        Map<String, String[]> alarmDetailMaps = Maps.newHashMap() ;
        // Converts each list to an array because the response field is a String array.
        alarmDetailMap.forEach((key,value)->{
            String[] strings = new String[value.size()];
            alarmDetailMaps.put(key,value.toArray(strings));
        });
        return alarmDetailMaps;
    }


    public List<DataSubLogResponse> dataSubLogList(Long funderRecordId, String taxNum) {
        log.info("==x==>数据订阅-日志列表接口>>>>>>>>start:资方id:[{}],税号:[{}]", funderRecordId, taxNum);
        // The returned id list is not used here; the call only throws when the funder is not
        // visible to the user.
        checkFunderId(funderRecordId);
        // The row limit is passed to the mapper as the text "limit 100".
        List<DataTransLog> list = dataTransLogMapper.getLog(funderRecordId, taxNum, "limit 100");
        List<DataSubLogResponse> result = new ArrayList<>();
        if (CollUtil.isNotEmpty(list)) {
            list.forEach(s -> {
                DataSubLogResponse resp = new DataSubLogResponse();
                BeanUtil.copyProperties(s, resp);
                // pullData is the GenCsvFileResult JSON stored at push time; its fileUrl becomes
                // the download link, or blank when nothing was stored.
                resp.setUrl(ObjectUtil.isEmpty(s.getPullData()) ? "" : JSONUtil.toBean(s.getPullData(), GenCsvFileResult.class).getFileUrl());
                // The content label depends on whether pullData contains "pdf": such rows get the
                // BI report label and the rest the invoice data label.
                resp.setContent(ObjectUtil.isEmpty(s.getPullData()) ? "" : s.getPullData().contains("pdf") ? "BI报告推送" : "发票数据推送");
                resp.setContentTypeStr("数据推送");
                result.add(resp);
            });
        }
        return result;
    }

    /**
     * Subscribing sets the end time one year from now; unsubscribing sets it to now, which ends
     * the subscription for getFunderDataSub from then on.
     */
    public boolean dataSub(List<Long> recordIds, Boolean sub) {
        log.info("==x==>数据订阅-订阅/取消订阅接口>>>>>>>>start:记录ids:[{}],是否订阅:[{}]", recordIds, sub);
        List<FunderDataSub> funderDataSubs = funderDataSubMapper.selectBatchIds(recordIds);
        if (CollUtil.isEmpty(funderDataSubs)) {
            throw new BusinessCheckException(Message.SEARCH_NOTHING);
        }
        funderDataSubs.forEach(s -> {
            // Each row's funder is checked before anything is saved, so one invisible funder fails
            // the whole batch without changes.
            checkFunderId(s.getFunderRecordId());
            s.setEndTime(sub ? DateUtil.offset(new Date(), DateField.YEAR, 1) : new Date());
        });
        return updateBatchById(funderDataSubs);
    }

    @Transactional
    public boolean dataPush(Long recordId) {
        log.info("==x==>数据订阅-重新推送>>>>>>>>start:记录id:[{}]", recordId);
        DataTransLog log = dataTransLogMapper.selectById(recordId);
        if (ObjectUtil.isNull(log)) {
            throw new BusinessCheckException(Message.SEARCH_NOTHING);
        }
        checkFunderId(log.getFunderRecordId());
        String data = log.getPullData();
        // A log without pullData has no file to send again, so DATA_SUB_EMPTY is raised.
        if (StrUtil.isBlank(data)) {
            throw new BusinessCheckException(Message.DATA_SUB_EMPTY);
        }
        log.setPullStatus(4);
        dataTransLogMapper.updateById(log);
        LogExtModel extModel = pushDataByFunderId(JSONUtil.toBean(log.getPullData(), GenCsvFileResult.class), JSONUtil.toBean(log.getExt(), LogExtModel.class), log);
        log.setExt(JSONUtil.toJsonStr(extModel));
        log.setPullStatus(extModel.getHttpStatus() == 200 ? 2 : 3);
        // Returns true when the new log row was inserted, whatever the push outcome was.
        return insertDataPullLog(log) > 0;
    }

    /**
     * Statistics over the same list the operations page shows, so the visibility rules of
     * dataSubList apply.
     */
    public DataSubCountResponse count(Long recordId, String startCreateTime, String endCreateTime) {
        log.info("==x==>数据订阅-统计页面-统计>>>>>>>>start:资方ID:[{}];开始时间:[{}];结束时间:[{}]", recordId, startCreateTime, endCreateTime);
        DataSubRequest request = new DataSubRequest();

        List<DataSubResponse> list = dataSubList(request, recordId).getRecords();
        DataSubCountResponse response = new DataSubCountResponse();
        if (CollUtil.isEmpty(list)) {
            return response;
        }
        log.info("==x==>1、简单订阅数据统计");
        response.setTotalCustomers((long) list.size());
        // subStatus and serviceStatus are summed directly; the err counts below subtract these
        // sums from the total.
        response.setSubCount(list.stream().mapToLong(DataSubResponse::getSubStatus).sum());
        // A push counts only when the row's pullStatus is 2.
        response.setPushCount(list.stream().filter(s -> ObjectUtil.isNotNull(s.getPullStatus()) && s.getPullStatus().equals(2)).count());
        response.setServiceCount(list.stream().mapToLong(DataSubResponse::getServiceStatus).sum());
        // Active means activeStatus 1 and serviceStatus 1; activeErrCount is serviceCount minus
        // this count.
        response.setActiveCount(list.stream().filter(s -> s.getActiveStatus().equals(1) && s.getServiceStatus().equals(1)).count());
        response.setSubErrCount(response.getTotalCustomers() - response.getSubCount());
        response.setServiceErrCount(response.getTotalCustomers() - response.getServiceCount());
        response.setActiveErrCount(response.getServiceCount() - response.getActiveCount());
        // Rates are fractions cut to two decimals, not percentages: 2 subscribed out of 3 gives
        // 0.66.
        response.setSubRate(new BigDecimal(response.getSubCount()).divide(new BigDecimal(response.getTotalCustomers()), 2, BigDecimal.ROUND_DOWN));
        response.setServiceRate(new BigDecimal(response.getServiceCount()).divide(new BigDecimal(response.getTotalCustomers()), 2, BigDecimal.ROUND_DOWN));
        response.setPushRate(new BigDecimal(response.getPushCount()).divide(new BigDecimal(response.getTotalCustomers()), 2, BigDecimal.ROUND_DOWN));

        log.info("==x==>2、月增加客户数统计");
        // createTime is shortened in place to its first 10 characters without dashes, so a
        // "yyyy-MM-dd HH:mm:ss" value becomes yyyyMMdd for the daily counts.
        list.forEach(s -> s.setCreateTime(s.getCreateTime().substring(0, 10).replaceAll("-", "")));
        Map<String, Long> dayMap = list.stream().collect(Collectors.groupingBy(DataSubResponse::getCreateTime, Collectors.counting()));
        // The second pass cuts the same, already shortened, values to 6 characters (yyyyMM);
        // formatOrdinate cuts them further to 4 for the yearly view.
        list.forEach(s -> s.setCreateTime(s.getCreateTime().substring(0, 6)));
        Map<String, Long> mouthMap = list.stream().collect(Collectors.groupingBy(DataSubResponse::getCreateTime, Collectors.counting()));
        // New customers this month are the count under the current yyyyMM key, or 0.
        Long count = Optional.ofNullable(mouthMap.get(DateUtil.format(new Date(), "yyyyMM"))).orElse(0L);
        response.setAddCustomers(count);

        log.info("==x==>3、客户数柱状图统计");
        // space is the absolute number of days between the two bounds, or 30 when either is blank.
        // It can only exceed 31 when both bounds were given, which formatAbscissa relies on for
        // its month and year views.
        int space = !StrUtil.isBlank(startCreateTime) && !StrUtil.isBlank(endCreateTime) ? (int) DateUtil.betweenDay(DateUtil.parse(startCreateTime), DateUtil.parse(endCreateTime), true) : 30;
        response.setAbscissa(formatAbscissa(startCreateTime, endCreateTime, space));
        response.setOrdinate(formatOrdinate(list, dayMap, mouthMap, space, response.getAbscissa()));
        return response;
    }

    /**
     * Exports the first page of the list as an Excel file, uploads it, deletes the local copy and
     * sends the current user a message with the link.
     */
    public Boolean export(DataSubRequest request, Long funderRecordId) {
        log.info("export 数据订阅列表页导出执行 request:{} ,funderRecordId:{}", request, funderRecordId);
        //导出文件最大数量
        request.setSize(CommonConstant.EXPORT_LIMIT_SIZE);
        request.setCurrent(CommonConstant.ONE);
        IPage<DataSubResponse> iPage = dataSubList(request, funderRecordId);
        log.info("export 数据订阅列表页导出执行 dataSubList size:{} ", iPage.getRecords().size());
        List<DataSubResponse> dataSubResponseList = iPage.getRecords();
        if (CollectionUtils.isEmpty(dataSubResponseList)) {
            throw new BusinessCheckException(Message.DATA_SUB_LIST_EMPTY);
        }
        String excelFileName = "数据订阅导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddHHmm");
        // Fields listed here are left out of the Excel columns, matched by field name.
        Map<String, Boolean> excludeNameMap = Maps.newHashMap();
        excludeNameMap.put("consumerName", Boolean.TRUE);
        excludeNameMap.put("recordId", Boolean.TRUE);
        excludeNameMap.put("funderRecordId", Boolean.TRUE);
        excludeNameMap.put("funderCode", Boolean.TRUE);
        excludeNameMap.put("companyRecordId", Boolean.TRUE);
        excludeNameMap.put("accountId", Boolean.TRUE);
        excludeNameMap.put("regStatus", Boolean.TRUE);
        String fileName = mortgageService.buildDate2Excel(dataSubResponseList, excelFileName, excludeNameMap, "数据订阅管理列表");
        log.info("pre ossUtils.uploadLocalFile filePath:{} ", fileName);
        Long fileId = ossUtils.uploadLocalFile(fileName);
        //删除本地文件
        FileUtils.deleteDir(fileName);
        String fileUrl = ossUtils.getFileUrl(fileId);
        log.info("over ossUtils.uploadLocalFile fileId:{},fileUrl:{} ", fileName, fileUrl);
        messageService.sendMessage(MessageTemplateEnum.FUNDER_DATA_SUB_EXPORT_COMPLETE,
                mortgageService.buildExportSuccessMessage(UserUtils.getUserInfo(),
                        excelFileName, fileUrl));

        return true;
    }

    /**
     * Turns the alarm array from dataSubList into a yes/no text; both null and an empty array
     * count as no alarm.
     */
    public static String alarmDetailDesc(String[] alarmDetail) {
            if (alarmDetail != null && alarmDetail.length != 0) {
                return "存在告警";
            }else {
                return "没有告警";
            }
        }

    public List<DataSubCompanyResponse> dataSubCompanyList() {
        log.info("==x==>数据订阅-客户列表接口>>>>>>>>start");
        // With a null id, checkFunderId returns every funder visible to the user.
        List<Long> funderIds = checkFunderId(null);
        List<DataSubModel> list = funderDataSubMapper.dataSubList(null, new DataSubRequest(), funderIds);
        // Distinct company names come from the groupingBy key set, so their order follows the
        // HashMap and is not sorted.
        Set<String> nameSet = list.stream().collect(Collectors.groupingBy(DataSubModel::getName)).keySet();
        List<DataSubCompanyResponse> result = new ArrayList<>();
        nameSet.forEach(s -> result.add(new DataSubCompanyResponse(s)));
        return result;
    }

    /**
     * rollbackFor Exception also covers checked exceptions, so when saveFunderDataSub fails, the
     * company info written just before is undone as well if it joined this transaction.
     */
    @Transactional(rollbackFor = Exception.class)
    public Boolean addFunderDataSub(AddDataSubRequest addDataSubRequest) {
        log.info("[执行新增客户订阅关系接口]addDataSubRequest:{}", JSON.toJSONString(addDataSubRequest));
        //校验参数
        validFunderDataContent(addDataSubRequest);
        //校验或存储客户信息
        companyInfoService.addCompanyInfo(addDataSubRequest);
        //存储订阅与客户关系
        saveFunderDataSub(addDataSubRequest);
        return true;
    }

    /**
     * Decryption and upload run on the shared thread pool, so this returns true at once and the
     * user receives the link later by message.
     */
    public boolean dataSubLogDownload(Long recordId) {
        log.info("==x==>数据订阅-日志列表-下载接口>>>>>>>>start:日志主键id:[{}]", recordId);
        DataTransLog log = dataTransLogMapper.selectById(recordId);
        if (ObjectUtil.isNull(log)) {
            throw new BusinessCheckException(Message.SEARCH_NOTHING);
        }
        checkFunderId(log.getFunderRecordId());
        if (ObjectUtil.isEmpty(log.getPullData())) {
            throw new BusinessCheckException(Message.SEARCH_NOTHING);
        }

        GenCsvFileResult csvFileResult = JSONUtil.toBean(log.getPullData(), GenCsvFileResult.class);
        ThreadPoolUtils.getInstance().execute(() -> {
            // The stored fileId, fileSignKey and fileUrl are enough for aesDecryptUpload to
            // produce a decrypted copy and its URL.
            String url = fileUtils.aesDecryptUpload(csvFileResult.getFileId(), csvFileResult.getFileSignKey(), csvFileResult.getFileUrl());
            messageService.sendMessage(MessageTemplateEnum.FUNDER_DATA_SUB_LOG_DOWNLOAD,
                    mortgageService.buildExportSuccessMessage(UserUtils.getUserInfo(),
                            FileUtil.mainName(url), url));
        });
        return Boolean.TRUE;
    }

    @Override
    public Boolean pushBiReportJob(String param) {
        log.info("==x==>BI报告_推送>>>>>>>>start:param:{}", param);
        // Only active subscriptions are considered, with the same end-time rule as
        // getFunderDataSub.
        LambdaQueryWrapper<FunderDataSub> qw = new LambdaQueryWrapper<FunderDataSub>()
                .and(wrapper -> wrapper.ge(FunderDataSub::getEndTime, new Date()).or().isNull(FunderDataSub::getEndTime));
        // A param of the form "funderCode-companyRecordId" narrows the run to one pair, with the
        // code resolved to a funder record id. This form also forces the push.
        if (StrUtil.isNotBlank(param)){
            qw.eq(FunderDataSub::getCompanyRecordId, param.split("-")[1]);
            qw.eq(FunderDataSub::getFunderRecordId, funderInfoService.queryFunderRecordIdByCode(param.split("-")[0]));
        }

        List<FunderDataSub> funderDataSubs = funderDataSubMapper.selectList(qw);
        if (CollUtil.isEmpty(funderDataSubs)) {
            return Boolean.FALSE;
        }
        funderDataSubs.forEach(funderDataSub -> {
            DataRuleModel rule = getDataRule(funderDataSub.getRuleRecordId());
            // Subscriptions whose rule is not BI_REPORT are skipped one by one; the job still
            // returns true.
            if (!StrUtil.equals(rule.getDataFormat(), DataFormatEnum.BI_REPORT.getCode())) {
                return;
            }

            // A missing company falls back to an empty CompanyInfo, so the log queries and the
            // report run with a null tax number.
            CompanyInfo companyInfo = Optional.ofNullable(companyInfoMapper.queryCompanyInfoByCompanyId(funderDataSub.getCompanyRecordId())).orElse(new CompanyInfo());
            // Only successful pushes (status 2) count as earlier reports.
            List<DataTransLog> logs = dataTransLogMapper.getLogByStatus(funderDataSub.getFunderRecordId(), companyInfo.getTaxNum(), 2);
            // A manual param always pushes. Without earlier successful pushes, isFirstBiReportPush
            // decides; otherwise isAddBiReportPush decides.
            boolean isNeedPush = StrUtil.isNotBlank(param) ? Boolean.TRUE : CollUtil.isEmpty(logs) ? isFirstBiReportPush(rule, companyInfo.getTaxNum()) : isAddBiReportPush(logs, rule, companyInfo);
            log.info("==x==>BI报告推送逻辑判定结果:是否需要推送[{}],是否是增量推送[{}]", isNeedPush, CollUtil.isEmpty(logs));
            if (!isNeedPush) {
                return;
            }

            log.info("==x==>数据推送到资方<==x==");
            DataTransLog transLog = new DataTransLog();
            // Copies the subscription fields onto the log while skipping the property names in
            // CommonConstant.Bean.MORTGAGE.
            BeanUtil.copyProperties(funderDataSub, transLog, CommonConstant.Bean.MORTGAGE);
            transLog.setTaxNum(companyInfo.getTaxNum());
            transLog.setPullApi(rule.getPullApiUrl());
            // pullMark 0 when no successful report push exists yet, otherwise 1.
            transLog.setPullMark(CollUtil.isEmpty(logs) ? 0 : 1);
            GenCsvFileResult fileResult = biReportService.fetchReport(companyInfo.getTaxNum(), funderDataSub.getFunderRecordId());
            // 报告文件不小于256000字节或指定推送时才推送
            boolean isMatchSize = URLUtil.getContentLength(URLUtil.url(fileResult.getFileUrl())) >= 256000 || StrUtil.isNotBlank(param);
            // extendFiles carries the "infoId" from the company's thirdServiceInfo JSON, or blank
            // when there is none.
            fileResult.setExtendFiles(StrUtil.isBlank(companyInfo.getThirdServiceInfo()) ? "" : JSONUtil.parseObj(companyInfo.getThirdServiceInfo()).getStr("infoId"));
            LogExtModel model = isMatchSize ? pushDataByFunderId(fileResult, new LogExtModel(), transLog) : new LogExtModel();
            log.info("==x==>记录推送日志<==x==");
            transLog.setPullData(JSONUtil.toJsonStr(fileResult));
            transLog.setExt(JSONUtil.toJsonStr(model));
            // A report that fails the size check is logged with status 3 without being posted,
            // which also raises a push alarm in insertDataPullLog.
            transLog.setPullStatus(isMatchSize ? (model.getHttpStatus() == 200) ? 2 : 3 : 3);
            insertDataPullLog(transLog);

            log.info("==x==>BI报告_推送<<<<<<<<end");
        });
        return Boolean.TRUE;
    }

    @Override
    public Boolean refreshRedis(String param) {
        // Writes one Redis key per subscription, holding the subscription as JSON. When several
        // subscriptions share a tax number, the last one written is kept.
        List<FunderDataSubDto> funderDataSubDtoList = funderDataSubMapper.selectFunderDataList(null);
        if (CollectionUtils.isEmpty(funderDataSubDtoList)) {
            log.info("funderDataSubDtoList is null");
            return false;
        }
        funderDataSubDtoList.forEach(funderDataSubDto -> {
            String key = new StringBuilder().append("dvas:funder:data:sub:").append(funderDataSubDto.getTaxNum()).toString();
            redisUtils.set(key, JSONUtil.toJsonStr(funderDataSubDto), keyExpirationTime);
        });
        log.info("refreshRedis is success");
        return true;
    }

    /**
     * Detail view of invoice sync progress for one subscription, after checking that the user may
     * see its funder.
     */
    public InvoiceSyncDto invoiceSync(Long recordId) {
        log.info("==x==>数据订阅-详情-发票同步进度>>>>>>>>start:记录id:[{}]", recordId);
        FunderDataSub funderDataSub = funderDataSubMapper.selectById(recordId);
        if (ObjectUtil.isNull(funderDataSub)) {
            throw new BusinessCheckException(Message.SEARCH_NOTHING);
        }
        checkFunderId(funderDataSub.getFunderRecordId());
        DataRuleModel rule = getDataRule(funderDataSub.getRuleRecordId());
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(funderDataSub.getCompanyRecordId());
        Map<String, Integer> progressMap = middleStationInterfaceHelper.getInvoiceSyncProgress(companyInfo.getTaxNum(), rule.getFirstPushTimePeriod());
        // 组装数据
        InvoiceSyncDto dto = formatInvoiceSync(progressMap, rule.getFilterCondition(), rule.getFirstPushTimePeriod());
        // Adds the invoice pool counts: TRUE asks for the AP (input) side and FALSE for the AR
        // (output) side, filtered by the rule's conditions.
        dto.setInvoicePoolApCount(middleStationInterfaceHelper.getInvocieCountByInvoicePool(companyInfo.getTaxNum(), rule.getFirstPushTimePeriod(), Boolean.TRUE, rule.getFilterCondition()));
        dto.setInvoicePoolArCount(middleStationInterfaceHelper.getInvocieCountByInvoicePool(companyInfo.getTaxNum(), rule.getFirstPushTimePeriod(), Boolean.FALSE, rule.getFilterCondition()));
        return dto;
    }

    @Override
    public InvoiceSyncDto invoiceSyncJob(Long funderRecordId, Long companyRecordId) {
        FunderDataSub funderDataSub = getFunderDataSub(funderRecordId, companyRecordId);
        DataRuleModel rule = getDataRule(funderDataSub.getRuleRecordId());
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(funderDataSub.getCompanyRecordId());
        Map<String, Integer> progressMap = middleStationInterfaceHelper.getInvoiceSyncProgress(companyInfo.getTaxNum(), rule.getFirstPushTimePeriod());
        return formatInvoiceSync(progressMap, rule.getFilterCondition(), rule.getFirstPushTimePeriod());
    }

    public String queryFunderCodeByCompanyId(Long companyRecordId) {
        log.info("[执行通过公司id查找资方编码接口] companyRecordId:{}", companyRecordId);
        String funderCode = funderDataSubMapper.selectFunderCodeByCompanyId(companyRecordId);
        return funderCode;
    }

    /**
     * Generates the report on demand and blocks while pollStatusUntilFinished waits for the task,
     * then returns the bytes Base64 encoded.
     */
    public String viewReport(Long recordId) {
        log.info("==x==>数据订阅-详情-bi报告-查看>>>>>>>>start:记录id:[{}]", recordId);
        FunderDataSub funderDataSub = funderDataSubMapper.selectById(recordId);
        if (ObjectUtil.isNull(funderDataSub)) {
            throw new BusinessCheckException(Message.SEARCH_NOTHING);
        }
        checkFunderId(funderDataSub.getFunderRecordId());
        DataRuleModel rule = getDataRule(funderDataSub.getRuleRecordId());
        // Only subscriptions with a BI_REPORT rule can show a report; others fail with
        // BI_REPORT_SUD_ERR.
        if (!StrUtil.equals(DataFormatEnum.BI_REPORT.getCode(), rule.getDataFormat())) {
            throw new BusinessCheckException(Message.BI_REPORT_SUD_ERR);
        }

        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(funderDataSub.getCompanyRecordId());
        String taskId = biReportService.applyQueryReport(companyInfo.getTaxNum());
        biReportService.pollStatusUntilFinished(taskId, System.currentTimeMillis(), biReportService.getHeaderParam());
        byte[] byteReport = biReportService.getByteReport(taskId);
        return Base64.encode(byteReport);
    }

    public Boolean pullReport(Long recordId) {
        log.info("==x==>数据订阅-详情-bi报告-推送>>>>>>>>start:记录id:[{}]", recordId);
        FunderDataSub funderDataSub = funderDataSubMapper.selectById(recordId);
        if (ObjectUtil.isNull(funderDataSub)) {
            throw new BusinessCheckException(Message.SEARCH_NOTHING);
        }
        checkFunderId(funderDataSub.getFunderRecordId());
        // Builds the "funderCode-companyRecordId" form so pushBiReportJob pushes this one
        // subscription without its schedule checks.
        return pushBiReportJob(funderInfoService.queryFunderCodeById(funderDataSub.getFunderRecordId())+"-"+funderDataSub.getCompanyRecordId());
    }

    /**
     * 校验新增订阅请求参数
     *
     * @param addDataSubRequest
     */
    private void validFunderDataContent(AddDataSubRequest addDataSubRequest) {
        Long funderRecordId = addDataSubRequest.getFunderRecordId();
        // 校验资方是否存在
        FunderInfoDto funderInfoDto = funderInfoService.queryFunderInfoById(funderRecordId);
        if (ObjectUtils.isEmpty(funderInfoDto)) {
            log.warn("[资方不存在]funderRecordId:{}", funderRecordId);
            throw new BusinessCheckException(Message.NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD);
        }
    }

    /**
     * 存储资方订阅关系
     *
     * @param addDataSubRequest
     * @return
     */
    private Boolean saveFunderDataSub(AddDataSubRequest addDataSubRequest) {
        // 判断资方和客户是否已经存在订阅关系
        List<FunderDataSub> funderDataSubs = funderDataSubMapper.queryFunderDataSub(addDataSubRequest.getFunderRecordId(), addDataSubRequest.getCompanyId());
        if (!CollectionUtils.isEmpty(funderDataSubs)) {
            log.warn("[该资方和客户已存在订阅关系]");
            throw new BusinessCheckException(Message.EXIST_FUNDER_DATA_SUB_RECORD);
        }

        // 存储订阅关系
        FunderDataSub funderDataSub = new FunderDataSub();
        funderDataSub.setCompanyRecordId(addDataSubRequest.getCompanyId());
        funderDataSub.setFunderRecordId(addDataSubRequest.getFunderRecordId());

        // 存储订阅规则id
        Long ruleRecordId = productMapper.queryRuleIdByFunderId(addDataSubRequest.getFunderRecordId());
        funderDataSub.setRuleRecordId(ruleRecordId);

        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        funderDataSub.setCreateBy(userInfo.getUsername());
        funderDataSub.setUpdateBy(userInfo.getUsername());

        int size = funderDataSubMapper.insert(funderDataSub);
        log.info("[新增订阅记录完成] size:{}", size);
        return true;
    }

    /**
     * 根据发票id获取发票明细
     *
     * @param data
     * @param invoice
     * @param rule
     * @return
     */
    private List<JSONArray> getDetailDataFromInvoicePool(List<JSONArray> data, JSONArray invoice, DataRuleModel rule) {
        JSONArray detail = new JSONArray();
        JSONArray newInvoice = new JSONArray();
        try {
            if (CollUtil.isNotEmpty(invoice)) {
                for (Object item : invoice) {
                    JSONObject object = JSONUtil.parseObj(item);
                    Long invoiceId = object.getLong("id");
                    // businessFlag=true is sent with each detail request, and the response's
                    // businessExtend is read from the same result.
                    String invoiceDetailUrl = StrUtil.equals(rule.getInvoiceCategory(), "purchaser")
                            ? String.format("%s/%s/invoice/v1/pool/input/invoices/%s/details?appId=%s&businessFlag=true", // 进项
                            baseUrl, tenantId, invoiceId, appId)
                            : String.format("%s/%s/invoice/v1/pool/output/invoices/%s/details?appId=%s&businessFlag=true", // 销项
                            baseUrl, tenantId, invoiceId, appId);
                    HttpResponse httpResponse = HttpRequest.get(invoiceDetailUrl)
                            .header("x-app-token", ucenterTokenHelper.getUcenterToken())
                            .timeout(20000).execute();
                    log.info("==x==>发票池明细查询结果状态码：" + httpResponse.getStatus());
                    JSONObject jsonObject = JSONUtil.parseObj(httpResponse.body());
                    // A failed detail call is only logged. The invoice is still kept, without
                    // businessExtend, so its "--ext" columns come out blank.
                    if (!StrUtil.equals("INVOICE0200", jsonObject.getStr("code"))) {
                        log.warn("[调用服务响应失败-调用发票池明细查询响应失败] response:{}", JSON.toJSONString(httpResponse));
                        log.info("==x==>发票池明细查询失败：" + jsonObject.getStr("message"));
                    } else {
                        JSONObject invoiceDetailObj = JSONUtil.parseObj(jsonObject.get("result").toString());
                        // Copies businessExtend onto the invoice row so that dataFormat can
                        // resolve "--ext" fields from it.
                        object.put("businessExtend", invoiceDetailObj.get("businessExtend"));
                        detail.addAll(fillInvoiceId(invoiceDetailObj, invoiceId));
                    }
                    newInvoice.add(object);
                }
            }

            // These become the third and fourth arrays after the two settlement arrays, so their
            // index in pushFormatData is 2 and 3.
            data.add(dataFormat(newInvoice, rule.getPushFields()));
            data.add(dataFormat(detail, rule.getPushDetailFields()));
            return data;
        } catch (Exception e) {
            throw new DvasServiceException(e, Message.INVOICE_POOL_SEARCH_ERR);
        }
    }

    /**
     * 根据查询条件获取结算单池数据
     *
     * @param searchBean
     * @param url
     * @param settlements
     * @param pageNo
     * @return
     */
    private JSONArray getDataFromSettlementPool(SearchBean searchBean, String url, JSONArray settlements, int pageNo) {
        // The page number is set on the caller's SearchBean, which getSettlementQueryParam takes
        // from the rule.
        searchBean.setPage(pageNo);
        final boolean complete;
        try {
            HttpResponse httpResponse = HttpRequest.post(url)
                    .body(JSONUtil.toJsonStr(searchBean))
                    .timeout(20000).execute();
            log.info("==x==>结算单池查询结果状态码：" + httpResponse.getStatus());
            JSONObject jsonObject = JSONUtil.parseObj(httpResponse.body());
            // The settlement pool reports success with code "200", and its rows are in "obj".
            if (!StrUtil.equals("200", jsonObject.getStr("code"))) {
                log.info("==x==>结算单池查询失败：" + jsonObject.getStr("message"));
                return new JSONArray();
            } else {
                JSONArray result = JSONArray.parseArray(jsonObject.get("obj").toString());
                log.info("==x==>结算单池查询结束，当前页:{},当前页条数:{}", pageNo, result.size());
                if (result.size() == 0) {
                    return new JSONArray();
                } else {
                    settlements.addAll(result);
                    // Another page is requested only when this one had exactly
                    // CommonConstant.EXPORT_LIMIT_SIZE rows. A total that is an exact multiple of
                    // that size leads to one more call that finds no rows, and its empty result is
                    // dropped.
                    complete = result.size() == CommonConstant.EXPORT_LIMIT_SIZE;
                }
            }
        } catch (Exception e) {
            throw new DvasServiceException(e, Message.SETTLEMENT_POOL_SEARCH_ERR);
        }
        if (complete) {
            getDataFromSettlementPool(searchBean, url, settlements, pageNo + 1);
        }
        return settlements;
    }

    /**
     * 根据规则设置查询条件
     *
     * @param rule
     * @param funderRecordId
     * @param taxNum
     * @param first
     * @param date           增量时，最近的推送日志记录
     * @return
     */
    private List<InvoiceRequest> getQueryParam(DataRuleModel rule, Long funderRecordId, String taxNum, Boolean first, Date date) {
        // Starts from the rule's JSON, so any filters stored there are carried into every request.
        InvoiceRequest param = JSONUtil.toBean(rule.getDataSubRule(), InvoiceRequest.class);
        param.setAppId(appId);
        // The company's tax number goes into the buyer field for "purchaser" rules and into the
        // seller field otherwise.
        if (StrUtil.equals(rule.getInvoiceCategory(), "purchaser")) {
            param.setPurchaserTaxNo(taxNum);//录票型
        } else {
            param.setSellerTaxNo(taxNum);//开票型
        }
        String time = getTime(rule, first, date);
        if (StrUtil.isBlank(time)) {
            return null;
        }
        // getTime returns "start,end" in yyyy/MM/dd HH:mm:ss, and the two parts become the
        // update-time bounds.
        param.setStartUpdateTime(time.split(",")[0]);
        param.setEndUpdateTime(time.split(",")[1]);

        List<InvoiceRequest> list = new ArrayList<>();
        // Each invoice type gives a copy of the base request with taxCategory, industryIssueType
        // and invoiceMedium from InvoiceTypeEnum. Without types, the single base request queries
        // all of them.
        if (ObjectUtil.isNotNull(rule.getInvoiceType())) {
            Arrays.asList(rule.getInvoiceType()).forEach(s -> {
                InvoiceRequest request = new InvoiceRequest();
                BeanUtil.copyProperties(param, request);
                request.setTaxCategory(InvoiceTypeEnum.getTaxCategoryByType(s));
                request.setIndustryIssueType(InvoiceTypeEnum.getIndustryIssueTypeByType(s));
                request.setInvoiceMedium(InvoiceTypeEnum.getInvoiceMediumByType(s));
                list.add(request);
            });
        } else {
            list.add(param);
        }

        log.info("==x==>发票池查询参数拼接完成:{}", list);
        return list;
    }

    /**
     * 结算单，根据规则设置查询条件
     *
     * @param rule
     * @param detail
     * @param salesbillId
     * @param time
     * @return
     */
    private SearchBean getSettlementQueryParam(DataRuleModel rule, boolean detail, Long salesbillId, String time) {
        SearchBean settlementParam = rule.getSettlementParam();
        if (detail) {
            settlementParam = rule.getSettlementDetailParam();
            settlementParam.getSearchFilter().get(0).setValue(salesbillId);
        } else {
            settlementParam.getSearchFilter().addAll(CollUtil.newArrayList(
                    settlementParam.getSearchFilter("updateTime", ">=", time.split(",")[0]),
                    settlementParam.getSearchFilter("updateTime", "<=", time.split(",")[1])));
        }

        log.info("==x==>结算单池查询参数拼接完成:{}", JSONUtil.toJsonStr(settlementParam));
        return settlementParam;
    }

    /**
     * 查找时间范围
     *
     * @param rule
     * @param first
     * @param date
     * @return
     */
    private String getTime(DataRuleModel rule, boolean first, Date date) {
        // An incremental window ends at the start of today, so today's data waits for the next
        // run.
        DateTime endTime = DateUtil.beginOfDay(DateUtil.date());
        String endStr = endTime.toString("yyyy/MM/dd HH:mm:ss");
        String startStr;
        if (first) {
            // A first push ends at the end of today and starts firstPushTimePeriod months earlier;
            // 12 means the last twelve months up to today.
            endTime = DateUtil.endOfDay(DateUtil.date());
            endStr = endTime.toString("yyyy/MM/dd HH:mm:ss");
            startStr = DateUtil.offset(endTime, DateField.MONTH, -rule.getFirstPushTimePeriod()).toString("yyyy/MM/dd HH:mm:ss"); // 往前推
        } else {
            // Today's "-dd" must appear in the printed pushTime array, so a push time ending in
            // "-15" allows a run on day 15 of any month.
            if (!StrUtil.contains(Arrays.toString(rule.getPushTime()), DateUtil.format(DateUtil.date(), "-dd"))) {
                return null;
            }
            // pushTime[0] gets the current year in front, so its entries are month-day text. The
            // months elapsed since that point decide whether this month is due.
            Date firstPullTime = DateUtil.parse(DateUtil.format(DateUtil.date(), "yyyy-") + rule.getPushTime()[0]);
            long betweenMonth = DateUtil.betweenMonth(firstPullTime, DateUtil.date(), true);
            // With pushTimePeriod 3, a run 6 months after the first push time goes ahead (6 % 3 is
            // 0), while 4 months gives null. A period of 0 skips this check.
            if (rule.getPushTimePeriod() == 0 ? false : betweenMonth % rule.getPushTimePeriod() != 0) {
                return null;
            }

            // 起始时间为当天往前推增量推送周期个月，与最近一次推送日志时间取较晚者
            DateTime start = DateUtil.offset(DateUtil.beginOfDay(DateUtil.date()), DateField.MONTH, -rule.getPushTimePeriod());
            // 增量推送距离为0时，只需要取昨天的数据即可
            if (rule.getPushTimePeriod() == 0) {
                start = DateUtil.offsetDay(DateUtil.beginOfDay(DateUtil.date()), -1);
            }
            // The start is the later of the period-based start and the start of the day of the
            // last push, so data already sent is not requested again. date is not null here
            // because both callers stop incremental runs that have no earlier push.
            startStr = (start.after(DateUtil.beginOfDay(date)) ? start : DateUtil.beginOfDay(date)).toString("yyyy/MM/dd HH:mm:ss");
        }
        return startStr + "," + endStr;
    }

    /**
     * 发票数据格式化转换
     *
     * @param array
     * @param fields
     * @return
     */
    private JSONArray dataFormat(JSONArray array, String[] fields) {
        JSONArray formatData = new JSONArray();
        if (CollUtil.isEmpty(array)) {
            Map<String, String> map = new LinkedHashMap<>();
            // An empty result still gives one row of blank values, so the generated file keeps its
            // columns.
            Arrays.asList(fields).forEach(s -> map.put(s, ""));
            formatData.add(map);
            log.info("==x==>查询无结果，根据数据模板生成，总条数：1");
        } else {
            array.forEach(el -> {
                JSONObject invoice = JSONUtil.parseObj(el);
                Map<String, String> map = new LinkedHashMap<>();
                Arrays.asList(fields).forEach(s -> {
                    // A field like "name--ext:a:b" reads businessExtend.a.b and is written under
                    // the column "name"; a missing extension gives "".
                    if (s.contains("--ext")) {
                        Object ext = invoice.get("businessExtend");
                        if (ObjectUtil.isNotNull(ext) && ObjectUtil.isNotNull(JSONUtil.parseObj(ext).get(s.split(":")[1]))) {
                            JSONObject invoiceExt = JSONUtil.parseObj(JSONUtil.parseObj(ext).get(s.split(":")[1]));
                            map.put(s.split("--ext")[0], invoiceExt.getStr(s.split(":")[2]) == null ? "" : invoiceExt.getStr(s.split(":")[2]));
                        } else {
                            map.put(s.split("--ext")[0], "");
                        }
                    } else {
                        map.put(s, invoice.getStr(s) == null ? "" : invoice.getStr(s));
                        // An invoiceType value containing "-" is replaced by the type
                        // InvoiceTypeEnum finds for taxCategory, industryIssueType and
                        // invoiceMedium joined together.
                        if (StrUtil.equals(s, "invoiceType") && StrUtil.contains(invoice.getStr(s), "-")) { // 根据编码转换发票类型
                            map.put(s, InvoiceTypeEnum.getTypeByCode(invoice.getStr("taxCategory") + invoice.getStr("industryIssueType") + invoice.getStr("invoiceMedium")));
                        }
                    }
                });
                formatData.add(map);
            });
            log.info("==x==>发票数据格式化完成，总条数：{}", array.size());
        }
        return formatData;
    }

    /**
     * 数据格式化处理并推送到资方
     *
     * @param data
     * @param transLog
     * @param beginDate
     * @param endDate
     * @param param
     * @return
     */
    private DataTransLog pushFormatData(List<JSONArray> data, DataTransLog transLog, Object beginDate, Object endDate, Object param) {
        LogExtModel extModel = new LogExtModel();
        // The query is stored as invoiceParam so that pushInvoiceDataAddJob can replay it later.
        extModel.setInvoiceParam(JSONUtil.parse(param));
        try {
            FunderInfo funderInfo = funderInfoMapper.selectById(transLog.getFunderRecordId());
            // 格式化数据详情
            GenCsvFileResult fileResult = new GenCsvFileResult();
            List<String> url = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // The array's index is passed with the data, the funder's file secret key and the
                // window dates for each file.
                GenCsvFileRequest csvFileRequest = new GenCsvFileRequest(data.get(i), transLog.getFunderRecordId().toString(), transLog.getTaxNum(), funderInfo.getFileSecretKey(),
                        DateUtil.parse(beginDate.toString()).toJdkDate(), DateUtil.parse(endDate.toString()).toJdkDate(), i);
                // fileResult is replaced on each pass, so the posted metadata is that of the last
                // file.
                fileResult = fileUtils.genCsvFileAndUpload(csvFileRequest);
                url.add(fileResult.getFileUrl());
            }
            if (url.size() > 1) {
                // With several files, fileUrl becomes the URLs joined by ", " (the list text
                // without its brackets), for example "u1, u2, u3".
                fileResult.setFileUrl(url.toString().substring(1, url.toString().length() - 1));
            }
            transLog.setPullData(JSONUtil.toJsonStr(fileResult));
            log.info("==x==>文件生成成功:{}", fileResult.getFileUrl());

            log.info("==x==>根据资方定制化数据推送功能");
            extModel = pushDataByFunderId(fileResult, extModel, transLog);
        } catch (Exception e) {
            log.error("==x==>生成文件异常：{}", e.getMessage());
            extModel.setHttpResult(e.getMessage());
        }
        transLog.setExt(JSONUtil.toJsonStr(extModel));
        transLog.setPullStatus(extModel.getHttpStatus() == 200 ? 2 : 3);
        return transLog;
    }

    /**
     * 根据资方定制化数据推送功能
     *
     * @param file
     * @param extModel
     * @param transLog
     * @return
     */
    private LogExtModel pushDataByFunderId(GenCsvFileResult file, LogExtModel extModel, DataTransLog transLog) {
        try {
            String funderCode = funderInfoService.queryFunderCodeById(Long.valueOf(file.getPlatformId()));
            log.info("==x==>推送数据到资方:funderCode:{};funderRecordId:{}", funderCode, file.getPlatformId());
            // Funder "1" is handed to iYxInteractiveService with the log's fields copied into a
            // PreCreditInfoDto.
            if (StrUtil.equals(file.getPlatformId(), "1")) {
                PreCreditInfoDto dto = new PreCreditInfoDto();
                BeanUtil.copyProperties(transLog, dto);
                extModel = iYxInteractiveService.pushData(file, transLog.getPullApi(), dto, extModel);
            } else if (StrUtil.equals(file.getPlatformId(), "2")) {// 途虎
                //数据拉取状态通知
                try {
                    // A failed status notice is only logged; the data post still goes ahead.
                    statusNoticeLogService.tuhuPushDataReadyStatusNotice(file.getPlatformId(), file.getTaxNo());
                } catch (Exception ex) {
                    log.error("[途虎-数据拉取状态通知异常]：{}", ex.getMessage());
                }

                //获取推送参数
                Map<String, String> tuhuRequestParam = TuHuUtil.genPushDataPram(file);
                extModel.setHttpBody(JSONUtil.parse(tuhuRequestParam)); // 推送的参数
                HttpResponse response = null;
                try {
                    response = HttpRequest.post(transLog.getPullApi())
                            .body(JSONUtil.toJsonStr(tuhuRequestParam))
                            .timeout(20000)
                            .execute();
                } catch (Exception e) {
                    log.warn("[服务调用响应失败-推送数据响应异常]e:{}", e);
                    throw new Exception(e);
                }
                // 处理推送结果
                extModel.setHttpResult(response.body());
                extModel.setHttpStatus(response.getStatus());
            } else {
                // Keys are removed by a text check against this list, so any property name that
                // appears inside it is dropped. SH_STTE keeps extendFiles and every other funder
                // loses it.
                String noParamStr = StrUtil.equals(funderCode, FunderEnum.SH_STTE.getCode()) ? "fileId,fileSignKey,md5Digest" : "fileId,fileSignKey,md5Digest,extendFiles";
                // Null properties are skipped, and the key editor drops a key by returning null.
                String param = JSONUtil.toJsonStr(BeanUtil.beanToMap(file, new HashMap<>(), true,
                        t -> noParamStr.contains(t) ? null : t));
                extModel.setHttpBody(JSONUtil.parse(param)); // 推送的参数
                HttpResponse response = null;
                try {
                    response = HttpRequest.post(transLog.getPullApi())
                            .body(param)
                            .timeout(20000)
                            .execute();
                } catch (Exception e) {
                    log.warn("[服务调用响应失败-推送数据异常]e:{}", e);
                    throw new Exception(e);
                }
                // 处理推送结果
                extModel.setHttpResult(response.body());
                extModel.setHttpStatus(response.getStatus());
            }
        } catch (Exception e) {
            log.error("==x==>根据资方推送数据异常：{}", e.getMessage());
            extModel.setHttpResult(e.getMessage());
        }
        return extModel;
    }

    /**
     * Access check shared by the operations endpoints. With null it returns every visible funder
     * id; with an id it returns just that id or throws when it is not visible. An empty visible
     * list always throws.
     */
    private List<Long> checkFunderId(Long funderRecordId) {
        List<FunderInfoModel> fuderList = mortgageService.queryOpsFunderList();
        List<Long> ids = fuderList.stream().map(FunderInfoModel::getRecordId).collect(Collectors.toList());
        if (CollUtil.isEmpty(ids)) {
            throw new BusinessCheckException(Message.NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD);
        }
        if (ObjectUtil.isNull(funderRecordId)) {
            return ids;
        }
        if (!ids.contains(funderRecordId)) {
            throw new BusinessCheckException(Message.NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD);
        } else {
            return CollUtil.newArrayList(funderRecordId);
        }
    }

    /**
     * 横坐标数据按日、月、年展示
     *
     * @param startCreateTime
     * @param endCreateTime
     * @param space
     * @return
     */
    private List<String> formatAbscissa(String startCreateTime, String endCreateTime, int space) {
        List<String> abscissa = new ArrayList<>();
        if (space <= 31) {
            for (int i = 0; i < space; i++) {
                abscissa.add(DateUtil.format(DateUtil.offsetDay(StrUtil.isBlank(endCreateTime) ? new Date() : DateUtil.parse(endCreateTime), i - space + 1), "yyyyMMdd"));
            }
        } else if (space <= 365) {
            // This branch is only reached when both bounds were given, so parsing them is possible
            // here.
            space = (int) DateUtil.betweenMonth(DateUtil.parse(startCreateTime), DateUtil.parse(endCreateTime), true);
            for (int i = 0; i <= space; i++) {
                abscissa.add(DateUtil.format(DateUtil.offsetMonth(DateUtil.parse(endCreateTime), i - space), "yyyyMM"));
            }
        } else {
            space = (int) DateUtil.betweenYear(DateUtil.parse(startCreateTime), DateUtil.parse(endCreateTime), true);
            for (int i = 0; i <= space; i++) {
                abscissa.add(DateUtil.format(DateUtil.offset(DateUtil.parse(endCreateTime), DateField.YEAR, i - space), "yyyy"));
            }
        }
        return abscissa;
    }

    /**
     * 纵坐标数据按日、月、年展示
     *
     * @param list
     * @param dayMap
     * @param mouthMap
     * @param space
     * @param abscissa
     * @return
     */
    private List<Long> formatOrdinate(List<DataSubResponse> list, Map<String, Long> dayMap, Map<String, Long> mouthMap, int space, List<String> abscissa) {
        List<Long> ordinate = new ArrayList<>();
        Map<String, Long> map;
        if (space <= 31) {
            map = dayMap;
        } else if (space <= 365) {
            map = mouthMap;
        } else {
            // The yearly view cuts the yyyyMM values left by count to yyyy before counting.
            list.forEach(s -> s.setCreateTime(s.getCreateTime().substring(0, 4)));
            map = list.stream().collect(Collectors.groupingBy(DataSubResponse::getCreateTime, Collectors.counting()));
        }
        for (String s : abscissa) {
            ordinate.add(Optional.ofNullable(map.get(s)).orElse(0L));
        }
        return ordinate;
    }

    /**
     * 获取invoiceId
     *
     * @param invoiceDetailObj
     * @param invoiceId
     * @return
     */
    private JSONArray fillInvoiceId(JSONObject invoiceDetailObj, Long invoiceId) {
        JSONArray formatData = new JSONArray();
        cn.hutool.json.JSONArray items = JSONUtil.parseArray(invoiceDetailObj.get("sellerInvoiceItemVOList"));
        items.forEach(el -> {
            JSONObject item = JSONUtil.parseObj(el);
            item.put("id", invoiceId);
            formatData.add(item.toString());
        });
        return formatData;
    }

    /**
     * BI报告首次推送判断
     *
     * @param rule
     * @param taxNum
     * @return
     */
    private boolean isFirstBiReportPush(DataRuleModel rule, String taxNum) {
        log.info("==x==>首次推送-根据日切点计算最晚时间点并查询24小时内数据");
        if (ObjectUtil.isNull(rule.getDayCutTime())) {
            return Boolean.FALSE;
        }
        // endTime is the start of yesterday plus dayCutTime hours. With dayCutTime 6, the window
        // runs from 06:00 the day before yesterday to 06:00 yesterday.
        DateTime endTime = DateUtil.offset(DateUtil.offsetDay(DateUtil.beginOfDay(new Date()), -1), DateField.HOUR, rule.getDayCutTime());
        List<FunderDataSubSyncStatus> taxNums = funderDataSubSyncStatusMapper.getFunderDataSubSyncStatusByTime(taxNum, DateUtil.offsetDay(endTime, -1), endTime);
        if (CollUtil.isEmpty(taxNums)) {
            return Boolean.FALSE;
        }
        log.info("==x==>首次推送-校验发票类型和服务类型是否匹配");
        Set<String> invoiceType = new HashSet<>();
        taxNums.forEach(s -> {
            // Each row gives "invoiceType-serviceType", and every filterCondition entry must be
            // among these values.
            invoiceType.add(s.getInvoiceType() + "-" + s.getServiceType());
        });
        if (!CollUtil.containsAll(invoiceType, CollUtil.newArrayList(rule.getFilterCondition()))) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * 增量BI报告推送判断
     *
     * @param logs
     * @param rule
     * @param companyInfo
     * @return
     */
    private boolean isAddBiReportPush(List<DataTransLog> logs, DataRuleModel rule, CompanyInfo companyInfo) {
        DataTransLog dataTransLog = logs.get(0);
        String pullTime = getNextPullTime(rule);

        // diffMonth is the months between that log's create time and the due month, and pushMonth
        // is the months between now and the due month. A value of 0 means the same month.
        int diffMonth = Math.toIntExact(DateUtil.betweenMonth(dataTransLog.getCreateTime(), DateUtil.parse(pullTime, "yyyyMM"), true));
        int pushMonth = Math.toIntExact(DateUtil.betweenMonth(DateUtil.date(), DateUtil.parse(pullTime, "yyyyMM"), true));
        if (diffMonth != 0 && pushMonth == 0) {
            // On the 6th of the due month, an SMS is also sent through the thread pool to the
            // phone number stored in the company's ext, or to blank when there is none.
            if (StrUtil.equals(DateUtil.format(DateUtil.date(), "yyyyMMdd"), pullTime + "06")) {
                String phone = StrUtil.isBlank(companyInfo.getExt()) ? "" : JSONUtil.toBean(companyInfo.getExt(), TuHuSupplierSettleInfo.class).getUserPhone();
                ThreadPoolUtils.getInstance().execute(() -> smsService.sendTaxCollectDataSms(phone, companyInfo.getTenantRecordId()));
            }
            // Only a result of 1 (invoices synced and counts matching) allows the push.
            return invoiceSyncProgress(companyInfo.getTaxNum(), rule, false) == 1;
        }
        return Boolean.FALSE;
    }

    // 组装发票同步数据
    @Override
    public InvoiceSyncDto formatInvoiceSync(Map<String, Integer> progressMap, String[] filterCondition, int period) {
        InvoiceSyncDto invoiceSyncDto = new InvoiceSyncDto();
        invoiceSyncDto.setTaxApCount(progressMap.getOrDefault("apCount", 0));
        invoiceSyncDto.setTaxArCount(progressMap.getOrDefault("arCount", 0));
        List<InvoiceYearSyncDto> invoiceYearSyncList = new ArrayList<>();
        int finishCount = 0;
        // period / 12 year blocks counting back from the current year; period 24 gives this year
        // and last year, each with months 1 to 12.
        for (int i = 0; i < period / 12; i++) {
            InvoiceYearSyncDto yearSyncDto = new InvoiceYearSyncDto();
            yearSyncDto.setYear(DateUtil.format(DateUtil.offsetMonth(DateUtil.date(), -i * 12), "yyyy"));
            List<InvoiceMonthSyncDto> invoiceMonthSyncList = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {
                InvoiceMonthSyncDto monthSyncDto = new InvoiceMonthSyncDto();
                monthSyncDto.setMonth(j);
                String month = yearSyncDto.getYear() + String.format("%02d", j);
                // Only months that started before the current month are judged; later months get
                // finish -1 and are left out of the count.
                boolean isMatchTime = DateUtil.beginOfMonth(DateUtil.date()).isAfter(DateUtil.parse(month, "yyyyMM"));
                int total = 0;
                for (int k = 0; isMatchTime && k < filterCondition.length; k++) {
                    int status = progressMap.getOrDefault(month + "-" + filterCondition[k], 0);
                    total += status;
                    // A condition with status 0 is listed as unfinished, under AP when the
                    // condition contains "AP" and under AR otherwise; only the part before "-" is
                    // kept.
                    if (status == 0) {
                        if (filterCondition[k].contains("AP")) {
                            monthSyncDto.setUnfinishApInvoice(ArrayUtil.append(monthSyncDto.getUnfinishApInvoice(), filterCondition[k].split("-")[0]));
                        } else {
                            monthSyncDto.setUnfinishArInvoice(ArrayUtil.append(monthSyncDto.getUnfinishArInvoice(), filterCondition[k].split("-")[0]));
                        }
                    }
                }
                // A month is finished when its statuses add up to the number of conditions; with
                // three conditions, all three must report 1.
                monthSyncDto.setFinish(isMatchTime ? (total == filterCondition.length) ? 1 : 0 : -1);
                finishCount += monthSyncDto.getFinish() == 1 ? 1 : 0;
                invoiceMonthSyncList.add(monthSyncDto);
            }
            yearSyncDto.setInvoiceMonthSyncList(invoiceMonthSyncList);
            invoiceYearSyncList.add(yearSyncDto);
        }
        // The denominator is the number of judged months. Example: period 24 viewed in month 05
        // gives 24 - 13 + 5 = 16, which is 12 last year plus January to April, so 16 finished
        // months make 100.00. The result keeps scale 2 because invoiceSyncProgress compares it
        // with "100.00" by equals. With no judged month (period 12 in January) nothing is
        // unfinished, so the progress is 100.00.
        long totalMonth = period - 13 + Integer.parseInt(DateUtil.format(DateUtil.date(), "MM"));
        invoiceSyncDto.setInvoiceSyncProgress(totalMonth == 0 ? new BigDecimal("100.00") : new BigDecimal(finishCount).multiply(new BigDecimal(100)).divide(new BigDecimal(totalMonth), 2, RoundingMode.HALF_UP));
        invoiceSyncDto.setInvoiceYearSyncList(invoiceYearSyncList);
        return invoiceSyncDto;
    }

    /**
     * 获取当前发票数据进度
     *
     * @param taxNo
     * @param dataRule
     * @return
     */
    public int invoiceSyncProgress(String taxNo, DataRuleModel dataRule, boolean warn) {
        int progress = DataFormatEnum.getSyncProgressByCode(dataRule.getDataFormat());
        if (!StrUtil.equals(dataRule.getDataFormat(), DataFormatEnum.BI_REPORT.getCode())) {
            return progress;
        }

        // 判断发票数据是否同步完成
        Map<String, Integer> progressMap = middleStationInterfaceHelper.getInvoiceSyncProgress(taxNo, dataRule.getFirstPushTimePeriod());
        InvoiceSyncDto dto = formatInvoiceSync(progressMap, dataRule.getFilterCondition(), dataRule.getFirstPushTimePeriod());
        boolean syncFinish = dto.getInvoiceSyncProgress().equals(new BigDecimal("100.00"));
        if (!syncFinish) {
            // When the sync is unfinished, callers passing warn true get -1 instead of the default
            // progress.
            return warn ? -1 : progress;
        }

        // 数据量判断
        int apCount = middleStationInterfaceHelper.getInvocieCountByInvoicePool(taxNo, dataRule.getFirstPushTimePeriod(), Boolean.TRUE, dataRule.getFilterCondition());
        int arCount = middleStationInterfaceHelper.getInvocieCountByInvoicePool(taxNo, dataRule.getFirstPushTimePeriod(), Boolean.FALSE, dataRule.getFilterCondition());
        boolean isMatch = progressMap.getOrDefault("apCount", 0) <= apCount && progressMap.getOrDefault("arCount", 0) <= arCount;
        return isMatch ? 1 : progress;
    }

    /**
     * 获取下次增量时间
     *
     * @param dataRule
     * @return
     */
    @Override
    public String getNextPullTime(DataRuleModel dataRule) {
        Date firstPullTime = DateUtil.parse(DateUtil.format(DateUtil.date(), "yyyy-") + dataRule.getPushTime()[0]);
        // A first push time still ahead in this year counts as 0 months, so the due month is that
        // month itself.
        int betweenMonth = firstPullTime.after(DateUtil.date()) ? 0 : Math.toIntExact(DateUtil.betweenMonth(firstPullTime, DateUtil.date(), true));
        int overDay = betweenMonth % dataRule.getPushTimePeriod();
        int offsetMonth = overDay == 0 ? betweenMonth : betweenMonth - overDay + dataRule.getPushTimePeriod();
        return DateUtil.format(DateUtil.offsetMonth(firstPullTime, offsetMonth), "yyyyMM");
    }

    /**
     * 统一推送日志入库
     *
     * @param transLog
     * @return
     */
    private int insertDataPullLog(DataTransLog transLog){
        transLog.setCreateTime(new Date());
        transLog.setCreateBy(StrUtil.isBlank(UserUtils.getUserInfo().getUsername()) ? "sys" : UserUtils.getUserInfo().getUsername());

        //推送失败,产生告警
        if (transLog.getPullStatus().equals(3)){
            AlarmServiceException alarmServiceException = new AlarmServiceException(funderInfoService.queryFunderCodeById(transLog.getFunderRecordId()),
                    AlarmTypeEnum.DATA_PULL_Alarm,transLog.getCompanyRecordId());
            alarmHandlerAspect.alarmException(alarmServiceException);
        }
        return dataTransLogMapper.insert(transLog);
    }
}
