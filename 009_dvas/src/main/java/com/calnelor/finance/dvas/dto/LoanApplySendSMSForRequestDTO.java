package com.calnelor.finance.dvas.dto;

import lombok.Data;

/**
 * 请求发送SMS
 */
@Data
public class LoanApplySendSMSForRequestDTO extends LoanApplyRequestBaseDTO{

}
