/*
 * Stand-in for the middle-station e-contract service under the platform gateway (dvas'
 * ucenter.baseUrl, here /ucenter), as 007 LoanAgreementServiceImpl calls it with the x-app-token of
 * MiddleStationGateway and the body {contractTemplateCode, taxNo, companyName, signedBy,
 * signStatus, contractCode, parameters}:
 * - POST /ucenter/{tenantId}/enterprise/v1/econtract/contracts?appId=: creates the contract of
 *   the template for the company (template, tax number and company name required);
 * - POST /ucenter/{tenantId}/enterprise/v1/econtract/contracts/signature?appId=: a contract
 *   created before is viewed (signStatus 0) or signed by signedBy (signStatus 1); result.
 *   contractFileUrl is its PDF, served over HTTPS on the stand-in's TLS connector
 *   (stubs.shbank.c19-port), since the caller turns contract links into https links.
 * Answers {code, message, result}, code ELCCZZ0200 on success. The contracts live in memory.
 */
package com.calnelor.stubs.middlestation;

import static com.calnelor.stubs.StubSupport.answer;

import com.calnelor.stubs.SimplePdf;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class EcontractController {

    private static final String OK = "ELCCZZ0200";

    private static final String CONTRACTS = "/ucenter/{tenantId}/enterprise/v1/econtract/contracts";

    private final MiddleStationGateway gateway;

    private final int tlsPort;

    private final AtomicLong fileIds = new AtomicLong(System.currentTimeMillis());

    /** Tenant, template, tax number and contract code to the contract's lines. */
    private final Map<String, List<String>> contracts = new ConcurrentHashMap<>();

    /** File id to PDF. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public EcontractController(MiddleStationGateway gateway, @Value("${stubs.shbank.c19-port}") int tlsPort) {
        this.gateway = gateway;
        this.tlsPort = tlsPort;
    }

    @PostMapping(CONTRACTS)
    public Map<String, Object> create(@PathVariable("tenantId") String tenantId, @RequestBody JsonNode request,
                                      @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer("ELCCZZ0401", "invalid app token", null);
        }
        if (request.path("contractTemplateCode").asText().isEmpty() || request.path("taxNo").asText().isEmpty()
                || request.path("companyName").asText().isEmpty()) {
            return answer("ELCCZZ0400", "合同模板、税号和公司名称不能为空", null);
        }
        List<String> lines = new ArrayList<>();
        lines.add("Contract of template " + request.path("contractTemplateCode").asText());
        lines.add("Company: " + request.path("companyName").asText() + " (" + request.path("taxNo").asText() + ")");
        lines.add("Contract code: " + request.path("contractCode").asText("-"));
        request.path("parameters").path("tables").forEach(table -> table.path("rows").forEach(row -> {
            StringBuilder line = new StringBuilder(table.path("tableName").asText() + ":");
            row.fields().forEachRemaining(field -> line.append(' ').append(field.getKey()).append('=').append(field.getValue().asText()));
            lines.add(line.toString());
        }));
        contracts.put(key(tenantId, request), lines);
        return answer(OK, "合同已创建", Map.of("contractCode", request.path("contractCode").asText("")));
    }

    @PostMapping(CONTRACTS + "/signature")
    public Map<String, Object> sign(@PathVariable("tenantId") String tenantId, @RequestBody JsonNode request,
                                    @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer("ELCCZZ0401", "invalid app token", null);
        }
        List<String> lines = contracts.get(key(tenantId, request));
        if (lines == null) {
            return answer("ELCCZZ0404", "合同未创建", null);
        }
        List<String> file = new ArrayList<>(lines);
        boolean sign = request.path("signStatus").asInt() == 1;
        file.add(sign ? "Signed by " + request.path("signedBy").asText("-") + " at " + LocalDateTime.now() : "Not signed (preview)");
        String fileId = String.valueOf(fileIds.incrementAndGet());
        files.put(fileId, SimplePdf.of(file.toArray(new String[0])));
        String url = "https://localhost:" + tlsPort + "/middlestation/econtract/files/" + fileId + "?signStatus=" + (sign ? 1 : 0);
        return answer(OK, sign ? "签署成功" : "预览", Map.of("contractFileUrl", url));
    }

    @GetMapping("/middlestation/econtract/files/{fileId}")
    public ResponseEntity<byte[]> file(@PathVariable("fileId") String fileId) {
        byte[] pdf = files.get(fileId);
        return pdf == null ? ResponseEntity.notFound().build() : ResponseEntity.ok().contentType(MediaType.APPLICATION_PDF).body(pdf);
    }

    private static String key(String tenantId, JsonNode request) {
        return String.join("/", tenantId, request.path("contractTemplateCode").asText(), request.path("taxNo").asText(),
                request.path("contractCode").asText(""));
    }
}
