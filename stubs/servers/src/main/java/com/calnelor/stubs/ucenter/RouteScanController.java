// Stand-in for the route registry of the tenant service, as the autoscan library (004) posts a
// program's mappings to it when tenant.center.autoscan.enabled=true: POST
// /ucenter/api/global/routes/batchScan?host=&routeIds=&isServicePackage= with the JSON body
// {aaMap: "<JSON of route -> authorization info>", resourceItemList} (sent as text). The routes are
// kept in memory per route id and answered {code: 1, result: <number of routes>}; a body without
// aaMap answers code 0. GET /ucenter/api/global/routes?routeIds= answers what was registered.
package com.calnelor.stubs.ucenter;

import static com.calnelor.stubs.StubSupport.answer;

import com.calnelor.stubs.StubSupport;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ucenter/api/global/routes")
public class RouteScanController {

    /** Route ids to the last scan registered for them. */
    private final Map<String, Map<String, Object>> scans = new ConcurrentHashMap<>();

    @PostMapping("/batchScan")
    public Map<String, Object> batchScan(@RequestParam String host, @RequestParam String routeIds,
                                         @RequestParam(defaultValue = "1") String isServicePackage,
                                         @RequestBody String body) throws IOException {
        Map<String, Object> scanBody = StubSupport.jsonObject(body);
        Object aaMap = scanBody.get("aaMap");
        if (!(aaMap instanceof String)) {
            return answer(0, "aaMap is needed", null);
        }
        Map<String, Object> routes = StubSupport.jsonObject((String) aaMap);
        scans.put(routeIds, StubSupport.map("host", host, "isServicePackage", isServicePackage, "routes", routes,
                "resourceItemList", scanBody.get("resourceItemList")));
        return answer(1, "success", routes.size());
    }

    @GetMapping
    public Map<String, Object> routes(@RequestParam String routeIds) {
        Map<String, Object> scan = scans.get(routeIds);
        return scan == null ? answer(0, "no scan for " + routeIds, null) : answer(1, "success", scan);
    }
}
