/*
 * Stand-in for the middle-station cognition (recognition) services under the platform gateway
 * (dvas' ucenter.baseUrl, here /ucenter), as 007 MiddleStationInterfaceHelper calls them with the
 * x-app-token of MiddleStationGateway. Recognition is an engine and is not rebuilt: a task reads
 * the file at its "file" URL (http, https or file) as UTF-8 text and "recognises" the lines of the
 * form name: value (or name=value) it holds; a file with no such line is not recognised.
 * - POST /ucenter/daas/cognition/v1/tasks/{kind} (business-license, idcard, invoice-general-pro):
 *   {code: 1, status: 1, result: {taskId}}; code 0 when the file cannot be read;
 * - GET /ucenter/daas/cognition/v1/tasks?batch=["taskId", ...]: {code, status, result: [{taskId,
 *   kind, reserved, discernStatus (1 recognised, 2 not), data: {name: value}}]} for the known ids;
 * - POST /ucenter/daas/cognition/v1/qrcodeInfo: a new face-check session; result.url is the page
 *   the person opens on the phone, {stand-in}/middlestation/face/capture?key=<key>;
 * - GET /ucenter/daas/cognition/v1/faceResult?key=: status 1 with result.checkInfo.videoFilePath
 *   once a video was recorded for the key, status 0 before.
 * The phone's side is the stand-in-only POST /middlestation/face/capture?key= with the video as
 * the body; GET /middlestation/face/videos/{key}.mp4 serves it back.
 */
package com.calnelor.stubs.middlestation;

import com.calnelor.stubs.StubSupport;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@RestController
public class CognitionController {

    private static final String COGNITION = "/ucenter/daas/cognition/v1";

    private final MiddleStationGateway gateway;

    private final ObjectMapper objectMapper = new ObjectMapper();

    private final AtomicLong taskIds = new AtomicLong(System.currentTimeMillis());

    private final Map<String, Map<String, Object>> tasks = new ConcurrentHashMap<>();

    /** Face-check key to the recorded video (empty until one is recorded). */
    private final Map<String, byte[]> faceVideos = new ConcurrentHashMap<>();

    public CognitionController(MiddleStationGateway gateway) {
        this.gateway = gateway;
    }

    @PostMapping(COGNITION + "/tasks/{kind}")
    public Map<String, Object> newTask(@PathVariable("kind") String kind, @RequestBody Map<String, Object> task,
                                       @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer(0, "invalid app token", null);
        }
        String text;
        try {
            text = readText(StubSupport.read(String.valueOf(task.get("file"))));
        } catch (IOException e) {
            return answer(0, "文件无法读取: " + task.get("file"), null);
        }
        Map<String, String> data = recognise(text);
        String taskId = "T" + taskIds.incrementAndGet();
        tasks.put(taskId, StubSupport.map("taskId", taskId, "kind", kind, "title", task.get("title"), "reserved", task.get("reserved"),
                "side", task.get("side"), "discernStatus", data.isEmpty() ? 2 : 1, "data", data));
        return answer(1, "任务已创建", Map.of("taskId", taskId));
    }

    @GetMapping(COGNITION + "/tasks")
    public Map<String, Object> taskResults(@RequestParam("batch") String batch,
                                           @RequestHeader(value = "x-app-token", required = false) String appToken) throws IOException {
        if (!gateway.signedIn(appToken)) {
            return answer(0, "invalid app token", null);
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (String taskId : objectMapper.readValue(batch, String[].class)) {
            if (tasks.containsKey(taskId)) {
                results.add(tasks.get(taskId));
            }
        }
        return answer(1, "success", results);
    }

    @PostMapping(COGNITION + "/qrcodeInfo")
    public Map<String, Object> qrcode(@RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer(0, "invalid app token", null);
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        faceVideos.put(key, new byte[0]);
        String url = ServletUriComponentsBuilder.fromCurrentContextPath().path("/middlestation/face/capture")
                .queryParam("key", key).toUriString();
        return answer(1, "success", Map.of("url", url));
    }

    @GetMapping(COGNITION + "/faceResult")
    public Map<String, Object> faceResult(@RequestParam("key") String key,
                                          @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return answer(0, "invalid app token", null);
        }
        byte[] video = faceVideos.get(key);
        if (video == null || video.length == 0) {
            Map<String, Object> answer = answer(1, video == null ? "无此人脸识别任务" : "人脸识别未完成", null);
            answer.put("status", 0);
            return answer;
        }
        String videoFilePath = ServletUriComponentsBuilder.fromCurrentContextPath().path("/middlestation/face/videos/")
                .path(key + ".mp4").toUriString();
        return answer(1, "success", Map.of("checkInfo", Map.of("videoFilePath", videoFilePath, "key", key)));
    }

    @PostMapping("/middlestation/face/capture")
    public ResponseEntity<Map<String, Object>> capture(@RequestParam("key") String key, @RequestBody byte[] video) {
        if (!faceVideos.containsKey(key) || video.length == 0) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(Map.of("key", key, "recorded", false));
        }
        faceVideos.put(key, video);
        return ResponseEntity.ok(Map.of("key", key, "recorded", true));
    }

    @GetMapping("/middlestation/face/videos/{key}.mp4")
    public ResponseEntity<byte[]> video(@PathVariable("key") String key) {
        byte[] video = faceVideos.get(key);
        return video == null || video.length == 0 ? ResponseEntity.notFound().build()
                : ResponseEntity.ok().contentType(MediaType.parseMediaType("video/mp4")).body(video);
    }

    /** The name: value lines of the text. */
    private static Map<String, String> recognise(String text) {
        Map<String, String> data = new LinkedHashMap<>();
        if (text == null) {
            return data;
        }
        for (String line : text.split("\\r?\\n")) {
            int at = line.indexOf(':') > 0 ? line.indexOf(':') : line.indexOf('=');
            if (at > 0 && !line.substring(0, at).trim().isEmpty()) {
                data.put(line.substring(0, at).trim(), line.substring(at + 1).trim());
            }
        }
        return data;
    }

    /** The bytes as UTF-8 text, or null when they are not (an image, say). */
    private static String readText(byte[] bytes) {
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException notText) {
            return null;
        }
    }

    private static Map<String, Object> answer(int code, String message, Object result) {
        return StubSupport.map("code", code, "status", code, "message", message, "result", result);
    }
}
