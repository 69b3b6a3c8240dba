package com.calnelor.finance.dvas.model;

import com.calnelor.finance.dvas.dto.FunderInfoDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 资金方信息: the fields of {@link FunderInfoDto} and the funder's tenant
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FunderInfoModel extends FunderInfoDto {

    private String tenantCode;

    private String tenantId;
}
