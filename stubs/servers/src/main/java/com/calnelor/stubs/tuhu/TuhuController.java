/*
 * Stand-in for the Tuhu funder's interfaces that dvas calls: its notice address (dvas' tuhu.url)
 * and the pull API of its data_sub_rule row. A signed request carries platformId, taxNo,
 * timestamp and checkCode, the MD5 (hex) of platformId + timestamp + taxNo; a wrong checkCode is
 * refused with HTTP 400 and code "4001".
 * - POST /tuhu/notice: a status notice {platformId, taxNo, type, status, companyName, ...,
 *   timestamp, checkCode}, or a data-file notice {biz_content: JSON text with platformId and taxNo,
 *   ...} (not signed by the caller); each is recorded for the tax number;
 * - POST /tuhu/data: a data file {platformId, taxNo, fileId, fileUrl, fileSignType, md5Digest,
 *   extendFiles, timestamp, checkCode}; the file is read from fileUrl and accepted only when its
 *   MD5 is md5Digest (HTTP 400, code "4002", otherwise).
 * Answers are {code: "0000", message} naming what was received and how many deliveries arrived
 * for the tax number so far; state is kept in memory.
 */
package com.calnelor.stubs.tuhu;

import com.calnelor.stubs.StubSupport;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.http.ResponseEntity;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tuhu")
public class TuhuController {

    /** Tax number to what arrived for it (notices and data files), in order. */
    private final Map<String, List<Map<String, Object>>> received = new ConcurrentHashMap<>();

    @PostMapping("/notice")
    public ResponseEntity<Map<String, Object>> notice(@RequestBody Map<String, Object> body) throws IOException {
        if (body.get("biz_content") != null) {
            Map<String, Object> content = StubSupport.jsonObject(String.valueOf(body.get("biz_content")));
            String taxNo = String.valueOf(content.get("taxNo"));
            return ok("delivery " + StubSupport.append(received, taxNo, body) + ": data-file notice received for " + taxNo);
        }
        if (!signed(body)) {
            return refuse("4001", "checkCode mismatch");
        }
        String taxNo = String.valueOf(body.get("taxNo"));
        return ok("delivery " + StubSupport.append(received, taxNo, body) + ": status notice type " + body.get("type") + " status "
                + body.get("status") + " received for " + taxNo + (body.get("companyName") == null ? "" : " (" + body.get("companyName") + ")"));
    }

    @PostMapping("/data")
    public ResponseEntity<Map<String, Object>> data(@RequestBody Map<String, Object> body) {
        if (!signed(body)) {
            return refuse("4001", "checkCode mismatch");
        }
        byte[] file;
        try {
            file = StubSupport.read(String.valueOf(body.get("fileUrl")));
        } catch (IOException e) {
            return refuse("4003", "file not readable: " + body.get("fileUrl"));
        }
        if (!DigestUtils.md5DigestAsHex(file).equalsIgnoreCase(String.valueOf(body.get("md5Digest")))) {
            return refuse("4002", "md5Digest does not match the file");
        }
        String taxNo = String.valueOf(body.get("taxNo"));
        return ok("delivery " + StubSupport.append(received, taxNo, body) + ": data file of " + file.length + " bytes received for " + taxNo);
    }

    private boolean signed(Map<String, Object> body) {
        String text = String.valueOf(body.get("platformId")) + body.get("timestamp") + body.get("taxNo");
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8)).equalsIgnoreCase(String.valueOf(body.get("checkCode")));
    }

    private static ResponseEntity<Map<String, Object>> ok(String message) {
        return ResponseEntity.ok(StubSupport.map("code", "0000", "message", message));
    }

    private static ResponseEntity<Map<String, Object>> refuse(String code, String message) {
        return ResponseEntity.badRequest().body(StubSupport.map("code", code, "message", message));
    }
}
