package com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateOperatorInfo.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改操作员信息请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19UpdateOperatorInfoReq extends AccBaseRequestModel {

}
