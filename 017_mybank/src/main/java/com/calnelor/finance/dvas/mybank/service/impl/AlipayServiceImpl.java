/*
 * Receives a signed collect notification, checks its RSA signature against the configured public
 * key, parses the "dataobject" JSON into a task request and converts it into a data-put request.
 * The request's object content comes from invoice data looked up by the task's core customer id,
 * used as a tax number, and falls back to fixed empty content when that lookup throws. A
 * consistency check on the invoice data only logs warnings. The finished request is handed to a
 * pool from ThreadPoolUtils for the data.put call, and the caller's response does not depend on
 * how that push ends. getDynamicUrl separately calls the dynamic-URL API with fixed staff fields.
 */
package com.calnelor.finance.dvas.mybank.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.internal.util.AlipaySignature;
import com.alipay.api.request.AlipayCreditCreditriskDataPutRequest;
import com.alipay.api.request.MybankCreditLoanapplyPromotionDynamicurlGetRequest;
import com.alipay.api.response.AlipayCreditCreditriskDataPutResponse;
import com.alipay.api.response.MybankCreditLoanapplyPromotionDynamicurlGetResponse;
import com.calnelor.finance.dvas.mybank.api.mybank.request.CollectTaskNotifyEventRequest;
import com.calnelor.finance.dvas.mybank.api.mybank.request.DataPutRequest;
import com.calnelor.finance.dvas.mybank.api.mybank.request.DynamicUrlContentRequest;
import com.calnelor.finance.dvas.mybank.api.mybank.response.BidInfoDetail;
import com.calnelor.finance.dvas.mybank.api.mybank.response.CollectResponse;
import com.calnelor.finance.dvas.mybank.api.mybank.response.ExtInfo;
import com.calnelor.finance.dvas.mybank.api.mybank.response.FapiaoDetail;
import com.calnelor.finance.dvas.mybank.api.mybank.response.ObjectContent;
import com.calnelor.finance.dvas.mybank.api.mybank.response.TransactionFlow;
import com.calnelor.finance.dvas.mybank.business.config.MyBankConfig;
import com.calnelor.finance.dvas.mybank.constant.CommonConstant;
import com.calnelor.finance.dvas.mybank.convert.CollectDataPutConvert;
import com.calnelor.finance.dvas.mybank.convert.InvoiceDetailConvert;
import com.calnelor.finance.dvas.mybank.convert.TransactionFlowConvert;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceDetail;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceSum;
import com.calnelor.finance.dvas.mybank.enums.ChannelBankEnum;
import com.calnelor.finance.dvas.mybank.service.api.IAlipayService;
import com.calnelor.finance.dvas.mybank.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.mybank.service.api.ISupplierInvoiceDetailService;
import com.calnelor.finance.dvas.mybank.util.ThreadPoolUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.openjdk.jol.info.GraphLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Alipay相关业务实现
 */
@Service
public class AlipayServiceImpl implements IAlipayService {

    private static final Logger log = LoggerFactory.getLogger(AlipayServiceImpl.class);

    /**
     * Supplies the gateway URL, the private key used to sign outgoing calls and the public key
     * used both to verify notifications and to build clients.
     */
    @Autowired
    private MyBankConfig myBankConfig;

    @Autowired
    private ISupplierInvoiceDetailService supplierInvoiceDetailService;

    @Autowired
    private IProductWhiteListService productWhiteListService;

    /**
     * Kept as a String and parsed with Integer.valueOf on every check, so a non-numeric value
     * throws inside checkInvoiceData and is swallowed there, which skips the check.
     */
    @Value("${invoice.limit:7500}")
    private String invoiceLimit;

    /**
     * 接收数据采集通知
     * @param params
     * @return
     */
    @Override
    public CollectResponse handleCollectNotify(Map<String, String> params) {
        log.info("[接收到采集消息通知] request:{}", JSON.toJSONString(params));
        CollectResponse collectResponse = new CollectResponse();

        // 验证签名
        boolean b = verifySign(params);
        // A false result and an exception during verification both end here, before the payload is
        // read.
        if (!b) {
            log.warn("[数据采集验签不通过]");
            return buildFailResponse(collectResponse);
        }
        // 获取采集内容
        String dataobject = params.get("dataobject");
        // 转为请求对象
        CollectTaskNotifyEventRequest collectTaskNotifyEventRequest = JSON.parseObject(dataobject, CollectTaskNotifyEventRequest.class);
        // 转为提交数据项请求参数
        DataPutRequest dataPutRequest = CollectDataPutConvert.INSTANCE.collectTaskDataToDataPut(collectTaskNotifyEventRequest);

        // 根据企业税号组装返回数据项信息
        String objectContent = null;
        // Any exception from the lookup, such as a missing map key or a failed cast, still yields
        // fallback content, so the push below always has an object content.
        try {
            objectContent = queryInvoiceData(collectTaskNotifyEventRequest.getCoreCustId());
        } catch (Exception e) {
            log.warn("[获取数据项异常] e:{}", e);
            objectContent = buildEmptyObjectContent();
        }
        dataPutRequest.setObjectcontent(objectContent);

        // The JOL size walk covers the serialized JSON string and is used only for the log line.
        long size = GraphLayout.parseInstance(objectContent).totalSize();
        log.info("[dataPutRequest对象占用内存大小] size: {}", size);

        // 数据推送
        ThreadPoolUtils.getInstance().execute(() -> dataPush(params, dataPutRequest));
        // Success is returned once the push is submitted, whatever data.put later answers.
        return buildSuccessResponse(collectResponse);
    }

