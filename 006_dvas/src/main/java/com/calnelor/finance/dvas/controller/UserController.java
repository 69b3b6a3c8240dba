/*
 * Serves endpoints for the logged-in user by relaying calls to a user-centre service at the
 * configured base URL. Every outbound call goes through sendRestQeq, which adds a JSON content
 * type and an app token taken from UcenterTokenHelper on each call. The user info endpoint fetches
 * the account's organisations and groups them into tenants, each holding its companies. The SMS
 * and resource endpoints pass the upstream status and map body back unchanged. The CMS URL
 * endpoint delegates to ICenterConsumerInfoService and turns any exception into a failed Result.
 */
package com.calnelor.finance.dvas.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.dto.OrgDto;
import com.calnelor.finance.dvas.dto.OrgsResultDto;
import com.calnelor.finance.dvas.model.CompanyModel;
import com.calnelor.finance.dvas.model.TenantModel;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.response.UserInfoDto;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * @description: 用户管理
 **/
@Api(tags = "用户管理")
@RestController
@RequestMapping("/v1/user")
public class UserController  {

    private static final Logger log = LoggerFactory.getLogger(UserController.class);
    @Autowired
    private DvasResponseService dvasResponseService;
    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;
    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;

    /**
     * Sent as expireTime in every auth-code request body; the unit is whatever the upstream
     * service expects.
     */
    private static final int SMS_EXPIRE_TIME = 15;
    private static final String templateCode = "SMS_167528382";
    /**
     * Prefix for every outbound URL built in this controller.
     */
    @Value("${ucenter.baseUrl}")
    private String baseUrl;
    /**
     * Also used as a path segment in both SMS URLs and as a body field for sending codes.
     */
    @Value("${ucenter.tenantId}")
    private Long tenantId;
    @Value("${ucenter.appId}")
    private String appId;
    /**
     * Returned by getUcenterToken; the shown code never assigns it anything but 0.
     */
    private Long userId = 0L;



    /**
     * 查询当前登录人用户信息
     * @return
     */
    @GetMapping("/info")
    @ApiOperation(value = "查询当前登录人用户信息", notes = "查询当前登录人用户信息")
    @NeedExtraInfo(resources = true, currentOrgs = true, companies = true)
    public ResponseEntity<Resp> getUserInfo() {
        // A null holder value makes ObjectUtils.isEmpty true, so the request fails before any
        // remote call is made.
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        if (ObjectUtils.isEmpty(authorizedUser)) {
            return dvasResponseService.fail("用户信息解析异常");
        }
        UserInfoDto userInfoDto = new UserInfoDto();
        BeanUtils.copyProperties(authorizedUser, userInfoDto);
        // The status and orgType filters are fixed; only the account id of the current user
        // varies.
        String queryOrgsUrl = baseUrl + "/global/v2/orgs?status=1&orgType=1&accountId="+authorizedUser.getAccountId();
        ResponseEntity responseEntity = sendRestQeq(queryOrgsUrl, Maps.newHashMap(),HttpMethod.GET);
        // The default RestTemplate error handler already throws on 4xx and 5xx, so this check
        // rejects the other non-200 statuses.
        if (HttpStatus.OK != responseEntity.getStatusCode()) {
            return dvasResponseService.fail("用户信息获取异常");
        }
        // The body was read as a Map, so Jackson converts that map into the typed result by
        // property name.
        OrgsResultDto orgsResultDto = new ObjectMapper().convertValue(responseEntity.getBody(), OrgsResultDto.class);
        // Any upstream code other than 1 is reported as a failure, even though the HTTP status was
        // 200.
        if (1 != orgsResultDto.getCode()) {
            return dvasResponseService.fail("用户信息解析异常");
        }
        // Groups organisations by tenant id: the first org of a tenant creates the TenantModel,
        // and every org, the first included, becomes a CompanyModel under it.
        List<OrgDto> orgDtos = orgsResultDto.getResult().getContent();
        List<TenantModel> tenants = new ArrayList<>();
        Map<Long,TenantModel> map = new HashMap<>();
        for(OrgDto dto : orgDtos){
            TenantModel tenant = map.get(dto.getTenantId());
            if(!ObjectUtils.isEmpty(tenant)){
                CompanyModel company = new CompanyModel();
                BeanUtils.copyProperties(dto, company);
                tenant.getCompanies().add(company);
                // The tenant is taken out and appended again, so list order follows each tenant's
                // last org. For orgs A(t1), B(t2), C(t1) the list goes [t1], then [t1,t2], then
                // [t2,t1].
                tenants.remove(tenant);
                tenants.add(tenant);
                continue;
            }
            tenant = new TenantModel();
            CompanyModel company = new CompanyModel();
            BeanUtils.copyProperties(dto, tenant);
            BeanUtils.copyProperties(dto, company);
            tenant.getCompanies().add(company);
            // Keyed by the tenant id copied from the org, so later orgs with that id at the lookup
            // above reuse this tenant.
            map.put(tenant.getTenantId(),tenant);
            tenants.add(tenant);
        }
        userInfoDto.setTenantModels(tenants);
        return dvasResponseService.success(userInfoDto);
    }

