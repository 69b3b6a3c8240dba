/*
 * Carries a company's credit code plus contact name and phone as strings; Lombok @Data generates
 * the accessors.
 */
package com.calnelor.finance.dvas.api.creditease.precredit;

import lombok.Data;

@Data
public class PreCreditContent {
    private String socialCreditCode; // 统一社会信用代码
    private String contactName;// 联系人
    private String contactTel;// 联系人手机号

}
