/*
 * Request model that adds enterprise account, bank and account number fields to the base request
 * fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBankAccount.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Lombok all-args constructor takes only the fields declared here, in order: eAcctNo,
 * acctBank, account.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class C19UpdateBankAccountReq extends AccBaseRequestModel {
    
    private String eAcctNo; // 企业账号
    private String acctBank; // 开户银行
    private String account; // 账号
}
