/*
 * Stand-in for the Qichacha (企查查) open API, as QccBusinessApi of the common service and of dvas
 * call it: GET {host}{path}?key={appKey}&{params} with the headers Token = upper-case
 * MD5(appKey + Timespan + secretKey) and Timespan (seconds). Answers {Status, Message, Paging,
 * Result} from the companies registered in memory through POST /qcc/stub/companies (a stand-in
 * only endpoint): each company carries, per API path, the Result that path answers. A company the
 * stand-in does not know gets Status 201 "查询无结果" (no data); a wrong key or token gets 101.
 */
package com.calnelor.stubs.qcc;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Only companies posted to /stub/companies are known. They are held in memory and keyed by name,
 * so a second post with the same name replaces the first, and any other name or credit code gets
 * 201. A list Result is cut into pages only when pageSize is sent, with pageIndex counted from 1.
 * Detail paths look up an item by its Id in the matching list path across all registered
 * companies. The fuzzy search returns the basic-details Result of every company whose name
 * contains the key.
 */
@RestController
@RequestMapping("/qcc")
public class QccStubController {

    /** Detail paths: the list path whose items (by "Id") they answer. */
    private static final Map<String, String> DETAIL_OF = Map.of(
            "/tm/GetDetails", "/tm/Search",
            "/PatentV4/GetDetails", "/PatentV4/Search",
            "/TaxOweNoticeCheck/GetDetail", "/TaxOweNoticeCheck/GetList",
            "/JudgeDocV4/GetJudgementDetail", "/JudgeDocV4/SearchJudgmentDoc");

    private static final String BASIC_DETAILS = "/ECIV4/GetBasicDetailsByName";

    private static final String FUZZY_SEARCH = "/FuzzySearch/GetList";

    private final ObjectMapper objectMapper = new ObjectMapper();

    /** company name -> {"name", "creditCode", "data": {path: Result}} */
    private final Map<String, JsonNode> companies = new ConcurrentHashMap<>();

    @Value("${stubs.qcc.app-key}")
    private String appKey;

    @Value("${stubs.qcc.secret-key}")
    private String secretKey;

    @PostMapping("/stub/companies")
    public JsonNode register(@RequestBody JsonNode company) {
        companies.put(company.path("name").asText(), company);
        return company;
    }

    @GetMapping("/**")
    public ObjectNode query(HttpServletRequest request, @RequestParam Map<String, String> params,
                            @RequestHeader(value = "Token", required = false) String token,
                            @RequestHeader(value = "Timespan", required = false) String timespan) {
        String path = request.getRequestURI().substring(request.getContextPath().length() + "/qcc".length());
        String expected = timespan == null ? null : DigestUtils.md5DigestAsHex(
                (appKey + timespan + secretKey).getBytes(StandardCharsets.UTF_8)).toUpperCase();
        if (!appKey.equals(params.get("key")) || expected == null || !expected.equals(token)) {
            return answer("101", "无效的key或token", null, null);
        }
        JsonNode result;
        if (DETAIL_OF.containsKey(path)) {
            result = findById(DETAIL_OF.get(path), params.get("id"));
        } else if (FUZZY_SEARCH.equals(path)) {
            result = fuzzySearch(searchKey(params));
        } else {
            JsonNode company = findCompany(searchKey(params));
            result = company == null ? null : company.path("data").get(path);
        }
        if (result == null || result.isNull() || (result.isArray() && result.size() == 0)) {
            return answer("201", "查询无结果", null, null);
        }
        if (result.isArray() && params.containsKey("pageSize")) {
            int pageSize = Integer.parseInt(params.get("pageSize"));
            int pageIndex = Integer.parseInt(params.getOrDefault("pageIndex", "1"));
            ArrayNode page = objectMapper.createArrayNode();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(result.size(), pageIndex * pageSize); i++) {
                page.add(result.get(i));
            }
            ObjectNode paging = objectMapper.createObjectNode();
            paging.put("PageSize", pageSize);
            paging.put("PageIndex", pageIndex);
            paging.put("TotalRecords", result.size());
            return answer("200", "查询成功", paging, page);
        }
        return answer("200", "查询成功", null, result);
    }

    private static String searchKey(Map<String, String> params) {
        for (String name : new String[]{"keyword", "searchKey", "searchkey", "keyWord"}) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
        }
        return null;
    }

    private JsonNode findCompany(String key) {
        if (key == null) {
            return null;
        }
        JsonNode byName = companies.get(key);
        if (byName != null) {
            return byName;
        }
        return companies.values().stream().filter(c -> key.equals(c.path("creditCode").asText(null))).findFirst().orElse(null);
    }

    private JsonNode fuzzySearch(String key) {
        ArrayNode hits = objectMapper.createArrayNode();
        if (key != null) {
            companies.values().stream()
                    .filter(c -> c.path("name").asText().contains(key) && c.path("data").has(BASIC_DETAILS))
                    .forEach(c -> hits.add(c.path("data").get(BASIC_DETAILS)));
        }
        return hits;
    }

    /** An item with this "Id" in the list (or in the "Data" list) that listPath answers for any company. */
    private JsonNode findById(String listPath, String id) {
        for (JsonNode company : companies.values()) {
            JsonNode list = company.path("data").path(listPath);
            Iterator<JsonNode> items = (list.isArray() ? list : list.path("Data")).elements();
            while (items.hasNext()) {
                JsonNode item = items.next();
                if (id != null && id.equals(item.path("Id").asText(null))) {
                    return item;
                }
            }
        }
        return null;
    }

    private ObjectNode answer(String status, String message, JsonNode paging, JsonNode result) {
        ObjectNode answer = objectMapper.createObjectNode();
        answer.put("Status", status);
        answer.put("Message", message);
        answer.put("OrderNumber", UUID.randomUUID().toString().replace("-", ""));
        if (paging != null) {
            answer.set("Paging", paging);
        }
        answer.set("Result", result);
        return answer;
    }
}
