/*
 * Checks two things over one HTTP port. First, /prometheus must expose the check counter and
 * gauge. Second, the access log must record method, URI, status, query string and the body cut to
 * 500 characters, both for a JSON body the route handles and for one it cannot parse.
 * OutputCaptureExtension hands the test everything written to standard output, so the log lines
 * are matched as plain text.
 */
package com.calnelor.phoenix.auth;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * A10: the Prometheus servlet serves the check metrics, and the access filter logs each request
 * with its status and (at most 500 characters of) its body while the route still reads the body.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class MetricsAndAccessFilterTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void servesMetricsAndLogsRequests(CapturedOutput output) {
        String metrics = rest.getForObject("/prometheus", String.class);
        assertThat(metrics).contains("# TYPE standard_purchaser_auth_total counter", "# TYPE standard_purchaser_auth_ing_total gauge");

        // The JSON frame before the digits is 31 characters long, so the first 500 characters
        // logged are that frame plus 469 nines, and the closing part of the body must not appear.
        String body = "{\"invoiceCode\":\"\",\"invoiceNo\":\"" + "9".repeat(600) + "\"}";
        Map<?, ?> answer = rest.postForObject("/ms/api/v1/auth/authOpen/getInvoiceElement", json(body), Map.class);
        // An empty invoice code is refused in the answer body, while the logged HTTP status stays
        // 200.
        assertThat(answer.get("code")).isEqualTo(100001);
        assertThat(output).contains("requestUri:POST /ms/api/v1/auth/authOpen/getInvoiceElement,responseStatus:200,queryString:null,bodyString:"
                + body.substring(0, 500) + ",cost:");

        // a body that is no JSON
        ResponseEntity<String> broken = rest.postForEntity("/ms/api/v1/auth/authOpen/getInvoiceElement", json("{invoiceNo"), String.class);
        // Malformed JSON fails before the route runs and yields 400, yet the log line must still
        // show the raw text exactly as sent.
        assertThat(broken.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(output).contains("responseStatus:400,queryString:null,bodyString:{invoiceNo,cost:");
    }

    /**
     * Sends the raw string with a JSON content type, so it reaches the server unchanged and is not
     * serialized a second time.
     */
    private static HttpEntity<String> json(String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new HttpEntity<>(body, headers);
    }
}
