/*
 * Holds the open-account result as plain String fields, with getters, setters, equals, hashCode
 * and toString generated by Lombok.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;

import lombok.Data;

@Data
public class C19OpenAccount2thResData extends AccBaseResponseModel {

    private String agreementNumber;
    private String eAcctNo;
    private String eAcctName;
    private String custNo;
    private String subBranchNo;
    private String subBranchName;
    /**
     * Kept as a String, so no numeric parsing, scale or rounding happens in this class.
     */
    private String amount;
    private String actiDeadline;
    private String operatorId;
}
