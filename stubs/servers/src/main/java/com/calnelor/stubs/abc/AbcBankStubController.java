/*
 * Stand-in for the ABC (Agricultural Bank of China, 农行) e-loan gateway behind the
 * com.abchina.ibank.uip SDK (stubs/abchina): POST /abc/uip with {"apiName", "data"} signed by
 * HmacSHA256(sign key) in the X-Abc-Sign header. EL_INIT_YL registers an enterprise
 * (businessNo), EL_SEAINIT_YL answers its admission (clientCode, limits, receiving account),
 * EL_APPLY_YL takes a loan application of an admitted enterprise (loanApplyNo). Answers
 * {"data": {...}}; state in memory.
 */
package com.calnelor.stubs.abc;

import com.calnelor.stubs.StubSupport;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AbcBankStubController {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final ObjectMapper objectMapper = new ObjectMapper();

    private final AtomicLong sequence = new AtomicLong(1000);

    /** businessNo -> enterprise as initialised (and admitted: clientCode) */
    private final Map<String, ObjectNode> enterprises = new ConcurrentHashMap<>();

    @Value("${stubs.abc.sign-key}")
    private String signKey;

    @PostMapping("/abc/uip")
    public ResponseEntity<ObjectNode> uip(@RequestBody String body,
                                          @RequestHeader(value = "X-Abc-Sign", required = false) String sign) throws Exception {
        String expected = StubSupport.hmacSha256Hex(signKey, body);
        if (sign == null || !MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8), expected.getBytes(StandardCharsets.UTF_8))) {
            return ResponseEntity.status(HttpStatus.FORBIDDEN).body(error("SIGN_ERROR", "验签失败"));
        }
        JsonNode request = objectMapper.readTree(body);
        JsonNode data = request.path("data");
        switch (request.path("apiName").asText()) {
            case "EL_INIT_YL":
                return ResponseEntity.ok(initEnterprise(data));
            case "EL_SEAINIT_YL":
                return ResponseEntity.ok(admission(data));
            case "EL_APPLY_YL":
                return ResponseEntity.ok(loanApply(data));
            default:
                return ResponseEntity.ok(error("API_NOT_FOUND", "未知接口 " + request.path("apiName").asText()));
        }
    }

    private ObjectNode initEnterprise(JsonNode request) {
        JsonNode base = request.path("entBaseInfo");
        if (base.path("orgCode").asText("").isEmpty() || base.path("entChineseName").asText("").isEmpty()) {
            return error("E1001", "企业名称和组织机构代码不能为空");
        }
        String businessNo = "ABCBN" + sequence.incrementAndGet();
        ObjectNode enterprise = objectMapper.createObjectNode();
        enterprise.put("businessNo", businessNo);
        enterprise.put("srcId", request.path("entProductInfo").path("srcId").asText(""));
        enterprise.put("orgCode", base.path("orgCode").asText());
        enterprise.put("coreOrgCode", base.path("coreOrgCode").asText(""));
        enterprise.put("entName", base.path("entChineseName").asText());
        enterprise.put("productId", request.path("productId").asText(""));
        enterprises.put(businessNo, enterprise);
        ObjectNode answer = result("00", "客户信息初始化受理成功");
        answer.put("businessNo", businessNo);
        answer.put("srcId", enterprise.path("srcId").asText());
        return wrap(answer);
    }

    private ObjectNode admission(JsonNode request) {
        ObjectNode enterprise = enterprises.get(request.path("businessNo").asText(""));
        if (enterprise == null || !enterprise.path("orgCode").asText().equals(request.path("orgCode").asText())) {
            return wrap(result("01", "未查询到客户初始化信息"));
        }
        if (!enterprise.has("clientCode")) {
            enterprise.put("clientCode", "ABCC" + sequence.incrementAndGet());
        }
        LocalDate today = LocalDate.now();
        ObjectNode answer = result("00", "准入成功");
        answer.put("clientCode", enterprise.path("clientCode").asText());
        answer.put("srcId", enterprise.path("srcId").asText());
        answer.put("startDate", today.format(DAY));
        answer.put("endDate", today.plusYears(1).format(DAY));
        answer.put("grade", "AA");
        answer.put("limitAmt", "1000000.00");
        answer.put("execRate", "80");
        answer.put("factFeeRate", "0.50");
        answer.put("recvName", enterprise.path("entName").asText());
        answer.put("recvAcc", "103" + enterprise.path("orgCode").asText().replaceAll("\\D", ""));
        return wrap(answer);
    }

    private ObjectNode loanApply(JsonNode request) {
        String clientCode = request.path("clientCode").asText("");
        boolean admitted = enterprises.values().stream().anyMatch(e -> clientCode.equals(e.path("clientCode").asText()));
        if (!admitted) {
            return wrap(result("0", "客户未准入"));
        }
        ObjectNode answer = result("1", "融资申请受理成功");
        answer.put("loanApplyNo", "ABCLA" + sequence.incrementAndGet());
        answer.put("outApplyNo", request.path("outApplyNo").asText());
        return wrap(answer);
    }

    private ObjectNode result(String code, String msg) {
        ObjectNode result = objectMapper.createObjectNode();
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    private ObjectNode error(String code, String message) {
        ObjectNode error = objectMapper.createObjectNode();
        error.put("errorCode", code);
        error.put("errorMessage", message);
        return wrap(error);
    }

    private ObjectNode wrap(ObjectNode data) {
        ObjectNode answer = objectMapper.createObjectNode();
        answer.set("data", data);
        return answer;
    }
}
