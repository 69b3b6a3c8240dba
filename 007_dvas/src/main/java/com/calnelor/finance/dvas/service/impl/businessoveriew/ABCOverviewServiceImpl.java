/*
 * Registers an overview service under the product code of ProductEnum.WILMAR_ABC.
 * BusinessOverviewHandle collects it with the other IBusinessOverviewService beans and keys it by
 * that code.
 */
package com.calnelor.finance.dvas.service.impl.businessoveriew;

import com.calnelor.finance.dvas.dto.ProductAmountInfoDTO;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.service.api.IBusinessOverviewService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ABCOverviewServiceImpl implements IBusinessOverviewService {

  private static final Logger log = LoggerFactory.getLogger(ABCOverviewServiceImpl.class);

  @Override
  public ProductAmountInfoDTO getBusinessOverview(Product product, Long tenantRecordId) {
    return null;
  }

  @Override
  public String getCode() {
    // This value is the map key in BusinessOverviewHandle. If another bean returns the same code,
    // one of them replaces the other.
    return ProductEnum.WILMAR_ABC.getCode();
  }

}
