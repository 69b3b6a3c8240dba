/*
 * Wraps the tax-service OpenAPI gateway over RestTemplate: it gets an access token, then uses it
 * to poll invoice authentication results, look up tax periods per tax number, submit
 * authentication requests and query deduction statistics status. Most token-using calls go through
 * queryAccessToken. That method reads the token Redis holds under authGetAccessToken and falls
 * back to getAccessToken on a miss or a Redis error. getAccessToken refills that key only when the
 * gateway answers code "1". The period lookups share the same parse, filter and map-building steps
 * and cache the resulting tax-number-to-period map in Redis. Several failure paths also write an
 * entry to the interface log service.
 */
package com.calnelor.phoenix.auth.common;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.bean.AuthResultRequestBean;
import com.calnelor.phoenix.auth.bean.AuthResultResponseBean;
import com.calnelor.phoenix.auth.bean.PeriodBean;
import com.calnelor.phoenix.auth.bean.SendAuthInvoiceBean;
import com.calnelor.phoenix.auth.common.enums.AuthResultCode;
import com.calnelor.phoenix.auth.common.enums.HandleResultFlag;
import com.calnelor.phoenix.auth.common.enums.JmsStatus;
import com.calnelor.phoenix.auth.config.settings.OpenapiSettings;
import com.calnelor.phoenix.auth.repository.dao.AutInvoiceTaskDao;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.service.AutInterfaceLogService;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * @Description 税件-调用OpenApi接口
 */
@Component
public class OpenApiTools {

    private static final Logger logger = LoggerFactory.getLogger(OpenApiTools.class);

    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private AutInvoiceTaskDao autInvoiceTaskDao;
    /**
     * Holds both the shared token under authGetAccessToken and the cached period maps.
     */
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private AutInterfaceLogService autInterfaceLogService;
    @Autowired
    private OpenapiSettings openapiSettings;

    /**
     * @Description 获取accessToken
     */
    public String getAccessToken() {
        String url = openapiSettings.getGatewayUrl() + "/api/security/access-token?corp_id=" + openapiSettings.getMiddleClientId() + "&corp_secret=" + openapiSettings.getMiddleSecret();
        //日志中不输出corp_secret
        logger.info("调用accessToken请求地址：{}", openapiSettings.getGatewayUrl() + "/api/security/access-token?corp_id=" + openapiSettings.getMiddleClientId());
        // No token exists yet at this point, so null keeps the x-app-token header out of the
        // request.
        HttpHeaders headers = getHttpHeaders(null);
        HttpEntity<String> requestEntity = new HttpEntity<>(headers);
        // Stays empty on any failure, so callers receive "" and getHttpHeaders then omits the
        // token header, while their URLs still carry an empty access_token value.
        String accessToken = "";
        try {
            JSONObject jsonCommonToken = restTemplate.postForEntity(url, requestEntity, JSONObject.class).getBody();
            logger.info("调用accessToken返回结果：jsonCommonToken:{}", jsonCommonToken);
            // Only code "1" counts as success; a null body or any other code is written to the
            // interface log with status 1, and nothing is cached.
            if (null != jsonCommonToken && "1".equals(jsonCommonToken.getString("code"))) {
                accessToken = getTokenValue(jsonCommonToken);
                // Gives queryAccessToken its cached value with an expiry of 3600; the token can be
                // null when getTokenValue finds neither field.
                redisUtil.set("authGetAccessToken", accessToken, 3600L);
            } else {
                logger.error("调用accessToken请求失败 jsonCommonToken：{}", jsonCommonToken);
                autInterfaceLogService.addAutInterfaceLog("getAccessToken", 1, "获取accessToken失败【税件接口】", url, "", String.valueOf(jsonCommonToken));
            }
        } catch (RestClientException e) {
            logger.error("调用accessToken请求失败：{}", e);
            autInterfaceLogService.addAutInterfaceLog("getAccessToken", 1, "获取accessToken失败【税件接口】", url, "", e.getMessage());
        }
        return accessToken;
    }