    /**
     * 验签校验
     * @param params
     * @return
     */
    private boolean verifySign(Map<String, String> params) {
        boolean b = false;
        try {
            // The charset and sign type are taken from the notification itself, and a signature
            // failure and a verification exception are both reported as false.
            b = AlipaySignature.rsaCheckV1(params, myBankConfig.getAliPublicKey(), params.get("charset"), params.get("sign_type"));
            return b;
        } catch (AlipayApiException e) {
            log.warn("[采集消息验签异常] e:{}", e);
            return false;
        }
    }

    /**
     * 获取数据项信息
     * @param taxNum 企业税号
     * @return
     */
    private String queryInvoiceData(String taxNum) {
        log.info("[执行查询数据项方法] taxNum:{}", taxNum);
        TimeInterval timer = DateUtil.timer();
        // 获取企业全称
        String companyName = productWhiteListService.queryCompanyNameByTaxNum(taxNum);

        // 获取供应商开票信息
        Map<String, Object> map = supplierInvoiceDetailService.getSupplierInvoiceDetailByTaxNum(taxNum, ChannelBankEnum.MYBANK.getCode());
        // An empty map returns the fallback content. A non-empty map must hold lists under
        // "supplierInvoiceDetail" and "supplierInvoiceSum", because the casts below fail on
        // anything else and the caller then substitutes the fallback.
        if (map.size() == 0) {
            log.warn("[获取到数据项明细值为空]");
            return buildEmptyObjectContent();
        }
        // 获取开票数据明细
        List<SupplierInvoiceDetail> supplierInvoiceDetailList = (List<SupplierInvoiceDetail>) map.get("supplierInvoiceDetail");
        log.info("[供应商发票明细条数] invoiceSize:{}", supplierInvoiceDetailList.size());
        // One FapiaoDetail per detail row, in list order.
        List<FapiaoDetail> fapiaoDetails = supplierInvoiceDetailList.stream()
                .map(supplierInvoiceDetail -> InvoiceDetailConvert.INSTANCE.invoiceDetailToFaPiaoDetail(supplierInvoiceDetail))
                .collect(Collectors.toList());
        // 获取开票数据汇总
        List<SupplierInvoiceSum> supplierInvoiceSumList = (List<SupplierInvoiceSum>) map.get("supplierInvoiceSum");
        log.info("[供应商发票数据汇总条数] invoiceSumSize:{}", supplierInvoiceSumList.size());

        // 校验发票明细总金额与汇总总金额是否一致，以及明细开票月份与汇总月份是否匹配，仅记录告警
        checkInvoiceData(supplierInvoiceDetailList, supplierInvoiceSumList);
        // The check above catches its own exceptions, so it never changes what is built here; each
        // monthly sum row becomes one TransactionFlow.
        List<TransactionFlow> transactionFlows = supplierInvoiceSumList.stream()
                .map(invoiceSum -> TransactionFlowConvert.INSTANCE.InvoiceSumToTransactionFlow(invoiceSum))
                .collect(Collectors.toList());

        ObjectContent objectContent = new ObjectContent();
        // The company name fills both org and license name, the tax number is the license code,
        // and bid details stay an empty list, unlike the fallback content, which holds one empty
        // element.
        objectContent.setOrgName(companyName);
        objectContent.setLicenseName(companyName);
        objectContent.setLicenseCode(taxNum);
        objectContent.setTransactionFlow(transactionFlows);
        objectContent.setFapiaoDetail(fapiaoDetails);
        List<BidInfoDetail> bidInfoDetails = new ArrayList<>();
        objectContent.setBidInfoDetail(bidInfoDetails);
        ExtInfo extInfo = new ExtInfo();
        objectContent.setExtInfo(extInfo);
        objectContent.setIsv("示例平台");

        // Elapsed time since the timer started at the top of this method.
        long time = timer.interval();
        log.info("[组装数据耗时] time:{}", time);
        return JSON.toJSONString(objectContent);
    }

