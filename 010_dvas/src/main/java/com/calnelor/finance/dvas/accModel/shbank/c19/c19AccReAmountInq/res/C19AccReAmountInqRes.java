package com.calnelor.finance.dvas.accModel.shbank.c19.c19AccReAmountInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import java.util.Map;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 对公在线业务余额查询响应, data 为余额信息(amount 等)
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19AccReAmountInqRes extends AccBaseResponseModel<Map<String, Object>> {

}
