package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.MortgageDto;
import com.calnelor.finance.dvas.dto.ReceivableInfoDto;
import com.calnelor.finance.dvas.dto.ReceivableInvoiceResultDto;

import java.util.List;

/**
 * 应收账款相关的 service
 */
public interface IReceivableService {


    /**
     * 应收账款导入
     *
     * @return
     */
    public Boolean importReceivable(MortgageDto mortgageDto);


    /**
     * 查询导入应收账款是否成功
     *
     * @return
     */
    public Boolean queryReceivableResult(ReceivableInfoDto receivableInfoDto);

    /**
     * 从资方下载采购商 发票池 查询
     * @param funderCode
     * @return
     * @throws Exception
     */
    public List<ReceivableInvoiceResultDto> getInvoicePoolList(String funderCode) throws Exception;
}
