package com.calnelor.finance.dvas.accModel.shbank.c19.c19QuerySignCode.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询企业项目授权验证码请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19QuerySignCodeReq extends AccBaseRequestModel {

    /** 证件号码 */
    private String idNo;

    /** 项目编号 */
    private String projectCode;

}
