/*
 * Operator-info response payload with an amount and an activation deadline, both held as strings.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationOperatorInfo.res;

import lombok.Data;

@Data
public class C19ActivationOperatorInfoResData {

        private String amount;

        private String actiDeadline;
}
