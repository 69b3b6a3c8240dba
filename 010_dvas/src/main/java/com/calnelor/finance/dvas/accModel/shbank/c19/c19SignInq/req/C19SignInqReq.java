package com.calnelor.finance.dvas.accModel.shbank.c19.c19SignInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 企业编辑签约信息请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19SignInqReq extends AccBaseRequestModel {

}
