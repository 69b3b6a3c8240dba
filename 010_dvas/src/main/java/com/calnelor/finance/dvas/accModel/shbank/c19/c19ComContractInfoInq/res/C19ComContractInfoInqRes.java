/*
 * Response model whose inherited generic payload is a list of contract records, one
 * C19ComContractInfoInqResData per contract.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComContractInfoInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

import java.util.List;

@Data
public class C19ComContractInfoInqRes extends AccBaseResponseModel<List<C19ComContractInfoInqResData>> {

}
