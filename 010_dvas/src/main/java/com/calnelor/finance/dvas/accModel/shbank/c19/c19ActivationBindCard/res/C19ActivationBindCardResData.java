/*
 * Bind-card response payload holding an amount and an activation deadline as raw strings.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationBindCard.res;

import lombok.Data;

@Data
public class C19ActivationBindCardResData {

    private String amount;

    private String actiDeadline;
}
