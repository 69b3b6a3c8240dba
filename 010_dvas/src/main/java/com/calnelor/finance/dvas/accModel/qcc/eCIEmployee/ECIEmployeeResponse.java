package com.calnelor.finance.dvas.accModel.qcc.eCIEmployee;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主要人员, Result 为列表
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ECIEmployeeResponse extends QccResultBaseModel<List<ECIEmployeeResponseData>> {

}