    /**
     * @Description 定时任务主动获取认证结果
     */
    public AuthResultResponseBean getAuthResultInfo(AutInvoiceTaskEntity entity) {
        // Polls the gateway by the task's serial number and records the outcome on the task row,
        // returning the parsed result or null.
        String accessToken = queryAccessToken();
        String url = openapiSettings.getGatewayUrl() + "/api/authentication/auth/status?&access_token=" + accessToken;
        logger.info("定时任务主动获取认证结果请求地址：{}", url);
        HttpHeaders headers = getHttpHeaders(accessToken);
        AuthResultRequestBean bean = new AuthResultRequestBean();
        bean.setSerialNo(entity.getSerialNo());
        String requestStr = JsonUtils.writeObjectToJson(bean);
        logger.info("定时任务主动获取认证结果请求参数：{}", requestStr);
        HttpEntity<AuthResultRequestBean> requestEntity = new HttpEntity<>(bean, headers);
        AuthResultResponseBean result = null;
        // Starts empty and collects only the fields this call decides; the finally block adds the
        // id and writes it, so the task row is updated on every path, including the early return
        // in catch.
        AutInvoiceTaskEntity updateEntity = new AutInvoiceTaskEntity();
        try {
            MSResponse response = restTemplate.postForObject(url, requestEntity, MSResponse.class);
            updateEntity.setHandleResultTime(DateUtil.now());
            // Without a body or a result payload, result stays null and the finally block marks
            // the task NOT_HANDLE.
            if (response != null && response.getResult() != null) {
                String jsonStr = JsonUtils.writeObjectToJson(response.getResult());
                // The result payload is turned into JSON text and read back as
                // AuthResultResponseBean before the response code is checked.
                result = JsonUtils.writeJsonToObject(jsonStr, AuthResultResponseBean.class);
                //成功
                if (response.getCode() == ErrorCodeEnum.SUCCESS.code()) {
                    updateEntity.setHandleResultFlag(HandleResultFlag.SUCCESS_RESPONSE.value());
                    updateEntity.setHandleResultRemark("定时任务主动获取底账认证结果成功,ResultRemark:" + "{" + result.getAuthRemark() + "}");
                    updateEntity.setJmsStatus(JmsStatus.COMPLATE.value());
                }
                //失败
                else if (-1 == response.getCode()) {
                    updateEntity.setHandleResultFlag(HandleResultFlag.SUCCESS_RESPONSE.value());
                    updateEntity.setHandleResultRemark("定时任务主动获取底账认证结果失败,message:" + "{" + response.getMessage() + "}");
                    updateEntity.setJmsStatus(JmsStatus.COMPLATE.value());
                }
                // 正在处理中
                else if (2 == response.getCode()) {
                    updateEntity.setJmsStatus(JmsStatus.NOT_HANDLE.value());
                    updateEntity.setHandleResultRemark("定时任务主动请求正在处理中,message:" + "{" + response.getMessage() + "}");
                }
            }
        } catch (RestClientException e) {
            // A transport error resets the status to NOT_HANDLE and stamps the time here, because
            // the stamp in the try block was never reached.
            logger.error("定时任务主动获取认证结果请求失败：{}", e);
            updateEntity.setJmsStatus(JmsStatus.NOT_HANDLE.value());
            updateEntity.setHandleResultTime(DateUtil.now());
            updateEntity.setHandleResultRemark("定时任务主动获取认证结果出现异常");
            autInterfaceLogService.addAutInterfaceLog("getAuthResultInfo", 1, "定时任务主动获取认证结果请求失败", url, requestStr, e.getMessage());
            // Returns null here, but the finally block still runs first and persists the update.
            return result;
        } finally {
            updateEntity.setId(entity.getId());
            // Whenever no result was parsed, NOT_HANDLE overrides any status set above.
            if (result == null) {
                updateEntity.setJmsStatus(JmsStatus.NOT_HANDLE.value());
            }
            autInvoiceTaskDao.updateByPrimaryKeySelective(updateEntity);
        }
        return result;
    }

    /**
     * @Description 查询企业税款所属期
     * 查询当前企业的税款所属期，通用版
     */
    public Map<String, String> getCurrentPeriodList(List<String> taxNos, String method, Long sysUserId, String sysUserName, String redisKay) {
        Map<String, String> periodMap;
        try {
            //先查询redis
            if (null == (periodMap = (Map<String, String>) redisUtil.get(sysUserId + "_" + redisKay))) {
                periodMap = getCurrentPeriod(taxNos, method, sysUserId, sysUserName, redisKay);
            }
        } catch (Exception e) {
            // A Redis read error, including a failed cast of the stored value, falls through to a
            // direct gateway call instead of failing the lookup.
            logger.error("redis获取征期异常：{}", e.getMessage());
            periodMap = getCurrentPeriod(taxNos, method, sysUserId, sysUserName, redisKay);
        }
        return periodMap;
    }

