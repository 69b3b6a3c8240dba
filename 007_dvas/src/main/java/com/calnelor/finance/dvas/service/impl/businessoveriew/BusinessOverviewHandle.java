/*
 * Dispatches a product's overview request to the IBusinessOverviewService whose getCode matches
 * the product's code. The code-to-service map is built once, when the component is constructed.
 * When no service matches, the request falls back to the service registered under
 * ProductEnum.SHBANK_Burger_King.
 */
package com.calnelor.finance.dvas.service.impl.businessoveriew;

import com.calnelor.finance.dvas.dto.ProductAmountInfoDTO;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.service.api.IBusinessOverviewService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 总览的handle
 */
@Component
public class BusinessOverviewHandle {

    private static final Logger log = LoggerFactory.getLogger(BusinessOverviewHandle.class);

    /**
     * Keyed by getCode. Filled only in the constructor and read only in handle.
     */
    Map<String, IBusinessOverviewService> map = new HashMap<>();

    /**
     * The list holds every IBusinessOverviewService bean the container injects. If two beans share
     * a code, the one put later wins.
     */
    public BusinessOverviewHandle(List<IBusinessOverviewService> businessOverviewServiceList) {
        for (IBusinessOverviewService businessOverviewService : businessOverviewServiceList) {
            map.put(businessOverviewService.getCode(), businessOverviewService);
        }
    }

    public ProductAmountInfoDTO handle(Product product, Long tenantRecordId) {
        IBusinessOverviewService businessOverviewService = map.get(product.getProductCode());
        // 如果产品没有对应的service，返回默认的接口数据
        if(businessOverviewService==null){
            // The fallback only works if some injected bean returns this code, as
            // SHBANKBKOverviewServiceImpl does.
            businessOverviewService = map.get(ProductEnum.SHBANK_Burger_King.getCode());
        }
        return businessOverviewService.getBusinessOverview(product,tenantRecordId);
    }
}
