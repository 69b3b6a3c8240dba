/*
 * Payload of the C19ActivateAccInq response: the activation amount and the activation deadline,
 * both kept as strings, on the raw AccBaseResponseModel type.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivateAccInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19ActivateAccInqResData extends AccBaseResponseModel{
    /**
     * 激活金额
     */
    private String amount;

    /**
     * 激活最后期限
     */
    private String actiDeadline;

}
