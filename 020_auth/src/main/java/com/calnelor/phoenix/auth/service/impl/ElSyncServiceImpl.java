/*
 * Receives invoice sync messages and stores each one as an AutTaxInvoiceEntity row, then tells
 * other services about it. acceptTaxInvoice parses the message and resolves the purchaser's
 * company and org through Redis-cached user-center lookups. It then looks for an existing row by
 * invoice number and code, and builds the entity with toAutTaxInvoiceEntityObj to either update or
 * insert. Finally it publishes a sync request to "pim.req.auth.queue" and, when the purchaser
 * config asks for it, a verification request. No mutable state is shared between calls; the lookup
 * maps are built fresh for each message.
 */
package com.calnelor.phoenix.auth.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.bean.ElSyncInvoiceBean;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.client.UcenterClient;
import com.calnelor.phoenix.auth.common.AuthTools;
import com.calnelor.phoenix.auth.common.constant.AuthConstants;
import com.calnelor.phoenix.auth.common.enums.AuthMethod;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.ElFlag;
import com.calnelor.phoenix.auth.common.enums.InvoiceStatus;
import com.calnelor.phoenix.auth.common.enums.InvoiceType;
import com.calnelor.phoenix.auth.common.enums.PushWayEnum;
import com.calnelor.phoenix.auth.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.auth.common.exception.ElDataSyncException;
import com.calnelor.phoenix.auth.common.utils.PreconditionsUtil;
import com.calnelor.phoenix.auth.repository.dao.AutTaxInvoiceDao;
import com.calnelor.phoenix.auth.repository.daoext.AutInvoiceTaskDaoExt;
import com.calnelor.phoenix.auth.repository.daoext.AutTaxInvoiceDaoExt;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskExample;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.service.ElSyncService;
import com.calnelor.phoenix.auth.service.purconfig.ConfigItemService;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.phoenix.verify.client.model.MsVerifyRequest;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.utils.date.DateUtil;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ElSyncServiceImpl implements ElSyncService {

    private static final Logger logger = LoggerFactory.getLogger(ElSyncServiceImpl.class);

    @Resource
    private AutTaxInvoiceDao autTaxInvoiceDao;

    @Resource
    private AutTaxInvoiceDaoExt autTaxInvoiceDaoExt;

    @Autowired
    private AuthTools authTools;

    @Autowired
    private IDGenerator iDGenerator;

    @Autowired
    private RabbitmqService rabbitmqService;

    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;

    @Autowired
    private ConfigItemService configItemService;

    /**
     * Backs the company and org lookups, stored under "el:company:" and "el:org:" keys for 24
     * hours.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Counts task rows for an invoice to decide whether the auth method is marked TAX_EL_AUTH.
     */
    @Autowired
    private AutInvoiceTaskDaoExt autInvoiceTaskDaoExt;

    @Autowired
    private UcenterClient ucenterClient;

    /**
     * 根据采购方配置，如果：需要验真则发送验真消息
     *
     * @param invoiceEntity
     */
    private void setSendVeryData(AutTaxInvoiceEntity invoiceEntity) {
        // Verification is decided per invoice from the purchaser config; when it is off, no verify
        // message is sent at all.
        boolean verifyConfig = configItemService.getVerifyConfig(invoiceEntity);
        if (verifyConfig) {
            checkSendVery(invoiceEntity);
        }
    }

    /**
     * 进项发票验真
     *
     * @param invoiceEntity 进项发票对象
     */
    private void checkSendVery(AutTaxInvoiceEntity invoiceEntity) {
        // Every failure in the query, serialization or publish is logged and swallowed, so
        // acceptTaxInvoice still returns true after its database write.
        try {
            logger.info("checkSendVery调用进项发票微服务根据发票号码,代码查询发票请求参数：{}", invoiceEntity.getInvoiceNo());

            MsPimInvoiceGetByNoRequest request = new MsPimInvoiceGetByNoRequest();
            request.setInvoiceNo(invoiceEntity.getInvoiceNo());
            request.setInvoiceCode(invoiceEntity.getInvoiceCode());
            MsPimInvoiceGetByIdResponse clientResponse = pimInvoiceQueryClient.getInvoiceByInvoiceNo(request);

            logger.info("checkSendVery调用进项发票微服务根据发票号码,代码查询发票返回结果：code:{},message:{}", clientResponse == null ? null : clientResponse.getCode(), clientResponse == null ? null : clientResponse.getMessage());

            // If the invoice service fails or has no row for this number and code, verification is
            // requested anyway rather than skipped.
            if (clientResponse == null || clientResponse.getCode() != ErrorCodeEnum.SUCCESS.code() || clientResponse.getResult() == null) {
                // Traffic-type invoices are never sent for verification on either path.
                if (!InvoiceType.TRAFFIC.value().equals(invoiceEntity.getInvoiceType())) {
                    String sendStr = JsonUtils.writeObjectToJson(toMsVerifyRequest(invoiceEntity));
                    rabbitmqService.sendByTopicExchange("vry.sendVryRequest.queue", sendStr);
                }
                return;
            }

            MsPimInvoiceRow result = clientResponse.getResult();
            // A stored veriStatus of 2 or 3 suppresses a new request; any other value resends one.
            if (2 != result.getVeriStatus() && 3 != result.getVeriStatus()) {
                if (!InvoiceType.TRAFFIC.value().equals(invoiceEntity.getInvoiceType())) {
                    String sendStr = JsonUtils.writeObjectToJson(toMsVerifyRequest(invoiceEntity));
                    logger.info("checkSendVery,发送验真请求，发票号码:{}", invoiceEntity.getInvoiceNo());
                    rabbitmqService.sendByTopicExchange("vry.sendVryRequest.queue", sendStr);
                }
            }

        } catch (Exception e) {
            logger.error("发送验真出现异常", e);
        }
    }

    /**
     * 设置进项发票对象
     *
     * @param invoiceBean
     * @return
     */
    private AutTaxInvoiceEntity toAutTaxInvoiceEntityObj(Long authInvoiceId, ElSyncInvoiceBean invoiceBean, Map<String, List<Company>> purCompanyMap, Map<Long, Long> orgIdMap) {
        // Builds a complete entity from the incoming bean. It uses the purchaser maps prepared by
        // acceptTaxInvoice, which may be empty, and derives invoice status, auth status, dates,
        // remark, tax period and flags; later steps can override earlier ones.
        AutTaxInvoiceEntity autTaxInvoiceEntity = new AutTaxInvoiceEntity();
        // A null id marks a new row, so an id and a create time are generated. On update only the
        // update time is set, and the create time stays null.
        if (authInvoiceId == null) {
            autTaxInvoiceEntity.setId(iDGenerator.nextId());
            autTaxInvoiceEntity.setCreateTime(DateUtil.now());
            autTaxInvoiceEntity.setUpdateTime(DateUtil.now());
        } else {
            autTaxInvoiceEntity.setId(authInvoiceId);
            autTaxInvoiceEntity.setUpdateTime(DateUtil.now());
        }

        if (!CommonUtils.isEmpty(invoiceBean.getInvoiceCode())) {
            // Codes and numbers longer than 32 characters keep only their first 32; for example, a
            // 40-character number is stored as its first 32 characters.
            if (invoiceBean.getInvoiceCode().length() > 32) {
                autTaxInvoiceEntity.setInvoiceCode(invoiceBean.getInvoiceCode().substring(0, 32));
            } else {
                autTaxInvoiceEntity.setInvoiceCode(invoiceBean.getInvoiceCode());
            }

        }

        if (!CommonUtils.isEmpty(invoiceBean.getInvoiceNo())) {
            if (invoiceBean.getInvoiceNo().length() > 32) {
                autTaxInvoiceEntity.setInvoiceNo(invoiceBean.getInvoiceNo().substring(0, 32));
            } else {
                autTaxInvoiceEntity.setInvoiceNo(invoiceBean.getInvoiceNo());
            }

        }
        autTaxInvoiceEntity.setPurchaserTaxNo(invoiceBean.getPurchaserTaxNo());
        autTaxInvoiceEntity.setPurchaserName(invoiceBean.getPurchaserName());
        autTaxInvoiceEntity.setSellerTaxNo(invoiceBean.getSellerTaxNo());
        autTaxInvoiceEntity.setSellerName(invoiceBean.getSellerName());

        if (!CommonUtils.isEmpty(invoiceBean.getPaperDrewDate())) {

            // Only the first 8 characters of the drew date are kept, so a 14-character value loses
            // its last 6.
            if (invoiceBean.getPaperDrewDate().length() > 8) {
                autTaxInvoiceEntity.setPaperDrewDate(invoiceBean.getPaperDrewDate().substring(0, 8));
            } else {
                autTaxInvoiceEntity.setPaperDrewDate(invoiceBean.getPaperDrewDate());
            }

        }

        // The reform flag is always PILOT here, and the auth-status block below reads it.
        autTaxInvoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());

        // Missing amounts become zero, which the out-of-control check at the NOT_AUTH branch
        // relies on when it compares amountWithTax.
        autTaxInvoiceEntity.setAmountWithoutTax(Optional.ofNullable(invoiceBean.getAmountWithoutTax()).map(BigDecimal::new).orElse(BigDecimal.ZERO));
        autTaxInvoiceEntity.setTaxAmount(Optional.ofNullable(invoiceBean.getTaxAmount()).map(BigDecimal::new).orElse(BigDecimal.ZERO));
        autTaxInvoiceEntity.setAmountWithTax(Optional.ofNullable(invoiceBean.getAmountWithTax()).map(BigDecimal::new).orElse(BigDecimal.ZERO));
        autTaxInvoiceEntity.setInvoiceType(invoiceBean.getInvoiceType());

        // A non-empty elStatus takes precedence over status. elStatus "4" or "5" gives EXCEPTION,
        // and other values go through fromValueByResource. With no elStatus, status "8" gives
        // OUT_OF_CONTROL.
        if (!CommonUtils.isEmpty(invoiceBean.getElStatus())) {

            if ("4".equals(invoiceBean.getElStatus()) || "5".equals(invoiceBean.getElStatus())) {

                autTaxInvoiceEntity.setInvoiceStatus(InvoiceStatus.EXCEPTION.value());

            } else {

                autTaxInvoiceEntity.setInvoiceStatus(InvoiceStatus.fromValueByResource(invoiceBean.getElStatus()).value());

            }

        } else {

            if ("8".equals(invoiceBean.getStatus())) {
                autTaxInvoiceEntity.setInvoiceStatus(InvoiceStatus.OUT_OF_CONTROL.value());
            } else {
                autTaxInvoiceEntity.setInvoiceStatus(InvoiceStatus.fromValueByResource(invoiceBean.getStatus()).value());

            }

        }

        // 国税推送认证渠道值为-成功
        if (AuthStatus.SUCCCESS_AUTH.getResource().equals(invoiceBean.getAuthStatus())) {

            // With the PILOT flag, redFlag "2", a discarded status or an out-of-control status
            // gives EXCE_AUTH. Otherwise the result is SUCCCESS_AUTH, raised to DEDUCTION_SUCCESS
            // when elFlag equals the CONFIRMED value.
            if (TaxReformFlagEnum.PILOT.code().equals(autTaxInvoiceEntity.getTaxReformFlag())) {
                if ("2".equals(invoiceBean.getRedFlag()) || InvoiceStatus.DISCARD.getResource().equals(invoiceBean.getStatus()) || InvoiceStatus.OUT_OF_CONTROL.getResource().equals(invoiceBean.getStatus())) {
                    autTaxInvoiceEntity.setAuthStatus(AuthStatus.EXCE_AUTH.value());
                } else {
                    autTaxInvoiceEntity.setAuthStatus(AuthStatus.SUCCCESS_AUTH.value());
                    String elFlag = invoiceBean.getElFlag();

                    if (StringUtils.isNotEmpty(elFlag) && ElFlag.CONFIRMED.value().toString().equals(elFlag)) {
                        autTaxInvoiceEntity.setAuthStatus(AuthStatus.DEDUCTION_SUCCESS.value());
                    }

                }
                // An authResult of "00" overrides the choice just made, so even an EXCE_AUTH
                // result becomes DEDUCTION_SUCCESS.
                if ("00".equals(invoiceBean.getAuthResult())) {
                    autTaxInvoiceEntity.setAuthStatus(AuthStatus.DEDUCTION_SUCCESS.value());
                }
            } else {

                if ("2".equals(invoiceBean.getRedFlag()) || "4".equals(invoiceBean.getRedFlag()) || InvoiceStatus.DISCARD.getResource().equals(invoiceBean.getStatus()) || InvoiceStatus.OUT_OF_CONTROL.getResource().equals(invoiceBean.getStatus())) {
                    autTaxInvoiceEntity.setAuthStatus(AuthStatus.EXCE_AUTH.value());
                } else {

                    autTaxInvoiceEntity.setAuthStatus(AuthStatus.SUCCCESS_AUTH.value());
                }

            }


        } else {

            // The out-of-control status only counts here when amountWithTax is zero or more. For
            // example, an out-of-control invoice with amount -100 and no red flag falls to NO_AUTH
            // and gets an empty auth date.
            if ("2".equals(invoiceBean.getRedFlag()) || "4".equals(invoiceBean.getRedFlag()) || InvoiceStatus.DISCARD.getResource().equals(invoiceBean.getStatus())
                    || (InvoiceStatus.OUT_OF_CONTROL.getResource().equals(invoiceBean.getStatus()) && autTaxInvoiceEntity.getAmountWithTax().compareTo(BigDecimal.ZERO) >= 0)) {

                autTaxInvoiceEntity.setAuthStatus(AuthStatus.NOT_AUTH.value());
            } else {

                autTaxInvoiceEntity.setAuthStatus(AuthStatus.NO_AUTH.value());
                autTaxInvoiceEntity.setAuthDate("");
            }

            // elFlag wins over the red-flag result: "1" forces SUCCCESS_AUTH and "0" forces
            // NO_AUTH. For example, redFlag "2" with elFlag "1" ends as SUCCCESS_AUTH.
            String elFlag = invoiceBean.getElFlag();

            if (StringUtils.isNotEmpty(elFlag) && "1".equals(elFlag)) {
                autTaxInvoiceEntity.setAuthStatus(AuthStatus.SUCCCESS_AUTH.value());
            }

            if (StringUtils.isNotEmpty(elFlag) && "0".equals(elFlag)) {
                autTaxInvoiceEntity.setAuthStatus(AuthStatus.NO_AUTH.value());
            }

        }


        // authType picks the source of the auth date: "0" uses authTime and "1" uses elEnsureTime.
        // Either is applied only when the incoming authStatus is the success value and the time is
        // non-empty. Any other authType leaves the date as set above.
        if ("0".equals(invoiceBean.getAuthType())) {
            if (AuthStatus.SUCCCESS_AUTH.getResource().equals(invoiceBean.getAuthStatus()) && !CommonUtils.isEmpty(invoiceBean.getAuthTime())) {

                autTaxInvoiceEntity.setAuthDate(invoiceBean.getAuthTime());
                autTaxInvoiceEntity.setAuthResponseTime(DateUtils.str8ToFormatStr17(invoiceBean.getAuthTime()));

            }
        } else if ("1".equals(invoiceBean.getAuthType())) {
            if (AuthStatus.SUCCCESS_AUTH.getResource().equals(invoiceBean.getAuthStatus()) && !CommonUtils.isEmpty(invoiceBean.getElEnsureTime())) {

                autTaxInvoiceEntity.setAuthDate(invoiceBean.getElEnsureTime());
                autTaxInvoiceEntity.setAuthResponseTime(DateUtils.str8ToFormatStr17(invoiceBean.getElEnsureTime()));

            }
        }

        // An incoming remark is kept as is. Without one, the remark is derived from the final
        // authStatus, so this step must come after all the status overrides.
        if (StringUtils.isEmpty(invoiceBean.getAuthRemark())) {
            if (AuthStatusEnum.SUCCCESS_AUTH.value().equals(autTaxInvoiceEntity.getAuthStatus())) {
                autTaxInvoiceEntity.setAuthResultRemark("勾选成功");
            } else if (AuthStatusEnum.DEDUCTION_SUCCESS.value().equals(autTaxInvoiceEntity.getAuthStatus())) {
                autTaxInvoiceEntity.setAuthResultRemark("签名确认成功");
            } else {
                autTaxInvoiceEntity.setAuthResultRemark("");
            }
        } else {
            autTaxInvoiceEntity.setAuthResultRemark(invoiceBean.getAuthRemark());
        }

        // An incoming period is used first. Otherwise only SUCCCESS_AUTH looks up the purchaser's
        // current period, so DEDUCTION_SUCCESS and every other status are left without a period.
        if (!CommonUtils.isEmpty(invoiceBean.getElTaxPeriod())) {
            autTaxInvoiceEntity.setTaxPeriod(invoiceBean.getElTaxPeriod());
        } else {

            if (AuthStatus.SUCCCESS_AUTH.value().equals(autTaxInvoiceEntity.getAuthStatus())) {
                Map<String, String> periodMapByTaxNo = authTools.getPeriodMapByTaxNo(autTaxInvoiceEntity.getPurchaserTaxNo());
                autTaxInvoiceEntity.setTaxPeriod(periodMapByTaxNo.get(autTaxInvoiceEntity.getPurchaserTaxNo()));
            }

        }

        autTaxInvoiceEntity.setElUserId(invoiceBean.getElUserId());


        // An empty or unrecognised elFlag is stored as NO_CHECK.
        if (!CommonUtils.isEmpty(invoiceBean.getElFlag())) {

            ElFlag elFlag = ElFlag.fromValueByResource(invoiceBean.getElFlag());

            if (elFlag != null) {
                autTaxInvoiceEntity.setElFlag(elFlag.value());


                // For CHECKED or CONFIRMED, TAX_EL_AUTH is set only when no task row exists with
                // the same code and number and a non-empty serial number. Otherwise the auth
                // method is left unset. The query uses the untruncated bean values.
                if (ElFlag.CHECKED.equals(elFlag) || ElFlag.CONFIRMED.equals(elFlag)) {

                    AutInvoiceTaskExample autInvoiceTaskExample = new AutInvoiceTaskExample();
                    autInvoiceTaskExample.createCriteria().andInvoiceCodeEqualTo(invoiceBean.getInvoiceCode())
                            .andInvoiceNoEqualTo(invoiceBean.getInvoiceNo()).andSerialNoNotEqualTo("");

                    Integer count = autInvoiceTaskDaoExt.countByExample(autInvoiceTaskExample);
                    if (count < 1) {
                        autTaxInvoiceEntity.setAuthMethod(AuthMethod.TAX_EL_AUTH.value());
                    }
                }

            } else {

                autTaxInvoiceEntity.setElFlag(ElFlag.NO_CHECK.value());

            }

        } else {

            autTaxInvoiceEntity.setElFlag(ElFlag.NO_CHECK.value());

        }


        if (!CommonUtils.isEmpty(invoiceBean.getRedFlag())) {
            // A non-numeric redFlag throws NumberFormatException here, which is outside any try,
            // so the message fails before anything is written.
            autTaxInvoiceEntity.setRedStatus(Integer.parseInt(invoiceBean.getRedFlag()));
        } else {
            autTaxInvoiceEntity.setRedStatus(AuthConstants.NUMBER_ZERO);
        }


        // The sync time is stamped on every message, both inserts and updates.
        autTaxInvoiceEntity.setElSyncTime(DateUtil.now());

        // purCompanyMap is filled only when an org was also found, so a purchaser whose company
        // resolved but whose org did not gets no group, company or org id. Only the first company
        // for the tax number is used.
        if (purCompanyMap.get(invoiceBean.getPurchaserTaxNo()) != null) {
            Company companyModel = purCompanyMap.get(invoiceBean.getPurchaserTaxNo()).get(0);

            if (companyModel.getHostTenantId() != null) {
                autTaxInvoiceEntity.setPurchaserGroupId(companyModel.getHostTenantId());
            }

            if (companyModel.getCompanyId() != null) {
                // The org id is set only if the org map has an entry for this company id, while
                // the company id itself is set regardless.
                if (orgIdMap.get(companyModel.getCompanyId()) != null) {
                    autTaxInvoiceEntity.setPurchaserOrgId(orgIdMap.get(companyModel.getCompanyId()));
                }
                autTaxInvoiceEntity.setPurchaserCompanyId(companyModel.getCompanyId());
            }

        }


        autTaxInvoiceEntity.setLastModifyTime(invoiceBean.getLastModifyTime());

        // A check time that fails to parse as yyyyMMddHHmmss is logged and left unset instead of
        // failing the message.
        try {

            if (StringUtils.isNotEmpty(invoiceBean.getElCheckTime())) {
                autTaxInvoiceEntity.setCheckTime(DateUtils.toDate(invoiceBean.getElCheckTime(), "yyyyMMddHHmmss"));
            }

        } catch (Exception e) {
            logger.error("税件返回勾选时间转换异常", e);
        }

        // Unlike check time, a bad effectiveTaxAmount or authUse value throws and aborts the
        // message, because these parses are not wrapped.
        if (StringUtils.isNotEmpty(invoiceBean.getEffectiveTaxAmount())) {
            autTaxInvoiceEntity.setEffectiveTaxAmount(new BigDecimal(invoiceBean.getEffectiveTaxAmount()));
        }

        if (StringUtils.isNotEmpty(invoiceBean.getAuthUse())) {
            autTaxInvoiceEntity.setAuthUse(Integer.valueOf(invoiceBean.getAuthUse()));
        }

        return autTaxInvoiceEntity;
    }

    /**
     * 转换验真对象
     *
     * @param invoiceEntity
     * @return
     */
    public MsVerifyRequest toMsVerifyRequest(AutTaxInvoiceEntity invoiceEntity) {

        // Builds the verification payload from the stored entity, so it carries the truncated
        // code, number and date. The check code is empty, the operator is the constant BIGINT_ONE
        // named "系统", and the origin is the fixed value 5.
        MsVerifyRequest clientRequest = new MsVerifyRequest();
        clientRequest.setInvoiceCode(invoiceEntity.getInvoiceCode());
        clientRequest.setInvoiceNo(invoiceEntity.getInvoiceNo());
        clientRequest.setPaperDrewDate(invoiceEntity.getPaperDrewDate());
        clientRequest.setAmountWithoutTax(invoiceEntity.getAmountWithoutTax());
        if (invoiceEntity.getPurchaserGroupId() != null) {
            clientRequest.setGroupId(invoiceEntity.getPurchaserGroupId());
        }
        clientRequest.setCheckCode("");
        clientRequest.setOperatorId(AuthConstants.BIGINT_ONE);
        clientRequest.setVerifyOrig(5);
        clientRequest.setPurchaserTaxNo(invoiceEntity.getPurchaserTaxNo());
        clientRequest.setOperatorName("系统");
        return clientRequest;
    }

    @Override
    public List<Company> getGroupIdByTaxNos(List<String> purchaserTaxNos) {
        // Each non-empty tax number is looked up in parallel. Successful results are collected in
        // no guaranteed order, and failed responses are only logged.
        List<Company> resultList = Lists.newArrayList();

        try {
            purchaserTaxNos.parallelStream().filter(taxNo -> !CommonUtils.isEmpty(taxNo)).forEach(taxNo -> {
                UcenterResponse<Company> response = ucenterClient.getCompanyInfoByTaxNum(taxNo);
                if (UcenterResponse.isSuccess(response)) {
                    resultList.add(response.getResult());
                } else {
                    logger.error("通过税号[{}]查询公司信息失败，结果：{}。", taxNo, response);
                }
            });

            logger.info("查询公司对应集团id最终返回结果：{}", JsonUtils.writeObjectToJson(resultList));

        } catch (Exception e) {
            logger.error("查询公司对应集团id异常！！！{}", e.getMessage());
        }

        return resultList;
    }

    @Override
    public List<Org> getOrgIdByCompanyId(Long tenantId, List<Long> companyIds) {
        // Sends one request per non-null company id, scoped to tenantId, and keeps only the first
        // org of each successful response.
        List<Org> resultList = Lists.newArrayList();

        try {
            companyIds.parallelStream().filter(Objects::nonNull).forEach(companyId -> {
                OrgRequest request = new OrgRequest(tenantId).setCompanyId(companyId);
                UcenterResponse<List<Org>> response = ucenterClient.getAllOrgListByCondition(request);
                if (UcenterResponse.isSuccess(response)) {
                    resultList.add(response.getResult().get(0));
                } else {
                    logger.error("根据公司ID[{}]获取组织信息失败。入参：{}，结果：{}", companyId, request, response);
                }
            });

            logger.info("根据集团获取公司对应组织信息最终返回结果：{}", JsonUtils.writeObjectToJson(resultList));

        } catch (Exception e) {
            logger.error("根据集团获取公司对应组织信息异常！！！", e);
        }

        return resultList;
    }

    /**
     * 查询采购方集团信息，优先查询缓存
     *
     * @param purchaserTaxNo
     * @return
     */
    private List<Company> listCompanyByTaxNoWithCache(String purchaserTaxNo) {

        // For example, tax number T gives key "el:company:T". A hit is parsed back from fastjson
        // text without calling the user center.
        String key = "el:company:" + purchaserTaxNo;

        Object valueObject = redisUtil.get(key);

        logger.info("key: {} value: {}", key, valueObject);

        if (valueObject != null) {
            return JSON.parseArray(valueObject.toString(), Company.class);
        } else {
            // 缓存未命中时从用户中心查询采购方信息
            List<Company> companyModels = this.getGroupIdByTaxNos(Lists.newArrayList(purchaserTaxNo));
            // Empty results are not cached, so the next message for the same tax number queries
            // the user center again.
            if (CollectionUtils.isNotEmpty(companyModels)) {
                long expired = 24 * 60 * 60L;// 24小时
                redisUtil.set(key, JSON.toJSONString(companyModels), expired);
            }

            return companyModels;
        }

    }

    /**
     * 查询采购方组织信息，优先查询缓存
     *
     * @param groupId
     * @param companyId
     * @return
     */
    private List<Org> listOrgByGroupIdAndCompanyIdWithCache(long groupId, long companyId) {

        // The key combines the group and the company, so the same company under another group gets
        // its own entry.
        String key = "el:org:" + groupId + ":" + companyId;

        Object valueObject = redisUtil.get(key);

        logger.info("key: {} value: {}", key, valueObject);

        if (valueObject != null) {
            return JSON.parseArray(valueObject.toString(), Org.class);
        } else {
            // 缓存未命中时从用户中心查询采购方组织信息
            List<Org> orgModels = this.getOrgIdByCompanyId(groupId, Lists.newArrayList(companyId));
            // As with companies, only non-empty org lists are cached for 24 hours.
            if (CollectionUtils.isNotEmpty(orgModels)) {
                long expired = 24 * 60 * 60L;// 24小时
                redisUtil.set(key, JSON.toJSONString(orgModels), expired);
            }

            return orgModels;
        }

    }


    @Override
    public boolean acceptTaxInvoice(Map headers, String messageBody) {

        // The body must be a JSON array, and only the "invoiceMain" of its first element is read.
        // A parse error, an empty array or a missing main object is rethrown as
        // ElDataSyncException with the cause's message.
        ElSyncInvoiceBean invoiceBean;

        try {
            List<Map> acceptInvoices = JsonUtils.writeJsonToListObject(messageBody, Map.class);
            PreconditionsUtil.checkNotEmpty(acceptInvoices, "发票数据转换为空");
            Object invoiceMain = acceptInvoices.get(0).get("invoiceMain");
            PreconditionsUtil.checkNotNull(invoiceMain, "发票主信息为空");
            invoiceBean = JsonUtils.writeJsonToObject(invoiceMain.toString(), ElSyncInvoiceBean.class);
        } catch (Exception jsonEx) {
            throw new ElDataSyncException(String.format("税件发票数据转换异常 %s", jsonEx.getMessage()));
        }

        // The maps start empty, so mapping still works when the purchaser cannot be resolved.
        Map<String, List<Company>> purCompanyMap = Maps.newHashMap();
        Map<Long, Long> orgIdMap = Maps.newHashMap();
        List<Company> companyModels = this.listCompanyByTaxNoWithCache(invoiceBean.getPurchaserTaxNo());

        if (CollectionUtils.isNotEmpty(companyModels)) {
            Company companyModel = companyModels.get(0);
            // Org lookup is skipped when the company has no host tenant id. In that case
            // purCompanyMap also stays empty.
            List<Org> orgModels = companyModel.getHostTenantId() == null ? Collections.emptyList() : this.listOrgByGroupIdAndCompanyIdWithCache(companyModel.getHostTenantId(), companyModel.getCompanyId());
            if (CollectionUtils.isNotEmpty(orgModels)) {
                // Maps company id to org id, and groups companies by tax number, the form
                // toAutTaxInvoiceEntityObj expects.
                orgIdMap = orgModels.stream().collect(Collectors.toMap(Org::getCompanyId, Org::getOrgId));
                purCompanyMap = companyModels.stream().collect(Collectors.groupingBy(Company::getTaxNum));
            }
        }

        Map<String, String> conditionMap = Maps.newHashMap();
        conditionMap.put("invoiceNo", invoiceBean.getInvoiceNo());
        conditionMap.put("invoiceCode", invoiceBean.getInvoiceCode());
        // Duplicates are detected by invoice number plus code.
        List<AutTaxInvoiceEntity> taxInvoices = autTaxInvoiceDaoExt.checkRepeatInvoice(Collections.singletonList(conditionMap));
        AutTaxInvoiceEntity invoiceEntity;
        //已存在的发票更新信息，不存在的插入信息
        if (CollectionUtils.isNotEmpty(taxInvoices)) {
            // An existing row keeps its id, taken from the first match, and is updated. Otherwise
            // a new id is generated and the row is inserted.
            invoiceBean.setAuthInvoiceId(taxInvoices.get(0).getId());
            invoiceEntity = toAutTaxInvoiceEntityObj(invoiceBean.getAuthInvoiceId(), invoiceBean, purCompanyMap, orgIdMap);
            autTaxInvoiceDao.updateByPrimaryKeySelective(invoiceEntity);
        } else {
            invoiceEntity = toAutTaxInvoiceEntityObj(null, invoiceBean, purCompanyMap, orgIdMap);
            autTaxInvoiceDao.insertSelective(invoiceEntity);
        }

        // Publishing happens only after the row is written, so the sync message reflects the
        // stored entity, including the bdkReason from the bean. Verification runs last, and its
        // errors never change the returned true.
        MsPimInvoiceSyncAuthRequest clientRequest = authTools.toMsPimInvoiceSyncAuthRequest(invoiceEntity, "获取到国税信息", null, "", PushWayEnum.EL_EXTRACT_WAY.code(),invoiceBean.getBdkReason());
        rabbitmqService.sendByTopicExchange("pim.req.auth.queue", JsonUtils.writeObjectToJson(clientRequest));
        this.setSendVeryData(invoiceEntity);

        return true;
    }
}
