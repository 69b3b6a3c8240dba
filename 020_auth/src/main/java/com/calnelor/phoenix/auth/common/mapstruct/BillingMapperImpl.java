/*
 * Spring bean implementing BillingMapper directly; a null entity gives null, otherwise fields are
 * copied and the interface's update hook runs last.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.calnelor.billing.data.api.dto.AuthDto;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;

import org.springframework.stereotype.Component;

@Component
public class BillingMapperImpl implements BillingMapper {
   @Override
   public AuthDto toAuthDto(AutTaxInvoiceEntity auth) {
     if (auth == null) {
       return null;
     }

     AuthDto authDto = new AuthDto();

     authDto.setCompanyName(auth.getPurchaserName());
     authDto.setTenantId(auth.getPurchaserGroupId());
     authDto.setTaxNum(auth.getPurchaserTaxNo());
     authDto.setAuthTime(auth.getAuthRequestTime());
     authDto.setCheckedTime(auth.getAuthRequestTime());
     authDto.setLevyPeriod(auth.getTaxPeriod());
     // Invoice code and number copy by matching name, with no declared mapping.
     authDto.setInvoiceCode(auth.getInvoiceCode());
     authDto.setInvoiceNo(auth.getInvoiceNo());
     // update runs last and sets authResult and checkedResult on the already filled DTO.
     update(auth, authDto);

    return authDto;
  }
}
