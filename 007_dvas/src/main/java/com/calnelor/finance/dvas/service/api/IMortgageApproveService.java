package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.service.impl.context.MortgageApproveContext;

/**
 * 抵押数据审核
 */
public interface IMortgageApproveService {

    /**
     * 获取供应商代码
     * @return
     */
    public String getCode();

    /**
     * 审核抵押数据
     * @param mortgageApproveContext
     * @return
     */
    public Message approve(MortgageApproveContext mortgageApproveContext);
}