    /**
     * 校验发票数据
     * @param supplierInvoiceDetailList
     * @param supplierInvoiceSumList
     */
    private void checkInvoiceData(List<SupplierInvoiceDetail> supplierInvoiceDetailList, List<SupplierInvoiceSum> supplierInvoiceSumList) {
        log.info("[开始执行发票数据校验]");
        try {
            // The check is skipped only when the detail count equals the limit exactly. With the
            // default 7500, a list of 7500 rows is skipped and a list of 7499 is checked.
            if (!Integer.valueOf(invoiceLimit).equals(supplierInvoiceDetailList.size())) {
                // 校验发票开具总金额和汇总总金额
                BigDecimal detailTotalAmount = supplierInvoiceDetailList.stream().map(SupplierInvoiceDetail::getAmount)
                        .reduce((b1, b2) -> b1.add(b2))
                        .orElse(new BigDecimal(CommonConstant.ZERO));
                // Both totals are rounded to two places with HALF_UP before equals, because
                // BigDecimal.equals also compares scale: 10.5 and 10.50 would otherwise differ.
                // Empty lists fall back to different constants, ZERO for details and MINUS_ONE for
                // sums, and a null amount makes add throw, which the outer catch swallows.
                detailTotalAmount = detailTotalAmount.setScale(CommonConstant.TWO, RoundingMode.HALF_UP);
                BigDecimal sumTotalAmount = supplierInvoiceSumList.stream().map(SupplierInvoiceSum::getAmount)
                        .reduce((b1, b2) -> b1.add(b2))
                        .orElse(new BigDecimal(CommonConstant.MINUS_ONE));
                sumTotalAmount = sumTotalAmount.setScale(CommonConstant.TWO, RoundingMode.HALF_UP);
                // A mismatch is logged only; the data is pushed unchanged.
                if (!detailTotalAmount.equals(sumTotalAmount)) {
                    log.warn("[发票明细总金额和汇总金额不一致] detailTotalAmount:{}, sumTotalAmount:{}", detailTotalAmount, sumTotalAmount);
                }

                // 获取发票明细开票日期月份数
                List<String> detailList = supplierInvoiceDetailList.stream()
                        .filter(detail -> StringUtils.hasLength(detail.getDrawDate()) && detail.getDrawDate().length() == CommonConstant.TEN)
                        .map(detail -> detail.getDrawDate().substring(CommonConstant.ZERO, CommonConstant.SEVEN))
                        .distinct()
                        .sorted()
                        .collect(Collectors.toList());
                // 获取发票汇总月份数
                List<String> sumList = supplierInvoiceSumList.stream().map(sum -> {
                    // A month whose length equals CommonConstant.ONE gets a leading zero, so a
                    // month stored as 4 becomes 04 and can match the year-month prefix taken from
                    // detail dates. A null month throws here and is caught below.
                    String month = sum.getMonth();
                    if (sum.getMonth().length() == CommonConstant.ONE) {
                        month = "0" + month;
                    }
                    return sum.getYear() + "-" + month;
                }).sorted().collect(Collectors.toList());
                // 校验月份数是否一致
                if (detailList.size() != sumList.size()) {
                    // Detail months are deduplicated but sum months are not, so two sum rows for
                    // one month make the sizes differ even when the same months appear in both
                    // lists.
                    log.warn("[发票明细开票日期月份数与发票汇总月份数不一致] detail:{}, sum:{}",  JSON.toJSONString(detailList), JSON.toJSONString(sumList));
                }
                // 校验发票汇总月份是否包含了发票开票日期的月份
                if (!sumList.containsAll(detailList)) {
                    log.warn("[发票汇总月份数与发票开票明细月份不匹配] detail:{}, sum:{}",  JSON.toJSONString(detailList), JSON.toJSONString(sumList));
                }
            }
        } catch (Exception e) {
            // Catches everything, including a bad invoiceLimit, so validation never stops the
            // push.
            log.warn("[校验发票信息异常] e:{}", e);
        }
    }

