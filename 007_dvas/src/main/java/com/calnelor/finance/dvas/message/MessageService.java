/*
 * Declares the messaging operations: sending a templated message built from a request, sending
 * prepared message info for a tenant, and sending contract messages for successful loans.
 */
package com.calnelor.finance.dvas.message;

import com.calnelor.finance.dvas.dto.MessageInfoDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;

import java.util.List;
import java.util.Map;

public interface MessageService {

    Boolean sendMessage(MessageTemplateEnum template, MessageInfoReq req);


    Boolean sendMsg(MessageInfoDto messages, Long tenantId);

    void sendMessageContract(List<Loan> successLoan, Map<Long, Long> supplier);
}
