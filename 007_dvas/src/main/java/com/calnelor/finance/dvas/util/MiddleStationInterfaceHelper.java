/*
 * Sends this service's requests to several remote platforms and turns their replies into values or
 * exceptions: e-contract signing, invoice pools, tax device queries, document recognition, the
 * settlement and payment-apply pool, a common date service, billing orders, a download center and
 * SMS. Each public method builds its own header map, usually with an x-app-token taken from
 * UcenterTokenHelper, plus a query map or JSON body. It sends them through HttpUtils, Hutool
 * HttpUtil/HttpRequest, Apache HttpClient or RestTemplate, then parses the reply with fastjson or
 * Jackson and compares a success code that differs per service. On failure, some methods return an
 * empty string, null or false, and others throw BusinessCheckException, DvasServiceException or
 * RuntimeException. Two methods write temporary local files and delete them in finally blocks, and
 * one records every loan request in a log table.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpException;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.api.invoicePool.InvoiceResult;
import com.calnelor.finance.dvas.api.notice.PageBean;
import com.calnelor.finance.dvas.api.notice.PageBeanExtendPaymentInfo;
import com.calnelor.finance.dvas.api.notice.SearchBean;
import com.calnelor.finance.dvas.api.taxware.TaxwareBaseResponse;
import com.calnelor.finance.dvas.api.taxware.activated.ActivatedServiceResponse;
import com.calnelor.finance.dvas.api.taxware.activated.TerminalResponse;
import com.calnelor.finance.dvas.api.taxware.device.status.request.DeviceStatusRequest;
import com.calnelor.finance.dvas.api.taxware.device.status.response.DeviceStatusResponse;
import com.calnelor.finance.dvas.api.taxware.elServices.ELServicesResponse;
import com.calnelor.finance.dvas.api.taxware.terminal.request.TerminalInfoRequest;
import com.calnelor.finance.dvas.api.taxware.terminal.response.TerminalInfoResponse;
import com.calnelor.finance.dvas.api.xplat.CreateBillOrderDto;
import com.calnelor.finance.dvas.api.xplat.OrderChannelCreateRequest;
import com.calnelor.finance.dvas.api.xplat.OrderModel;
import com.calnelor.finance.dvas.api.xplat.OrderPaymentStatusResp;
import com.calnelor.finance.dvas.api.xplat.OrderVo;
import com.calnelor.finance.dvas.api.xplat.PackageOrderVo;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.HolidayDto;
import com.calnelor.finance.dvas.dto.InvoiceGeneralProInfo;
import com.calnelor.finance.dvas.dto.MQSettlementItemDTO;
import com.calnelor.finance.dvas.dto.SettlementInfoDto;
import com.calnelor.finance.dvas.dto.coop.CoopRelationRequestDto;
import com.calnelor.finance.dvas.dto.coop.CoopRelationResponseDto;
import com.calnelor.finance.dvas.dto.download.SafeDownloadRequest;
import com.calnelor.finance.dvas.dto.download.SafeDownloadResult;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentContractDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentInfoResponseDTO;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentOrderResponseDto;
import com.calnelor.finance.dvas.dto.paymentapply.QueryPaymentInfoDto;
import com.calnelor.finance.dvas.entity.MortgageTransBankLog;
import com.calnelor.finance.dvas.enums.CoordinationTypeEnum;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.repository.MortgageTransBankLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.resp.BaseResponse;
import com.calnelor.finance.dvas.resp.ResultBean;
import com.calnelor.finance.dvas.response.Result;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;

/**
 * A Spring singleton whose methods keep all URLs, maps and parsers in locals. Concurrent calls
 * share only the injected configuration, the token helper, the OSS utility and the two mappers.
 * The signing flow passes ids between calls: sendEcontractFadadaSigntasks returns the taskId that
 * getEcontractFadadaSigntasksDetail and dowloadEcontractFadadaSignTasks take as input.
 */
@Component
public class MiddleStationInterfaceHelper {

    private static final Logger log = LoggerFactory.getLogger(MiddleStationInterfaceHelper.class);

    /**
     * Supplies the x-app-token value. Each method asks it again for every request instead of
     * holding a token in this class.
     */
    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;
    @Autowired
    private OssUtils ossUtils;

    /**
     * Gateway root that most remote paths are appended to directly. Those paths start with '/', so
     * a property value ending in '/' would produce a double slash.
     */
    @Value("${ucenter.baseUrl}")
    private String baseUrl;
    /**
     * Settlement pool root. Every payment-apply, settlement-list and image-generation path is
     * appended to it.
     */
    @Value("${settlement-pool.settlement.url}")
    private String settlementUrl;
    /**
     * Tenant id used as a path segment in the e-contract, invoice pool and SMS URLs, and also sent
     * in the SMS body. The tax device queries take their tenant id as a parameter instead, and the
     * billing URLs use a fixed 1.
     */
    @Value("${ucenter.tenantId}")
    private Long tenantId;
    /**
     * Passed as appId in query strings and bodies. safeDownload converts it with Integer.valueOf,
     * so a non-numeric value throws NumberFormatException there.
     */
    @Value("${ucenter.appId}")
    private String appId;

    /**
     * Group name set on every recognition task. It is "daas" when ocr-pool.ocr.group is not
     * configured.
     */
    @Value("${ocr-pool.ocr.group:daas}")
    private String orcGroup;

    /**
     * Common-service root used by the loan-apply, work-day and holiday calls.
     */
    @Value("${commonService.baseUrl}")
    private String commonServiceUrl;

    @Value("${commonService.baseUrl}")
    private String commonServiceBaseUrl;

    /**
     * Path that sendAbcLoanApply appends to commonServiceUrl.
     */
    @Value("${commonService.abc.sendAbcLoanApply}")
    private String sendAbcLoanApplyUrl;

    /**
     * pushVoucher joins localUrl and pushVoucherUrl with no separator.
     */
    @Value("${settlement-pool.local.url}")
    private String localUrl;

    @Value("${settlement-pool.local.pushVoucherUrl}")
    private String pushVoucherUrl;

    /**
     * Finds the product code for a payment apply from its transaction number when the caller gives
     * none, and always for paymentSubmit.
     */
    @Resource
    private MortgageTransRelationMapper transRelationMapper;

    /**
     * Receives one row per sendAbcLoanApply call, whether the request succeeded or failed.
     */
    @Resource
    private MortgageTransBankLogMapper mortgageTransBankLogMapper;

    /**
     * 接口地址
     */
    private static final String INVOICE_SYNC_PROGRESS_URL = "/bravetroops/global/taxware/v1/invoice-pool/bravetroops/low-frequency-service-progress";
    /**
     * Format arguments are baseUrl, tenantId, then "input" or "output". For example, base B,
     * tenant 7 and the input direction give B/7/invoice/v1/pool/input/invoices.
     */
    private static final String INVOICE_POOL_V1_URL = "%s/%s/invoice/v1/pool/%s/invoices";
    /**
     * getInvoiceSyncProgress returns an empty map whenever the reply carries any code other than
     * this one.
     */
    private static final String INVOICE_SYNC_SUCCESS_CODE = "TXWRBT0001";
    private static final String PAYMENT_LIST_URL = "/paymentApply/payment/query";

    private static final String PAYMENT_ORDER_LIST_URL = "/paymentPurchaseOrder/query/purchase/order";

    private static final String PAYMENT_ORDER_OPER_LIST_URL = "/paymentPurchaseOrder/admin/query/purchase/order";

    private static final String PAYMENT_CONTRACT_LIST_URL = "/paymentApply/query/contract/info";

    private static final String PAYMENT_APPLY_STATUS_URL = "/paymentApply/query/payment/info/status";
    private static final String PAYMENT_APPLY_UPDATE_STATUS_URL = "/paymentApply/update/payment/info/status";
    private static final String PAYMENT_APPLY_UPDATE_SDE_FLAG_URL = "/paymentApply/adjust/sdeFlag";
    private static final String PAYMENT_APPLY_SUBMIT_URL = "/paymentApply/submit/payment/";

    /**
     * The trailing slash is part of the path; querySettlementByPayApply adds "?payApplyNo=..."
     * directly after it.
     */
    private static final String QUERY_SETTLEMENT_BY_PAYMENT_APPLY_URL = "/paymentApply/query/settlement/info/";

    private static final String QUERY_HOLIDAY_MARK_URL = "/date/holiday/mark";

    private static final String QUERY_WORK_DAY_URL = "/date/work/day";

    private static final String QUERY_COOP_RELATION_URL = "/ant-coop-center-app/v1/bsCoordination/getCoordinationAndRuleList";

    /**
     * The %s is the tenant segment, and both package queries and createOrder fill it with 1.
     */
    private static final String QUERY_COMPANY_BUY_PACKAGE = "/bill/v1/%s/orders";

    private static final String BILL_CREATE_ORDER = "/bill/v1/%s/channel/orders";

    /**
     * The first %s is the tenant segment (1 in queryOrderStatus) and the second is the order id.
     */
    private static final String QUERY_ORDER_PAYMENT_STATUS = "/bill/v1/%s/order/payment/status/%s";

    private static final String NOTIFY_GENERATE_IMAGE_URL = "/paymentApply/generate/image";

    private static final String QUERY_GENERATE_IMAGE_STATUS = "/paymentApply/query/generate/image/info";

    private static final String PAYMENTAPPLY_OVERDUE_URL = "/paymentApply/overdue";

    private static final String SAFE_DOWNLOAD_BEGIN_PROCESS_URL = "/downloadcenter/v1/open/startProcess/fileDownload";

    /**
     * Tenant-scoped seal path: %s takes tenantId, and appId and companyId are then added as query
     * parameters.
     */
    private static final String ECONTRACT_ESIGN_SEAL = "/%s/enterprise/v1/econtract/esignSeal";

