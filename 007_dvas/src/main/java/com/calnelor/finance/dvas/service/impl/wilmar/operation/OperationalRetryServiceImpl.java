/*
 * Posts an admission query JSON to a remote common service and turns the reply into a Result whose
 * message names the admission state. retryAdminttance builds the URL from two configured
 * properties and reads the HTTP status and the body text from the map the HTTP helper returns. It
 * parses the body once with parseBody, then branches on the status "200", then on the body code
 * "0000", then on the inner result code. Failure paths return Result.fail carrying the body's
 * "message", or the raw body text when the body could not be parsed.
 */
package com.calnelor.finance.dvas.service.impl.wilmar.operation;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.common.dto.abc.AdminttanceQueryResponse;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.wilmar.operation.IOperationalRetryService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.HttpUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class OperationalRetryServiceImpl implements IOperationalRetryService {

	private static final Logger log = LoggerFactory.getLogger(OperationalRetryServiceImpl.class);
	@Value("${commonService.baseUrl}")
    private  String commonServiceBaseUrl;
    @Value("${commonService.abc.initEnterprise}")
    private  String initEnterpriseUrl;
    @Value("${commonService.abc.adminttanceQuery}")
    private  String adminttanceQuery;
	@Override
	public Result<String> retryAdminttance(JSONObject json){
		// The base URL and the query path are joined with no separator added, so the configured
		// values must already fit together.
		String requestUrl=commonServiceBaseUrl+adminttanceQuery;
        log.info("[retryAdminttance] step1:准入请求参数:{}",json.toJSONString());
        Map<String, Object> stringObjectMap = HttpUtils.doJsonPostStatusCode(requestUrl, json.toJSONString());
        log.info("[retryAdminttance] step2:准入查询结果:{}", JSONObject.toJSONString(stringObjectMap));
        //返回200则是成功
        String statusCode=CommonTools.getStr(stringObjectMap.get("result"));
        // The "msg" entry carries the response body text. It is parsed once here so that both
        // status branches work from the same object.
        String msg=CommonTools.getStr(stringObjectMap.get("msg"));
        JSONObject jsonObject=parseBody(msg);
        if("200".equals(statusCode)){
        	String code=CommonTools.getStr(jsonObject.get("code"));
        	//正常响应
        	if("0000".equals(code)){
        		// The body's "result" object is mapped to AdminttanceQueryResponse, and its code
        		// picks the message below; for example, "99" yields a success Result with "准入中".
        		AdminttanceQueryResponse adminttanceQueryResponse=JSONObject.toJavaObject(jsonObject.getJSONObject("result"), AdminttanceQueryResponse.class);
        		String adminttanceCode=adminttanceQueryResponse.getCode();
        		//解析响应信息
        		//00：准入成功
                //11：冻结
                //99：准入中
                if("00".equals(adminttanceCode)) {
                	 return  Result.success("准入成功");
                }else if("99".equals(adminttanceCode)){
                	return  Result.success("准入中");
                }else if("11".equals(adminttanceCode)) {
                	return  Result.success("冻结");
                }else {
                	//其他
                	return  Result.success("查询失败");
                }
            //异常响应
        	}else{
        		String message=CommonTools.getStr(jsonObject.get("message"));
        		return Result.fail(message);
        	}
        }else{
        	// When parseBody returned null, the body was not JSON, so the raw body text becomes
        	// the failure message.
        	String message=jsonObject==null?msg:CommonTools.getStr(jsonObject.get("message"));
        	return Result.fail(message);
        }
	}

	/**
	 * Returns null instead of throwing when the body cannot be parsed, and logs the text at warn
	 * level; callers must check for null before reading fields.
	 */
	private static JSONObject parseBody(String msg){
		try {
			return JSONObject.parseObject(msg);
		} catch (RuntimeException e) {
			log.warn("[retryAdminttance] 响应体解析失败:{}", msg);
			return null;
		}
	}
}
