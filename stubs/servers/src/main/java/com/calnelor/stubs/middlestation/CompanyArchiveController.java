/*
 * Stand-in for the company archive query of the middle-station tax services (under dvas'
 * ucenter.baseUrl, here /ucenter), as 007 StatusNoticeLogServiceImpl calls it with the x-app-token
 * of MiddleStationGateway:
 * - POST /ucenter/authentication/{tenantId}/taxware/v1/input/authentication/company/archives-info
 *   {companyTaxNo}: {code: 1, result: {companyTaxNo, companyName}} for a company that the user-centre
 *   stand-in (UcenterStore) holds under that tax number; the archive's credit rating and taxpayer
 *   kind are not kept there and stay empty. {code: 0, result: null} for an unknown tax number or
 *   without a valid app token.
 */
package com.calnelor.stubs.middlestation;

import com.calnelor.stubs.ucenter.UcenterStore;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CompanyArchiveController {

    private final MiddleStationGateway gateway;

    private final UcenterStore store;

    public CompanyArchiveController(MiddleStationGateway gateway, UcenterStore store) {
        this.gateway = gateway;
        this.store = store;
    }

    @PostMapping("/ucenter/authentication/{tenantId}/taxware/v1/input/authentication/company/archives-info")
    public Map<String, Object> archive(@PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> query,
                                       @RequestHeader(value = "x-app-token", required = false) String appToken) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!gateway.signedIn(appToken)) {
            answer.put("code", 0);
            answer.put("message", "invalid app token");
            answer.put("result", null);
            return answer;
        }
        Object taxNo = query.get("companyTaxNo");
        return store.data().companies.stream().filter(c -> c.taxNum != null && c.taxNum.equals(taxNo)).findFirst()
                .map(c -> {
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("companyTaxNo", c.taxNum);
                    result.put("companyName", c.companyName);
                    answer.put("code", 1);
                    answer.put("message", "success");
                    answer.put("result", result);
                    return answer;
                }).orElseGet(() -> {
                    answer.put("code", 0);
                    answer.put("message", "no archive for " + taxNo);
                    answer.put("result", null);
                    return answer;
                });
    }
}
