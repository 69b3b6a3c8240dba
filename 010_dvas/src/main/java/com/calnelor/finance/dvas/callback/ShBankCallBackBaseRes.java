/*
 * Response body sent back for bank callbacks, holding a result code and description; Lombok adds
 * accessors and a no-argument constructor beside the two-argument one.
 */
package com.calnelor.finance.dvas.callback;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ShBankCallBackBaseRes {

    private String ResultCode;
    private String ResultDesc;

    public ShBankCallBackBaseRes(String resultCode, String resultDesc) {
        this.ResultCode = resultCode;
        this.ResultDesc = resultDesc;
    }

    /**
     * Overwrites both fields with the fixed success code and message.
     */
    public void  setSucessResult(){
        this.setResultCode("00000000");
        this.setResultDesc("处理成功");
    }

}
