package com.calnelor.finance.dvas.accModel.qcc.equityThrough;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 股权穿透, Result 为单个对象
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class EquityThroughResponse extends QccResultBaseModel<EquityThroughResponseData> {

}
