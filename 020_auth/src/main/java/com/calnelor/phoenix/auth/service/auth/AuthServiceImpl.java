/*
 * Sends invoice check (勾选) requests to an external open API, records each attempt and its outcome,
 * and applies the results that come back later. On the sending side, interfaceAuth and
 * sendHangElAuth run validations and then call doInterfaceAuth, while sendElAuth follows its own
 * similar path. Each send inserts a task row, calls openApiTools.requestAuth, stores the returned
 * serialNo on the task, updates the tax invoice row, and pushes the new state to the invoice pool
 * client. Results arrive in one of two ways. acceptAuthResult receives callback messages, takes a
 * per-invoice Redisson lock and runs handlerAuthResult in a new transaction, which finds the task
 * by serialNo. getCallbackOrManuAuthResult takes results from the timed-task path. Both result
 * paths then publish a pool-sync message to "pim.req.auth.queue" after commit.
 */
package com.calnelor.phoenix.auth.service.auth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.bean.AuthResultResponseBean;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.SendAuthInvoiceBean;
import com.calnelor.phoenix.auth.bean.callback.AuthResultWrapBean;
import com.calnelor.phoenix.auth.bean.callback.ContentBean;
import com.calnelor.phoenix.auth.bean.openapi.AuthRequestBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.billing.BillingService;
import com.calnelor.phoenix.auth.client.PimInvoiceOperateClient;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.common.AssertTools;
import com.calnelor.phoenix.auth.common.AuthTools;
import com.calnelor.phoenix.auth.common.CommonUtil;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.TaxReformTools;
import com.calnelor.phoenix.auth.common.constant.AuthConstants;
import com.calnelor.phoenix.auth.common.enums.AuthMethod;
import com.calnelor.phoenix.auth.common.enums.AuthResponseEnum;
import com.calnelor.phoenix.auth.common.enums.AuthResultCode;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.ConfirmStatusEnum;
import com.calnelor.phoenix.auth.common.enums.DataTypeEnum;
import com.calnelor.phoenix.auth.common.enums.HandleFlag;
import com.calnelor.phoenix.auth.common.enums.HandleResultFlag;
import com.calnelor.phoenix.auth.common.enums.InvoiceStatus;
import com.calnelor.phoenix.auth.common.enums.JmsStatus;
import com.calnelor.phoenix.auth.common.enums.PushWayEnum;
import com.calnelor.phoenix.auth.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.auth.common.exception.AcceptAuthResultException;
import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.auth.common.mapstruct.AuthIndexMapper;
import com.calnelor.phoenix.auth.config.settings.OpenapiSettings;
import com.calnelor.phoenix.auth.repository.dao.AutDrawBackDao;
import com.calnelor.phoenix.auth.repository.dao.AutInvoiceTaskDao;
import com.calnelor.phoenix.auth.repository.dao.AutPeriodDao;
import com.calnelor.phoenix.auth.repository.dao.AutTaxInvoiceDao;
import com.calnelor.phoenix.auth.repository.daoext.AutInvoiceTaskDaoExt;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackEntity;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackExample;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskExample;
import com.calnelor.phoenix.auth.repository.model.AutPeriodEntity;
import com.calnelor.phoenix.auth.repository.model.AutPeriodExample;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceExample;
import com.calnelor.phoenix.auth.service.plate.TaxPlateService;
import com.calnelor.phoenix.file.utils.DateUtils;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.tools.transaction.TransactionLockServiceInvoker;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.BeanUtils;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purchaser.common.utils.TransactionTools;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.utils.date.DateUtil;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 认证处理类.
 */
@Service
public class AuthServiceImpl implements AuthService {

    private static final Logger log = LoggerFactory.getLogger(AuthServiceImpl.class);

    /**
     * Holds one row per invoice code and number. Every send and result path reads this row and
     * writes its auth status, auth use, period and remarks.
     */
    @Resource
    private AutTaxInvoiceDao autTaxInvoiceDao;

    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;
    @Autowired
    private IDGenerator iDGenerator;
    /**
     * Holds one row per send. The serialNo column receives the serial number the open API returns,
     * and callbacks find their task through it rather than through the id.
     */
    @Resource
    private AutInvoiceTaskDao autInvoiceTaskDao;
    @Autowired
    private OpenApiTools openApiTools;

    @Autowired
    private AutDrawBackDao autDrawBackDao;
    @Autowired
    private AuthTools authTools;
    @Autowired
    private PimInvoiceOperateClient pimInvoiceOperateClient;
    /**
     * Only isDebug is read from these settings, and only the values "1" and "2" are forwarded on
     * outgoing requests.
     */
    @Autowired
    private OpenapiSettings openapiSettings;
    @Autowired
    TaxPlateService taxPlateService;
    @Autowired
    SendAuthDataCheck sendAuthDataCheck;
    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    TaxReformTools taxReformTools;

    /**
     * getCallbackOrManuAuthResult uses this to publish the pool-sync message after commit.
     * handlerAuthResult uses transactionalEventService for the same purpose.
     */
    @Autowired
    private TransactionTools afterCommitExecutor;

    @Resource
    private AutPeriodDao autPeriodDao;

    /**
     * Supplies the per-invoice distributed lock that acceptAuthResult takes before a callback is
     * handled.
     */
    @Resource
    private RedissonClient redissonClient;

    @Autowired
    private TransactionLockServiceInvoker transactionLockServiceInvoker;

    @Autowired
    private TransactionalEventService transactionalEventService;
    /**
     * Updates task rows matched by serialNo instead of by primary key. updateInvoiceTask uses it
     * for exactly that.
     */
    @Resource
    private AutInvoiceTaskDaoExt autInvoiceTaskDaoExt;

    @Autowired
    private AuthIndexMapper authIndexMapper;

    /**
     * Receives every tax row that handlerAuthResult has finished updating.
     */
    @Autowired
    private BillingService billingService;

