package com.calnelor.finance.dvas.accModel.qcc.eCIChange;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 变更记录, Result 为列表
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ECIChangeResponse extends QccResultBaseModel<List<ECIChangeResponseData>> {

}
