package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComProjectInfoInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询企业项目信息请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19ComProjectInfoInqReq extends AccBaseRequestModel {

}
