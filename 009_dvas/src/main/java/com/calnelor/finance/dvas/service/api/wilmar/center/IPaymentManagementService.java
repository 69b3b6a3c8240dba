/*
 * Declares payment-management operations scoped by the caller's CenterConsumerInfoDto. A paged
 * list, a count statistic and an export all take the same PaymentManagementRequest filter.
 */
package com.calnelor.finance.dvas.service.api.wilmar.center;

import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.wilmar.center.PaymentManagementRequest;
import com.calnelor.finance.dvas.dto.wilmar.center.PaymentManagementResponse;
import com.calnelor.finance.dvas.dto.wilmar.center.PaymentManagementStatisticsResponse;

import java.util.List;

public interface IPaymentManagementService {

    /**
     * Paging is passed as pageNo and pageSize, but the result is a plain List with no total
     * attached.
     */
    List<PaymentManagementResponse> queryPaymentManagementListPage(Integer pageNo, Integer pageSize, CenterConsumerInfoDto consumerInfo, PaymentManagementRequest request);

    PaymentManagementStatisticsResponse queryPaymentManagementCount(CenterConsumerInfoDto consumerInfo, PaymentManagementRequest request);

    /**
     * Takes no paging parameters and reports the export outcome only as a Boolean.
     */
    Boolean exportPaymentManagementList(CenterConsumerInfoDto consumerInfo, PaymentManagementRequest request);

}
