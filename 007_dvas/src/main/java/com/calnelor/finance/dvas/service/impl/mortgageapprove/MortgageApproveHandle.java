/*
 * Picks the approval service for a mortgage by its product code and runs it. Spring passes every
 * IMortgageApproveService bean to the constructor, which fills the lookup map once. After that,
 * handle only reads the map. When no service matches the product code, the SHBANK_Burger_King
 * service is used.
 */
package com.calnelor.finance.dvas.service.impl.mortgageapprove;

import com.google.common.base.Preconditions;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.service.api.IMortgageApproveService;
import com.calnelor.finance.dvas.service.impl.context.MortgageApproveContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class MortgageApproveHandle {

    /**
     * k:productCode v:approve_service
     */
    Map<String, IMortgageApproveService> map = new HashMap<>();

    /**
     * Each service is keyed by its getCode(). If two services return the same code, the one later
     * in the injected list replaces the earlier one.
     */
    public MortgageApproveHandle(List<IMortgageApproveService> mortgageApproveServices) {
        for (IMortgageApproveService mortgageApproveService : mortgageApproveServices) {
            map.put(mortgageApproveService.getCode(), mortgageApproveService);
        }
    }
    public Message handle(MortgageApproveContext mortgageApproveContext) {
        // Guava throws a NullPointerException with the NO_MATCH_MORTGAGE_ERROR name when the
        // context carries no mortgage, so nothing below runs.
        Preconditions.checkNotNull(mortgageApproveContext.getMortgage(), Message.NO_MATCH_MORTGAGE_ERROR.getName());
        IMortgageApproveService mortgageApproveService = map.get(mortgageApproveContext.getMortgage().getProductCode());
        // For example, a product code that no service registered, or a null code, gives null here
        // and routes to the default service.
        if (mortgageApproveService == null) {
            mortgageApproveService = map.get(ProductEnum.SHBANK_Burger_King.getCode());//没有匹配productCode时使用默认审批实现
        }
        log.info("[债权审批实现类，当前审批实现类] map:{}, mortgageApproveService：{}", map, mortgageApproveService);
        // The chosen service's Message is returned unchanged.
        return mortgageApproveService.approve(mortgageApproveContext);
    }
}
