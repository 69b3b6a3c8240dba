/*
 * Declares the auth check-statistics queries: the statistics list, the detail of one statistic,
 * and the draw-back listing, each taking a request model and returning its response model.
 */
package com.calnelor.phoenix.auth.service.statistic;

import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticDetailResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticInfoResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticRequest;

public interface AuthStatisticService {
    /**
     * 勾选统计数据查询
     **/
    MsAuthStatisticDetailResponse listStatisticData(MsAuthStatisticRequest request);

    /**
     * 勾选统计详情查询
     **/
    MsAuthStatisticInfoResponse getStatisticDetail(MsAuthStatisticRequest request);

    /**
     * 勾选撤销查询
     **/
    MsAuthDrawBackResponse listDrawBack(MsAuthDrawBackRequest request);
}
