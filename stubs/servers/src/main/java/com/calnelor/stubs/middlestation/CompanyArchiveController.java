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

import static com.calnelor.stubs.StubSupport.answer;

import com.calnelor.stubs.StubSupport;
import com.calnelor.stubs.ucenter.UcenterStore;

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
        if (!gateway.signedIn(appToken)) {
            return answer(0, "invalid app token", null);
        }
        Object taxNo = query.get("companyTaxNo");
        return store.data().companies.stream().filter(c -> c.taxNum != null && c.taxNum.equals(taxNo)).findFirst()
                .map(c -> answer(1, "success", StubSupport.map("companyTaxNo", c.taxNum, "companyName", c.companyName)))
                .orElseGet(() -> answer(0, "no archive for " + taxNo, null));
    }
}
