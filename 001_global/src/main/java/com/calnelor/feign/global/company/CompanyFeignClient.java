/*
 * Declares a Feign client that fetches one page of companies from the tenant service with a GET on
 * its global companies path. The contextId keeps this client apart from the other clients that
 * share the name tenant-service. The base URL, the path prefix and the version come from
 * properties; with the prefix and version unset, the path is /global/companies.
 */
package com.calnelor.feign.global.company;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.CompanyModel;
import com.calnelor.domain.company.CompanyDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Client of the user centre's company list across tenants (both CompanyApi contracts need a
 * tenant id, so none fits).
 */
@FeignClient(name = "tenant-service", contextId = "globalCompanyFeignClient", url = "${xforce.tenant.service.url:http://tenant-service:8080}")
public interface CompanyFeignClient {

    /**
     * Query's fields and the Pageable go out with the request, and the answer's result holds the
     * page, read as whichever CompanyDto subtype the caller chooses for T.
     */
    @RequestMapping(
            name = "公司分页列表",
            value = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/companies",
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends CompanyDto> ResponseEntity<Page<T>> page(
            @SpringQueryMap CompanyModel.Request.Query query,
            Pageable pageable
    );
}