    /**
     * 内部接口发送
     *
     * @param authRequestBean
     * @param pimInvoiceBean
     */
    @Override
    public void interfaceAuth(AuthRequestBean authRequestBean, PimInvoiceBean pimInvoiceBean) throws Exception {
        // Any exception is rethrown unchanged, so validation and send failures reach the caller as
        // they are.
        try {
            String invoiceCode = authRequestBean.getInvoiceCode();
            String invoiceNo = authRequestBean.getInvoiceNo();
            Long taskId = authRequestBean.getTaskId();
            // When the caller has not already loaded the pool invoice, it is fetched with the
            // user's org ids as a filter. getPimInvoiceBean asserts a non-null result, so the
            // checks below always see a bean.
            if (null == pimInvoiceBean) {
                pimInvoiceBean = getPimInvoiceBean(invoiceCode, invoiceNo, authRequestBean.getUserBean().getOrgIdList());
                log.debug("interfaceAuth发票池查询发票数据:{}", pimInvoiceBean);
            }
            //授权类型默认为勾选
            if (StringUtils.isEmpty(authRequestBean.getAuthUse())) {
                // This default also guarantees that getAuthUse is non-empty for the equals calls
                // further down.
                authRequestBean.setAuthUse(AuthUseEnum.CHECK.value().toString());
            }
            //保存认证任务数据
            AutInvoiceTaskEntity autInvoiceTaskEntity = saveAutInvoiceTaskEntity(taskId, invoiceCode, invoiceNo, authRequestBean.getUserBean(), authRequestBean.getCustomerNo());
            //查询二级国税表发票信息
            AutTaxInvoiceEntity autTaxInvoiceEntity = getAutTaxInvoiceEntity(invoiceCode, invoiceNo);
            // getAutTaxInvoiceEntity has already asserted that the tax row exists and raises
            // NOT_FOUND_ORIGINAL_DATA_ERROR otherwise. The task row was inserted before that
            // lookup.
            log.debug("interfaceAuth二级国税表发票信息数据:{}", autTaxInvoiceEntity);
            //校验发票类型、状态、是否过期及认证状态
            sendAuthDataCheck.checkInvoiceType(pimInvoiceBean);
            sendAuthDataCheck.checkInvoiceStatus(pimInvoiceBean);
            sendAuthDataCheck.checkInvoiceExpire(pimInvoiceBean);
            sendAuthDataCheck.checkAuthStatus(pimInvoiceBean, authRequestBean.getAuthUse());
            // The period is derived from the purchaser tax number and feeds the period, quota and
            // statistics checks.
            String period = sendAuthDataCheck.getPeriod(pimInvoiceBean.getPurchaserTaxNo());
            //勾选或不勾选时做冻结、所属期、阻断及额度检查
            if (authRequestBean.getAuthUse().equals(AuthUseEnum.CHECK.value().toString())
                    || authRequestBean.getAuthUse().equals(AuthUseEnum.NO_CHECK.value().toString())) {
                // These four checks run only for CHECK and NO_CHECK. Other auth uses, such as the
                // removal variants, skip them.
                sendAuthDataCheck.checkFreeze(pimInvoiceBean);
                sendAuthDataCheck.checkPeriod(period, authRequestBean);
                sendAuthDataCheck.checkAuthBlock(pimInvoiceBean);
                sendAuthDataCheck.checkAuthQuota(pimInvoiceBean, period);
            }
            // The tax-plate and statistics checks run for every auth use.
            sendAuthDataCheck.checkTaxPlateByTaxNo(pimInvoiceBean);
            sendAuthDataCheck.checkStatisticsByTaxNoAndTaxPeriod(pimInvoiceBean.getPurchaserTaxNo(), period);

            // The Boolean returned by doInterfaceAuth is discarded here. Failures surface only as
            // exceptions.
            doInterfaceAuth(authRequestBean, autInvoiceTaskEntity, autTaxInvoiceEntity, pimInvoiceBean);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 发送底账勾选
     *
     * @param pimInvoiceBean
     * @param sendAuthUserBean
     */
    @Override
    public void sendElAuth(PimInvoiceBean pimInvoiceBean, SendAuthUserBean sendAuthUserBean) {
        // The request is built by copying pool fields. The tax period comes from the pool's
        // authTaxPeriod, not from any caller input.
        SendAuthInvoiceBean sendAuthInvoiceBean = BeanUtils.copyProperties(pimInvoiceBean, SendAuthInvoiceBean.class);
        sendAuthInvoiceBean.setTaxPeriod(pimInvoiceBean.getAuthTaxPeriod());
        //保存认证任务数据
        AutInvoiceTaskEntity invoiceTaskEntity = new AutInvoiceTaskEntity();
        invoiceTaskEntity.setInvoiceCode(sendAuthInvoiceBean.getInvoiceCode());
        invoiceTaskEntity.setInvoiceNo(sendAuthInvoiceBean.getInvoiceNo());
        invoiceTaskEntity.setCustomerNo(sendAuthInvoiceBean.getCustomerNo());
        invoiceTaskEntity.setCreateUserId(sendAuthUserBean.getSysUserId());
        invoiceTaskEntity.setCreateUserName(sendAuthUserBean.getSysUserName());
        // This inserts the task row with a generated id and the XF_PAGE_AUTH type. Both later task
        // updates target that id.
        saveTaskBeforeAuth(invoiceTaskEntity);

        AutTaxInvoiceEntity taxInvoiceEntity;
        // A missing tax row is logged and the method returns quietly, without sending anything.
        // The task row just inserted keeps its NOT_HANDLE flags.
        try {
            taxInvoiceEntity = getAutTaxInvoiceEntity(sendAuthInvoiceBean.getInvoiceCode(), sendAuthInvoiceBean.getInvoiceNo());
        } catch (Exception e) {
            log.error("发票导入勾选失败！invoiceNo:{},invoiceCode:{},异常信息:{}", sendAuthInvoiceBean.getInvoiceNo(), sendAuthInvoiceBean.getInvoiceCode(), e.getMessage());
            return;
        }
        // Each update entity carries only an id and the fields that change.
        // updateByPrimaryKeySelective writes only non-null fields, so columns left unset keep
        // their stored values.
        AutInvoiceTaskEntity updateTaskInvoice = new AutInvoiceTaskEntity();
        updateTaskInvoice.setId(invoiceTaskEntity.getId());

        AutTaxInvoiceEntity updateTaxInvoice = new AutTaxInvoiceEntity();
        updateTaxInvoice.setId(taxInvoiceEntity.getId());

        // authUse is copied to the tax row only when the pool bean supplied one. The CHECK default
        // applied below affects the outgoing request only.
        if (StringUtils.isNotEmpty(sendAuthInvoiceBean.getAuthUse())) {
            updateTaxInvoice.setAuthUse(Integer.valueOf(sendAuthInvoiceBean.getAuthUse()));
        }
        // Example: an effective tax amount that is blank or 0 with a tax amount of 13.00 makes the
        // request carry 13.00.
        if (CommonUtil.equalsValueOrBlank(sendAuthInvoiceBean.getEffectiveTaxAmount(), BigDecimal.ZERO)) {
            sendAuthInvoiceBean.setEffectiveTaxAmount(pimInvoiceBean.getTaxAmount());
        }
        if (StringUtils.isEmpty(sendAuthInvoiceBean.getAuthUse())) {
            sendAuthInvoiceBean.setAuthUse(AuthUseEnum.CHECK.value().toString());
        }
        // Any isDebug value other than "1" or "2" leaves the debug field as it was copied from the
        // pool bean.
        if ("2".equals(openapiSettings.getIsDebug())) {
            sendAuthInvoiceBean.setDebug("2");
        } else if ("1".equals(openapiSettings.getIsDebug())) {
            sendAuthInvoiceBean.setDebug("1");
        }
        sendAuthInvoiceBean.setBb("4");
        // The tenant number is the purchaser group id as a string. A null group id throws here,
        // before any request is made.
        sendAuthInvoiceBean.setTenantNo(pimInvoiceBean.getPurchaserGroupId().toString());

        MSResponse msResponse = openApiTools.requestAuth(sendAuthInvoiceBean);

        // A non-null result means the API returned a body. The result is round-tripped through
        // JSON into a map to read serialNo, which defaults to "". That serialNo is what
        // handlerAuthResult later uses to find this task.
        if (null != msResponse.getResult()) {
            Map<String, Object> responseMap = JsonUtils.writeJsonToMap(JsonUtils.writeObjectToJson(msResponse.getResult()));
            String serialNo = CommonUtil.toStringValue(responseMap.get("serialNo"), "");
            updateTaskInvoice.setSerialNo(serialNo);
            updateTaskInvoice.setHandleFlag(HandleFlag.SUCCESS_HANDLE.value());
            updateTaskInvoice.setHandleRemark(msResponse.getMessage());

            // The tax row records the task id, linking the invoice to this send attempt.
            updateTaxInvoice.setElInterfaceId(updateTaskInvoice.getId());
            updateTaxInvoice.setAuthRequestUserId(sendAuthUserBean.getSysUserId());
            updateTaxInvoice.setAuthRequestUserName(sendAuthUserBean.getSysUserName());
            updateTaxInvoice.setAuthRequestTime(DateUtil.now());
            // Only the AUTH_SUCCESS code leaves the invoice AUTHING, waiting for a callback. Any
            // other code marks it FAIL_AUTH and sets the task's result flag straight away.
            if (AuthResultCode.AUTH_SUCCESS.code().equals(msResponse.getCode())) {
                updateTaxInvoice.setAuthStatus(AuthStatus.AUTHING.value());
                updateTaxInvoice.setAuthMethod(AuthMethod.XF_PAGE_AUTH.value());
                updateTaxInvoice.setAuthResultRemark("发送底账认证成功");
            } else {
                updateTaskInvoice.setHandleResultFlag(HandleFlag.SUCCESS_HANDLE.value());

                updateTaxInvoice.setAuthStatus(AuthStatus.FAIL_AUTH.value());
                updateTaxInvoice.setAuthResultRemark(String.format("发送底账认证失败，失败原因：[%s]", msResponse.getMessage()));
            }
            // The two writes each have their own try/catch. A failed write is logged and does not
            // stop the other write or the pool update.
            try {
                autTaxInvoiceDao.updateByPrimaryKeySelective(updateTaxInvoice);
            } catch (Exception e) {
                log.error("发送底账勾选 更新国税表异常", e);
            }
            try {
                autInvoiceTaskDao.updateByPrimaryKeySelective(updateTaskInvoice);
            } catch (Exception e) {
                log.error("发送底账勾选 更新任务表异常", e);
            }

            // 更新发票池
            MsPimInvoiceAuthRequest pimInvoiceAuthRequest = authTools.toMsPimInvoiceAuthRequest(updateTaxInvoice, pimInvoiceBean.getId());
            // The pool request starts from the update entity and is then given the request's tax
            // period, bdk reason and auth use.
            pimInvoiceAuthRequest.setAuthTaxPeriod(sendAuthInvoiceBean.getTaxPeriod());
            pimInvoiceAuthRequest.setBdkReason(sendAuthInvoiceBean.getBdkReason());
            if (null != sendAuthInvoiceBean.getAuthUse()) {
                pimInvoiceAuthRequest.setAuthUse(Integer.parseInt(sendAuthInvoiceBean.getAuthUse()));
            }
            pimInvoiceOperateClient.auth(pimInvoiceAuthRequest);
            // The pool has already been updated at this point. A response code that maps to an
            // AuthResponseEnum is then handed, with its message, to that enum's authException.
            AuthResponseEnum authResponseEnum = AuthResponseEnum.fromValue(msResponse.getCode());
            if (authResponseEnum != null) {
                authResponseEnum.authException(msResponse.getMessage());
            }
        } else {
            // With no result body, both tables record the failure, the pool is left untouched, and
            // SEND_AUTH_HANDLING_ERROR is thrown.
            updateTaskInvoice.setHandleFlag(HandleFlag.FAIL_HANDLE.value());
            updateTaskInvoice.setHandleRemark(msResponse.getMessage());

            updateTaxInvoice.setAuthStatus(AuthStatus.FAIL_AUTH.value());
            updateTaxInvoice.setAuthResultRemark(msResponse.getMessage());
            //更新税表 任务表
            try {
                autTaxInvoiceDao.updateByPrimaryKeySelective(updateTaxInvoice);
            } catch (Exception e) {
                log.error("发送底账勾选 更新国税表异常", e);
            }
            try {
                autInvoiceTaskDao.updateByPrimaryKeySelective(updateTaskInvoice);
            } catch (Exception e) {
                log.error("发送底账勾选 更新任务表异常", e);
            }
            throw new AuthException(AuthResultCode.SEND_AUTH_HANDLING_ERROR);
        }
    }

    /**
     * 勾选结果响应
     *
     * @param headers
     * @param messageBody 报文
     * @return
     */
    @Override
    public boolean acceptAuthResult(Map headers, String messageBody) {
        //处理回调数报文
        log.info("中台勾选回调 header:{} mgs:{}", JSONObject.toJSONString(headers), messageBody);
        // A message with no eventType, or with eventType "statistics", is acknowledged with true
        // and otherwise ignored. The empty check comes first, so equals is never called on null.
        if (StringUtils.isEmpty(Objects.toString(headers.get("eventType"), ""))
                || headers.get("eventType").equals("statistics")) {
            return true;
        }
        // This taskId header holds the serial number returned at send time, and it is matched
        // against the task's serialNo.
        String taskId = (String) headers.get("taskId");
        ContentBean contentBean;
        // The message body is parsed in two stages: first the wrapper, then its content string.
        // Any failure in either stage becomes an AcceptAuthResultException.
        try {
            AuthResultWrapBean authResultWrapBean = JSON.parseObject(messageBody, AuthResultWrapBean.class);
            contentBean = JSON.parseObject(authResultWrapBean.getContent(), ContentBean.class);

        } catch (Exception jsonEx) {
            throw new AcceptAuthResultException(String.format("中台认证回调报文解析失败 %s", jsonEx.getMessage()));
        }
        // Only "TXWRAU0001" (treated as success) and "TXWRAU0009" are accepted. Any other code
        // fails Preconditions with IllegalArgumentException before a lock is taken.
        boolean authSuccessFlag = "TXWRAU0001".equals(contentBean.getCode());
        Preconditions.checkArgument(authSuccessFlag || "TXWRAU0009".equals(contentBean.getCode()), "中台返回的状态必须为勾选成功或失败");
        AuthResultResponseBean authResultBean = contentBean.getResult();
        // Example key: invoice code C and number N give "lock:auth:result:C:N". Callbacks for the
        // same invoice therefore run one at a time. The invoker receives the lock, 120000L, the
        // handler and the handler's three arguments.
        String key = String.format("lock:auth:result:%s:%s", authResultBean.getInvoiceCode(), authResultBean.getInvoiceNo());
        //按发票加锁，在新事务中处理勾选结果
        return transactionLockServiceInvoker.callNewTxWithLock(redissonClient.getLock(key), 120000L, this::handlerAuthResult, authResultBean, taskId, authSuccessFlag);
    }

    /**
     * 处理勾选结果
     *
     * @param authResultBean
     * @param authSuccessFlag
     * @return
     */
    @Override
    public boolean handlerAuthResult(AuthResultResponseBean authResultBean, String taskId, boolean authSuccessFlag) {
        // 1: 获取任务、二级国税表的数据 发票池同步数据需求
        AutInvoiceTaskEntity invoiceTaskEntity = getInvoiceTask(taskId);
        // An unknown serial number makes checkNotNull throw NullPointerException, and nothing is
        // written.
        Preconditions.checkNotNull(invoiceTaskEntity, "未查询到任务:" + taskId);
        // Replays are detected because updateInvoiceTask sets SUCCESS_RESPONSE. A redelivered
        // callback finds that flag and returns true without touching the invoice again.
        if (HandleResultFlag.SUCCESS_RESPONSE.value().equals(invoiceTaskEntity.getHandleResultFlag())) {
            log.info("重复处理任务: {}", taskId);
            return true;
        }
        // The task is marked handled before the tax row is read. A missing tax row below therefore
        // throws after this update has been issued.
        updateInvoiceTask(taskId, authResultBean, authSuccessFlag);

        // Rows with DELETE status are excluded from this lookup.
        AutTaxInvoiceEntity invoiceEntity = getTaxInvoice(authResultBean.getInvoiceCode(), authResultBean.getInvoiceNo());
        Preconditions.checkNotNull(invoiceEntity, String.format("未查询到发票:%s %s", authResultBean.getInvoiceCode(), authResultBean.getInvoiceNo()));
        //勾选取消
        Integer authUse = StringUtils.isEmpty(authResultBean.getAuthUse()) ? invoiceEntity.getAuthUse() : Integer.valueOf(authResultBean.getAuthUse());
        //税所期
        if (!StringUtils.isEmpty(authResultBean.getTaxDeclarationPeriod())) {
            // A blank declaration period leaves the stored tax period in place.
            invoiceEntity.setTaxPeriod(authResultBean.getTaxDeclarationPeriod());
        }

        // Only "1" counts as success. "-1" is checked separately below, so any other value is
        // neither success nor failure.
        boolean authFlag = "1".equals(authResultBean.getAuthResult());
        String opRemark = "";
        //撤销勾选，撤销退税勾选，撤销不勾选
        if (AuthUseEnum.REMOVE_CHECK.value().equals(authUse) || AuthUseEnum.REMOVE_DRAWBACK_CHECK.value().equals(authUse) || AuthUseEnum.REMOVE_NO_CHECK.value().equals(authUse)) {
            // A successful removal resets the row to NO_AUTH: it clears the period, sets the
            // default dates and sets DEFAULT auth use. A failed removal leaves the invoice
            // authenticated, with the requested removal auth use recorded.
            if (authFlag) {
                invoiceEntity.setAuthStatus(AuthStatus.NO_AUTH.value());
                invoiceEntity.setTaxPeriod("");
                invoiceEntity.setAuthRequestTime(AuthConstants.DEFAULT_DATE);
                invoiceEntity.setCheckTime(AuthConstants.DEFAULT_DATE);
                invoiceEntity.setAuthUse(AuthUseEnum.DEFAULT.value());
                opRemark = "撤销勾选成功";
            } else {
                invoiceEntity.setAuthStatus(AuthStatus.SUCCCESS_AUTH.value());
                invoiceEntity.setAuthUse(authUse);
                opRemark = "撤销勾选失败";
            }
        } else {
            // 认证的结果（1认证通过，-1认证失败）
            if (authFlag) {
                // On success the response time is stamped with the current server time.
                invoiceEntity.setAuthStatus(AuthStatus.SUCCCESS_AUTH.value());
                invoiceEntity.setAuthUse(authUse);
                invoiceEntity.setAuthResponseTime(new Date());
                opRemark = "成功";
                //退税
                if (AuthUseEnum.DRAWBACK_CHECK.value().equals(authUse)) {
                    log.info("退税更新统计表 {}", JSONObject.toJSONString(invoiceEntity));
                    // A successful drawback check makes sure a drawback statistics row exists for
                    // this period and tax number.
                    updateStatisticsDrawBack(invoiceEntity);
                }
            }
            // For any result other than "1" or "-1", the auth status is left unchanged and
            // opRemark stays "". The fields below are still overwritten.
            if ("-1".equals(authResultBean.getAuthResult())) {
                invoiceEntity.setAuthStatus(AuthStatus.FAIL_AUTH.value());
                invoiceEntity.setAuthUse(authUse);
                opRemark = "失败";
            }
        }
        // The error code, remark and effective amount are overwritten on every callback. A blank
        // amount becomes ZERO, and a non-numeric amount makes new BigDecimal throw
        // NumberFormatException.
        invoiceEntity.setErrorcode(authResultBean.getErrorCode());
        invoiceEntity.setAuthResultRemark(authResultBean.getAuthRemark());
        invoiceEntity.setEffectiveTaxAmount(CommonUtils.isEmpty(authResultBean.getEffectiveTaxAmount()) ? BigDecimal.ZERO : new BigDecimal(authResultBean.getEffectiveTaxAmount()));
        //更新勾选时间
        if (!CommonUtils.isEmpty(authResultBean.getAuthTime())) {
            // The auth time is parsed with the pattern yyyyMMdd.
            invoiceEntity.setCheckTime(DateUtils.toDate(authResultBean.getAuthTime(), "yyyyMMdd"));
        }
        // The entity was loaded in full, so this update writes every non-null column, including
        // the status chosen above.
        autTaxInvoiceDao.updateByPrimaryKeySelective(invoiceEntity);
        //更新发票池
        MsPimInvoiceSyncAuthRequest clientRequest = authTools.toMsPimInvoiceSyncAuthRequest(invoiceEntity, opRemark, invoiceTaskEntity.getCreateUserId(),
                invoiceTaskEntity.getCreateUserName(), PushWayEnum.CHECK_CALLBACK_WAY.code(), "");
        // On failure the pool receives an empty auth tax period, so it does not keep the requested
        // period.
        if ("-1".equals(authResultBean.getAuthResult())) {
            clientRequest.getInvoiceMain().setAuthTaxPeriod("");
        }

        // The queue send runs asynchronously and only after this transaction commits. A rollback
        // therefore never publishes a pool sync. The headers carry the data type, task id and
        // customer number.
        transactionalEventService.callNewAsyncTxAfterCommit(() -> {
            Map<String, Object> hashMap = Maps.newHashMap();
            hashMap.put("dataType", DataTypeEnum.AUTH_ORIG.code());
            hashMap.put("taskId", invoiceTaskEntity.getId());
            hashMap.put("customerNo", invoiceTaskEntity.getCustomerNo());
            String message = JsonUtils.writeObjectToJson(clientRequest);
            log.info("获取勾选结果推送发票池同步队列，hashMap：{}，message：{}", hashMap, message);
            rabbitmqService.send("pim.req.auth.queue", message, hashMap);
        });

        // The billing push runs inside the current transaction, unlike the pool message, which is
        // only scheduled.
        billingService.pushDataEvent(invoiceEntity, taskId);
        return true;
    }

    /**
     * Makes sure there is one drawback row per tax period and purchaser tax number. It inserts
     * only when none exists and leaves existing rows untouched. The tax period is parsed as an
     * Integer, so a blank or non-numeric period throws NumberFormatException.
     */
    private void updateStatisticsDrawBack(AutTaxInvoiceEntity invoice) {
        AutDrawBackExample example = new AutDrawBackExample();
        example.createCriteria()
                .andTaxPeriodEqualTo(Integer.valueOf(invoice.getTaxPeriod()))
                .andPurchaserTaxNoEqualTo(invoice.getPurchaserTaxNo());

        List<AutDrawBackEntity> entities = autDrawBackDao.selectByExample(example);

        if (CollectionUtils.isEmpty(entities)) {
            AutDrawBackEntity entity = new AutDrawBackEntity();
            entity.setId(iDGenerator.nextId());
            entity.setConfirmStatus(ConfirmStatusEnum.NO_CONFIRM.value()); //默认待勾选确认
            entity.setGroupId(invoice.getPurchaserGroupId());
            entity.setPurchaserTaxNo(invoice.getPurchaserTaxNo());
            entity.setTaxPeriod(Integer.parseInt(invoice.getTaxPeriod()));
            entity.setPurchaserOrgId(invoice.getPurchaserOrgId());
            entity.setPurchaserName(invoice.getPurchaserName());
            entity.setCreateTime(Calendar.getInstance().getTime());
            entity.setCreateUserId(invoice.getUpdateUserId());

            // The later setters override the earlier ones. The creator id therefore ends up as the
            // auth request user id, and so does the updater id.
            entity.setCreateUserId(invoice.getAuthRequestUserId());
            entity.setCreateUserName(invoice.getAuthRequestUserName());
            entity.setUpdateTime(Calendar.getInstance().getTime());
            entity.setUpdateUserId(invoice.getUpdateUserId());
            entity.setUpdateUserName(invoice.getAuthRequestUserName());
            entity.setUpdateUserId(invoice.getAuthRequestUserId());

            autDrawBackDao.insertSelective(entity);
        }

    }

    /**
     * 查任务
     *
     * @param taskId
     * @return
     */
    private AutInvoiceTaskEntity getInvoiceTask(String taskId) {
        // The task is found by serialNo, the value returned at send time, not by its primary key.
        AutInvoiceTaskExample invoiceTaskExample = new AutInvoiceTaskExample();
        invoiceTaskExample.createCriteria().andSerialNoEqualTo(taskId);
        return autInvoiceTaskDao.selectOneByExample(invoiceTaskExample);
    }

    /**
     * 更新任务
     *
     * @param taskId
     * @param authResultBean
     * @param authSuccessFlag
     */
    private void updateInvoiceTask(String taskId, AuthResultResponseBean authResultBean, boolean authSuccessFlag) {
        // Example remark: a success with remark R gives "获取底账认证结果成功,ResultRemark:{R}".
        String baseRemark = authSuccessFlag ? "获取底账认证结果成功" : "获取底账认证结果失败";
        AutInvoiceTaskEntity invoiceTaskEntity = new AutInvoiceTaskEntity();
        invoiceTaskEntity.setHandleResultTime(DateUtil.now());
        invoiceTaskEntity.setHandleResultFlag(HandleResultFlag.SUCCESS_RESPONSE.value());
        invoiceTaskEntity.setHandleResultRemark(baseRemark + ",ResultRemark:{" + authResultBean.getAuthRemark() + "}");
        //处理完成
        invoiceTaskEntity.setJmsStatus(JmsStatus.COMPLATE.value());
        invoiceTaskEntity.setSerialNo(taskId);
        // The row is matched by the serialNo set on this entity, because the DaoExt update is
        // keyed on the task id taken from the callback.
        autInvoiceTaskDaoExt.updateByTaskId(invoiceTaskEntity);
    }

    /**
     * 查税表
     *
     * @param invoiceCode
     * @param invoiceNo
     * @return
     */
    private AutTaxInvoiceEntity getTaxInvoice(String invoiceCode, String invoiceNo) {
        // Unlike getAutTaxInvoiceEntity, this lookup skips DELETE rows and returns null instead of
        // asserting.
        AutTaxInvoiceExample example = new AutTaxInvoiceExample();
        AutTaxInvoiceExample.Criteria criteria = example.createCriteria();
        criteria.andInvoiceCodeEqualTo(invoiceCode);
        criteria.andInvoiceNoEqualTo(invoiceNo);
        criteria.andInvoiceStatusNotEqualTo(InvoiceStatus.DELETE.value());
        return autTaxInvoiceDao.selectOneByExample(example);
    }

    /**
     * Fills in the defaults for a page-initiated task (XF_PAGE_AUTH, not handled, no response) and
     * inserts it. The id assigned here is written back into the caller's entity.
     */
    private void saveTaskBeforeAuth(AutInvoiceTaskEntity interfaceEntity) {
        interfaceEntity.setId(iDGenerator.nextId());
        interfaceEntity.setInterfaceType(AuthMethod.XF_PAGE_AUTH.value());
        interfaceEntity.setHandleFlag(HandleFlag.NOT_HANDLE.value());
        interfaceEntity.setHandleResultFlag(HandleResultFlag.NOT_RESPONSE.value());
        interfaceEntity.setCreateTime(DateUtil.now());
        autInvoiceTaskDao.insertSelective(interfaceEntity);
    }

    private Boolean doInterfaceAuth(AuthRequestBean authRequestBean, AutInvoiceTaskEntity autInvoiceTaskEntity, AutTaxInvoiceEntity autTaxInvoiceEntity,
                                    PimInvoiceBean pimInvoiceBean) {

        log.info("doInterfaceAuth,requestBean:{}", authRequestBean);
        // Shared by interfaceAuth and sendHangElAuth. It copies the request, sends it, then writes
        // the tax row and the pool, and finally writes the task row.
        SendAuthInvoiceBean sendAuthInvoiceBean = BeanUtils.copyProperties(authRequestBean, SendAuthInvoiceBean.class);

        AutInvoiceTaskEntity updateTask = new AutInvoiceTaskEntity();
        updateTask.setHandleTime(DateUtil.now());
        AutTaxInvoiceEntity updateAutTaxInvoice = new AutTaxInvoiceEntity();
        // The effective tax amount always comes from the pool bean and replaces whatever the
        // request carried.
        sendAuthInvoiceBean.setEffectiveTaxAmount(pimInvoiceBean.getEffectiveTaxAmount());
        if (StringUtils.isEmpty(sendAuthInvoiceBean.getAuthUse())) {
            sendAuthInvoiceBean.setAuthUse(AuthUseEnum.CHECK.value().toString());
        }
        // The bdk reason is cleared unless auth use is NO_CHECK or REMOVE_NO_CHECK. Non-numeric
        // auth use values convert to 0 in these checks.
        sendAuthInvoiceBean.setBdkReason("");
        if (AuthUseEnum.NO_CHECK.value().equals(NullableUtil.toIntValue(sendAuthInvoiceBean.getAuthUse(), 0)) ||
                AuthUseEnum.REMOVE_NO_CHECK.value().equals(NullableUtil.toIntValue(sendAuthInvoiceBean.getAuthUse(), 0))) {
            sendAuthInvoiceBean.setBdkReason(authRequestBean.getBdkReason());
        }
        // This enum is used only to fill in the remark text for the result codes handled below.
        AuthUseEnum authUseEnum = AuthUseEnum.fromValue(NullableUtil.toIntValue(sendAuthInvoiceBean.getAuthUse(), 0));
        try {
            // These ids are set inside the try so the finally block has an id to write the task
            // update against.
            updateTask.setId(autInvoiceTaskEntity.getId());
            updateAutTaxInvoice.setId(autTaxInvoiceEntity.getId());
            updateAutTaxInvoice.setAuthMethod(autInvoiceTaskEntity.getInterfaceType());

            if ("2".equals(openapiSettings.getIsDebug())) {
                sendAuthInvoiceBean.setDebug("2");
            } else if ("1".equals(openapiSettings.getIsDebug())) {
                sendAuthInvoiceBean.setDebug("1");
            }
            sendAuthInvoiceBean.setBb("4");
            sendAuthInvoiceBean.setTenantNo(pimInvoiceBean.getPurchaserGroupId().toString());
            MSResponse msResponse = openApiTools.requestAuth(sendAuthInvoiceBean);
            // A missing result body marks the tax row failed and throws. The finally block still
            // writes the FAIL_HANDLE task update.
            if (null == msResponse.getResult()) {
                updateTask.setHandleFlag(HandleFlag.FAIL_HANDLE.value());
                updateTask.setHandleRemark(msResponse.getMessage());

                updateAutTaxInvoice.setAuthStatus(AuthStatus.FAIL_AUTH.value());
                updateAutTaxInvoice.setAuthResultRemark(msResponse.getMessage());
                autTaxInvoiceDao.updateByPrimaryKeySelective(updateAutTaxInvoice);
                throw new AuthException(AuthResultCode.SEND_AUTH_HANDLING_ERROR);
            }
            String jsonStr = JsonUtils.writeObjectToJson(msResponse.getResult());
            Map<String, Object> map = JsonUtils.writeJsonToMap(jsonStr);
            // A missing serialNo becomes "". A later callback could then not find this task by
            // serial number.
            updateTask.setSerialNo(Optional.ofNullable(map.get("serialNo")).map(Object::toString).orElse(""));
            updateTask.setHandleFlag(HandleFlag.SUCCESS_HANDLE.value());
            updateTask.setHandleRemark(msResponse.getMessage());

            updateAutTaxInvoice.setElInterfaceId(autInvoiceTaskEntity.getId());
            updateAutTaxInvoice.setAuthRequestUserId(authRequestBean.getUserBean().getSysUserId());
            updateAutTaxInvoice.setAuthRequestUserName(authRequestBean.getUserBean().getSysUserName());
            updateAutTaxInvoice.setAuthRequestTime(DateUtil.now());
            // Code 1 becomes AUTHING. Codes -1, -9 and 2 become FAIL_AUTH with the task's result
            // flag set. Any other code leaves auth status null, so the selective update keeps the
            // stored status.
            if (1 == msResponse.getCode()) {
                updateAutTaxInvoice.setAuthStatus(AuthStatus.AUTHING.value());
                updateAutTaxInvoice.setAuthResultRemark(String.format("发送%s成功", authUseEnum.message()));
            } else if (-1 == msResponse.getCode() || -9 == msResponse.getCode() || 2 == msResponse.getCode()) {
                updateTask.setHandleResultFlag(HandleFlag.SUCCESS_HANDLE.value());

                updateAutTaxInvoice.setAuthStatus(AuthStatus.FAIL_AUTH.value());
                updateAutTaxInvoice.setAuthResultRemark(String.format("发送%s失败，失败原因：[%s]", authUseEnum.message(), msResponse.getMessage()));
            }
            // The tax row is written before the pool call. A pool failure therefore happens after
            // this update has been issued.
            autTaxInvoiceDao.updateByPrimaryKeySelective(updateAutTaxInvoice);
            MsPimInvoiceAuthRequest tempRequest = authTools.toMsPimInvoiceAuthRequest(updateAutTaxInvoice, pimInvoiceBean.getId());
            tempRequest.setAuthTaxPeriod(authRequestBean.getTaxPeriod());
            if (!StringUtils.isEmpty(sendAuthInvoiceBean.getAuthUse())) {
                tempRequest.setAuthUse(Integer.parseInt(sendAuthInvoiceBean.getAuthUse()));
            }
            // The pool gets the bdk reason only for NO_CHECK. The request itself also carries it
            // for REMOVE_NO_CHECK.
            if (AuthUseEnum.NO_CHECK.value().equals(NullableUtil.toIntValue(sendAuthInvoiceBean.getAuthUse(), 0))) {
                tempRequest.setBdkReason(sendAuthInvoiceBean.getBdkReason());
            }
            MsPimInvoiceMultiResponse rclientResponse = pimInvoiceOperateClient.auth(tempRequest);
            log.info("接口勾选请求成功后更新发票池勾选状态反馈:{}", rclientResponse);
            //按返回码抛出对应异常
            switch (msResponse.getCode()) {
                // These codes throw only after the tax row and the pool have been updated, so
                // callers see an error even though the failure state has already been recorded.
                case -9:
                    throw new AuthException(AuthResultCode.AUTH_REQUEST_ERROR, msResponse.getMessage());
                case -1:
                    throw new AuthException(AuthResultCode.AUTH_REQUEST_FAIL, msResponse.getMessage());
                case 2:
                    throw new AuthException(AuthResultCode.AUTH_REQUEST_STATUS_ERROR, msResponse.getMessage());
                default:
                    break;
            }
        } catch (Exception e) {
            // The exception is logged and rethrown. The finally block writes the task update
            // whether the send succeeded or failed.
            log.error("发票勾选发送异常", e);
            throw e;
        } finally {
            autInvoiceTaskDao.updateByPrimaryKeySelective(updateTask);
        }
        return true;
    }

    /**
     * 保存接口勾选任务数据.
     *
     * @param taskId
     * @param invoiceCode
     * @param invoiceNo
     * @param sendAuthUserBean
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public AutInvoiceTaskEntity saveAutInvoiceTaskEntity(Long taskId, String invoiceCode, String invoiceNo, SendAuthUserBean sendAuthUserBean, String customerNo) {
        // The caller's taskId becomes the row id when given. Otherwise a new id is generated. The
        // customer number is set only when it is non-empty.
        AutInvoiceTaskEntity interfaceEntity = new AutInvoiceTaskEntity();
        interfaceEntity.setId(taskId);
        if (null == interfaceEntity.getId()) {
            interfaceEntity.setId(iDGenerator.nextId());
        }
        if (!StringUtils.isEmpty(customerNo)) {
            interfaceEntity.setCustomerNo(customerNo);
        }
        interfaceEntity.setInterfaceType(AuthMethod.XF_INTERFACE_AUTH.value());
        interfaceEntity.setHandleFlag(HandleFlag.NOT_HANDLE.value());
        interfaceEntity.setHandleResultFlag(HandleResultFlag.NOT_RESPONSE.value());
        interfaceEntity.setInvoiceCode(invoiceCode);
        interfaceEntity.setInvoiceNo(invoiceNo);
        interfaceEntity.setCreateTime(DateUtil.now());
        interfaceEntity.setCreateUserId(sendAuthUserBean.getSysUserId());
        interfaceEntity.setCreateUserName(sendAuthUserBean.getSysUserName());
        autInvoiceTaskDao.insertSelective(interfaceEntity);
        return interfaceEntity;
    }

    /**
     * 查询税表发票
     *
     * @param invoiceCode
     * @param invoiceNo
     * @return
     */
    private AutTaxInvoiceEntity getAutTaxInvoiceEntity(String invoiceCode, String invoiceNo) {
        //查询发票
        AutTaxInvoiceExample example = new AutTaxInvoiceExample();
        // This lookup has no status filter, so deleted rows also match. A miss raises
        // NOT_FOUND_ORIGINAL_DATA_ERROR through AssertTools.
        AutTaxInvoiceExample.Criteria criteria = example.createCriteria();
        criteria.andInvoiceCodeEqualTo(invoiceCode);
        criteria.andInvoiceNoEqualTo(invoiceNo);
        AutTaxInvoiceEntity taxInvoiceEntity = autTaxInvoiceDao.selectOneByExample(example);
        AssertTools.isFalse(null == taxInvoiceEntity, AuthResultCode.NOT_FOUND_ORIGINAL_DATA_ERROR);
        return taxInvoiceEntity;
    }

    @Override
    public PimInvoiceBean getPimInvoiceBean(String invoiceCode, String invoiceNo, List<Long> orgIdList) {
        //查询发票池
        MsPimInvoiceGetByNoRequest msPimInvoiceGetByNoRequest = new MsPimInvoiceGetByNoRequest();
        // A bean is produced only when the response is non-null, its code equals SUCCESS and its
        // result is non-null. Every other case raises INCONFORMITY_DATA_ERROR.
        msPimInvoiceGetByNoRequest.setInvoiceNo(invoiceNo);
        msPimInvoiceGetByNoRequest.setInvoiceCode(invoiceCode);
        msPimInvoiceGetByNoRequest.setOrgIds(orgIdList);
        MsPimInvoiceGetByIdResponse response = pimInvoiceQueryClient.getInvoiceByInvoiceNo(msPimInvoiceGetByNoRequest);
        PimInvoiceBean pimInvoiceBean = null;
        if (response != null && response.getCode() == ErrorCodeEnum.SUCCESS.code() && response.getResult() != null) {
            MsPimInvoiceRow result = response.getResult();
            pimInvoiceBean = authIndexMapper.invoiceRowToInvoiceBean(result);
        }

        AssertTools.isFalse(pimInvoiceBean == null, AuthResultCode.INCONFORMITY_DATA_ERROR);

        return pimInvoiceBean;
    }

    @Override
    public Boolean sendHangElAuth(AuthRequestBean authRequestBean, PimInvoiceBean pimInvoiceBean) {
        // Runs a shorter set of checks than interfaceAuth: block, quota against the request's tax
        // period, expiry and tax plate. The pool bean is never fetched here, so the caller must
        // supply one.
        String invoiceCode = authRequestBean.getInvoiceCode();
        String invoiceNo = authRequestBean.getInvoiceNo();
        Long taskId = authRequestBean.getTaskId();
        AutInvoiceTaskEntity autInvoiceTaskEntity = saveAutInvoiceTaskEntity(taskId, invoiceCode, invoiceNo, authRequestBean.getUserBean(), authRequestBean.getCustomerNo());
        AutTaxInvoiceEntity autTaxInvoiceEntity = getAutTaxInvoiceEntity(invoiceCode, invoiceNo);
        sendAuthDataCheck.checkAuthBlock(pimInvoiceBean);
        sendAuthDataCheck.checkAuthQuota(pimInvoiceBean, authRequestBean.getTaxPeriod());
        sendAuthDataCheck.checkInvoiceExpire(pimInvoiceBean);
        sendAuthDataCheck.checkTaxPlateByTaxNo(pimInvoiceBean);
        return doInterfaceAuth(authRequestBean, autInvoiceTaskEntity, autTaxInvoiceEntity, pimInvoiceBean);
    }

    @Override
    public void checkHang(PimInvoiceBean pimInvoiceBean, String taxPeriod) {
        // Upserts the period row for the purchaser tax number. An existing row only gets hang
        // status 1 and a new update time. A new row also stores the given tax period.
        AutPeriodExample autPeriodExample = new AutPeriodExample();
        AutPeriodExample.Criteria criteria = autPeriodExample.createCriteria();
        criteria.andPurchaserTaxNoEqualTo(pimInvoiceBean.getPurchaserTaxNo());
        AutPeriodEntity autPeriodEntity = autPeriodDao.selectOneByExample(autPeriodExample);
        if (autPeriodEntity != null) {
            updateTaxPeriod(autPeriodEntity.getId());
        } else if (autPeriodEntity == null) {
            insertTaxPeriod(pimInvoiceBean, taxPeriod);
        }
    }

    /**
     * 推送结果，匹配任务
     *
     * @param result
     * @param autInvoiceTaskEntity
     */
    @Override
    public void getCallbackOrManuAuthResult(AuthResultResponseBean result, AutInvoiceTaskEntity autInvoiceTaskEntity) {
        // A null result, or a tax row that is missing or deleted, returns without any writes.
        // Unlike handlerAuthResult, this path neither updates the task nor checks for repeats.
        log.info("定时任务获取税件结果处理：{} ", result);
        if (result == null) {
            return;
        }
        AutTaxInvoiceEntity invoiceEntity = getTaxInvoice(result.getInvoiceCode(), result.getInvoiceNo());
        if (invoiceEntity == null) {
            return;
        }
        String opRemark = "";
        //税所期
        if (!CommonUtils.isEmpty(result.getTaxDeclarationPeriod())) {
            invoiceEntity.setTaxPeriod(result.getTaxDeclarationPeriod());
        }
        //勾选取消
        Integer authUse = StringUtils.isEmpty(result.getAuthUse()) ? invoiceEntity.getAuthUse() : Integer.valueOf(result.getAuthUse());
        // Only REMOVE_CHECK and REMOVE_DRAWBACK_CHECK count as removals here. A successful removal
        // sets NO_AUTH and clears the period but leaves auth use and dates unchanged. A failed
        // removal changes no status.
        if (AuthUseEnum.REMOVE_CHECK.value().equals(authUse) || AuthUseEnum.REMOVE_DRAWBACK_CHECK.value().equals(authUse)) {
            if ("1".equals(result.getAuthResult())) {
                invoiceEntity.setAuthStatus(AuthStatus.NO_AUTH.value());
                opRemark = "撤销勾选成功";
                invoiceEntity.setTaxPeriod("");
            } else {
                opRemark = "撤销勾选失败";
            }
        } else {
            //  认证的结果（1认证通过，0认证中，-1认证失败）
            if ("1".equals(result.getAuthResult())) {
                invoiceEntity.setAuthStatus(AuthStatus.SUCCCESS_AUTH.value());
                opRemark = AuthStatus.SUCCCESS_AUTH.getDesc();
            } else if ("0".equals(result.getAuthResult())) {
                invoiceEntity.setAuthStatus(AuthStatus.AUTHING.value());
                opRemark = AuthStatus.AUTHING.getDesc();
            } else if ("-1".equals(result.getAuthResult())) {
                invoiceEntity.setAuthStatus(AuthStatus.FAIL_AUTH.value());
                opRemark = AuthStatus.FAIL_AUTH.getDesc();
            }
        }
        invoiceEntity.setAuthResultRemark(result.getAuthRemark());
        invoiceEntity.setEffectiveTaxAmount(CommonUtils.isEmpty(result.getEffectiveTaxAmount()) ? BigDecimal.ZERO : new BigDecimal(result.getEffectiveTaxAmount()));
        //更新勾选时间
        if (TaxReformFlagEnum.PILOT.code().equals(invoiceEntity.getTaxReformFlag())) {
            if (!CommonUtils.isEmpty(result.getAuthTime())) {
                invoiceEntity.setCheckTime(DateUtils.toDate(result.getAuthTime(), "yyyyMMdd"));
            }
        }
        autTaxInvoiceDao.updateByPrimaryKeySelective(invoiceEntity);
        //更新发票池
        MsPimInvoiceSyncAuthRequest clientRequest = authTools.toMsPimInvoiceSyncAuthRequest(invoiceEntity, opRemark, autInvoiceTaskEntity.getCreateUserId(),
                autInvoiceTaskEntity.getCreateUserName(), PushWayEnum.TIME_TASK_WAY.code(), "");
        // The pool-sync message is sent through afterCommitExecutor and tagged with the timed-task
        // push way. It goes to the same queue and uses the same headers as the callback path.
        afterCommitExecutor.execute(() -> {
            HashMap<String, Object> hashMap = Maps.newHashMap();
            hashMap.put("dataType", DataTypeEnum.AUTH_ORIG.code());
            hashMap.put("taskId", autInvoiceTaskEntity.getId());
            hashMap.put("customerNo", autInvoiceTaskEntity.getCustomerNo());
            String message = JsonUtils.writeObjectToJson(clientRequest);
            log.debug("获取认证结果发送 同步队列，hashMap：{}，message：{}", hashMap, message);
            rabbitmqService.send("pim.req.auth.queue", message, hashMap);
        });
    }

    /**
     * Creates a period row attributed to system user 0, named "系统", with hang status 1 and the
     * purchaser details from the pool invoice.
     */
    private int insertTaxPeriod(PimInvoiceBean pimInvoiceBean, String taxPeriod) {
        AutPeriodEntity autPeriodEntity = new AutPeriodEntity();
        autPeriodEntity.setId(iDGenerator.nextId());
        autPeriodEntity.setTaxPeriod(taxPeriod);
        autPeriodEntity.setCreateUserId(0L);
        autPeriodEntity.setCreateUserName("系统");
        autPeriodEntity.setCreateTime(new Date());
        autPeriodEntity.setUpdateUserId(0L);
        autPeriodEntity.setUpdateUserName("系统");
        autPeriodEntity.setUpdateTime(new Date());
        autPeriodEntity.setHangStatus(1);
        autPeriodEntity.setGroupId(pimInvoiceBean.getPurchaserGroupId());
        autPeriodEntity.setPurchaserCompanyId(pimInvoiceBean.getPurchaserCompanyId());
        autPeriodEntity.setPurchaserName(pimInvoiceBean.getPurchaserName());
        autPeriodEntity.setPurchaserOrgId(pimInvoiceBean.getPurchaserOrgId());
        autPeriodEntity.setPurchaserTaxNo(pimInvoiceBean.getPurchaserTaxNo());
        return autPeriodDao.insertSelective(autPeriodEntity);
    }

    /**
     * Touches only the hang status and the update time. Every other column keeps its stored value.
     */
    private int updateTaxPeriod(Long id) {
        AutPeriodEntity autPeriodEntity = new AutPeriodEntity();
        autPeriodEntity.setId(id);
        autPeriodEntity.setHangStatus(1);
        autPeriodEntity.setUpdateTime(new Date());
        return autPeriodDao.updateByPrimaryKeySelective(autPeriodEntity);
    }
}