    /**
     * 发送短信验证码
     * @return
     */
    @GetMapping("/send/sms")
    @ApiOperation(value = "发送短信验证码", notes = "发送短信验证码")
    public ResponseEntity sendAuthCode() {
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        // The body combines the configured tenant with the logged-in user's mobile, so a code can
        // only go to the current user's number.
        Map<String, Object> requestData = buildAuthCodeRequestData(tenantId, authorizedUser.getMobile());
        String sendSMSURL = baseUrl + "/" + tenantId + "/message/v1/sms/auth-code"; // 发送短信验证码
        return sendRestQeq(sendSMSURL,requestData,HttpMethod.POST);
    }

    /**
     * 获取指定用户资源码集合
     * @return
     */
    @GetMapping("/users/resources")
    @ApiOperation(value = "获取指定用户资源码集合-直接转发", notes = "获取指定用户资源码集合")
    public ResponseEntity getUserResources() {
           IAuthorizedUser authorizedUser = UserInfoHolder.get();
        Map<String, Object> requestData = Maps.newHashMap();
        // The path uses the current user's id, and the upstream response is forwarded unchanged.
        String requestURL = baseUrl + "/global/v2/users/"+authorizedUser.getId()+"/resources";
        log.info("调用用户中心获取用户资源 requestURL:{}", requestURL);
        return sendRestQeq(requestURL, requestData,HttpMethod.GET);
    }

    /**
     * 校验短信验证码
     * @return
     */
    @GetMapping("/validate/sms")
    @ApiOperation(value = "校验短信验证码", notes = "校验短信验证码")
    public ResponseEntity validateSMS(@ApiParam("短信验证码") @RequestParam(value = "validateCode", required = true) String validateCode,
                                   @ApiParam("msgId") @RequestParam(value = "msgId", required = true) String msgId) {
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        // The code and msgId come from the caller, but the mobile comes from the logged-in user,
        // so only the current user's number is checked.
        Map<String, Object> requestData = buildValidateSMSRequestData(authorizedUser.getMobile(), validateCode,msgId);
        String sendSMSURL = baseUrl + "/" + tenantId + "/message/v1/sms/auth-code/verification"; // 校验短信验证码
        return sendRestQeq(sendSMSURL,requestData,HttpMethod.POST);
    }

    /**
     * 获取中台网关token
     * @return
     */
    @GetMapping("/users/getUcenterToken")
    @ApiOperation(value = "获取中台网关token", notes = "获取中台网关token")
    public ResponseEntity<Resp> getUcenterToken() {
        // Returns a fresh token from the helper together with the configured tenant and app ids
        // and the userId field.
        JSONObject jsonObject = new JSONObject();
        String ucenterToken = ucenterTokenHelper.getUcenterToken();
        jsonObject.put("ucenterToken", ucenterToken);
        jsonObject.put("tenantId", tenantId);
        jsonObject.put("appId", appId);
        jsonObject.put("userId", userId);
        return dvasResponseService.success(jsonObject);
    }

    /**
     * 获取跳转cms的url
     *
     * @param companyRecordId 公司id
     * @return
     */
    @GetMapping("/cms/login/url")
    @ApiOperation(value = "获取跳转cms的url", notes = "获取跳转cms的url")
    public Result<String> getCmsLoginUrl(@ApiParam("公司id") @RequestParam("companyRecordId") Long companyRecordId) {
        try {
            // Any exception from the service, checked or not, is caught below and its message
            // returned in a failed Result instead of propagating.
            String resultUrl = centerConsumerInfoService.getCmsLoginUrl(companyRecordId, 0);
            return Result.success(resultUrl);
        } catch (Exception e) {
            log.error("[获取跳转cms的url异常]getCmsLoginUrl:" + e);
            return Result.fail(e.getMessage());
        }
    }


    private Map<String, Object> buildValidateSMSRequestData(String mobile, String validateCode,String msgId) {
        // A capacity of 4 with load factor 1.0 holds up to four entries without resizing. This map
        // holds three; the auth-code map holds four.
        Map<String, Object> requestData = new HashMap<>(4,1.0f);
        requestData.put("msgId", msgId);
        requestData.put("mobile", mobile);
        requestData.put("code", validateCode);
        // the verification code itself is kept out of the log
        log.info("buildValidateSMSRequestData msgId={}, mobile={}", msgId, mobile);
        return requestData;
    }

    /**
     * Builds a new RestTemplate on every call. A null method falls back to GET, and the request
     * body map is attached even for GET. The response body is read as a Map, so the upstream must
     * return a JSON object.
     */
    public ResponseEntity sendRestQeq(String url, Map<String, Object> requestData, HttpMethod method){
        HttpHeaders headers = getHttpHeaders();
        HttpEntity<Map> request = new HttpEntity(requestData, headers);
        RestTemplate restTemplate = new RestTemplate();
        if(method == null){
            method = HttpMethod.GET;
        }
        ResponseEntity resp = restTemplate.exchange(url,method,request, Map.class);
        return resp;
    }

    private Map<String, Object> buildAuthCodeRequestData(Long tenantId, String phone) {
        Map<String, Object> requestData = new HashMap<>(4,1.0f);
        requestData.put("tenantId", tenantId);
        requestData.put("mobile", phone);
        requestData.put("expireTime", SMS_EXPIRE_TIME);
        requestData.put("templateCode", templateCode);
        // Logs the full body, including the mobile number, as JSON.
        log.info("buildAuthCodeRequestData={}", JSON.toJSONString(requestData));
        return requestData;
    }

    private HttpHeaders getHttpHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The token is fetched for each outgoing request rather than cached here.
        String appToken = ucenterTokenHelper.getUcenterToken();
        headers.set("x-app-token", appToken);
        return headers;
    }

}
