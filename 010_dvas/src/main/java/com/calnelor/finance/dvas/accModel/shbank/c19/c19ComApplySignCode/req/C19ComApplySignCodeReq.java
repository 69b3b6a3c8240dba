package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComApplySignCode.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 申请企业项目授权验证码请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19ComApplySignCodeReq extends AccBaseRequestModel {

    /** 操作人员编号 */
    private String operatorId;

    /** 项目编号 */
    private String projectCode;

}
