/*
 * Stand-in for the fadada (法大大) sign tasks of the middle-station e-contract service (under dvas'
 * ucenter.baseUrl, here /ucenter), as 007 MiddleStationInterfaceHelper calls them with the
 * x-app-token of MiddleStationGateway; answers {code, message, result}, code ELCCZZ0200 on success:
 * - POST /ucenter/{tenantId}/enterprise/v1/econtract/fadada/signtasks?appId= {fileId, taskSubject,
 *   signers: [{companyUnionId, signerUnionId}], status}: status "create" makes the task of the file,
 *   status "sent" sends it to its signers (signStatus 1); result {taskId};
 * - GET .../fadada/signtasks/{taskId}/detail: result {taskDetails: [{taskId, signStatus}]};
 * - GET .../fadada/signtasks/{taskId}/document: result {fileBytes}, a zip of the task's PDF, signed
 *   once the signer has signed;
 * - POST .../fadada/document/verification, multipart file "multipartFile": result [{signer,
 *   authority}] for a PDF that this stand-in signed, ELCCZZ0404 for any other file.
 * The signer signs on fadada's own page; here through the stand-in-only POST
 * /middlestation/stub/fadada/signtasks/{taskId}/sign (signStatus 2). Tasks live in memory.
 */
package com.calnelor.stubs.middlestation;

import static com.calnelor.stubs.StubSupport.answer;

import com.calnelor.stubs.SimplePdf;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class FadadaSignTaskController {

    private static final String OK = "ELCCZZ0200";

    private static final String FADADA = "/ucenter/{tenantId}/enterprise/v1/econtract/fadada";

    private final MiddleStationGateway gateway;

    private final AtomicLong taskIds = new AtomicLong(System.currentTimeMillis());

    /** Task id to {fileId, taskSubject, signerUnionId, signStatus, pdf}. */
    private final Map<String, Map<String, Object>> tasks = new ConcurrentHashMap<>();

    public FadadaSignTaskController(MiddleStationGateway gateway) {
        this.gateway = gateway;
    }

    @PostMapping(FADADA + "/signtasks")
    public Map<String, Object> signTask(@RequestBody JsonNode request, @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer("ELCCZZ0401", "invalid app token", null);
        }
        String fileId = request.path("fileId").asText();
        String signer = request.path("signers").path(0).path("signerUnionId").asText();
        if (fileId.isEmpty() || signer.isEmpty()) {
            return answer("ELCCZZ0400", "文件和签署人不能为空", null);
        }
        Map.Entry<String, Map<String, Object>> task = tasks.entrySet().stream()
                .filter(t -> fileId.equals(t.getValue().get("fileId")) && "0".equals(t.getValue().get("signStatus"))).findFirst().orElse(null);
        if ("create".equals(request.path("status").asText()) || task == null) {
            Map<String, Object> created = new ConcurrentHashMap<>(Map.of("fileId", fileId, "taskSubject", request.path("taskSubject").asText(""),
                    "signerUnionId", signer, "signStatus", "0"));
            task = Map.entry(String.valueOf(taskIds.incrementAndGet()), created);
            tasks.put(task.getKey(), created);
        }
        if ("sent".equals(request.path("status").asText())) {
            task.getValue().put("signStatus", "1");
        }
        return answer(OK, "success", Map.of("taskId", task.getKey()));
    }

    @GetMapping(FADADA + "/signtasks/{taskId}/detail")
    public Map<String, Object> detail(@PathVariable("taskId") String taskId, @RequestHeader(value = "x-app-token", required = false) String appToken) {
        Map<String, Object> task = tasks.get(taskId);
        if (!gateway.signedIn(appToken) || task == null) {
            return answer(task == null ? "ELCCZZ0404" : "ELCCZZ0401", task == null ? "签署任务不存在" : "invalid app token", null);
        }
        return answer(OK, "success", Map.of("taskDetails", List.of(Map.of("taskId", taskId, "signStatus", task.get("signStatus")))));
    }

    @GetMapping(FADADA + "/signtasks/{taskId}/document")
    public Map<String, Object> document(@PathVariable("taskId") String taskId, @RequestHeader(value = "x-app-token", required = false) String appToken)
            throws IOException {
        Map<String, Object> task = tasks.get(taskId);
        if (!gateway.signedIn(appToken) || task == null) {
            return answer(task == null ? "ELCCZZ0404" : "ELCCZZ0401", task == null ? "签署任务不存在" : "invalid app token", null);
        }
        byte[] pdf = (byte[]) task.getOrDefault("pdf", SimplePdf.of("Sign task " + taskId, "File: " + task.get("fileId"), "Not signed"));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("task-" + taskId + ".pdf"));
            out.write(pdf);
            out.closeEntry();
        }
        return answer(OK, "success", Map.of("fileBytes", zip.toByteArray()));
    }

    @PostMapping(FADADA + "/document/verification")
    public Map<String, Object> verify(@RequestParam("multipartFile") MultipartFile file,
                                      @RequestHeader(value = "x-app-token", required = false) String appToken) throws IOException {
        if (!gateway.signedIn(appToken)) {
            return answer("ELCCZZ0401", "invalid app token", null);
        }
        byte[] content = file.getBytes();
        return tasks.values().stream().filter(t -> t.containsKey("pdf") && Arrays.equals((byte[]) t.get("pdf"), content)).findFirst()
                .map(t -> answer(OK, "验签成功", List.of(Map.of("signer", t.get("signerUnionId"), "authority", "stand-in CA"))))
                .orElse(answer("ELCCZZ0404", "文件未经签署", null));
    }

    @PostMapping("/middlestation/stub/fadada/signtasks/{taskId}/sign")
    public Map<String, Object> sign(@PathVariable("taskId") String taskId) {
        Map<String, Object> task = tasks.get(taskId);
        if (task == null || !"1".equals(task.get("signStatus"))) {
            return answer("ELCCZZ0404", "无待签署的任务", null);
        }
        task.put("pdf", SimplePdf.of("Sign task " + taskId + ": " + task.get("taskSubject"), "File: " + task.get("fileId"),
                "Signed by " + task.get("signerUnionId") + " at " + LocalDateTime.now()));
        task.put("signStatus", "2");
        return answer(OK, "签署成功", Map.of("taskId", taskId));
    }
}
