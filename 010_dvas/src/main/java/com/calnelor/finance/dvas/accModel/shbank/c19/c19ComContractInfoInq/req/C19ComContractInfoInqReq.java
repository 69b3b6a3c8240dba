package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComContractInfoInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询企业合同请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19ComContractInfoInqReq extends AccBaseRequestModel {

    /** 操作人员编号 */
    private String operatorId;

    /** 项目编号 */
    private String projectCode;

    /** 合同编号 */
    private String contractNo;

}
