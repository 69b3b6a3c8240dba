package com.calnelor.phoenix.auth.client.api;

import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticDetailResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticInfoResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticRequest;
import com.calnelor.phoenix.auth.client.model.MsCompanyMainResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 勾选统计: routes under /ms/api/v1/auth/authStatistic (the base path comes from MSApiV1Auth on the controller).
 * Every route answers JSON; the bodies are JSON too.
 */
public interface AuthStatisticApi {

    /**
     * 公司及所属期
     */
    @PostMapping("/authStatistic/listCompanyInfosForStatistic")
    MsCompanyMainResponse listCompanyInfosForStatistic(@RequestBody MsCompanyRequest request);

    /**
     * 退税征期
     */
    @PostMapping("/authStatistic/listDrawBack")
    MsAuthDrawBackResponse listDrawBack(@RequestBody MsAuthDrawBackRequest request);

    /**
     * 统计列表
     */
    @PostMapping("/authStatistic/listStatisticData")
    MsAuthStatisticDetailResponse listStatisticData(@RequestBody MsAuthStatisticRequest request);

    /**
     * 统计详情
     */
    @PostMapping("/authStatistic/getStatisticDetail")
    MsAuthStatisticInfoResponse getStatisticDetail(@RequestBody MsAuthStatisticRequest request);
}
