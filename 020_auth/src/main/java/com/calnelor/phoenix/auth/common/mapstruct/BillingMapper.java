/*
 * MapStruct mapper that turns a tax-invoice authorisation entity into the billing service's
 * AuthDto. The mappings rename purchaser and period fields; an after-mapping hook then sets the
 * result enums from the entity's auth status.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.calnelor.billing.data.api.dto.AuthDto;
import com.calnelor.billing.data.api.enums.AuthResult;
import com.calnelor.billing.data.api.enums.CheckedResult;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;

import lombok.NonNull;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
public interface BillingMapper {


  /**
   * authRequestTime feeds both checkedTime and authTime, so the two always carry the same value.
   */
  @Mappings({ @Mapping(target = "tenantId", source = "purchaserGroupId"),
              @Mapping(target = "checkedTime", source = "authRequestTime"),
              @Mapping(target = "taxNum", source = "purchaserTaxNo"),
              @Mapping(target = "companyName", source = "purchaserName"),
              @Mapping(target = "levyPeriod",source = "taxPeriod"),
              @Mapping(target = "authTime", source = "authRequestTime"),
  })
  AuthDto toAuthDto(AutTaxInvoiceEntity auth);

  @AfterMapping
  default void update(@NonNull AutTaxInvoiceEntity auth, @MappingTarget AuthDto dto) {
    Integer authStatus = auth.getAuthStatus();
    // authResult is UN_AUTHED whatever the status. Statuses other than success or failure,
    // including null, leave checkedResult unset, since equals is called on the enum value.
    dto.setAuthResult(AuthResult.UN_AUTHED);
    if (AuthStatusEnum.SUCCCESS_AUTH.value().equals(authStatus)) {
      dto.setCheckedResult(CheckedResult.SUCCEED);
    } else if (AuthStatusEnum.FAIL_AUTH.value().equals(authStatus)) {
      dto.setCheckedResult(CheckedResult.FAILED);
    }
  }

}
