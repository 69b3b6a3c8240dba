/*
 * Calls a remote HTTP GET endpoint described by a RiskStormApiEnum and turns the JSON reply into
 * an instance of a class the caller names. get puts the configured host and API key into the
 * caller's parameters and fills the enum's path template with them. It rejects any status other
 * than 200, rewrites the body with the caller's regex replacements, then parses it.
 */
package com.calnelor.finance.dvas.api.riskstorm;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.api.qcc.QccBusinessApi;
import com.calnelor.finance.dvas.config.riskstorm.RiskStormConfig;
import com.calnelor.finance.dvas.constant.riskstorm.RiskStormApiEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 风报调用类
 */
@Service
public class RiskStormBusinessApi {

    private static final Logger log = LoggerFactory.getLogger(RiskStormBusinessApi.class);

    @Autowired
    private RiskStormConfig config;

    @Autowired
    private QccBusinessApi qccBusinessApi;

    /**
     * @param apiEnum 【必填】风报接口调用参数统一包装
     * @param paramMap 【必填】风报接口调用参数
     * @param transMap 【必填】对返回结果进行格式转换的map
     * @param resClass 【必填】响应消息实体
     * @param <T> 包装类
     */
    public <T> T get(RiskStormApiEnum apiEnum, Map<String,Object> paramMap,Map<String, String> transMap, Class<T> resClass){

        // 调用风报接口需要传递的host+apikey,在此设置
        paramMap.put("host",config.getHttpUrl());
        // Both entries go into the caller's own map, so the map is changed after the call, and
        // placeholders named host and apikey in the path resolve to configuration values.
        paramMap.put("apikey",config.getApikey());

        // Each {name} placeholder in the path is replaced by the map value under that key, e.g.
        // "{host}/q?key={apikey}" becomes the configured URL followed by "/q?key=" and the
        // configured key.
        String url = StrUtil.format(apiEnum.getPath(), paramMap, false);

        log.info(StrUtil.format("==xc==>[风报]-{} 接口Url:{}", apiEnum.getDesc(), url));
        DateUtil.timer();

        //调用风报接口
        HttpResponse response = HttpRequest.get(url).timeout(20000).execute();

        log.info(StrUtil.format("==xc==>[风报]-{} 接口请求结果状态码:{}", apiEnum.getDesc(), response.getStatus()));
        String resStr = response.body();

        // Any status other than 200 ends the call with a no-result business error, and the body is
        // logged without being parsed.
        if(response.getStatus() != 200){

            log.warn("[调用服务响应失败-调用[风报]接口响应失败] response:{}", resStr);

            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }

        // 转换返回值url
        for(Map.Entry<String, String> entry : transMap.entrySet()){
            // String.replaceAll treats each key as a regular expression, so characters such as .
            // or ? in a key match as patterns. Each entry works on the result of the previous one,
            // in the map's iteration order.
            resStr = resStr.replaceAll(entry.getKey(), entry.getValue());
        }

        // Hutool copies JSON fields onto resClass properties with matching names.
        return JSONUtil.toBean(resStr, resClass);
    }

}
