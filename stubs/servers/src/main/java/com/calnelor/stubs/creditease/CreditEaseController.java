/*
 * Stand-in for the CreditEase lender's platform interface (dvas' creditease.* URLs and the pull API
 * of its data_sub_rule row). Every request carries {version, encryptType, platformId, nonce,
 * message, sign}; it is accepted only for the platform id stubs.creditease.platform-id and when
 * sign is the MD5 of message + nonce + stubs.creditease.security-code (dvas' creditease.platformId
 * and creditease.securityCode). Answers are {resultCode, resultMessage, ...}, "0000" for success.
 * - POST /creditease/data/push: invoice rows (message is a JSON array) of a supplier; the rows are
 *   added to the supplier's pre-credit application, keyed by the row's sellerTaxNo (else
 *   purchaserTaxNo). The answer is the pre-approved range of all rows received for it:
 *   minApproveAmount the largest single amountWithTax, maxApproveAmount their sum;
 * - POST /creditease/preCredit/confirm: message {socialCreditCode, contactName, contactTel}
 *   confirms the pre-credit of a supplier whose invoice data arrived before; else "3001";
 * - POST /creditease/repayment/result: message {contractNo}; the answer's repayment list holds the
 *   repayments recorded for the contract; "4004" for a contract with none recorded.
 * The lender's own side is the stand-in-only POST /creditease/stub/repayments {contractNo,
 * repayment: [...]}, which records the repayments of a contract (replacing earlier ones).
 * State is kept in memory.
 */
package com.calnelor.stubs.creditease;

import com.calnelor.stubs.StubSupport;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/creditease")
public class CreditEaseController {

    private static final String SUCCESS = "0000";

    /** A supplier's pre-credit application: the invoice amounts received and the confirmed contact. */
    private static final class Application {
        final List<BigDecimal> amounts = new ArrayList<>();
        String contactName;
    }

    private final String platformId;

    private final String securityCode;

    private final ObjectMapper objectMapper = new ObjectMapper();

    private final Map<String, Application> applications = new ConcurrentHashMap<>();

    private final Map<String, List<Map<String, Object>>> repayments = new ConcurrentHashMap<>();

    public CreditEaseController(@Value("${stubs.creditease.platform-id}") String platformId,
                                @Value("${stubs.creditease.security-code}") String securityCode) {
        this.platformId = platformId;
        this.securityCode = securityCode;
    }

    @PostMapping("/data/push")
    public Map<String, Object> dataPush(@RequestBody Map<String, Object> request) throws Exception {
        Map<String, Object> refused = refusal(request);
        if (refused != null) {
            return refused;
        }
        List<Map<String, Object>> rows = objectMapper.readValue(String.valueOf(request.get("message")),
                new TypeReference<List<Map<String, Object>>>() { });
        synchronized (applications) {
            String taxNo = null;
            for (Map<String, Object> row : rows) {
                String rowTaxNo = field(row, "sellerTaxNo") != null ? field(row, "sellerTaxNo") : field(row, "purchaserTaxNo");
                String amount = field(row, "amountWithTax");
                if (rowTaxNo == null || amount == null) {
                    continue;
                }
                taxNo = rowTaxNo;
                applications.computeIfAbsent(rowTaxNo, t -> new Application()).amounts.add(new BigDecimal(amount));
            }
            if (taxNo == null) {
                return answer("2001", "no invoice row with a tax number and amountWithTax");
            }
            List<BigDecimal> amounts = applications.get(taxNo).amounts;
            Map<String, Object> answer = answer(SUCCESS, rows.size() + " invoice rows received");
            answer.put("socialCreditCode", taxNo);
            answer.put("minApproveAmount", amounts.stream().max(BigDecimal::compareTo).orElse(BigDecimal.ZERO).toPlainString());
            answer.put("maxApproveAmount", amounts.stream().reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString());
            return answer;
        }
    }

    @PostMapping("/preCredit/confirm")
    public Map<String, Object> confirmPreCredit(@RequestBody Map<String, Object> request) throws Exception {
        Map<String, Object> refused = refusal(request);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> content = StubSupport.jsonObject(String.valueOf(request.get("message")));
        String taxNo = text(content.get("socialCreditCode"));
        Application application = taxNo == null ? null : applications.get(taxNo);
        if (application == null) {
            return answer("3001", "no pre-credit application for " + taxNo);
        }
        application.contactName = text(content.get("contactName"));
        return answer(SUCCESS, "pre-credit of " + taxNo + " confirmed, contact " + application.contactName);
    }

    @PostMapping("/repayment/result")
    public Map<String, Object> repaymentResult(@RequestBody Map<String, Object> request) throws Exception {
        Map<String, Object> refused = refusal(request);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> content = StubSupport.jsonObject(String.valueOf(request.get("message")));
        String contractNo = text(content.get("contractNo"));
        List<Map<String, Object>> recorded = contractNo == null ? null : repayments.get(contractNo);
        if (recorded == null) {
            return answer("4004", "no repayment recorded for contract " + contractNo);
        }
        Map<String, Object> answer = answer(SUCCESS, recorded.size() + " repayments");
        answer.put("repayment", recorded);
        return answer;
    }

    @PostMapping("/stub/repayments")
    public Map<String, Object> recordRepayments(@RequestBody Map<String, Object> body) {
        String contractNo = text(body.get("contractNo"));
        Object list = body.get("repayment");
        if (contractNo == null || !(list instanceof List)) {
            return answer("4000", "contractNo and a repayment list are needed");
        }
        List<Map<String, Object>> recorded = objectMapper.convertValue(list, new TypeReference<List<Map<String, Object>>>() { });
        recorded.forEach(r -> r.putIfAbsent("contractNo", contractNo));
        repayments.put(contractNo, recorded);
        return answer(SUCCESS, recorded.size() + " repayments recorded for " + contractNo);
    }

    /** The answer refusing a request of another platform or with a wrong sign, or null when it passes. */
    private Map<String, Object> refusal(Map<String, Object> request) {
        if (!Objects.equals(platformId, text(request.get("platformId")))) {
            return answer("1000", "unknown platform " + request.get("platformId"));
        }
        String message = String.valueOf(request.get("message"));
        String expected = DigestUtils.md5DigestAsHex((message + request.get("nonce") + securityCode).getBytes(StandardCharsets.UTF_8));
        if (!expected.equalsIgnoreCase(String.valueOf(request.get("sign")))) {
            return answer("1001", "sign mismatch");
        }
        return null;
    }

    /** A row's field; the first column's name may carry the byte-order mark of the CSV it was read from. */
    private static String field(Map<String, Object> row, String name) {
        for (Map.Entry<String, Object> entry : row.entrySet()) {
            if (entry.getKey().replace("\uFEFF", "").equals(name)) {
                return text(entry.getValue());
            }
        }
        return null;
    }

    private static String text(Object value) {
        return value == null || String.valueOf(value).isBlank() ? null : String.valueOf(value);
    }

    private static Map<String, Object> answer(String code, String message) {
        return StubSupport.map("resultCode", code, "resultMessage", message);
    }
}
