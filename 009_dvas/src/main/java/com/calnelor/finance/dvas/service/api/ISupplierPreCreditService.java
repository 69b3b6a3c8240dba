/*
 * Declares credit line queries that all take a CreditLineReqPageDto: a paged list, an export that
 * returns a Boolean flag, and tab amount totals.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.dto.staples.CreditLineReqPageDto;
import com.calnelor.finance.dvas.dto.staples.CreditLineRespDto;
import com.calnelor.finance.dvas.dto.staples.CreditLineTabAmountDto;

public interface ISupplierPreCreditService {
    IPage<CreditLineRespDto> queryCreditLinePage(CreditLineReqPageDto creditLineReqPageDto);


    Boolean exportCreditManage(CreditLineReqPageDto reqDto);


    CreditLineTabAmountDto queryCreditTabAmount(CreditLineReqPageDto reqDto);
}
