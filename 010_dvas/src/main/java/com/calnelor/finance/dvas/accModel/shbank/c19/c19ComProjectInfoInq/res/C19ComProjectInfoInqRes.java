/*
 * Response model whose inherited generic payload is a list of project records, one
 * C19ComProjectInfoInqResData per project.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComProjectInfoInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

import java.util.List;

@Data
public class C19ComProjectInfoInqRes extends AccBaseResponseModel<List<C19ComProjectInfoInqResData>> {

}