    /**
     *  发送文档验证
     * @param fileUrl
     * @return
     * @throws Exception
     */
    public String queryFadadaDocumentVerification(String fileUrl) throws Exception{
        // Client, response and path start as null or empty so the finally block can close or
        // delete only what was actually created, even when an early step throws. Exceptions still
        // propagate to the caller because the method declares throws Exception.
        CloseableHttpClient httpClient = null;
        CloseableHttpResponse response = null;
        String fileUrlPath="";
        String result = "";
        try {
            Map<String, String> headerParam = new HashMap<>();
            headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());

            // Downloads go under the working directory in "contract". The random UUID file name
            // keeps concurrent calls from overwriting each other's PDF.
            String filePath = System.getProperty("user.dir") + File.separator + "contract" + File.separator;
            String fileName = "upload-"+ UUID.randomUUID().toString()+".pdf";
            //拼接保存文件路径
            fileUrlPath = filePath + fileName;
            //判断文件夹是否存在，不存在则新建
            File dir = new File(filePath);
            // mkdirs creates any missing parent directories; its result is not checked, so a
            // failed creation only shows up when the download writes the file.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileUtils.downloadFile(fileUrl, fileUrlPath);

            // Rereads the downloaded file as a MultipartFile so its stream and original file name
            // can feed the multipart builder.
            MultipartFile file = getMulFileByPath(fileUrlPath);
            MultipartEntityBuilder fileBuilder = MultipartEntityBuilder.create();
            // RFC6532 mode lets non-ASCII file names be sent as UTF-8 in the part headers.
            fileBuilder.setMode(HttpMultipartMode.RFC6532);
            // The part is named multipartFile and declared as application/pdf, whatever the
            // downloaded content actually is.
            fileBuilder.addBinaryBody("multipartFile", file.getInputStream(), ContentType.create("application/pdf"),file.getOriginalFilename());
            HttpEntity build = fileBuilder.build();
            // Tenant-scoped verification endpoint. The token is the only header added, and the
            // multipart entity supplies its own Content-Type with boundary.
            String url = baseUrl+"/"+tenantId+"/enterprise/v1/econtract/fadada/document/verification";

            HttpPost httpPost = new HttpPost(url);
            for(Map.Entry<String, String> e : headerParam.entrySet()){
                httpPost.addHeader(e.getKey(),e.getValue());
            }

            httpPost.setEntity(build);
            httpClient = HttpUtils.createClient();
            response = httpClient.execute(httpPost);
            // result stays "" when no response or no entity comes back, so an empty string means
            // "nothing returned" rather than an error.
            if (null != response) {
                HttpEntity responseEntity = response.getEntity();
                if(responseEntity!=null){
                    result = EntityUtils.toString(responseEntity);
                }
            }
        }finally {
            if(null!=httpClient) httpClient.close();
            if(null!=response) response.close();
            // The temporary PDF is removed on both success and failure. The directory itself is
            // kept for later calls.
            if (StringUtils.isNotBlank(fileUrlPath)){
                File dir = new File(fileUrlPath);
                if (dir.exists()) {
                    dir.delete();
                }
            }
        }
        return result;
    }

    /**
     * Builds a MockMultipartFile whose name and original file name are both the bare file name,
     * typed as octet-stream. The upload caller overrides that type with PDF.
     */
    private MultipartFile getMulFileByPath(String picPath) throws IOException {
        File file = new File(picPath);
        FileInputStream inputStream = new FileInputStream(file);
        MultipartFile multipartFile = new MockMultipartFile(file.getName(),file.getName(),
                ContentType.APPLICATION_OCTET_STREAM.toString(),inputStream);
        return multipartFile;
    }

    /***
     * 根据付款申请单查询采购订单信息
     *
     * @return
     */
    public String queryPurchaseOrderInfo(String payApplyNo) {
        // Sends a GET to the settlement pool with payApplyNo as the only query parameter. Any
        // exception is logged and "" is returned, so callers cannot tell a failure from an empty
        // reply.
        log.info("[queryPurchaseOrderInfo]-----根据付款申请单查询合同信息参数--->{}", payApplyNo);
        String requestUrl = settlementUrl + "/paymentApply/query/settlement/queryPurchaseOrderInfo/";
        log.info("[queryPurchaseOrderInfo]-----根据付款申请单查询合同信息返回--->{}---->{}", payApplyNo,requestUrl);
        String resultStr = "";
        try {
            Map<String, String> bodyParam = new HashMap<>();
            bodyParam.put("payApplyNo", payApplyNo);
            resultStr = HttpUtils.doGet(requestUrl, bodyParam);
        } catch (Exception e) {
            log.error("[调用服务响应失败-根据付款申请单查询合同信息异常] e:{}", e);
        }
        return resultStr;
    }

    /***
     * 发送融资申请给农行
     *
     * @return
     */
    public Map<String,Object> sendAbcLoanApply(String jsonObject, Long mortgageRecordId, String transNo) {
        // Stays null if the call throws; otherwise it is the map that
        // HttpUtils.doJsonPostStatusCode returns.
        Map<String,Object> resultMap = null;
        // The log row is filled before the request so the outgoing JSON is recorded even if the
        // request fails. Status is always set to 0 here.
        MortgageTransBankLog mortgageTransBankLog = new MortgageTransBankLog();
        mortgageTransBankLog.setMortgageRecordId(mortgageRecordId);
        mortgageTransBankLog.setTransNo(transNo);
        mortgageTransBankLog.setStatus(0);
        mortgageTransBankLog.setCreateTime(DateUtil.getLocalDateTime());
        mortgageTransBankLog.setCreateBy("system");
        mortgageTransBankLog.setUpdateTime(DateUtil.getLocalDateTime());
        mortgageTransBankLog.setUpdateBy("system");
        mortgageTransBankLog.setRequestMsg(jsonObject);
        try {
            log.info("[sendAbcLoanApply]-----发送融资申请给农行请求参数--->{}", JSONObject.toJSONString(jsonObject));
            String requestUrl = commonServiceUrl + sendAbcLoanApplyUrl;
            resultMap = HttpUtils.doJsonPostStatusCode(requestUrl, jsonObject);
            // On success the serialized result map becomes the logged response text.
            mortgageTransBankLog.setResponseMsg(JSON.toJSONString(resultMap));
            log.info("[sendAbcLoanApply]-----发送融资申请给农行返回结果--->{}", JSON.toJSONString(resultMap));
        } catch (Exception e) {
            // On failure the exception message takes the place of the response text, and the
            // exception is swallowed.
            mortgageTransBankLog.setResponseMsg(e.getMessage());
            log.error("[调用服务响应失败-发送融资申请给农行异常] e:{}", e);
        }finally {
            // The insert runs in finally, so each invocation leaves exactly one row whatever
            // happened to the request.
            mortgageTransBankLogMapper.insert(mortgageTransBankLog);
        }
        return resultMap;
    }

    /**
     * 电子签章认证状态绑定（法大大认证）
     */
    public String getEcontractFadadaBind(JSONObject companyBindRequest){
        // Posts the caller's JSON unchanged, with appId in the query string. The raw reply is
        // returned without any code check.
        log.info("[getEcontractFadadaBind]-----电子签章认证状态绑定请求参数--->:{}",companyBindRequest.toJSONString());
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        //调用接口
        String url = baseUrl + "/" + tenantId + "/enterprise/v1/econtract/fadada/bind?appId="+appId;
        String resultStr = HttpUtils.doPostJson(url, companyBindRequest.toJSONString(), headerParam);
        log.info("[getEcontractFadadaBind]-----电子签章认证状态绑定返回参数--->:{}",resultStr);
        return resultStr;
    }

    /**
     * 电子签章认证状态绑定查询（法大大认证）
     */
    public String getEcontractFadadaBindResult(Map<String, String> bodyParam) {
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        //请求参数
        bodyParam.put("appId", appId);
        String url = baseUrl + "/" + tenantId + "/enterprise/v1/econtract/fadada/bind";
        String resultStr = "";
        try {
            //调用接口
            resultStr = HttpUtils.doGet(url, headerParam, bodyParam);
        } catch (Exception e) {
            log.error("[调用服务响应失败-查询法大大认证结果异常] e:{}", e);
        }
        return resultStr;
    }

    /**
     * 根据链接上传原始文件，返回fileId
     */
    public String sendEcontractFadadaDocument(JSONObject requestJson) {
        // Succeeds only when the reply code equals ELCCZZ0200 (case ignored), and then returns
        // result.fileId. Another code throws RuntimeException carrying the remote message; a blank
        // reply throws with a fixed text.
        log.info("[sendEcontractFadadaDocument]-----根据链接上传原始文件参数--->{}",requestJson.toJSONString());
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String url = baseUrl+"/"+tenantId+"/enterprise/v1/econtract/fadada/document?appId="+appId;
        String resultStr = HttpUtils.doPostJson(url, requestJson.toJSONString(),headerParam);
        log.info("[sendEcontractFadadaDocument]-----根据链接上传原始文件返回--->{}",resultStr);
        if(StringUtils.isNotBlank(resultStr)){
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String code = CommonTools.getStr(jsonObject.get("code"));
            String message = CommonTools.getStr(jsonObject.get("message"));
            if("ELCCZZ0200".equalsIgnoreCase(code)){
                String fileId = jsonObject.getJSONObject("result").getString("fileId");
                return fileId;
            }else{
                throw new RuntimeException(message);
            }
        }else{
            throw new RuntimeException("调用失败");
        }
    }

    /**
     * 电子签章查询
     *
     * @param taxNo               纳税人识别号
     * @param companyName         公司名称
     * @param esignModelId        合同模板编号contractTemplateCode
     * @param signStatus          签章状态
     * @param signedBy            签章方
     * @param parameters          参数占位填充
     */
    public String getSignByEsign(String taxNo, String companyName, String esignModelId, int signStatus, String signedBy, JSONObject parameters) {
        // Both tenantId and appId are formatted into the signature URL; the request body carries
        // the template code and fill-in parameters.
        String signUrl =
                baseUrl + String.format("/%s/enterprise/v1/econtract/contracts/signature?appId=%s", tenantId, appId);

        JSONObject param = new JSONObject();
        param.put("taxNo", taxNo);
        param.put("companyName", companyName);
        param.put("signedBy", signedBy);
        param.put("contractTemplateCode", esignModelId);
        // signStatus is sent as a number and parameters as a nested JSON object, so the template
        // placeholders travel as structured JSON.
        param.put("signStatus", signStatus);
        param.put("parameters", parameters);
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        log.info("[getSignByEsign]-----发送模板参数填充请求参数--->{}", param.toJSONString());
        String resultStr = HttpUtils.doPostJson(signUrl, param.toJSONString(), headerParam);
        log.info("[getSignByEsign]-----发送模板参数填充返回参数--->{}", resultStr);
        if (StringUtils.isNotBlank(resultStr)) {
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String code = CommonTools.getStr(jsonObject.get("code"));
            String message = CommonTools.getStr(jsonObject.get("message"));
            // On the success code the filled contract's contractFileUrl is returned; every other
            // outcome throws RuntimeException.
            if ("ELCCZZ0200".equalsIgnoreCase(code)) {
                String contractUrl = jsonObject.getJSONObject("result").getString("contractFileUrl");
                return contractUrl;
            } else {
                throw new RuntimeException(message);
            }
        } else {
            throw new RuntimeException("调用失败");
        }
    }

    /**
     * e签宝或法大大自动盖章
     *
     * @param companyId
     * @param companyName
     * @param fileUrl
     * @param key
     * @param signType
     * @param taxNo
     * @return
     */
    public JSONObject getEcontractEsignSeal(Long companyId,String companyName,String fileUrl,String key,String signType,String taxNo) {
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());

        JSONObject param = new JSONObject();
        param.put("companyName", companyName);
        // The endpoint takes a list of file URLs; this method always sends a list holding only the
        // one given URL.
        param.put("fileUrls", Arrays.asList(fileUrl));
        param.put("key", key);
        param.put("signType", signType);
        param.put("taxNo", taxNo);

        String url = baseUrl + String.format(ECONTRACT_ESIGN_SEAL,tenantId) + "?appId="+appId+"&companyId="+companyId;
        String resultStr = HttpUtils.doPostJson(url, param.toJSONString(),headerParam);
        if(StringUtils.isNotBlank(resultStr)){
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String code = CommonTools.getStr(jsonObject.get("code"));
            String message = CommonTools.getStr(jsonObject.get("message"));
            if("ELCCZZ0200".equalsIgnoreCase(code)){
                // The success result is an array, and only its first element is returned. An empty
                // array makes getJSONObject(0) throw.
                JSONObject resultJson = jsonObject.getJSONArray("result").getJSONObject(0);
                return resultJson;
            }else{
                throw new RuntimeException(message);
            }
        }else{
            throw new RuntimeException("调用失败");
        }
    }

    /**
     * 创建法大大签约序列号
     * */
    public String sendEcontractFadadaSigntasks(JSONObject requestJson) {
        // Creates a sign task in two POSTs to the same URL: first the body as given, then the same
        // body with status set to "sent". Both must return ELCCZZ0200, otherwise a
        // RuntimeException is thrown.
        log.info("[getEcontractFadadaSigntasksResult]-----创建法大大签约序列号参数--->{}", requestJson.toJSONString());
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());

        String url = baseUrl + "/" + tenantId + "/enterprise/v1/econtract/fadada/signtasks?appId=" + appId;
        String resultStr = HttpUtils.doPostJson(url, requestJson.toJSONString(), headerParam);
        log.info("[getEcontractFadadaSigntasksResult]-----创建法大大签约序列号返回-create--->{}-->{}",requestJson.toJSONString(), resultStr);
        if (StringUtils.isNotBlank(resultStr)) {
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String code = CommonTools.getStr(jsonObject.get("code"));
            String message = CommonTools.getStr(jsonObject.get("message"));
            if ("ELCCZZ0200".equalsIgnoreCase(code)) {
                //状态改为sent后再次提交
                requestJson.put("status","sent");
                String resultSentStr = HttpUtils.doPostJson(url, requestJson.toJSONString(), headerParam);
                log.info("[getEcontractFadadaSigntasksResult]-----创建法大大签约序列号返回-sent--->{}-->{}",requestJson.toJSONString(), resultSentStr);
                if (StringUtils.isNotBlank(resultSentStr)) {
                    JSONObject resultSentJsonObject = JSONObject.parseObject(resultSentStr);
                    String sentCode = CommonTools.getStr(resultSentJsonObject.get("code"));
                    String sentMessage = CommonTools.getStr(resultSentJsonObject.get("message"));
                    if ("ELCCZZ0200".equalsIgnoreCase(sentCode)) {
                        // The taskId comes from the second, "sent" response, not from the creation
                        // response.
                        String taskId = resultSentJsonObject.getJSONObject("result").getString("taskId");
                        return taskId;
                    } else {
                        throw new RuntimeException(sentMessage);
                    }
                }else {
                    throw new RuntimeException("调用失败");
                }
            } else {
                throw new RuntimeException(message);
            }
        } else {
            throw new RuntimeException("调用失败");
        }
    }

    /**
     * 获取法大大签约链接
     * */
    public String getEcontractFadadaSigntasksResult(String signerUnionId,Map<String, String> bodyParam){

        // signerUnionId goes into the path. appId is written into the caller's bodyParam, which
        // becomes the query string. The raw reply is returned, or "" when the request throws.
        log.info("[getEcontractFadadaSigntasksResult]-----获取法大大签约链接参数--->{}",signerUnionId);

        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        //请求参数
        bodyParam.put("appId", appId);
        //调用接口
        String url = baseUrl+"/"+tenantId+"/enterprise/v1/econtract/fadada/signtasks/"+signerUnionId+"/batch-sign-url";
        String resultStr = "";
        try {
            resultStr = HttpUtils.doGet(url, headerParam, bodyParam);
            //返回参数
            log.info("[getEcontractFadadaSigntasksResult]-----获取法大大签约链接返回--->{}--->{}",signerUnionId,resultStr);
        } catch (Exception e) {
            log.error("[调用服务响应失败-获取法大大签约链接异常] e:{}", e);
        }
        return resultStr;
    }

    /**
     * 查询法大大签约结果
     * */
    public String getEcontractFadadaSigntasksDetail(String taskId) {
        // Returns the signStatus of the first taskDetails entry. The RuntimeExceptions thrown
        // inside the try are caught by this method's own catch, so a wrong code, blank reply,
        // missing field or empty list all end as "" with a warning log.
        log.info("[getEcontractFadadaSigntasksDetail]-----查询法大大签约结果参数--->{}",taskId);

        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        //请求参数
        Map<String, String> bodyParam = new HashMap<>();
        bodyParam.put("appId", appId);
        //调用接口
        String url = baseUrl + "/" + tenantId + "/enterprise/v1/econtract/fadada/signtasks/"+taskId+"/detail";
        String resultStr = "";
        try {
            resultStr = HttpUtils.doGet(url, headerParam, bodyParam);
            //返回参数
            log.info("[getEcontractFadadaSigntasksDetail]-----查询法大大签约结果返回--->{}--->{}",taskId,resultStr);
            if (StringUtils.isNotBlank(resultStr)) {
                JSONObject jsonObject = JSONObject.parseObject(resultStr);
                String code = CommonTools.getStr(jsonObject.get("code"));
                String message = CommonTools.getStr(jsonObject.get("message"));
                if ("ELCCZZ0200".equalsIgnoreCase(code)) {
                    JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("taskDetails");
                    String signStatus = jsonArray.getJSONObject(0).getString("signStatus");
                    return signStatus;
                }else{
                    throw new RuntimeException(message);
                }
            }else{
                throw new RuntimeException("调用失败");
            }
        } catch (Exception e) {
            // The reset is needed because resultStr may already hold the raw reply when a later
            // step throws.
            resultStr = "";
            log.warn("[调用服务响应失败-返回法大大签约结果异常] e:{}", e);
        }
        return resultStr;
    }
    /**
     *
     * 根据序列号下载签约文件
     * @param taskId 序列号
     * @return Map
     */
    public Map<String, Object> dowloadEcontractFadadaSignTasks(String taskId) {
        // Downloads the signed documents as a zip, unpacks it locally, uploads one unpacked file
        // to OSS and returns its fileId and fileUrl. Any failure is logged and the method returns
        // null.
        log.info("[dowloadEcontractFadadaSignTasks]-----根据序列号下载签约文件参数--->{}", taskId);

        Map<String, Object> resultMap = null;

        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        //请求参数
        Map<String, String> bodyParam = new HashMap<>();
        bodyParam.put("appId", appId);
        //调用接口
        String url = baseUrl + "/" + tenantId + "/enterprise/v1/econtract/fadada/signtasks/" + taskId + "/document";
        try {
            String resultStr = HttpUtils.doGet(url, headerParam, bodyParam);
            //返回参数
            log.info("[dowloadEcontractFadadaSignTasks]-----根据序列号下载签约文件返回--->{}", resultStr);
            if (StringUtils.isNotBlank(resultStr)) {
                JSONObject jsonObject = JSONObject.parseObject(resultStr);
                String code = CommonTools.getStr(jsonObject.get("code"));
                String message = CommonTools.getStr(jsonObject.get("message"));
                if ("ELCCZZ0200".equalsIgnoreCase(code)) {
                    // The zip content is read from result.fileBytes through fastjson's getBytes.
                    byte[] bytes = jsonObject.getJSONObject("result").getBytes("fileBytes");
                    //在服务器磁盘生成字节格式文件，解压缩文件后，拿到文件路径
                    String filePath = System.getProperty("user.dir") + File.separator + UUID.randomUUID().toString() + File.separator;
                    String fileName = UUID.randomUUID().toString() + ".zip";
                    //判断文件夹是否存在，不存在则新建
                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    try {
                    FileUtils.fileSink(bytes, filePath, fileName);

                    //将zip文件解压
                    String zipFilePath = filePath + File.separator + "zip" + File.separator;
                    boolean b = ZipUtils.unZipFiles(filePath + fileName, zipFilePath);
                    if (b) {
                        File zipFile = new File(zipFilePath);
                        // java.io.File does not define the order of listFiles. When the archive
                        // holds several files, which one is uploaded is not fixed.
                        File[] files = zipFile.listFiles();
                        // If unpacking fails or yields no files, resultMap stays null and the
                        // caller gets null without an exception.
                        if (null != files && files.length > 0) {
                            File file = files[0];
                            //上传oss
                            long fileId = ossUtils.uploadLocalFile(file.getPath());
                            //返回对应的合同url
                            String fileUrl = ossUtils.getFileUrl(fileId);
                            resultMap = new HashMap<>();
                            resultMap.put("fileId", fileId);
                            resultMap.put("fileUrl", fileUrl);
                        }
                    }
                    } finally {
                        // Cleanup runs even when unzip or upload throws, and removes the zip
                        // together with the unpacked files.
                        if (dir.exists()) {
                            //删除生成的临时目录
                            FileUtils.deleteFile(dir);
                        }
                    }
                } else {
                    throw new RuntimeException(message);
                }
            }else{
                throw new RuntimeException("调用失败");
            }
        } catch (Exception e) {

            // This catch also receives the RuntimeExceptions thrown above for a wrong code or
            // blank reply, so they never reach the caller.
            log.error("[调用服务响应失败-调用签约地址下载异常] e:{}", e);
        }
        return resultMap;
    }

    /***
     * 调用发票池查询
     *
     * @return
     * @throws Exception
     */
    public String getInvoicePool(Map<String, String> bodyParam) throws Exception {
        // Queries the tenant's output invoice pool with the caller's map as query parameters.
        // Failures are rethrown wrapped in a checked Exception, and the raw reply is returned
        // unparsed.
        log.info("[平台发票池查询参数]getInvoicePool:{}",JSON.toJSON(bodyParam));
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String resultStr = null;
        try {
            resultStr = HttpUtils.doGet(baseUrl + "/" + tenantId + "/invoice/v1/pool/output/invoices", headerParam, bodyParam);
            log.info("[平台发票池查询响应]resultStr:{}",resultStr);
        } catch (Exception e) {
            log.error("[调用服务响应失败-调用平台发票池查询接口响应异常] e:{}", e);
            throw new Exception(e);
        }
        return resultStr;
    }

    /***
     * 调用进项发票池高级查询
     *
     * @return
     * @throws Exception
     */
    public String getInputInvoicePool(Map<String, String> params, Map<String, String> bodyParam) throws Exception {
        log.info("[进项发票列表高级查询接口参数]getInvoicePool:{}",JSON.toJSON(params));
        // The body holds one EQUAL condition on the salesbillNo field under businessExtend, taking
        // its value from bodyParam's "salesbillNo" key. A missing key sends a null value.
        Map<String,String> bodyMap=new HashMap<>();
        bodyMap.put("fieldName","businessExtend.yiHaiKerryPurchaser.salesbillNo");
        bodyMap.put("fieldValue",bodyParam.get("salesbillNo"));
        bodyMap.put("operationType","EQUAL");
        String url= baseUrl + "/" + tenantId + "/invoice/v2/pool/input/invoices/advance-query";
        // Paging and other options in params go into the query string, while the filter travels in
        // the POST body.
        url = HttpUtils.buildUrl(url, params);
        String resultStr = null;
        try {
            HttpResponse response = HttpUtil.createPost(url)
                    .header("x-app-token",ucenterTokenHelper.getUcenterToken())
                    .body(JSON.toJSONString(bodyMap)).execute();
            resultStr = response.body();
        } catch (Exception e) {
            log.error("[调用服务响应失败-调用平台发票池查询接口响应异常] e:{}", e);
            throw new Exception(e);
        }
        return resultStr;
    }


    /***
     * 查询结算单列表
     *
     * @return
     */
    public List<SettlementInfoDto> getSettlementPool(SearchBean searchBean) throws Exception {
        // Converts the "obj" array returned by getSettlementBySearchBean into SettlementInfoDto
        // objects by serializing the array to text and parsing it again as that type.
        JSONArray result = getSettlementBySearchBean(searchBean);
        List<SettlementInfoDto> settlementInfoDtoList = JSONArray.parseArray(result.toString(), SettlementInfoDto.class);
        return settlementInfoDtoList;
    }

    /***
     * 查询结算单列表
     *
     * @return
     */
    public JSONArray getSettlementBySearchBean(SearchBean searchBean) throws Exception {

        // The search bean is serialized with fastjson and posted as JSON.
        String paramJson = JSONObject.toJSON(searchBean).toString();
        String sendURL = settlementUrl + "/settlement/v1/list/settlement";
        log.info("[平台结算单池查询参数] getInvoicePool:{}", paramJson);
        log.info("[平台结算单池查询参数] sendURL:{}", sendURL);
        String resultStr = null;
        try {
            resultStr = HttpUtils.doJsonPost(sendURL, paramJson);
        } catch (Exception e) {
            log.error("[服务调用响应失败-调用平台结算单池查询响应异常] e:{}", e);
            throw new Exception(e);
        }

        // Only the "obj" array of the reply is returned; the reply's own code is not read here.
        JSONObject jsonObject = JSON.parseObject(resultStr);
        return jsonObject.getJSONArray("obj");
    }

    /***
     * 发票识别
     *
     * @param fileUrl     发票下载地址
     * @param fileSuffix  发票格式
     * @param fileId      发票附件id
     * @return
     */
    public String getInvoiceGeneral(String fileUrl, String fileSuffix,String fileId) {

        // Starts an asynchronous invoice recognition task and returns the raw reply. The task is
        // later read back through queryBatchTask with the task id from that reply.
        log.info("[发起影像识别]getInvoiceGeneral=====>{}=====>{}=====>{}",fileUrl,fileSuffix,fileId);

        InvoiceGeneralProInfo invoiceGeneralProInfo = new InvoiceGeneralProInfo();
        invoiceGeneralProInfo.setTitle("发起影像识别（单票识别）AI增强");
        invoiceGeneralProInfo.setGroup(orcGroup);
        // Scene "0" and a reserved value equal to the attachment id go with the task, so the id
        // comes back attached to the task.
        invoiceGeneralProInfo.setScene("0");
        invoiceGeneralProInfo.setFile(fileUrl);
        invoiceGeneralProInfo.setFileSuffix(fileSuffix);
        invoiceGeneralProInfo.setReserved(fileId);

        String param = JSONObject.toJSON(invoiceGeneralProInfo).toString();

        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        String url = baseUrl + "/daas/cognition/v1/tasks/invoice-general-pro";
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String resultStr = HttpUtils.doPostJson(url, param, headerParam);

        log.info("[发起影像识别返回信息]getInvoiceGeneral=====>{}=====>{}",resultStr,fileId);
        return resultStr;
    }

    /***
     * 营业执照识别
     *
     * @param fileId      营业执照附件id
     * @param fileUrl     营业执照下载地址
     * @return
     * @throws Exception
     */
    public String getBusinessLicense(String fileId,String fileUrl) throws Exception {

        // The suffix starts at the last '.'. Anything after '?' is then removed: for
        // "scan.png?v=2", substring gives ".png?v=2" and the split gives ".png". A URL with no '.'
        // makes substring(-1) throw.
        String fileSuffix = fileUrl.substring(fileUrl.lastIndexOf("."));
        String[] strArr = fileSuffix.split("\\?");
        fileSuffix = strArr[0];

        InvoiceGeneralProInfo invoiceGeneralProInfo = new InvoiceGeneralProInfo();
        invoiceGeneralProInfo.setTitle("AI识别-营业执照");
        invoiceGeneralProInfo.setGroup(orcGroup);
        invoiceGeneralProInfo.setScene("0");
        invoiceGeneralProInfo.setFile(fileUrl);
        invoiceGeneralProInfo.setFileSuffix(fileSuffix);
        invoiceGeneralProInfo.setReserved(fileId.toString());

        String param = JSONObject.toJSON(invoiceGeneralProInfo).toString();

        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String url = baseUrl + "/daas/cognition/v1/tasks/business-license";

        String resultStr = HttpUtils.doPostJson(url, param, headerParam);

        return resultStr;
    }

    /***
     * 识别任务结果批量查询
     *
     * @return
     * @throws Exception
     */
    public String queryBatchTask(String[] taskIds) throws Exception {
        Map<String, String> paramJson = new HashMap<>();
        // The task id array is serialized to JSON text and sent as the single "batch" query
        // parameter.
        paramJson.put("batch", CommonTools.writeObjectToJson(taskIds));
        String url = baseUrl + "/daas/cognition/v1/tasks";
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String resultStr = HttpUtils.doGet(url, headerParam, paramJson);
        return resultStr;
    }

    /***
     * Ai识别-身份证
     *
     * @param fileId 影像附件id
     * @param fileUrl 影像文件下载地址
     * @param side front/back 需要请求两次发起识别请求
     * @return
     * @throws Exception
     */
    public String getIdCard(String fileId,String fileUrl,String side) throws Exception {

        // Same suffix extraction as getBusinessLicense. side is added so the front and back of the
        // card become separate tasks.
        String fileSuffix = fileUrl.substring(fileUrl.lastIndexOf("."));
        String[] strArr = fileSuffix.split("\\?");
        fileSuffix = strArr[0];

        InvoiceGeneralProInfo invoiceGeneralProInfo = new InvoiceGeneralProInfo();
        invoiceGeneralProInfo.setTitle("AI识别-身份证");
        invoiceGeneralProInfo.setGroup(orcGroup);
        invoiceGeneralProInfo.setScene("0");
        invoiceGeneralProInfo.setFile(fileUrl);
        invoiceGeneralProInfo.setFileSuffix(fileSuffix);
        invoiceGeneralProInfo.setReserved(fileId.toString());
        invoiceGeneralProInfo.setSide(side);

        String param = JSONObject.toJSON(invoiceGeneralProInfo).toString();

        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String url = baseUrl + "/daas/cognition/v1/tasks/idcard";
        String resultStr = HttpUtils.doPostJson(url, param, headerParam);
        return resultStr;
    }

    /***
     * Ai识别-获取二维码内容
     *
     * @param content 二维码文件的base64字符串
     * @return
     * @throws Exception
     */
    public String getQrcodeInfo(String content) throws Exception {

        InvoiceGeneralProInfo invoiceGeneralProInfo = new InvoiceGeneralProInfo();
        invoiceGeneralProInfo.setTitle("获取二维码内容");
        invoiceGeneralProInfo.setGroup(orcGroup);
        // Unlike the other recognition calls, this one sends inline content with doOcr "1" instead
        // of a file URL and suffix.
        invoiceGeneralProInfo.setDoOcr("1");
        invoiceGeneralProInfo.setContent(content);

        String param = JSONObject.toJSON(invoiceGeneralProInfo).toString();

        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String url = baseUrl + "/daas/cognition/v1/qrcodeInfo";
        String resultStr = HttpUtils.doPostJson(url, param, headerParam);
        return resultStr;
    }

    /***
     * Ai识别-获取人脸识别比对结果
     *
     * @param key 身份证识别返回的key，再用这个key换取人像比对结果
     * @return
     * @throws Exception
     */
    public String getFaceResult(String key) throws Exception {
        // The key goes in the query string. Transport failures are rethrown wrapped in a checked
        // Exception, and the raw reply is returned.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("key", key);
        String url = baseUrl + "/daas/cognition/v1/faceResult";
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String resultStr = null;
        try {
            resultStr = HttpUtils.doGet(url, headerParam, paramJson);
        } catch (Exception e) {
            log.error("[调用服务响应失败-调用云识别获取人脸识别比对结果接口响应异常] e:{}", e);
            throw new Exception(e);
        }
        return resultStr;
    }

    /***
     * 根据纳税人识别号查询是否有税控服务开通
     *
     * @return
     */
    public Boolean checkTaxWareElServiceByTaxCode(String  taxCode) {

        try {

            // getDeviceStatusByTaxCode appends its argument directly to the URL's query, so the
            // code is given its "taxCodes=" prefix here.
            taxCode = "taxCodes="+taxCode;

            TaxwareBaseResponse<ELServicesResponse> elServicesResult = getDeviceStatusByTaxCode(taxCode);

            // Only code TXWR000000 counts as success. A missing result or an empty service list
            // gives false.
            if("TXWR000000".equals(elServicesResult.getCode())){
                if(elServicesResult.getResult()==null || CollectionUtils.isEmpty(elServicesResult.getResult().getElServices())){
                    return false;
                }
                // Only the first returned service's enabled flag decides the answer.
                if(elServicesResult.getResult().getElServices().get(0).getEnabled()){
                    return true;
                }else{
                    return false;
                }
            }else{
                log.error("[调用服务响应失败-查询底账服务是否开通失败] response:{}", JSON.toJSONString(elServicesResult));
                return false;
            }

        } catch (Exception e) {
            // Any exception, including a parse failure, is logged and turned into false, so false
            // also means "unknown".
            log.error("[调用服务响应失败-查询底账服务是否开通异常] e:{}", e);
            log.error("[查询底账服务是否开通---异常] Error:" + e);
            return false;
        }
    }

    /**
     * 根据纳税人识别号查询是否有服务开通
     *
     * @param taxCode 纳税人识别码
     * @param tenantId 租户id
     * @return
     */
    public Boolean queryActiveStatus(String taxCode, Long tenantId) {

        // The tenantId parameter hides the field of the same name, so the caller chooses the
        // tenant for this lookup.
        TaxwareBaseResponse<ActivatedServiceResponse> response = new TaxwareBaseResponse<>();
        try {
            response = queryTaxWareActiveStatusByTaxCodeAndTenantId(taxCode, tenantId);
        } catch (Exception e) {
            log.error("[调用服务响应失败-调用税件查询服务激活状态异常] e:{}", e);
            // A transport or parse failure throws BusinessCheckException, while a non-success code
            // or empty terminal list only returns false.
            throw new BusinessCheckException(Message.CALL_TAX_WARE_QUERY_ACTIVE_SERVICE_ERROR);
        }
        if (!"TXWR000000".equals(response.getCode())) {
            log.error("[调用服务响应失败-调用税件查询服务激活状态失败] response:{}", JSON.toJSONString(response));
            return false;
        } else {
            ActivatedServiceResponse result = response.getResult();
            if (result == null || CollectionUtils.isEmpty(result.getTerminals())) {
                log.error("[调用税件查询激活状态响应为空]");
                return false;
            } else {
                List<TerminalResponse> terminals = result.getTerminals();
                // The first terminal's activation flag is the answer for the whole tax code.
                return terminals.stream().findFirst().orElse(new TerminalResponse()).isActivated();
            }
        }
    }

    /**
     * 调用税件查询服务激活状态
     *
     * @param taxCode  纳税人识别码
     * @param tenantId 租户id
     * @return
     */
    public TaxwareBaseResponse<ActivatedServiceResponse> queryTaxWareActiveStatusByTaxCodeAndTenantId(String taxCode, Long tenantId)
            throws Exception {

        log.info("[执行调用税件查询激活服务状态]taxCode:{}, tenantId:{}", taxCode, tenantId);
        // %d is filled with the tenantId parameter, not the configured field.
        String url = baseUrl + "/device/%d/taxware/v1/terminals/activated";
        url = String.format(url, tenantId);

        log.info("[url:] {}" + url);
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        Map<String, String> param = new HashMap<>();
        param.put("taxCodes", taxCode);
        String resultStr = HttpUtils.doGet(url, headerParam, param);
        log.info("[税件查询激活服务状态-响应] {}", resultStr);
        // A new default ObjectMapper is created per call. Jackson fails on unknown JSON properties
        // by default, so parsing relies on the response types accepting every field the service
        // sends.
        ObjectMapper objectMapper = new ObjectMapper();
        TaxwareBaseResponse<ActivatedServiceResponse> result = objectMapper.readValue(resultStr, new TypeReference<TaxwareBaseResponse<ActivatedServiceResponse>>() {
        });
        return result;
    }

    /**
     * 税件查询设备在线状态
     *
     * @param tenantId             租户唯一标识码
     * @param deviceStatusRequest  pageNo: 页号 pageSize: 页容量
     * @return
     * @throws Exception
     */
    public TaxwareBaseResponse<DeviceStatusResponse> queryTaxwareDeviceStatus(Long tenantId, DeviceStatusRequest deviceStatusRequest) throws Exception {
        log.info("[执行调用税件查询设备在线状态] tenantId:{}", tenantId);
        // Posts the paging request as JSON to the tenant's device-status endpoint and parses the
        // generic response with Jackson. Exceptions propagate to the caller.
        String url = baseUrl + "/device/%d/taxware/v1/terminals/device-status";
        url = String.format(url, tenantId);
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String result = HttpUtils.doJsonPost(url, headerParam, JSON.toJSONString(deviceStatusRequest));
        log.info("[税件查询设备在线状态-响应] response:{}", result);
        ObjectMapper objectMapper = new ObjectMapper();
        TaxwareBaseResponse<DeviceStatusResponse> response = objectMapper.readValue(result, new TypeReference<TaxwareBaseResponse<DeviceStatusResponse>>() {
        });
        return response;
    }

    /**
     * 税件查询终端信息
     *
     * @param tenantId              租户唯一标识码
     * @param terminalInfoRequest   taxCode        纳税人注册代码 pageNo: 页号 pageSize: 页容量
     * @return
     * @throws Exception
     */
    public TaxwareBaseResponse<TerminalInfoResponse> queryTerminalInfo(Long tenantId, TerminalInfoRequest terminalInfoRequest) throws Exception {
        log.info("[执行调用税件查询终端信息] tenantId:{}", tenantId);
        // Terminal info lives under the output-invoice prefix, unlike the other device calls.
        // Paging and taxCode travel in the JSON body.
        String url = baseUrl + "/output-invoice/%d/taxware/v1/hardware/terminals/query";
        url = String.format(url, tenantId);
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String result = HttpUtils.doJsonPost(url, headerParam, JSON.toJSONString(terminalInfoRequest));
        log.info("[税件查询终端信息-响应] response:{}", result);
        ObjectMapper objectMapper = new ObjectMapper();
        TaxwareBaseResponse<TerminalInfoResponse> response = objectMapper.readValue(result, new TypeReference<TaxwareBaseResponse<TerminalInfoResponse>>() {
        });
        return response;
    }

    /**
     * 根据纳税人识别号查询底账服务是否开通
     *
     * @return
     * @throws Exception
     */
    public TaxwareBaseResponse<ELServicesResponse> getDeviceStatusByTaxCode(String taxCode) throws Exception {

        log.info("[税件底账服务是否开通-查询参数] 税号:{}", taxCode);
        // taxCode must already be a query string such as "taxCodes=X". No encoding is applied, and
        // no separate parameter map is sent.
        String url = baseUrl + "/device/global/taxware/v1/terminals/el-services?"+taxCode;
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        String resultStr = HttpUtils.doGet(url, headerParam, null);
        log.info("[税件底账服务是否开通-响应] {}", resultStr);
        ObjectMapper objectMapper = new ObjectMapper();
        TaxwareBaseResponse<ELServicesResponse> result = objectMapper.readValue(resultStr, new TypeReference<TaxwareBaseResponse<ELServicesResponse>>(){});
        return result;
    }

    /**
     * 根据纳税人识别号List查询是否有税控服务开通
     *
     * @param taxCodeList 纳税人识别码List
     * @return
     */
    public Map<String, Boolean> checkTaxWareElServiceByTaxCode(List<String> taxCodeList) {

        try {

            // Each code is appended followed by "&taxCodes=", so the list turns into repeated
            // taxCodes parameters on one request.
            StringBuffer taxCode = new StringBuffer("taxCodes=");
            taxCodeList.forEach(tempCode->taxCode.append(tempCode).append("&taxCodes="));

            Map<String, Boolean> taxCodeWareMap = new HashMap<>();
            TaxwareBaseResponse<ELServicesResponse> elServicesResult = getDeviceStatusByTaxCode(taxCode.toString());
            // The reply code is not compared here; only an empty result or service list makes the
            // method return null.
            if (elServicesResult.getResult()==null || CollectionUtils.isEmpty(elServicesResult.getResult().getElServices())) {
                log.error("[调用服务响应失败-调用税件查询公司底账服务开通状态响应失败] response:{}", JSON.toJSONString(elServicesResult));
                return null;
            } else {
                // Maps each returned tax code to its enabled flag. If a tax code appears twice,
                // the later entry overwrites the earlier one.
                elServicesResult.getResult().getElServices().forEach(elServicesResponseData-> taxCodeWareMap.put(elServicesResponseData.getTaxCode(), elServicesResponseData.getEnabled()));
            }
            return taxCodeWareMap;

        } catch (Exception e) {
            log.error("[查询底账服务是否开通---异常] Error:", e);
            // Any exception also yields null, so callers must handle null separately from an empty
            // map.
            return null;
        }
    }

    /**
     * 从税件-获取发票同步进度
     *
     * @param taxNum 纳税人识别号
     * @param period 发票同步月数
     * @return 查询结果
     */
    public Map<String, Integer> getInvoiceSyncProgress(String taxNum, int period) {
        log.info("==x==>从税件-获取发票同步进度>>>>>>>>start:taxNo:[{}],period:[{}]", taxNum, period);
        Map<String, Integer> map = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("companyTaxNo", taxNum);
        // The start month is the end of the current year moved back by period-1 months. With
        // period 24 in year Y, December of Y minus 23 months gives January of Y-1.
        param.put("paperDrewMonthBegin", cn.hutool.core.date.DateUtil.format(cn.hutool.core.date.DateUtil.offsetMonth(cn.hutool.core.date.DateUtil.endOfYear(cn.hutool.core.date.DateUtil.date()), 1 - period), "yyyyMM"));
        // The end month is the month before the current one, so the current, still incomplete
        // month is left out.
        param.put("paperDrewMonthEnd", cn.hutool.core.date.DateUtil.format(cn.hutool.core.date.DateUtil.offsetMonth(cn.hutool.core.date.DateUtil.date(), -1), "yyyyMM"));
        try {
            log.info("==x==>http接口调用参数:[{}]", JSONUtil.toJsonStr(param));
            // GET with the form map as query parameters and a 20-second timeout.
            HttpResponse response = HttpRequest.get(baseUrl + INVOICE_SYNC_PROGRESS_URL)
                    .header("x-app-token", ucenterTokenHelper.getUcenterToken())
                    .form(param)
                    .timeout(20000)
                    .execute();
            log.info("==x==>http接口调用状态码:[{}]", response.getStatus());

            cn.hutool.json.JSONObject responseObj = JSONUtil.parseObj(response.body());
            if (!StrUtil.equals(INVOICE_SYNC_SUCCESS_CODE, responseObj.getStr("code"))) {
                log.error("[调用服务响应失败-从税件-获取发票同步进度响应失败] response:{}", JSON.toJSONString(responseObj));
                return map;
            }
            cn.hutool.json.JSONArray invoices = responseObj.getJSONArray("result");
            for (Object invoice : invoices) {
                cn.hutool.json.JSONObject obj = JSONUtil.parseObj(invoice);
                // 开票月份-发票类型-服务类型 -> 状态
                String key = StrUtil.format("{}-{}-{}", obj.getStr("paperDrewMonth"), obj.getStr("invoiceType"), obj.getStr("serviceType"));
                map.put(key, obj.getInt("status"));
                // A row counts as AP when its key contains "AP" in any case, otherwise as AR. Its
                // num is added to apCount or arCount, starting from 0.
                String countKey = StrUtil.containsIgnoreCase(key, "AP") ? "apCount" : "arCount";
                map.put(countKey, map.getOrDefault(countKey, 0) + obj.getInt("num"));
            }

            return map;
        } catch (Exception e) {
            // Any failure, including a missing field or a parse error, becomes a
            // DvasServiceException; only a wrong code gives an empty map.
            log.error("[调用服务响应失败-从税件-获取发票同步进度响应异常] e:{}", e);
            throw new DvasServiceException(Message.CALL_TAX_WARE_QUERY_ACTIVE_SERVICE_ERROR);
        }
    }

    /***<h1>从发票池-获取发票数量</h1>
     * @param taxNo        纳税人识别号
     * @param period       发票同步月数
     * @param isAP         是否是进项
     * @param filterCondition 需要包含的发票类型
     * @return 查询数量结果
     */
    public Integer getInvocieCountByInvoicePool(String taxNo, int period, boolean isAP, String[] filterCondition) {
        log.info("==x==>从发票池-获取发票数量>>>>>>>>start:taxNo:[{}],period:[{}],是否是进项[{}]", taxNo, period, isAP);
        HashMap<String, Object> param = new HashMap<>();
        param.put("appId", appId);
        // Only the total is read from each reply, so a single-row page keeps the responses small.
        param.put("pageSize", 1);
        param.put("pageNo", 1);
        param.put(isAP ? "purchaserTaxNo" : "sellerTaxNo", taxNo);
        // The window starts at the beginning of the month period-1 months before the end of this
        // year and ends at the start of the current month. With period 12 that is January 1 of
        // this year, 00:00:00.
        param.put("startTime", cn.hutool.core.date.DateUtil.format(cn.hutool.core.date.DateUtil.beginOfMonth(cn.hutool.core.date.DateUtil.offsetMonth(cn.hutool.core.date.DateUtil.endOfYear(cn.hutool.core.date.DateUtil.date()), 1 - period)), "yyyy/MM/dd HH:mm:ss"));
        param.put("endTime", cn.hutool.core.date.DateUtil.format(cn.hutool.core.date.DateUtil.beginOfMonth(cn.hutool.core.date.DateUtil.date()), "yyyy/MM/dd HH:mm:ss"));
        // Keeps the filter entries containing "AP" or "AR" for the chosen direction and takes the
        // text before the first '-'. For example, "X-AP" yields "X" for input invoices.
        List<String> invoiceType = Arrays.stream(filterCondition)
                .filter(s -> s.contains(isAP ? "AP" : "AR"))
                .map(s -> s.split("-")[0])
                .collect(Collectors.toList());
        // A one-element array lets the lambda add to the total, since lambdas cannot change local
        // variables.
        final int[] count = {0};
        try {
            // The same parameter map is reused, and each invoice type overwrites the three
            // type-specific keys before its own request.
            invoiceType.forEach(s -> {
                param.put("taxCategory", InvoiceTypeEnum.getTaxCategoryByType(s));
                param.put("industryIssueType", InvoiceTypeEnum.getIndustryIssueTypeByType(s));
                param.put("invoiceMedium", InvoiceTypeEnum.getInvoiceMediumByType(s));
                log.info("==x==>http接口调用参数:[{}]", JSONUtil.toJsonStr(param));
                HttpResponse response = HttpRequest.get(String.format(INVOICE_POOL_V1_URL, baseUrl, tenantId, isAP ? "input" : "output"))
                        .header("x-app-token", ucenterTokenHelper.getUcenterToken())
                        .form(param)
                        .timeout(20000)
                        .execute();
                log.info("==x==>http接口调用状态码:[{}]", response.getStatus());
                cn.hutool.json.JSONObject jsonObject = JSONUtil.parseObj(response.body());
                if (!StrUtil.equals("INVOICE0200", jsonObject.getStr("code"))) {
                    log.warn("[调用服务响应失败-从发票池-获取发票数量响应失败] response:{}", JSON.toJSONString(jsonObject));
                    // This exception is thrown inside the lambda and caught by the outer catch, so
                    // every failure reaches the caller as INVOICE_POOL_SEARCH_ERR.
                    throw new BusinessCheckException(Message.CALL_INVOICE_POOL_EXCEPTION);
                }
                // Each type's result total is added, so the answer is the sum across all matching
                // invoice types.
                count[0] += JSONUtil.toBean(jsonObject.get("result").toString(), InvoiceResult.class).getTotal().intValue();
            });
            return count[0];
        } catch (Exception e) {
            log.error("[调用服务响应失败-从发票池-获取发票数量响应异常] e:{}", e);
            throw new DvasServiceException(Message.INVOICE_POOL_SEARCH_ERR);
        }
    }

    /**
     * 调用结算单池查询付款单列表
     * @param requestDto requestDto
     * @return
     */
    @SuppressWarnings("unchecked")
    public PageBeanExtendPaymentInfo<PaymentInfoResponseDTO> queryPaymentList(QueryPaymentInfoDto requestDto) {
        log.info("[调用结算单池查询付款申请单参数]requestDto: {}", JSON.toJSONString(requestDto));
        // The DTO is turned into a plain map through a fastjson round trip, so each field becomes
        // a form query parameter.
        Map<String, Object> params = (Map<String, Object>) JSON.parse(JSON.toJSONString(requestDto));
        String s = "";
        try {
            s = HttpUtil.createGet(settlementUrl + PAYMENT_LIST_URL).form(params).execute().body();
            log.info("[调用结算单池查询付款单列表响应] response: {}", s);
        } catch (Exception e) {
            log.error("[调用结算单池查询付款单列表异常] e:{}", e);
            throw new BusinessCheckException(Message.QUERY_SETTLEMENT_PAYMENT_APPLY_LIST_EXCEPTION);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<PageBeanExtendPaymentInfo<PaymentInfoResponseDTO>> result = new ResultBean<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<PageBeanExtendPaymentInfo<PaymentInfoResponseDTO>>>() {
            });
        } catch (JsonProcessingException e) {
            log.info("[付款单响应对象解析异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_APPLY_ERROR);
        }
        // 200 is success. 50005 maps to a status-update failure message, and any other code to a
        // generic call error.
        if (200 != result.getCode()) {
            if (50005 == result.getCode()) {
                throw new BusinessCheckException(Message.PAYMENT_APPLY_UPDATE_STATUS_FAIL);
            }
            throw new BusinessCheckException(Message.CALL_SERVICE_EXCEPTION);
        }
        return result.getObj();
    }

    /**
     * 调用结算单池查询付款单据对应订单列表
     * @param payApplyNo payApplyNo
     * @param type type
     * @param current current
     * @param size size
     * @return
     */
    public PageBean<PaymentOrderResponseDto> queryPaymentOrderList(String payApplyNo, Integer type, Integer current, Integer size) {
        Map<String, String> map = new HashMap<>();
        map.put("payApplyNo", payApplyNo);
        // The numbers are turned into strings by concatenation, so a null page number or size is
        // sent as the text "null".
        map.put("pageNum", current + "");
        map.put("pageSize", size + "");
        String s = "";
        try {
            // type equal to CommonConstant.TWO selects the admin order list; every other value,
            // including null, uses the regular one.
            if (CommonConstant.TWO.equals(type)) {
                s = HttpUtils.doGet(settlementUrl + PAYMENT_ORDER_OPER_LIST_URL, map);
            } else {
                s = HttpUtils.doGet(settlementUrl + PAYMENT_ORDER_LIST_URL, map);
            }
            log.info("[调用结算单池查询付款单据对应订单列表响应] response: {}", s);
        } catch (Exception e) {
            log.error("[调用结算单池查询付款单据对应订单列表异常] e:{}", e);
            throw new BusinessCheckException(Message.QUERY_SETTLEMENT_PAYMENT_ORDER_LIST_EXCEPTION);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<PageBean<PaymentOrderResponseDto>> result = new ResultBean<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<PageBean<PaymentOrderResponseDto>>>() {
            });
        } catch (JsonProcessingException e) {
            log.info("[付款单据订单列表响应对象解析异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_ORDER_ERROR);
        }
        if (200 != result.getCode()) {
            if (50005 == result.getCode()) {
                throw new BusinessCheckException(Message.PAYMENT_APPLY_UPDATE_STATUS_FAIL);
            }
            throw new BusinessCheckException(Message.CALL_SERVICE_EXCEPTION);
        }
        return result.getObj();
    }

    /**
     * 调用结算单池查询付款单据对应合同列表
     * @param payApplyNo payApplyNo
     * @param current current
     * @param size size
     * @return
     */
    public PageBean<PaymentContractDto> queryPaymentContractList(String payApplyNo, Integer current, Integer size) {
        Map<String, String> map = new HashMap<>();
        map.put("payApplyNo", payApplyNo);
        map.put("pageNum", current + "");
        map.put("pageSize", size + "");
        String s = "";
        try {
            s = HttpUtils.doGet(settlementUrl + PAYMENT_CONTRACT_LIST_URL, map);
            log.info("[调用结算单池查询付款单据对应合同列表响应] response: {}", s);
        } catch (Exception e) {
            log.error("[调用结算单池查询付款单据对应合同列表异常] e:{}", e);
            throw new BusinessCheckException(Message.QUERY_SETTLEMENT_PAYMENT_CONTRACT_LIST_EXCEPTION);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<PageBean<PaymentContractDto>> result = new ResultBean<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<PageBean<PaymentContractDto>>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[付款单据合同列表响应对象解析异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_CONTRACT_ERROR);
        }
        // Unlike the sibling queries, there is no special branch for 50005; every non-200 code
        // gives the generic call error.
        if (200 != result.getCode()) {
            throw new BusinessCheckException(Message.CALL_SERVICE_EXCEPTION);
        }
        return result.getObj();
    }

    /**
     * 调用结算单池查询付款单据最新状态
     * @param payApplyNo payApplyNo
     * @return
     */
    public Integer queryPayApplyStatus(String payApplyNo) {
        Map<String, String> map = new HashMap<>();
        map.put("payApplyNo", payApplyNo);
        String s = "";
        try {
            s = HttpUtils.doGet(settlementUrl + PAYMENT_APPLY_STATUS_URL, map);
            log.info("[调用结算单池查询付款单据最新状态] response: {}", s);
        } catch (Exception e) {
            log.error("[调用结算单池查询付款单据最新状态异常] e:{}", e);
            throw new BusinessCheckException(Message.QUERY_SETTLEMENT_PAYMENT_ORDER_LIST_EXCEPTION);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<PaymentInfoResponseDTO> result = new ResultBean<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<PaymentInfoResponseDTO>>() {
            });
        } catch (JsonProcessingException e) {
            log.info("[付款单据响应对象解析异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_APPLY_ERROR);
        }
        if (200 != result.getCode()) {
            if (50005 == result.getCode()) {
                throw new BusinessCheckException(Message.PAYMENT_APPLY_UPDATE_STATUS_FAIL);
            }
            throw new BusinessCheckException(Message.CALL_SERVICE_EXCEPTION);
        }
        // Only the status field of the returned payment apply is passed back.
        return result.getObj().getStatus();
    }

    /**
     * 调用结算单池更新付款单据逾期信息
     *
     * @param payApplyNo  payApplyNo
     * @param applyPayAmount  applyPayAmount
     * @param discountAmount  discountAmount
     * @param interestRate  interestRate
     * @param applyPayDate  applyPayDate
     * @param productCode  productCode
     * @return
     */
    public Boolean updatePayApplyOverdue(String payApplyNo, String applyPayAmount, String discountAmount,
                                                  String interestRate, String applyPayDate ,String productCode) {
        // Sends amounts, rate, date and product code exactly as given, as JSON, with a 60-second
        // timeout.
        Map<String, Object> map = new HashMap<>();
        map.put("payApplyNo", payApplyNo);
        map.put("amount", applyPayAmount);
        map.put("discountAmount", discountAmount);
        map.put("applyPayDate", applyPayDate);
        map.put("interestRate", interestRate);
        map.put("productCode", productCode);
        log.info("updatePayApplyStatus param is :{}", JSON.toJSONString(map));
        String s = "";
        try {
            s = HttpUtil.post(settlementUrl + PAYMENTAPPLY_OVERDUE_URL, JSON.toJSONString(map),60000);
            log.info("[调用结算单池更新付款单据最新状态] response: {}", s);
        } catch (Exception e) {
            log.error("【调用结算单池更新sdeFlag响应异常】e:{}", e);
            throw new BusinessCheckException(Message.UPDATE_SDE_FLAG_EXCEPTION);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<Boolean> result;
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<Boolean>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[调用结算单池更新sdeFlag解析失败]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_APPLY_ERROR);
        }

        // Fails when the code is not 200 or the body is explicitly false. A null body passes and
        // the method returns true.
        if (200 != result.getCode() || Boolean.FALSE.equals(result.getObj())) {
            log.error("【调用结算单池更新sdeFlag响应失败】result:{}", JSON.toJSONString(result));
            throw new BusinessCheckException(Message.UPDATE_SDE_FLAG_ERROR);
        }
        return true;
    }
    /**
     * 调用结算单池更新付款单据最新状态
     *
     * @param payApplyNo
     * @param status
     * @param applyPayAmount
     * @param discountAmount
     * @param interestRate
     * @param applyPayDate
     * @param execRate
     * @param interest
     * @param loanEndDate
     * @param productCode
     * @return
     */
    public Boolean updatePayApplyStatus(String payApplyNo, int status, String applyPayAmount, String discountAmount, String interestRate, String applyPayDate, String execRate, String interest, String loanEndDate, String productCode) {
        Map<String, Object> map = new HashMap<>();
        // An empty or null product code is replaced by the one stored for this payApplyNo before
        // sending.
        if (!org.springframework.util.StringUtils.hasLength(productCode)) {
            productCode = transRelationMapper.queryProductCodeByTransNo(payApplyNo);
        }
        map.put("payApplyNo", payApplyNo);
        // status is sent as text, while the other values go through unchanged.
        map.put("status", status + "");
        map.put("amount", applyPayAmount);
        map.put("discountAmount", discountAmount);
        map.put("applyPayDate", applyPayDate);
        map.put("interestRate", interestRate);
        map.put("productCode", productCode);
        map.put("execRate", execRate);
        map.put("interest", interest);
        map.put("loanEndDate", loanEndDate);
        log.info("updatePayApplyStatus param is :{}", JSON.toJSONString(map));
        String s = "";
        try {
            s = HttpUtil.post(settlementUrl + PAYMENT_APPLY_UPDATE_STATUS_URL, JSON.toJSONString(map), 1000 * 60);
            log.info("[调用结算单池更新付款单据最新状态] response: {}", s);
        } catch (HttpException e) {
            // Hutool wraps socket timeouts in HttpException. Checking the cause separates a
            // 60-second timeout from other transport errors so callers get a distinct message.
            if (e.getCause() instanceof SocketTimeoutException) {
                log.error("调用结算单池更新付款单据超时异常");
                throw new BusinessCheckException(Message.THRID_TIME_OUT_EXCEPTION);
            }
            log.error("[调用结算单池更新付款单据http调用异常] e:{}", e);
            throw new BusinessCheckException(Message.HTTP_CALL_EXCEPTION);
        } catch (Exception e) {
            log.error("[调用结算单池更新付款单据最新状态异常] e:{}", e);
            throw new BusinessCheckException(Message.QUERY_SETTLEMENT_PAYMENT_ORDER_LIST_EXCEPTION);
        }
        // An empty reply is rejected before parsing, so it is reported as an empty response rather
        // than a parse error.
        if (!org.springframework.util.StringUtils.hasLength(s)){
            log.error("[调用结算单池更新付款单据状态响应为空]");
            throw new BusinessCheckException(Message.PAYMENT_APPLY_RESPONSE_EMPTY_ERROR);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<Boolean> result = new ResultBean<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<Boolean>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[更新付款单据响应对象解析异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_APPLY_ERROR);
        }
        // 200 is success and 50005 maps to a status-update failure. The returned value is the
        // body's boolean.
        if (200 != result.getCode()) {
            if (50005 == result.getCode()) {
                throw new BusinessCheckException(Message.PAYMENT_APPLY_UPDATE_STATUS_FAIL);
            }
            throw new BusinessCheckException(Message.CALL_SERVICE_EXCEPTION);
        }
        return result.getObj().booleanValue();
    }


    /**
     * 调用结算单池更新付款单据最新状态
     *
     * @param payApplyNo
     * @param status
     * @param applyPayAmount
     * @param discountAmount
     * @param interestRate
     * @param applyPayDate
     * @param execRate
     * @param interest
     * @param loanEndDate
     * @param productCode
     * @param sdeFlag
     * @return
     */
    public Boolean updatePayApplyStatus(String payApplyNo, int status, String applyPayAmount, String discountAmount, String interestRate, String applyPayDate, String execRate, String interest, String loanEndDate, String productCode,Integer sdeFlag) {
        Map<String, Object> map = new HashMap<>();
        // Same flow as the overload without sdeFlag, including the product code lookup, timeout
        // handling and code checks.
        if (!org.springframework.util.StringUtils.hasLength(productCode)) {
            productCode = transRelationMapper.queryProductCodeByTransNo(payApplyNo);
        }
        map.put("payApplyNo", payApplyNo);
        map.put("status", status + "");
        map.put("amount", applyPayAmount);
        map.put("discountAmount", discountAmount);
        map.put("applyPayDate", applyPayDate);
        map.put("interestRate", interestRate);
        map.put("productCode", productCode);
        map.put("execRate", execRate);
        map.put("interest", interest);
        map.put("loanEndDate", loanEndDate);
        // sdeFlag is sent only when given, so a null leaves the remote value unchanged by this
        // field.
        if (sdeFlag != null) {
            map.put("sdeFlag",sdeFlag);
        }
        log.info("updatePayApplyStatus param is :{}", JSON.toJSONString(map));
        String s = "";
        try {
            s = HttpUtil.post(settlementUrl + PAYMENT_APPLY_UPDATE_STATUS_URL, JSON.toJSONString(map), 1000 * 60);
            log.info("[调用结算单池更新付款单据最新状态] response: {}", s);
        } catch (HttpException e) {
            if (e.getCause() instanceof SocketTimeoutException) {
                log.error("调用结算单池更新付款单据超时异常");
                throw new BusinessCheckException(Message.THRID_TIME_OUT_EXCEPTION);
            }
            log.error("[调用结算单池更新付款单据http调用异常] e:{}", e);
            throw new BusinessCheckException(Message.HTTP_CALL_EXCEPTION);
        } catch (Exception e) {
            log.error("[调用结算单池更新付款单据最新状态异常] e:{}", e);
            throw new BusinessCheckException(Message.QUERY_SETTLEMENT_PAYMENT_ORDER_LIST_EXCEPTION);
        }
        if (!org.springframework.util.StringUtils.hasLength(s)){
            log.error("[调用结算单池更新付款单据状态响应为空]");
            throw new BusinessCheckException(Message.PAYMENT_APPLY_RESPONSE_EMPTY_ERROR);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<Boolean> result = new ResultBean<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<Boolean>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[更新付款单据响应对象解析异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_APPLY_ERROR);
        }
        if (200 != result.getCode()) {
            if (50005 == result.getCode()) {
                throw new BusinessCheckException(Message.PAYMENT_APPLY_UPDATE_STATUS_FAIL);
            }
            throw new BusinessCheckException(Message.CALL_SERVICE_EXCEPTION);
        }
        return result.getObj().booleanValue();
    }

    /**
     * 调用属地推送凭证
     * @param json
     */
    public String pushVoucher(JSONObject json){
        String s = "";
        try {
            // Posts the JSON to the local voucher endpoint and returns the raw reply. Any failure
            // is rethrown as a BusinessCheckException.
            s = HttpUtils.doJsonPost(localUrl + pushVoucherUrl, json.toJSONString());
            return s;
        } catch (Exception e) {
            log.error("【调用属地推送凭证异常】e:{}", e);
            throw new BusinessCheckException(Message.UPDATE_SDE_FLAG_EXCEPTION);
        }
    }



    /**
     * 调用结算单池更新sdeFlag
     *
     * @param payApplyNo
     * @param sdeFlag
     * @return
     */
    public Boolean updateSdeFlag(String payApplyNo, Integer sdeFlag) {
        Map<String, Object> map = new HashMap<>();
        map.put("payApplyNo", payApplyNo);
        map.put("sdeFlag", sdeFlag);
        log.info("updateSdeFlag param is :{}", JSON.toJSONString(map));
        String s = "";
        try {
            // 60-second timeout. Any transport failure becomes a BusinessCheckException.
            s = HttpUtil.post(settlementUrl + PAYMENT_APPLY_UPDATE_SDE_FLAG_URL, JSON.toJSONString(map), 1000 * 60);
        } catch (Exception e) {
            log.error("【调用结算单池更新sdeFlag响应异常】e:{}", e);
            throw new BusinessCheckException(Message.UPDATE_SDE_FLAG_EXCEPTION);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<Boolean> result = new ResultBean<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<Boolean>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[调用结算单池更新sdeFlag解析失败]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_APPLY_ERROR);
        }

        // As in updatePayApplyOverdue, only a non-200 code or an explicit false fails; a null body
        // still returns true.
        if (200 != result.getCode() || Boolean.FALSE.equals(result.getObj())) {
            log.error("【调用结算单池更新sdeFlag响应失败】result:{}", JSON.toJSONString(result));
            throw new BusinessCheckException(Message.UPDATE_SDE_FLAG_ERROR);
        }
        return true;
    }

    /**
     * 核心企业审批通过后，调用结算单池发起付款
     *
     * @param payApplyNo
     * @param discountAmount
     * @param applayPayDate
     * @param interestRate
     * @param amount
     * @return
     */
    public Boolean paymentSubmit(String payApplyNo, String discountAmount, String applayPayDate, String interestRate, String amount) {
        Map<String, Object> map = new HashMap<>();
        // The product code is always looked up here, because callers do not pass one.
        String productCode = transRelationMapper.queryProductCodeByTransNo(payApplyNo);
        map.put("payApplyNo", payApplyNo);
        map.put("discountAmount", discountAmount);
        map.put("amount", amount);
        map.put("interestRate", interestRate);
        map.put("applyPayDate", applayPayDate);
        map.put("productCode", productCode);
        log.info("paymentSubmit param is :{}", JSON.toJSONString(map));
        String s = "";
        try {
            log.info("[核心企业审批通过，调用结算单池发起付款] request:{}", JSON.toJSONString(map));
            // Uses HttpUtil.post without an explicit timeout, so Hutool's default applies.
            s = HttpUtil.post(settlementUrl + PAYMENT_APPLY_SUBMIT_URL, JSON.toJSONString(map));
            log.info("[核心企业审批通过，调用结算单池发起付款] response: {}", s);
        } catch (Exception e) {
            log.error("[核心企业审批通过，调用结算单池发起付款异常] e:{}", e);
            throw new BusinessCheckException(Message.PAYMENT_APPLY_STATUS_CANCHGE_FAIL);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<Boolean> result = new ResultBean<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<Boolean>>() {
            });
        } catch (JsonProcessingException e) {
            log.info("[更新付款单据响应对象解析异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_PAYMENT_APPLY_ERROR);
        }
        if (200 != result.getCode()) {
            if (50005 == result.getCode()) {
                throw new BusinessCheckException(Message.PAYMENT_APPLY_UPDATE_STATUS_FAIL);
            }
            throw new BusinessCheckException(Message.CALL_SERVICE_EXCEPTION);
        }
        return result.getObj().booleanValue();
    }

    /**
     * 根据付款申请单号查询结算单
     *
     * @param payApplyNo 付款申请单号
     * @return 结算单
     */
    public MQSettlementItemDTO querySettlementByPayApply(String payApplyNo) {
        String s;
        try {
            // payApplyNo is concatenated into the URL as-is, with no encoding.
            s = HttpUtil.get(settlementUrl + QUERY_SETTLEMENT_BY_PAYMENT_APPLY_URL + "?payApplyNo=" + payApplyNo);
            log.info("[调用单据池根据付款单据查询结算单信息] response: {}", s);
        } catch (Exception e) {
            log.error("[调用单据池根据付款单据查询结算单信息状态异常] e:{}", e);
            throw new BusinessCheckException(Message.QUERY_SETTLEMENT_PAYMENT_APPLY_LIST_EXCEPTION);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<MQSettlementItemDTO> result;
        try {
            result = objectMapper.readValue(s, new TypeReference<ResultBean<MQSettlementItemDTO>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[查询结算单响应对象解析异常]e:{}", e);
            throw new BusinessCheckException(Message.SETTLEMENT_POOL_SEARCH_ERR);
        }
        // Any code other than 200 throws. On success the body DTO is returned, possibly null.
        if (200 != result.getCode()) {
            throw new BusinessCheckException(Message.QUERY_SETTLEMENT_PAYMENT_STATUS_ERROR);
        }
        return result.getObj();
    }

    /**
     * 获取n个工作日后的日期
     *
     * @param currentDate 当前日期
     * @param days        工作日天数
     * @return date
     */
    public Date getWorkDay(Date currentDate, int days) {
        Map<String, String> headerParam = new HashMap<>();
        // The date is sent as yyyy-MM-dd, and the reply is parsed back with the same pattern.
        String dateStr = DateUtil.getDateStr(currentDate, "yyyy-MM-dd");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        Map<String, Object> params = new HashMap<>();
        params.put("currentDate", dateStr);
        params.put("days", days);
        log.info("【获取工作日请求参数】currentDate:{}, days:{}", currentDate, days);
        String s = "";
        try {
            // The token header is set directly on the request chain.
            s = HttpUtil.createGet(commonServiceUrl + QUERY_WORK_DAY_URL).form(params).header("x-app-token", ucenterTokenHelper.getUcenterToken()).execute().body();
            log.info("[获取工作日响应] s:{}", s);
        } catch (Exception e) {
            log.error("[获取工作日异常]e:{}", e);
            throw new BusinessCheckException(Message.CALL_HOLIDAY_RESPONSE_ERROR);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        Result<String> result = new Result<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<Result<String>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[解析获取工作日响应对象异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_WORK_DAY_DAY_RESULT_ERROR);
        }
        // The common service reports success as "0000", and any other code throws here.
        if (!"0000".equals(result.getCode())) {
            log.error("[调用服务获取工作日响应失败] response:{}", JSON.toJSONString(result));
            throw new BusinessCheckException(Message.PARSE_HOLIDAY_RESULT_ERROR);
        }
        String str = result.getResult();
        // The reply's result string, such as "2024-01-02" in form, becomes the returned Date.
        Date date = DateUtil.toDate(str, "yyyy-MM-dd");
        return date;
    }

    /**
     * 查询节假日标识
     *
     * @param beginDate 开始日期
     * @param endDate   结束日期
     * @return List<HolidayDto>
     */
    public List<HolidayDto> queryHoliday(String beginDate, String endDate) {
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        Map<String, String> params = new HashMap<>();
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        // businessCode is fixed to "DAAS" for every holiday query.
        params.put("businessCode", "DAAS");
        String s = "";
        log.info("【查询节假日标识请求参数】beginDate:{}, endDate:{}", beginDate, endDate);
        try {
            s = HttpUtils.doGet(commonServiceUrl + QUERY_HOLIDAY_MARK_URL, headerParam, params);
            log.info("【查询节假日标识响应】s:{}", s);
        } catch (Exception e) {
            log.error("[查询节假日异常]e:{}", e);
            throw new BusinessCheckException(Message.CALL_HOLIDAY_RESPONSE_ERROR);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        Result<List<HolidayDto>> result = new Result<>();
        try {
            result = objectMapper.readValue(s, new TypeReference<Result<List<HolidayDto>>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[付款节假日响应对象异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_HOLIDAY_RESULT_ERROR);
        }
        // Unlike getWorkDay, a non-success code returns null instead of throwing, so callers must
        // check for null.
        if (!"0000".equals(result.getCode())) {
            log.error("[调用服务查询节假日响应失败] response:{}", JSON.toJSONString(result));
            return null;
        }
        return result.getResult();
    }

    /**
     * 查询协同关系
     *
     * @param tenantId
     * @return List<CoopRelationResponseDto>
     */
    public List<CoopRelationResponseDto> queryCoopRelation(Long tenantId) {
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        headerParam.put("Content-Type", "application/json");
        CoopRelationRequestDto request = new CoopRelationRequestDto();
        request.setPurchaserTenantId(tenantId);
        // Asks only for relations of the seller-tax-to-purchaser-tenant type where the given
        // tenant is the purchaser.
        request.setCoordinationType(CoordinationTypeEnum.SELLER_TAX_TO_PURCHASER_TENANT.getType());
        log.info("[查询协同关系请求参数] request:{}, header:{}", JSON.toJSONString(request), headerParam);
        String resultStr = HttpUtils.doPostJson(baseUrl + QUERY_COOP_RELATION_URL, JSON.toJSONString(request), headerParam);
        ObjectMapper objectMapper = new ObjectMapper();
        Result<List<CoopRelationResponseDto>> result = new Result<>();
        try {
            result = objectMapper.readValue(resultStr, new TypeReference<Result<List<CoopRelationResponseDto>>>() {
            });
            log.info("[查询协同关系响应] response:{}", result);
        } catch (JsonProcessingException e) {
            log.error("[解析协同关系响应异常] e:{}", e);
            throw new BusinessCheckException(Message.PARSE_COOP_RELATION_EXCEPTION);
        }
        // The coordination service reports success as "1", and any other code throws.
        if (!"1".equals(result.getCode())) {
            log.warn("[查询协同关系响应失败] result:{}", JSON.toJSONString(result));
            throw new BusinessCheckException(Message.QUERY_COOP_RELATION_ERROR);
        }
        return result.getResult();
    }

    /**
     * 查询计费供应商购买的套餐包订单
     *
     * @param taxNum      taxNum
     * @param packageName packageName
     * @return 第一条订单记录，无则返回null
     */
    public JSONObject queryIsCompanyByPackage(String taxNum, String packageName) {
        JSONObject resultJson = null ;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("orderStatus", "2");
            map.put("packageName", packageName);
            map.put("page", "1");
            map.put("size", "10");
            // Filters on order status "2" and type "2" and reads one page of 10, tenant segment 1.
            map.put("type", "2");
            map.put("taxNum", taxNum);
            Map<String, String> headers = new HashMap<>();
            headers.put("x-app-token", ucenterTokenHelper.getUcenterToken());
            String resultStr = HttpUtils.doGet(baseUrl + String.format(QUERY_COMPANY_BUY_PACKAGE, 1), headers, map);
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String respCode = jsonObject.getString("respCode");
            // A non-"0000" code returns null instead of throwing, the same as an empty record
            // list.
            if (!"0000".equals(respCode)) {
                return resultJson;
            }
            JSONArray jsonArray = jsonObject.getJSONObject("value").getJSONArray("records");
            if (null == jsonArray || jsonArray.size() <= 0) {
                return resultJson;
            }
            // Returns only the first record of value.records.
            return jsonArray.getJSONObject(0);
        } catch (Exception e) {
            // Any exception, including a missing "value" object or a parse error, becomes a
            // BusinessCheckException.
            throw new BusinessCheckException(Message.CALL_XPLAT_PACKAGE_ERROR);
        }
    }

    /**
     * 查询指定供应商是否购买套餐包
     *
     * @param taxNum      纳税人识别号
     * @param packageName 订单名称
     * @return 是否购买
     */
    public Boolean queryIsCompanyBuyPackage(String taxNum, String packageName) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderStatus", "2");
        map.put("packageName", packageName);
        map.put("page", 1);
        map.put("size", 10);
        map.put("type", 2);
        map.put("taxNum", taxNum);
        // Same filters as queryIsCompanyByPackage, but the reply is parsed into a typed page
        // instead of raw JSON.
        HttpResponse response = HttpUtil.createGet(baseUrl + String.format(QUERY_COMPANY_BUY_PACKAGE, 1))
                .header("x-app-token", ucenterTokenHelper.getUcenterToken())
                .form(map)
                .execute();
        String body = response.body();
        log.info("查询指定供应商是否购买套餐包: response：{}", body);
        ObjectMapper objectMapper = new ObjectMapper();
        BaseResponse<Page<OrderModel>> result = new BaseResponse<>();
        try {
            result = objectMapper.readValue(body, new TypeReference<BaseResponse<Page<OrderModel>>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[解析查询供应商是否购买套餐包对象异常] e:{}", e);
            throw new BusinessCheckException(Message.PARSE_XPLAT_PACKAGE_EXCEPTION);
        }
        // respCode is compared with Message.SUCCESS's code, and a mismatch throws.
        if (!Message.SUCCESS.getCode().equals(result.getRespCode())) {
            log.error("[查询计费供应商是否购买套餐包响应失败]");
            throw new BusinessCheckException(Message.CALL_XPLAT_PACKAGE_ERROR);
        }
        Page<OrderModel> page = result.getValue();
        // Any order total above 0 means the package was bought; the records themselves are not
        // read.
        if (page.getTotal() > 0) {
            log.info("[响应购买供应商套餐条数] size:{}", page.getTotal());
            return true;
        }
        return false;
    }

    /**
     * 根据企业信息创建计费订单
     *
     * @param createBillOrderDto createBillOrderDto
     * @return 订单记录id
     */
    public Long createOrder(CreateBillOrderDto createBillOrderDto) {
        log.info("【执行调用计费创建订单接口】createBillOrderDto:{}", JSON.toJSONString(createBillOrderDto));
        OrderChannelCreateRequest request = new OrderChannelCreateRequest();
        PackageOrderVo packageOrderVo = new PackageOrderVo();
        packageOrderVo.setCompanyRecordId(createBillOrderDto.getCompanyRecordId());
        packageOrderVo.setPackageRecordId(createBillOrderDto.getPackageRecordId());
        packageOrderVo.setQuantity(createBillOrderDto.getQuantity());
        packageOrderVo.setServiceOrgRecordId(createBillOrderDto.getServiceOrgRecordId());
        OrderVo orderVo = new OrderVo();
        orderVo.setCompanyName(createBillOrderDto.getCompanyName());
        orderVo.setCompanyRecordId(createBillOrderDto.getCompanyRecordId());
        orderVo.setOrgRecordId(createBillOrderDto.getOrgRecordId());
        // Always sends one order containing one package order, both built from the same DTO.
        orderVo.setPackageOrderVos(Lists.newArrayList(packageOrderVo));
        request.setOrders(Lists.newArrayList(orderVo));
        String body = null;
        try {
            // Tenant segment fixed to 1. Only HttpException is caught here; other runtime failures
            // propagate unchanged.
            HttpResponse response = HttpUtil.createPost(baseUrl + String.format(BILL_CREATE_ORDER, 1))
                    .header("x-app-token", ucenterTokenHelper.getUcenterToken())
                    .body(JSON.toJSONString(request))
                    .execute();
            body = response.body();
            log.info("【调用计费创建订单响应】response：{}", body);
        } catch (HttpException e) {
            log.error("【调用计费创建订单异常】e:{}", e);
            throw new BusinessCheckException(Message.CALL_XPLAT_BILL_CREATE_ORDER_EXCEPTION);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        Result<List<OrderModel>> result = new Result<>();
        try {
            result = objectMapper.readValue(body, new TypeReference<Result<List<OrderModel>>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[解析创建计费订单响应异常] e:{}", e);
            throw new BusinessCheckException(Message.PARSE_XPLAT_BILL_CREATE_ORDER_EXCEPTION);
        }
        // The code must equal Message.SUCCESS's code, and an empty order list is a separate error.
        if (!Message.SUCCESS.getCode().equals(result.getCode())) {
            log.error("[调用计费创建订单响应失败]");
            throw new BusinessCheckException(Message.CALL_XPLAT_BILL_CREATE_ORDER_ERROR);
        }
        List<OrderModel> orders = result.getResult();
        if (CollectionUtils.isEmpty(orders)) {
            throw new BusinessCheckException(Message.CALL_XPLAT_BILL_CREATE_ORDER_RESPONSE_EMPTY);
        }
        // Returns the recordId of the first created order.
        return orders.get(0).getRecordId();
    }

    /**
     * 根据订单id查询计费订单支付状态接口
     *
     * @param teantId teantId
     * @param orderId orderId
     * @return 是否已支付？true:false
     */
    public Boolean queryOrderStatus(Long teantId, Long orderId) {
        log.info("【执行查询计费订单支付状态接口】teantId:{}, orderId:{}", teantId, orderId);
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        // orderId goes both into the path and into the query form. teantId is only logged.
        map.put("orderId", orderId);
        String body = null;
        try {
            HttpResponse response = HttpUtil.createGet(baseUrl + String.format(QUERY_ORDER_PAYMENT_STATUS, 1, orderId))
                    .header("x-app-token", ucenterTokenHelper.getUcenterToken())
                    .form(map)
                    .execute();
            body = response.body();
            log.info("【查询计费订单支付状态响应】body:{}", body);
        } catch (Exception e) {
            log.error("【查询计费订单支付状态异常】e:{}", e);
            throw new BusinessCheckException(Message.CALL_XPLAT_BILL_ORDER_PAYMENT_STATUS_EXCEPTION);
        }
        Result<OrderPaymentStatusResp> result = new Result<>();
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            result = objectMapper.readValue(body, new TypeReference<Result<OrderPaymentStatusResp>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[查询计费订单支付状态响应异常] e:{}", e);
            throw new BusinessCheckException(Message.PARSE_XPLAT_BILL_ORDER_PAYMENT_STATUS_EXCEPTION);
        }
        if (!Message.SUCCESS.getCode().equals(result.getCode())) {
            log.error("[查询计费查询订单支付状态响应失败]");
            throw new BusinessCheckException(Message.CALL_XPLAT_BILL_ORDER_PAYMENT_STATUS_ERROR);
        }
        // Throws the empty-response error when the result or its payment flag is null. The flag is
        // then read again from the result and returned.
        Boolean boo = Optional
                .ofNullable(result.getResult())
                .map(OrderPaymentStatusResp::isPayment)
                .orElseThrow(() -> new BusinessCheckException(Message.CALL_XPLAT_BILL_ORDER_PAYMENT_STATUS_RESP_EMPTY));
        return result.getResult().isPayment();
    }

    /**
     * 通知结算单池生成影像文件
     *
     * @param transNoList transNoList
     * @return Boolean
     */
    public Boolean notifyGenerateImageFile(List<String> transNoList) {
        String param = "&payApplyNoList=";
        // Each number becomes "&payApplyNoList=<no>", and the first '&' turns into '?'. For
        // example, ["P1","P2"] gives "?payApplyNoList=P1&payApplyNoList=P2", and an empty list
        // adds no query string.
        String params = transNoList.stream().map(item -> param + item).collect(Collectors.joining());
        params = params.replaceFirst("&", "?");
        String url = settlementUrl + NOTIFY_GENERATE_IMAGE_URL + params;
        log.info("【通知生成影像文件】url:{}", url);
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<Boolean> result;
        try {
            String s = HttpUtil.get(url);
            log.info("【通知生成影像文件响应】result:{}", s);
            result = objectMapper.readValue(s, new TypeReference<ResultBean<Boolean>>() {
            });
        } catch (Exception e) {
            log.error("[通知单据池生成影像文件响应异常]e:{}", e);
            throw new BusinessCheckException(Message.NOTIFY_GENERATE_IMAGE_EXCEPTION);
        }
        // A non-200 code throws. On success the boolean body is returned unchanged.
        if (200 != result.getCode()) {
            log.error("[通知单据池生成影像文件响应失败] ");
            throw new BusinessCheckException(Message.NOTIFY_GENERATE_IMAGE_ERROR);
        }
        return result.getObj();
    }

    /**
     * 查看结算单池生成影像文件状态
     *
     * @param transNoList transNoList
     * @return Integer
     */
    public Integer queryGenerateImageStatus(List<String> transNoList) {
        String param = "&payApplyNoList=";
        // Builds the same repeated payApplyNoList query as notifyGenerateImageFile.
        String params = transNoList.stream().map(item -> param + item).collect(Collectors.joining());
        params = params.replaceFirst("&", "?");
        String url = settlementUrl + QUERY_GENERATE_IMAGE_STATUS + params;
        log.info("【查看生成影像文件状态】url:{}", url);
        ObjectMapper objectMapper = new ObjectMapper();
        ResultBean<Integer> result;
        try {
            String s = HttpUtil.get(url);
            log.info("【查看生成影像文件状态响应】result:{}", s);
            result = objectMapper.readValue(s, new TypeReference<ResultBean<Integer>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("[查看生成影像文件状态响应异常]e:{}", e);
            throw new BusinessCheckException(Message.QUERY_GENERATE_IMAGE_STATUS_EXCEPTION);
        }
        // The reply code is not checked, and the Integer body, possibly null, is returned as is.
        return result.getObj();
    }

    /**
     * 调用安全下载中心
     *
     * @param request request
     * @param token   token
     * @return Boolean
     */
    public Boolean safeDownload(SafeDownloadRequest request, String token) {
        // appId is converted to an Integer and set on the caller's request object, changing it.
        request.setAppId(Integer.valueOf(appId));
        String url = baseUrl + SAFE_DOWNLOAD_BEGIN_PROCESS_URL;
        log.info("【调用安全下载中心请求参数】param:{}，url:{}", JSON.toJSONString(request), url);
        String s = "";
        SafeDownloadResult result;
        try {
            // Authenticates with the caller's token in its own header, not the app token.
            s = HttpUtil.createPost(url)
                    .body(JSON.toJSONString(request))
                    .header("xforce-saas-token", token)
                    .header("Content-Type", "application/json")
                    .execute().body();
            log.info("【调用下载中心响应】response:{}", s);
            result = null;
        } catch (HttpException e) {
            log.error("【调用下载中心响应异常】e:{}", e);
            throw new BusinessCheckException(Message.CALL_SAFE_DOWNLOAD_EXCEPTION);
        }

        try {
            result = JSONObject.parseObject(s, SafeDownloadResult.class);
        } catch (Exception e) {
            log.error("【解析下载中心响应异常】e:{}", e);
            throw new BusinessCheckException(Message.CALL_SAFE_DOWNLOAD_ERROR);
        }

        // The reply code is parsed as an int and must equal CommonConstant.ONE. A non-numeric code
        // throws NumberFormatException.
        if (Integer.parseInt(result.getCode()) != CommonConstant.ONE) {
            log.error("【调用下载中心响应失败】");
            throw new BusinessCheckException(Message.CALL_SAFE_DOWNLOAD_EXCEPTION);
        }
        return Boolean.TRUE;
    }

    public ResponseEntity sendSms(String content, String phone, String smsTemplate, String signName) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String appToken = ucenterTokenHelper.getUcenterToken();
        headers.set("x-app-token", appToken);
        String smsApi = baseUrl + "/" + tenantId + "/message/v1/sms";
        // Holds the template code, sign name, tenant id, template parameters JSON and mobile
        // number sent as the SMS body.
        Map<String, Object> requestData = new HashMap<>(4, 1.0f);
        requestData.put("templateCode", smsTemplate);
        requestData.put("signName", signName);
        requestData.put("tenantId", tenantId);
        requestData.put("templateParamJson", content);
        requestData.put("mobile", phone);
        log.info("send_sms_params={}", JSON.toJSONString(requestData));
        org.springframework.http.HttpEntity<Map> request = new
                org.springframework.http.HttpEntity<>(requestData, headers);
        // A new RestTemplate is created per call. With its default error handler, 4xx and 5xx
        // replies throw instead of returning.
        RestTemplate restTemplate = new RestTemplate();
        // POSTs the JSON body and returns the whole ResponseEntity, with the body read as a Map,
        // for the caller to inspect.
        ResponseEntity resp = restTemplate.exchange(smsApi, HttpMethod.POST, request, Map.class);
        return resp;
    }
}
