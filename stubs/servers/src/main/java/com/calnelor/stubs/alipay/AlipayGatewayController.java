/*
 * Stand-in for the Alipay / MyBank open-platform gateway (gateway.do) that the alipay SDK's
 * DefaultAlipayClient calls. It checks the request's RSA2 signature with the app's public key and
 * answers, signed with the gateway's private key, the two methods the programs use:
 * alipay.credit.creditrisk.data.put (the pushed data items are kept in memory and can be read back
 * with GET /alipay/data-put) and mybank.credit.loanapply.promotion.dynamicurl.get (a promotion
 * link built from the request). The key pair settings are stubs.alipay.*.
 */
package com.calnelor.stubs.alipay;

import com.calnelor.stubs.StubSupport;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@RestController
@RequestMapping("/alipay")
public class AlipayGatewayController {

    private static final String DATA_PUT = "alipay.credit.creditrisk.data.put";
    private static final String DYNAMIC_URL_GET = "mybank.credit.loanapply.promotion.dynamicurl.get";

    private final ObjectMapper objectMapper = new ObjectMapper();
    private final List<Map<String, Object>> dataPuts = new CopyOnWriteArrayList<>();
    private final AtomicLong dataIds = new AtomicLong();

    @Value("${stubs.alipay.app-public-key}")
    private String appPublicKey;

    @Value("${stubs.alipay.gateway-private-key}")
    private String gatewayPrivateKey;

    @PostMapping("/gateway.do")
    public ResponseEntity<String> gateway(HttpServletRequest request) throws IOException {
        // The SDK puts the system parameters in the query and biz_content in the form body, both
        // encoded in the request's charset parameter; the servlet container would decode them as UTF-8.
        String query = request.getQueryString() == null ? "" : request.getQueryString();
        String body = StreamUtils.copyToString(request.getInputStream(), StandardCharsets.ISO_8859_1);
        Charset charset = Charset.forName(StubSupport.form(query, StandardCharsets.ISO_8859_1).getOrDefault("charset", "UTF-8"));
        Map<String, String> params = StubSupport.form(query, charset);
        params.putAll(StubSupport.form(body, charset));

        String method = params.getOrDefault("method", "");
        String responseKey = method.replace('.', '_') + "_response";
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!AlipayRsa2.verify(signContent(params), params.get("sign"), appPublicKey, charset)) {
            reply.put("code", "40002");
            reply.put("msg", "Invalid Arguments");
            reply.put("sub_code", "isv.invalid-signature");
            reply.put("sub_msg", "验签出错");
        } else if (DATA_PUT.equals(method)) {
            Map<String, Object> dataPut = new LinkedHashMap<>();
            dataPut.put("app_id", params.get("app_id"));
            dataPut.putAll(bizContent(params));
            String dataId = dataPut.get("taskid") + "-" + dataIds.incrementAndGet();
            dataPut.put("dataid", dataId);
            dataPuts.add(dataPut);
            success(reply);
            reply.put("dataid", dataId);
        } else if (DYNAMIC_URL_GET.equals(method)) {
            Map<String, Object> content = bizContent(params);
            success(reply);
            reply.put("dynamic_url", ServletUriComponentsBuilder.fromContextPath(request).path("/alipay/promotion")
                    .queryParam("app_id", params.get("app_id"))
                    .queryParam("staff_type", content.get("staff_type"))
                    .queryParam("staff_id", content.get("staff_id"))
                    .queryParam("timestamp", params.get("timestamp"))
                    .encode().build().toUriString());
        } else {
            reply.put("code", "40004");
            reply.put("msg", "Business Failed");
            reply.put("sub_code", "isv.invalid-method");
            reply.put("sub_msg", "不存在的方法名:" + method);
        }
        // The sign covers the exact text of the "..._response" object, as the SDK checks it.
        String replyText = objectMapper.writeValueAsString(reply);
        String sign = AlipayRsa2.sign(replyText, gatewayPrivateKey, charset);
        String text = "{\"" + responseKey + "\":" + replyText + ",\"sign\":\"" + sign + "\"}";
        return ResponseEntity.ok().contentType(new MediaType(MediaType.APPLICATION_JSON, charset)).body(text);
    }

    /**
     * The data items pushed with data.put, in arrival order; with entitycode, only those of that entity.
     */
    @GetMapping("/data-put")
    public List<Map<String, Object>> dataPuts(@RequestParam(required = false) String entitycode) {
        return dataPuts.stream().filter(put -> entitycode == null || entitycode.equals(put.get("entitycode")))
                .collect(Collectors.toList());
    }

    private static void success(Map<String, Object> reply) {
        reply.put("code", "10000");
        reply.put("msg", "Success");
    }

    private static Map<String, Object> bizContent(Map<String, String> params) throws IOException {
        String bizContent = params.get("biz_content");
        return bizContent == null ? new HashMap<>() : StubSupport.jsonObject(bizContent);
    }

    /**
     * What the SDK signs: every parameter but sign with a value, sorted by name, as k=v joined by &.
     */
    private static String signContent(Map<String, String> params) {
        List<String> pairs = new ArrayList<>();
        new TreeMap<>(params).forEach((name, value) -> {
            if (!"sign".equals(name) && value != null && !value.isEmpty()) {
                pairs.add(name + "=" + value);
            }
        });
        return String.join("&", pairs);
    }
}
