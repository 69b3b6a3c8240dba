package com.calnelor.finance.dvas.accModel.qcc.eCIBranch;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分支机构, Result 为列表
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ECIBranchResponse extends QccResultBaseModel<List<ECIBranchResponseData>> {

}
