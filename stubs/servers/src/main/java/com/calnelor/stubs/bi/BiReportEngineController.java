/*
 * Stand-in for the BI report engine (dvas' bi.biHost, here /bi), as 007 BiReportServiceImpl calls
 * it with the x-app-token of the middle-station gateway, under
 * /bi/api/report/pentaho/public/report_engine/v1:
 * - POST /applyRequest {code, type, curPage, curPageSize, params: {taxno}}: queues a report task;
 *   {code: "000000", message, result: {uuid}}; HTTP 400 without code or params;
 * - GET /status/{uuid}: {code, message, result: {uuid, status}}, status WORKING for the first second
 *   of a task and FINISHED after it; HTTP 404 for an unknown task;
 * - GET /execute/{uuid}: the finished report, a PDF naming the report code and each parameter it
 *   was asked with; HTTP 409 while the task still works.
 * A call without a valid app token (header or cookie x-app-token) gets HTTP 401. State is kept in
 * memory.
 */
package com.calnelor.stubs.bi;

import static com.calnelor.stubs.StubSupport.answer;

import com.calnelor.stubs.SimplePdf;
import com.calnelor.stubs.middlestation.MiddleStationGateway;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CookieValue;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/bi/api/report/pentaho/public/report_engine/v1")
public class BiReportEngineController {

    private static final long WORKING_MILLIS = 1000;

    private final MiddleStationGateway gateway;

    /** Task uuid to its request and the time it was queued. */
    private final Map<String, Map<String, Object>> tasks = new ConcurrentHashMap<>();

    public BiReportEngineController(MiddleStationGateway gateway) {
        this.gateway = gateway;
    }

    @PostMapping("/applyRequest")
    public ResponseEntity<Map<String, Object>> apply(@RequestBody Map<String, Object> body,
                                                     @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(answer("000401", "invalid app token", null));
        }
        if (body.get("code") == null || !(body.get("params") instanceof Map)) {
            return ResponseEntity.badRequest().body(answer("000400", "code and params are required", null));
        }
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> task = new LinkedHashMap<>(body);
        task.put("queuedAt", System.currentTimeMillis());
        tasks.put(uuid, task);
        return ResponseEntity.ok(answer("000000", "queued", Map.of("uuid", uuid)));
    }

    @GetMapping("/status/{uuid}")
    public ResponseEntity<Map<String, Object>> status(@PathVariable("uuid") String uuid,
                                                      @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(answer("000401", "invalid app token", null));
        }
        Map<String, Object> task = tasks.get(uuid);
        if (task == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(answer("000404", "no task " + uuid, null));
        }
        return ResponseEntity.ok(answer("000000", "成功", Map.of("uuid", uuid, "status", finished(task) ? "FINISHED" : "WORKING")));
    }

    @GetMapping("/execute/{uuid}")
    public ResponseEntity<byte[]> execute(@PathVariable("uuid") String uuid,
                                          @RequestHeader(value = "x-app-token", required = false) String appToken,
                                          @CookieValue(value = "x-app-token", required = false) String appTokenCookie) {
        if (!gateway.signedIn(appToken) && !gateway.signedIn(appTokenCookie)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
        }
        Map<String, Object> task = tasks.get(uuid);
        if (task == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        if (!finished(task)) {
            return ResponseEntity.status(HttpStatus.CONFLICT).build();
        }
        List<String> lines = new ArrayList<>();
        lines.add("Report " + task.get("code") + " (" + task.get("type") + ")");
        ((Map<?, ?>) task.get("params")).forEach((name, value) -> lines.add(name + ": " + value));
        lines.add("Generated " + LocalDateTime.now());
        return ResponseEntity.ok().contentType(MediaType.APPLICATION_PDF).body(SimplePdf.of(lines.toArray(new String[0])));
    }

    private static boolean finished(Map<String, Object> task) {
        return System.currentTimeMillis() - (Long) task.get("queuedAt") >= WORKING_MILLIS;
    }
}
