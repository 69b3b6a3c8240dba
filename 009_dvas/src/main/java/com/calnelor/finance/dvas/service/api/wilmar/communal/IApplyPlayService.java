/*
 * Declares shared mortgage-application operations: data export for an authorized user,
 * operation-log and detail lookups by record id, templated messaging, repayment detail lookup by
 * order id, and Boolean permission checks on records and transaction relations.
 */
package com.calnelor.finance.dvas.service.api.wilmar.communal;

import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageDetailInfoResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageDetailResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageOperateLogResponse;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;
import java.util.Map;

public interface IApplyPlayService {

    /**
     * Selects rows by explicit ids and a start/end date string pair; the MessageTemplateEnum is
     * passed alongside them.
     */
    Boolean exportApplyPlayData(IAuthorizedUser user, List<Long> ids, String startDate, String endDate, MessageTemplateEnum messageTemplate);

    List<MortgageOperateLogResponse> queryMortgageOperateLogList(Long recordId);

    List<MortgageDetailResponse> queryMortgageDetailList(Long recordId);

    /**
     * The map supplies string values for the chosen MessageTemplateEnum; recordId and czy are
     * passed through as Long values.
     */
    void sendMessage(MessageTemplateEnum messageTemplate, Long recordId, Long czy, Map<String, String> messageContentMap);

    MortgageDetailInfoResponse queryMortgageDetailInfo(Long recordId);

    /**
     * Keyed by an order id string rather than a record id, and returns the details as a single
     * String.
     */
    String queryRepaymentDetails(String orderId);

    /**
     * Checks the user against a record id, while checkMortgageTransRelationAuth checks the user
     * against a transaction-relation id.
     */
    Boolean checkMortgageAuth(IAuthorizedUser user, Long recordId);

    Boolean checkMortgageTransRelationAuth(IAuthorizedUser user, Long transId);
}
