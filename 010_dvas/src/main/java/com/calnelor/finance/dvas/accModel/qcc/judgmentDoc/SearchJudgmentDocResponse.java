package com.calnelor.finance.dvas.accModel.qcc.judgmentDoc;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 裁判文书查询, Result 为列表
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SearchJudgmentDocResponse extends QccResultBaseModel<List<SearchJudgmentDocResponseData>> {

}
