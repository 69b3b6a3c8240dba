/*
 * Records Prometheus metrics around every method marked with CollectAuthData. The around advice
 * runs the method and notes an error text taken from a thrown exception or from a failed
 * MSResponse. In a finally block it increments a counter for each SendAuthInvoiceBean argument,
 * and also a gauge when a task id is known. The origin label comes from the thread-local context
 * kept by CollectHolder, and the task id is the serialNo of a successful MSResponse. Collection
 * failures are logged and swallowed, so the method's outcome is unchanged.
 */
package com.calnelor.phoenix.auth.common.collect.bean;

import com.calnelor.phoenix.auth.bean.SendAuthInvoiceBean;
import com.calnelor.phoenix.auth.common.enums.collect.StepEnum;
import com.calnelor.phoenix.tools.util.SpringContextUtil;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.model.MSResponse;

import io.prometheus.client.Counter;
import io.prometheus.client.Gauge;

import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class CollectAuthBean {

    private static final Logger log = LoggerFactory.getLogger(CollectAuthBean.class);

    @Resource
    private RedissonClient redissonClient;





    /**
     * 定义认证增量统计点
     */
    @Pointcut("@annotation(com.calnelor.phoenix.auth.common.collect.annotation.CollectAuthData)")
    public void authPointCut() {
    }

    /**
     * 定义环绕通知
     *
     * @throws Throwable
     */
    @Around("authPointCut()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        // Stays empty when the method returns normally; collect treats a blank error as success.
        String error = "";
        Object proceed = null;
        try {
            /**
             * proceed为目标方法的返回结果
             **/
            proceed = joinPoint.proceed();
            return proceed;
        } catch (Exception e) {
            // Prefers the exception message and falls back to the class name when the message is
            // null or blank; the exception is rethrown unchanged after the finally block records
            // it.
            error = castString(e.getMessage(), e.getClass().getName());
            throw e;
        } finally {
            // This inner try keeps a metrics failure from replacing the method's return value or
            // its exception.
            try {
                Object[] inObjects = joinPoint.getArgs();
                collect(inObjects, error, proceed);
            } catch (Exception e) {
                log.error("业务指标收集失败: {}", e);
            }
        }
    }

    private void collect(Object[] args, String error, Object result) {
        // Looked up by type on each call; PrometheusConfiguration defines beans of these types.
        Counter counter = SpringContextUtil.getBean(Counter.class);
        Gauge gauge = SpringContextUtil.getBean(Gauge.class);
        String original = "";
        String taskId = "";
        Map contextMap = CollectHolder.getContext();
        if (null != contextMap && !contextMap.isEmpty()) {
            Object originalObj = contextMap.get(CollectHolder.KEY_ORIGINAL);
            if (null != originalObj) {
                original = originalObj.toString();
            }
        }
        // When the method threw, result is null and this branch is skipped, so the exception text
        // set in around remains the error.
        if (result instanceof MSResponse) {
            MSResponse msResponse = (MSResponse) result;
            // A failed response sets the error to its message, or to its code when the message is
            // blank.
            if (MSResponse.Fail.equals(msResponse.getCode())) {
                error = castString(msResponse.getMessage(), msResponse.getCode());
            } else {
                // The result is round-tripped through JSON into a map so serialNo can be read
                // whatever the result type; a missing serialNo leaves taskId empty.
                String jsonData = JsonUtils.writeObjectToJson(msResponse.getResult());
                Map<String, Object> result2Map = JsonUtils.writeJsonToMap(jsonData);
                taskId = castString(result2Map.get("serialNo"));
            }

        }

        String status = "";
        String errorCode = "";
        // Example: error "timeout" gives status "-1" with error code PU-AUTH-SEND-001; an empty
        // error gives status "1" and an empty error code.
        if (StringUtils.isBlank(error)) {
            status = "1";
        } else {
            status = "-1";
            errorCode = "PU-AUTH-SEND-001";
        }

        // Arguments of other types are ignored, so a method without a SendAuthInvoiceBean argument
        // records nothing.
        for (Object object : args) {
            if (object instanceof SendAuthInvoiceBean) {
                SendAuthInvoiceBean param = (SendAuthInvoiceBean) object;
                String groupId = castString(param.getTenantNo());
                counter
                        .labels(groupId, castString(status),
                                StepEnum.REQUEST.value(), original, errorCode, error
                        ).inc();
                log.info("认证业务指标Counter请求 租户Id:{} 代码: {} 税号:{} 状态: {} 错误: {}", param.getTenantNo(), status, error);
                if (StringUtils.isNotBlank(taskId)) {
                    gauge
                            .labels(groupId, castString(status), taskId, errorCode, error)
                            .inc();
                    log.info("认证业务指标Gauge请求 租户Id:{} 代码: {} 税号:{} 状态: {} 任务ID: {} 错误: {}",
                            param.getTenantNo(), status, taskId, error
                    );
                }
            }
        }
    }

    /**
     * 取非空数值
     *
     * @param objs
     * @return
     */
    private String castString(Object... objs) {
        // Returns the text of the first argument that is non-null and non-blank; castString(null,
        // " ", "X") gives "X", and all-null or all-blank input gives "".
        for (Object o : objs) {
            if (null != o && StringUtils.isNotBlank(o.toString())) {
                return o.toString();
            }
        }
        return "";
    }
}
