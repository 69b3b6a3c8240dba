/*
 * Declares a Feign client that fetches one page of tenants with a GET on the tenant service's
 * global tenants path. Its contextId sets it apart from the other tenant-service clients. With the
 * prefix and version properties empty, the path is /global/tenants.
 */
package com.calnelor.feign.global.tenant;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.TenantModel;
import com.calnelor.domain.tenant.TenantDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Client of the user centre's tenant list (no contract in the tree holds it).
 */
@FeignClient(name = "tenant-service", contextId = "globalTenantFeignClient", url = "${xforce.tenant.service.url:http://tenant-service:8080}")
public interface TenantFeignClient {

    /**
     * Status and tenantName go out as query parameters along with the paging, and T lets a caller
     * read each tenant as its own TenantDto subtype.
     */
    @RequestMapping(
            name = "租户分页列表",
            value = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/tenants",
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends TenantDto> ResponseEntity<Page<T>> page(
            @SpringQueryMap TenantModel.Request.Query query,
            Pageable pageable
    );
}
