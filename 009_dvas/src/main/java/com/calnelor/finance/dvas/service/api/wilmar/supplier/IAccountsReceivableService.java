/*
 * Declares a paged accounts-receivable query. It is scoped by the caller's CenterConsumerInfoDto,
 * filtered by AccountsReceivableRequest, and returns PaymentApplyDto rows inside a
 * PageAccountsReceivableResponse.
 */
package com.calnelor.finance.dvas.service.api.wilmar.supplier;

import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyDto;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AccountsReceivableRequest;
import com.calnelor.finance.dvas.dto.wilmar.supplier.PageAccountsReceivableResponse;

public interface IAccountsReceivableService {

    /**
     * The order of parameters here puts the consumer info first, followed by pageNo and pageSize,
     * then the request.
     */
    PageAccountsReceivableResponse<PaymentApplyDto> queryAccountsReceivableList(CenterConsumerInfoDto centerConsumerInfoDto, Integer pageNo, Integer pageSize, AccountsReceivableRequest request);

}
