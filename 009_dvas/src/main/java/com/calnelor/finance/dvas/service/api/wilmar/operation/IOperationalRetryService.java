/*
 * Declares a single re-acceptance retry that takes its parameters as a fastjson JSONObject and
 * returns a Result of String.
 */
package com.calnelor.finance.dvas.service.api.wilmar.operation;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.response.Result;

public interface IOperationalRetryService {

    /**
     * 重新受理重试
     * @param param
     * @return
     */
    Result<String> retryAdminttance(JSONObject param);
}
