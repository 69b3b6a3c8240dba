package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComOpenSignAcct.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 在线签约开户请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19ComOpenSignAcctReq extends AccBaseRequestModel {

    /** 操作人员编号 */
    private String operatorId;

    /** 存证机构 */
    private String storeInst;

}
