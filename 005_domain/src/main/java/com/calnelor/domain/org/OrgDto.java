package com.calnelor.domain.org;

import com.calnelor.tenant.security.core.domain.ICompany;
import com.calnelor.tenant.security.core.domain.IOrg;

import lombok.Data;

/**
 * An org of a tenant; an org of a company carries that company's id, tax number, name and code.
 * orgBizType is a JSON text (e.g. {"companyNature":"WO"}).
 */
@Data
public class OrgDto<O extends OrgDto<O, E>, E extends OrgExtensionDto> implements IOrg, ICompany {

    private Long orgId;

    private String orgCode;

    private Long parentId;

    private String orgBizType;

    private Long companyId;

    private String taxNum;

    private String companyName;

    private String companyCode;

    private Long tenantId;

    private String tenantName;

    private String tenantCode;
}