    /**
     * Fallback content: transaction flow, bid info and fapiao lists each hold exactly one empty
     * object, ext info is empty, and no org name or license field is set.
     */
    private String buildEmptyObjectContent() {
        ObjectContent objectContent = new ObjectContent();
        // 组装交易流水
        List<TransactionFlow> transactionFlows = new ArrayList<>();
        TransactionFlow transactionFlow = new TransactionFlow();
        transactionFlows.add(transactionFlow);
        objectContent.setTransactionFlow(transactionFlows);
        // 组装招投标信息明细
        List<BidInfoDetail> bidInfoDetails = new ArrayList<>();
        BidInfoDetail bidInfoDetail = new BidInfoDetail();
        bidInfoDetails.add(bidInfoDetail);
        objectContent.setBidInfoDetail(bidInfoDetails);
        // 组装发票明细
        List<FapiaoDetail> fapiaoDetails = new ArrayList<>();
        FapiaoDetail fapiaoDetail = new FapiaoDetail();
        fapiaoDetails.add(fapiaoDetail);
        objectContent.setFapiaoDetail(fapiaoDetails);
        // 组装拓展信息
        ExtInfo extInfo = new ExtInfo();
        objectContent.setExtInfo(extInfo);
        objectContent.setIsv("示例平台");
        return JSON.toJSONString(objectContent);
    }

    /**
     * 提交数据到支付宝 data.put
     * @param dataPutRequest
     */
    @Override
    public void dataPush(Map<String, String> params, DataPutRequest dataPutRequest) {
        // The app id and charset come from the incoming notification, while the format and sign
        // type are fixed; a new client is built on every push.
        String app_id = params.get("app_id");
        String format = "json";
        String charset = params.get("charset");
        String signType = "RSA2";
        AlipayClient alipayClient = new DefaultAlipayClient(myBankConfig.getUrl(),
                app_id,
                myBankConfig.getPrivateKey(),
                format,
                charset,
                myBankConfig.getAliPublicKey(),
                signType
        );
        AlipayCreditCreditriskDataPutRequest request = new AlipayCreditCreditriskDataPutRequest();
        request.setBizContent(JSON.toJSONString(dataPutRequest));
        log.debug("[调用data.put推送数据请求参数] request:{}", request.getBizContent());

        AlipayCreditCreditriskDataPutResponse response = null;
        try {
            // An exception leaves the response null, so the method returns after the warning; the
            // failure reaches only the log.
            response = alipayClient.execute(request);
        } catch (AlipayApiException e) {
            log.warn("[调用data.put数据提交接口异常] e:{}", e);
        }
        if (response == null) {
            return;
        }
        if (!response.isSuccess()) {
            log.warn("[调用data.put接口响应失败] responseBody:{}", response.getBody());
        } else {
            log.info("[调用data.put接口响应成功]");
        }
    }

    /**
     * 获取动态链接
     * @return
     */
    @Override
    public String getDynamicUrl() {
        log.info("[执行获取动态链接接口]");
        String appId = "";
        // Unlike dataPush, the charset here is fixed rather than taken from a notification.
        String charset = "GBK";
        String format = "json";
        String signType = "RSA2";
        AlipayClient alipayClient = new DefaultAlipayClient(myBankConfig.getUrl(),
                appId,
                myBankConfig.getPrivateKey(),
                format,
                charset,
                myBankConfig.getAliPublicKey(),
                signType
        );
        MybankCreditLoanapplyPromotionDynamicurlGetRequest request = new MybankCreditLoanapplyPromotionDynamicurlGetRequest();
        DynamicUrlContentRequest dynamicUrlContentRequest = new DynamicUrlContentRequest();
        dynamicUrlContentRequest.setStaff_type("03");
        dynamicUrlContentRequest.setStaff_id("STAFF_ID_PLACEHOLDER");
        request.setBizContent(JSON.toJSONString(dynamicUrlContentRequest));
        // Pre-built so that when execute throws, the calls below run on this empty response
        // instead of on null.
        MybankCreditLoanapplyPromotionDynamicurlGetResponse response = new MybankCreditLoanapplyPromotionDynamicurlGetResponse();
        try {
            response = alipayClient.execute(request);
        } catch (AlipayApiException e) {
            log.warn("[获取动态链接响应异常] e:{}", e);
        }
        log.info("[获取动态链接响应] response:{}", JSON.toJSONString(response));
        if (!response.isSuccess()) {
            log.warn("[调用获取动态链接响应失败] responseBody:{}", response.getBody());
        }
        // The URL is returned even after a failed response; the failure is only logged.
        return response.getDynamicUrl();
    }

    /**
     * 构建响应失败对象
     * @return
     */
    public CollectResponse buildFailResponse(CollectResponse collectResponse) {
        // Fills and returns the same instance it is given; the code and message are fixed values.
        collectResponse.setRespCode("1609");
        collectResponse.setRespInfo("接收消息失败");
        return collectResponse;
    }

    /**
     * 构建响应成功对象
     * @return
     */
    public CollectResponse buildSuccessResponse(CollectResponse collectResponse) {
        collectResponse.setRespCode("0000");
        collectResponse.setRespInfo("接收消息成功");
        return collectResponse;
    }
}
