/*
 * Stand-in for the Shanghai technology exchange (SH-STTE) funder's interfaces that dvas calls: its
 * notice address (dvas' shstte.url) and the pull API of its data_sub_rule row.
 * - POST /shstte/notice: a status notice {platformId, taxNo, type, status, extendFiles (the
 *   supplier's settle info id), ...}; recorded for the tax number; HTTP 400 without a taxNo;
 * - POST /shstte/data: data files {platformId, timestamp, taxNo, fileUrl (one URL, or several
 *   joined by ", "), fileSignType, extendFiles}; each file is read from its URL (HTTP 400 when one
 *   cannot be read) and recorded for the tax number.
 * Answers are {code: "0000", message} naming what was received and how many deliveries arrived
 * for the tax number so far; state is kept in memory.
 */
package com.calnelor.stubs.shstte;

import com.calnelor.stubs.StubSupport;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/shstte")
public class ShStteController {

    /** Tax number to what arrived for it (notices and data files), in order. */
    private final Map<String, List<Map<String, Object>>> received = new ConcurrentHashMap<>();

    @PostMapping("/notice")
    public ResponseEntity<Map<String, Object>> notice(@RequestBody Map<String, Object> body) {
        if (body.get("taxNo") == null) {
            return ResponseEntity.badRequest().body(answer("4000", "taxNo is missing"));
        }
        String taxNo = String.valueOf(body.get("taxNo"));
        return ResponseEntity.ok(answer("0000", "notice " + StubSupport.append(received, taxNo, body) + " (type " + body.get("type")
                + ") received for " + taxNo + (body.get("extendFiles") == null ? "" : ", info id " + body.get("extendFiles"))));
    }

    @PostMapping("/data")
    public ResponseEntity<Map<String, Object>> data(@RequestBody Map<String, Object> body) {
        if (body.get("taxNo") == null || body.get("fileUrl") == null) {
            return ResponseEntity.badRequest().body(answer("4000", "taxNo or fileUrl is missing"));
        }
        long bytes = 0;
        String[] urls = String.valueOf(body.get("fileUrl")).split(", ");
        for (String url : urls) {
            try {
                bytes += StubSupport.read(url).length;
            } catch (IOException e) {
                return ResponseEntity.badRequest().body(answer("4003", "file not readable: " + url));
            }
        }
        String taxNo = String.valueOf(body.get("taxNo"));
        return ResponseEntity.ok(answer("0000", "delivery " + StubSupport.append(received, taxNo, body) + ": " + urls.length + " files of "
                + bytes + " bytes received for " + taxNo));
    }

    private static Map<String, Object> answer(String code, String message) {
        return StubSupport.map("code", code, "message", message);
    }
}
