/*
 * Declares a Feign client that fetches one page of orgs across tenants with a GET on the tenant
 * service's global orgs path. Its contextId sets it apart from the other tenant-service clients.
 * The prefix and version come from properties; when both are empty, the path is /global/orgs.
 */
package com.calnelor.feign.global.org;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.OrgModel;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Client of the user centre's org list across tenants (no contract in the tree holds it).
 */
@FeignClient(name = "tenant-service", contextId = "globalOrgFeignClient", url = "${xforce.tenant.service.url:http://tenant-service:8080}")
public interface OrgFeignClient {

    /**
     * O is bound as OrgDto<O, E>, so a caller picks a self-typed subclass, such as the dvas
     * OrgDto, to receive each org of the page; the query's org type, status, tax number, tenant,
     * company name and account become parameters.
     */
    @RequestMapping(
            name = "组织分页列表",
            value = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/orgs",
            method = RequestMethod.GET
    )
    @ResponseBody
    <O extends OrgDto<O, E>, E extends OrgExtensionDto> ResponseEntity<Page<O>> page(
            @SpringQueryMap OrgModel.Request.Query query,
            Pageable pageable
    );
}
