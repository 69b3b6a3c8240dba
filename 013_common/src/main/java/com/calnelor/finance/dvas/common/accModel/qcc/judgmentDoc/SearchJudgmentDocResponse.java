/*
 * Response type for a judgment-document search: the shared result base model, typed to carry a
 * list of SearchJudgmentDocResponseData records, with Lombok generating its accessors.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.judgmentDoc;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

import java.util.List;

@Data
public class SearchJudgmentDocResponse extends QccResultBaseModel<List<SearchJudgmentDocResponseData>> {
}
