package com.calnelor.finance.dvas.callback;

import lombok.Data;

/**
 * @Description ShbankCallbackBaseReq
 */
@Data
public class ShBankCallBackBaseReq {
}
