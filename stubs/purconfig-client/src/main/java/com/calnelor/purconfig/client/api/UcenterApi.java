/*
 * Stand-in for the purconfig (purchaser configuration) service client's user centre API:
 * companies and organisations, routes under the service's base path /ms/api/v1/purconfig. No
 * @FeignClient here: the program's Feign clients extend it and give the service name and base
 * path.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.UcenterResponse;

import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface UcenterApi {

    @RequestMapping(value = "/ucenter/companies", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    UcenterResponse<List<Company>> getAllCompanyListByCondition(@RequestBody CompanyRequest request);

    @RequestMapping(value = "/ucenter/orgs", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    UcenterResponse<List<Org>> getAllOrgListByCondition(@RequestBody OrgRequest request);

    @RequestMapping(value = "/ucenter/company/{taxNum}", method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE)
    UcenterResponse<Company> getCompanyInfoByTaxNum(@PathVariable("taxNum") String taxNum);
}