    /**
     * 查询企业税款所属期
     */
    private Map<String, String> getCurrentPeriod(List<String> purchaserTaxNos, String method, Long sysUserId, String sysUserName, String redisKay) {
        // Posts the tax-number list and keeps only entries whose code equals SUCCESS, mapping
        // company tax number to tax period. It returns an empty map when the gateway fails or no
        // entry qualifies.
        String accessToken = queryAccessToken();
        String url = openapiSettings.getGatewayUrl() + "/api/authentication/auth-period/queryList?&access_token=" + accessToken;
        logger.info("查询当前公司税款所属期集合请求地址：{}", url);
        HttpHeaders headers = getHttpHeaders(accessToken);
        String requestStr = JsonUtils.writeObjectToJson(purchaserTaxNos);
        logger.info("查询当前公司税款所属期集合请求参数：{}", requestStr);
        HttpEntity<List<String>> requestEntity = new HttpEntity<>(purchaserTaxNos, headers);
        Map<String, String> periodMap = Maps.newHashMap();
        try {
            // The response is a raw List, and each element is a map that the stream below writes
            // to JSON and reads back as a PeriodBean.
            List<LinkedHashMap<String, Object>> response = restTemplate.postForObject(url, requestEntity, List.class);
            String responseStr = JsonUtils.writeObjectToJson(response);
            logger.info("查询当前公司税款所属期集合返回结果：{}", responseStr);
            if (response != null) {
                List<PeriodBean> resultList = response.stream()
                        .map(item -> {
                            String jsonStr = JsonUtils.writeObjectToJson(item);
                            PeriodBean periodBean = JsonUtils.writeJsonToObject(jsonStr, PeriodBean.class);
                            if (periodBean != null && periodBean.getCode() == ErrorCodeEnum.SUCCESS.code()) {
                                return periodBean;
                            }
                            return null;
                        })
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());
                // Caching happens only when some entry passed the code filter. A response with
                // none caches nothing, so the next call asks the gateway again. If every passing
                // entry lacks a tax number or period, an empty map is cached.
                if (!CommonUtils.isEmpty(resultList)) {
                    for (PeriodBean item : resultList) {
                        // The first entry wins for each tax number; e.g. two success entries for
                        // one tax number with periods P1 then P2 keep P1. Entries with an empty
                        // tax number or period are skipped.
                        if (!periodMap.containsKey(item.getCompanyTaxNo()) && !CommonUtils.isEmpty(item.getCompanyTaxNo()) && !CommonUtils.isEmpty(item.getTaxPeriod())) {
                            periodMap.put(item.getCompanyTaxNo(), item.getTaxPeriod());
                        }
                    }
                    //放入Redis中，更新征期
                    redisUtil.set(sysUserId + "_" + redisKay, periodMap, 300L);
                }
            }
            // Logged with status 0 even when the response was null or gave no periods.
            autInterfaceLogService.addAutInterfaceLog(method, 0, "查询征期集合【税件接口】", url, requestStr, responseStr, sysUserId, sysUserName);
        } catch (RestClientException e) {
            logger.error("查询当前公司税款所属期集合请求失败：{}", e);
            // On a transport error the caller receives the empty map, and the failure is logged
            // with status 1 under the caller's method name.
            autInterfaceLogService.addAutInterfaceLog(method, 1, "查询征期集合【税件接口】", url, requestStr, e.getMessage(), sysUserId, sysUserName);
        }
        return periodMap;
    }

    /**
     * Runs the same filter and map-building steps on a fixed one-element sample response and
     * prints the map. It then passes whether the sample tax number's period is empty, together
     * with PERIOD_GET_ERROR, to AssertTools.isFalse.
     */
    public static void main(String[] args){
        String json = "[{\"code\":1,\"message\":\"税款所属期获取成功\",\"companyTaxNo\":\"91000000000000000X\",\"taxPeriod\":\"202101\",\"lastModifyTime\":\"20210115205131981\",\"ssqHt\":\"0\"}]";
        Map<String, String> periodMap = Maps.newHashMap();
        // Parses the sample directly, so no gateway, token or Redis is involved.
        List<LinkedHashMap> response = JsonUtils.writeJsonToListObject(json, LinkedHashMap.class);
        String responseStr = JsonUtils.writeObjectToJson(response);
        logger.info("查询当前公司税款所属期集合返回结果：{}", responseStr);
        if (response != null) {
            List<PeriodBean> resultList = response.stream()
                    .map(item -> {
                        String jsonStr = JsonUtils.writeObjectToJson(item);
                        PeriodBean periodBean = JsonUtils.writeJsonToObject(jsonStr, PeriodBean.class);
                        if (periodBean != null && periodBean.getCode() == ErrorCodeEnum.SUCCESS.code()) {
                            return periodBean;
                        }
                        return null;
                    })
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            if (!CommonUtils.isEmpty(resultList)) {
                for (PeriodBean item : resultList) {
                    if (!periodMap.containsKey(item.getCompanyTaxNo()) && !CommonUtils.isEmpty(item.getCompanyTaxNo()) && !CommonUtils.isEmpty(item.getTaxPeriod())) {
                        periodMap.put(item.getCompanyTaxNo(), item.getTaxPeriod());
                    }
                }
            }
        }
        System.out.println(periodMap);
        System.out.println(periodMap.get("91000000000000000X"));
        AssertTools.isFalse(StringUtils.isEmpty(periodMap.get("91000000000000000X")), AuthResultCode.PERIOD_GET_ERROR);
    }

    /**
     * 查询企业税款所属期，根据单个购方税号
     */
    public Map<String, String> getCurrentPeriodByTaxNo(String purchaserTaxNo, String redisKey) {
        // Single-tax-number variant of getCurrentPeriod with the same filter and first-wins
        // mapping. The cache key is redisKey as given, without a user prefix, and the interface
        // log records user 0 with a system name.
        String accessToken = queryAccessToken();
        String url = openapiSettings.getGatewayUrl() + "/api/authentication/auth-period/queryList?&access_token=" + accessToken;
        logger.info("查询当前公司税款所属期集合请求地址：{}", url);
        HttpHeaders headers = getHttpHeaders(accessToken);
        logger.info("查询当前公司税款所属期集合请求参数：{}", purchaserTaxNo);
        // Wrapped in a list because the same endpoint takes the list body that getCurrentPeriod
        // posts.
        List<String> purchaserTaxNos = new ArrayList<>();
        purchaserTaxNos.add(purchaserTaxNo);
        HttpEntity<List<String>> requestEntity = new HttpEntity<>(purchaserTaxNos, headers);
        Map<String, String> periodMap = Maps.newHashMap();
        try {
            List<LinkedHashMap<String, Object>> response = restTemplate.postForObject(url, requestEntity, List.class);
            String responseStr = JsonUtils.writeObjectToJson(response);
            logger.info("查询当前公司税款所属期集合返回结果：{}", responseStr);
            if (response != null) {
                List<PeriodBean> resultList = response.stream()
                        .map(item -> {
                            String jsonStr = JsonUtils.writeObjectToJson(item);
                            PeriodBean periodBean = JsonUtils.writeJsonToObject(jsonStr, PeriodBean.class);
                            if (periodBean != null && periodBean.getCode() == ErrorCodeEnum.SUCCESS.code()) {
                                return periodBean;
                            }
                            return null;
                        })
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());
                if (!CommonUtils.isEmpty(resultList)) {
                    for (PeriodBean item : resultList) {
                        if (!periodMap.containsKey(item.getCompanyTaxNo()) && !CommonUtils.isEmpty(item.getCompanyTaxNo()) && !CommonUtils.isEmpty(item.getTaxPeriod())) {
                            periodMap.put(item.getCompanyTaxNo(), item.getTaxPeriod());
                        }
                    }
                    //放入Redis中，更新征期
                    redisUtil.set(redisKey, periodMap, 300L);
                }
            }
            autInterfaceLogService.addAutInterfaceLog("getCurrentPeriodByTaxNo", 0, "查询征期集合【税件接口】", url, purchaserTaxNo, responseStr, 0L, "系统");
        } catch (Exception e) {
            // Catches every Exception, so any failure, parse errors included, returns an empty map
            // without an interface log entry.
            logger.error("查询当前公司税款所属期集合请求失败：{}", e);
        }
        return periodMap;
    }

    /**
     * @Description getHttpHeaders
     */
    public HttpHeaders getHttpHeaders(String token) {
        HttpHeaders headers = new HttpHeaders();
        MediaType type = MediaType.parseMediaType("application/json; charset=UTF-8");
        headers.setContentType(type);
        headers.add("Accept", MediaType.APPLICATION_JSON.toString());
        // StringUtils.isEmpty treats both null and "" as empty, so the header appears only for a
        // non-empty token, as with getAccessToken's null call.
        if (!StringUtils.isEmpty(token)) {
            headers.add("x-app-token", token);
        }
        return headers;
    }

    /**
     * @Description 获取accessToken
     */
    public String queryAccessToken() {
        String accessToken;
        try {
            //先查询redis
            if (null != (accessToken = (String) redisUtil.get("authGetAccessToken"))) {
                logger.info("redis获取token地址：{}", accessToken);
            } else {
                accessToken = getAccessToken();
                logger.info("请求获取token地址：{}", accessToken);
            }
        } catch (Exception e) {
            // A Redis failure, including a non-String value at the key, falls back to fetching a
            // new token.
            logger.error("redis获取税件token异常：{}", e.getMessage());
            accessToken = getAccessToken();
        }
        return accessToken;
    }

    /**
     * @Description 调用税件发票勾选
     */
    public MSResponse requestAuth(SendAuthInvoiceBean authInvoiceBean) {
        String accessToken = queryAccessToken();
        String url = openapiSettings.getGatewayUrl() + "/api/authentication/auth/request?&access_token=" + accessToken;
        HttpHeaders headers = getHttpHeaders(accessToken);
        try {
            HttpEntity<SendAuthInvoiceBean> requestEntity = new HttpEntity<>(authInvoiceBean, headers);
            // Can return null for an empty body. Transport errors are logged and rethrown, so the
            // caller must handle RestClientException.
            return restTemplate.postForObject(url, requestEntity, MSResponse.class);
        } catch (RestClientException e) {
            logger.error("调用税件勾选请求失败", e);
            throw e;
        }
    }

    /**
     * 调用税服查询公司抵扣统计状态
     *
     * @param taxNo  税号
     * @param period 统计期
     * @return MSResponse
     */
    public MSResponse getCompanyStatisticsStatus(String taxNo, String period){

        // This Fail response is what callers get when any exception happens before the gateway
        // answers.
        MSResponse response = new MSResponse();
        response.setCode(Response.Fail);

        try {
            // The braced placeholders are filled from param by RestTemplate's URI-variable
            // expansion, which also encodes the values.
            String url = openapiSettings.getGatewayUrl() + "/api/purchaser-auth/deduct-stat/company/statistics/status?taxNo={taxNo}&period={period}&access_token={accessToken}";

            Map param = Maps.newHashMap();
            param.put("taxNo", taxNo);
            param.put("period", period);
            // Calls getAccessToken directly, so each call requests a new token from the gateway
            // and, on success, overwrites the cached one.
            param.put("accessToken", getAccessToken());

            logger.info("##### getCompanyStatisticsStatus request url: {}", url);
            logger.info("##### getCompanyStatisticsStatus request request param: {}", param);

            // Replaces the Fail default; an empty body makes this null.
            response = restTemplate.getForObject(url, MSResponse.class, param);

            logger.info("##### getCompanyStatisticsStatus response: {}", response);

        } catch (Exception e) {
            logger.error("##### getCompanyStatisticsStatus  error: {}", e);
        }

        return response;
    }

    /**
     * Takes the token from the result field and falls back to data when result is null or empty.
     * It returns null if neither field is present.
     */
    private String getTokenValue(JSONObject response) {
        logger.info("##### getTokenValue param: {}", response);

        String token = response.getString("result");
        if (!StringUtils.isEmpty(token)) {
            logger.info("##### getTokenValue getToken by result: {}", token);
            return token;
        }

        token = response.getString("data");
        logger.info("##### getTokenValue getToken by data: {}", token);
        return token;
    }

}
