/*
 * Client for privacy-agreement calls to a user-centre HTTP service whose base URL and paths come
 * from configuration. latest fetches the current agreement for a company type. query calls latest
 * to put that version into the request, then asks whether the user has signed it, and sign posts
 * the signature. sign and query both go through doInvokeUserCenter, which builds the
 * accountId/version/webSite payload and the token header. A result code of "1", compared
 * case-insensitively, counts as success everywhere.
 */
package com.calnelor.finance.dvas.service.impl.privacy;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.google.common.collect.Maps;
import com.calnelor.domain.conf.PrivacyAgreementDto;
import com.calnelor.finance.dvas.dto.privacy.UserPrivacyDTO;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.privacy.IUserPrivacyAgreementService;
import com.calnelor.finance.dvas.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class UserPrivacyAgreementService implements IUserPrivacyAgreementService {

    private static final Logger log = LoggerFactory.getLogger(UserPrivacyAgreementService.class);

    /**
     * Used by latest and query whenever the caller passes a null or empty company type.
     */
    @Value("${privacy.defaultCompanyType}")
    private String defaultCompanyType;

    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    @Value("${privacy.latestUrl}")
    private String latestUrl;

    @Value("${privacy.privacyUrl}")
    private String privacyUrl;

    /**
     * 获取最新隐私协议版本
     */
    @Override
    public PrivacyAgreementDto latest(String companyType) {
        if(StringUtils.isEmpty(companyType)){
            companyType = defaultCompanyType;
        }
        // The company type is appended to the query string as given, without URL encoding.
        String url = baseUrl + latestUrl+"?companyType="+companyType;
        log.info("latest  请求URL {}", url);
        String responseString;
        HttpRequest httpRequest = HttpUtil.createGet(url);
        HttpResponse httpResponse = httpRequest.execute();
        // 用户中心返回结果
        responseString = httpResponse.body();
        log.info("latest 用户中心返回结果 responseString: {}",responseString);
        // The anonymous TypeReference keeps the generic argument, so the result field becomes a
        // PrivacyAgreementDto rather than a generic map.
        Result<PrivacyAgreementDto> privacyAgreementDtoResult = JSON.parseObject(responseString, new TypeReference<Result<PrivacyAgreementDto>>() {});
        // Any code other than "1" yields null, which query treats as "not signed".
        if(privacyAgreementDtoResult.getCode().equalsIgnoreCase("1")){
            log.info("--:",privacyAgreementDtoResult.getResult());
            return privacyAgreementDtoResult.getResult();
        }
        return null;
    }

    /**
     * 签署协议
     */
    @Override
    public Boolean sign(UserPrivacyDTO userPrivacyDTO,String token) {
        // Same endpoint as query; the two differ only in the HTTP method passed to
        // doInvokeUserCenter.
        String url = baseUrl + privacyUrl;
        Result<Object> result = doInvokeUserCenter(userPrivacyDTO, token,url, "post");
        if(result.getCode().equalsIgnoreCase("1")){
            return true;
        }
        log.info("签署结果:{}",result);
        return false;
    }

    /**
     * 查询指定签署
     */
    @Override
    public Boolean query(UserPrivacyDTO userPrivacyDTO,String token,String companyType) {
        if(StringUtils.isEmpty(companyType)){
            companyType = defaultCompanyType;
        }
        // The version is always refreshed from the latest agreement, so query asks about the
        // current version, not one the caller supplied.
        PrivacyAgreementDto privacyAgreementDto = latest(companyType);
        if(privacyAgreementDto == null){
            return false;
        }
        // Overwrites the version on the caller's DTO object.
        userPrivacyDTO.setVersion(privacyAgreementDto.getVersion());
        String url = baseUrl + privacyUrl;
        Result<Object> result = doInvokeUserCenter(userPrivacyDTO, token,url, "get");
        Boolean resultBoolean = (Boolean) result.getResult();
        // Both the success code and a true result are required; otherwise the method returns
        // false.
        if(result.getCode().equalsIgnoreCase("1") && resultBoolean){
            return true;
        }
        return false;
    }

    /**
     * 调用用户中心
     */
    public Result<Object> doInvokeUserCenter(UserPrivacyDTO userPrivacyDTO, String token,String url, String method){

        Map<String,String> requestMap = Maps.newHashMap();
        // accountId must be non-null because toString is called on it directly.
        requestMap.put("accountId",userPrivacyDTO.getAccountId().toString());
        requestMap.put("version",userPrivacyDTO.getVersion());
        requestMap.put("webSite",userPrivacyDTO.getWebSite());

        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type","application/json");
        // The caller's token is forwarded to the user centre in this header.
        headerParam.put("xforce-saas-token",token);

        String resultStr = "";
        // The test asks whether the literal "get" starts with method. So "get" takes the GET
        // branch, and "post" takes the POST branch.
        if(StringUtils.startsWith("get",method)){
            try {
                log.info("requestMap->{}",JSON.toJSONString(requestMap));
                resultStr = HttpUtils.doGet(url, headerParam,requestMap);
                log.info("resultStr->{}",resultStr);
            } catch (Exception e) {
                log.error("调用用户中心异常,{}",e.getMessage());
            }
        }else{
            // POST sends the same three fields as a JSON body instead of query parameters.
            resultStr = HttpUtils.doPostJson(url,JSON.toJSONString(requestMap),headerParam);
        }

        Result<Object>  result = JSON.parseObject(resultStr,new TypeReference<Result<Object>>() {});
        return result;
    }
}
