/*
 * Default approval route, registered under the SHBANK_Burger_King code. MortgageApproveHandle also
 * falls back to it for any product code without its own service. The whole approval is handed to
 * MortgageServiceImpl.doMortgageApprove.
 */
package com.calnelor.finance.dvas.service.impl.mortgageapprove;

import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.service.api.IMortgageApproveService;
import com.calnelor.finance.dvas.service.impl.MortgageServiceImpl;
import com.calnelor.finance.dvas.service.impl.context.MortgageApproveContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class SHBANKBKMortgageApproveServiceImpl implements IMortgageApproveService {

    @Lazy
    @Autowired
    private MortgageServiceImpl mortgageService;


    @Override
    public String getCode() {
        return ProductEnum.SHBANK_Burger_King.getCode();
    }

    @Override
    public Message approve(MortgageApproveContext mortgageApproveContext) {
        return mortgageService.doMortgageApprove(mortgageApproveContext);
    }

}
