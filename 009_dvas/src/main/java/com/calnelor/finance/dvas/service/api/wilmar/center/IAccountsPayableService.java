/*
 * Declares accounts-payable operations scoped by the caller's CenterConsumerInfoDto. The paged
 * list, the count and amount statistics, and the export all take the same AccountsPayableRequest,
 * so one filter serves every view.
 */
package com.calnelor.finance.dvas.service.api.wilmar.center;

import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableRequest;
import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableResponse;
import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableStatisticsResponse;

import java.util.List;

public interface IAccountsPayableService {

    /**
     * Paging is passed as pageNo and pageSize, but the result is a plain List that carries no
     * total.
     */
    List<AccountsPayableResponse> queryAccountsPayableListPage(Integer pageNo, Integer pageSize, CenterConsumerInfoDto consumerInfo, AccountsPayableRequest request);

    /**
     * Both this method and queryAccountsPayableAmount return AccountsPayableStatisticsResponse, so
     * the two statistics share one response type.
     */
    AccountsPayableStatisticsResponse queryAccountsPayableCount(CenterConsumerInfoDto consumerInfo, AccountsPayableRequest request);

    AccountsPayableStatisticsResponse queryAccountsPayableAmount(CenterConsumerInfoDto consumerInfo, AccountsPayableRequest request);

    Boolean exportAccountsPayableList(CenterConsumerInfoDto consumerInfo, AccountsPayableRequest request);
}
