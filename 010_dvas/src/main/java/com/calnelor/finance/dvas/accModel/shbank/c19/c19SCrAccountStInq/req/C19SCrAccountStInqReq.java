package com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccountStInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * E账户开户状态查询请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19SCrAccountStInqReq extends AccBaseRequestModel {

    /** 证件号码 */
    private String idNo;

}
