/*
 * Request model for the C19AccStInq call; its only own field is the account code, and the rest
 * comes from AccBaseRequestModel.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19AccStInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class C19AccStInqReq extends AccBaseRequestModel {
    /**
     * 公司统一码或福惠码
     *
     */
    private String eAcctNo;

}
