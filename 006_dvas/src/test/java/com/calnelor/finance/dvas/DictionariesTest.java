/*
 * Seeds two-level area and industry rows under nonce codes and reads them back through the list
 * and tree endpoints. Each tree check picks out only this run's node, since the tables hold other
 * rows. It also sets the upload limits to 20 and 30 and reads them back as text, then sets both to
 * 10. Finally it expects an empty body from the Redis ping and the route's check to refuse level 9
 * with code 0001.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * D1 dictionaries: areas and industries stored in the database are listed by level and parent and
 * built into trees; Redis answers the ping; the file-upload limits are changed and read back; a
 * level out of range is refused by the route's check.
 */
class DictionariesTest extends ShBankJobTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    void listsAndTreesFromTheDatabase() {
        // Child codes add "01" to the parent, so P123 has the city P12301.
        String province = "P" + nonce();
        String city = province + "01";
        jdbc.update("INSERT INTO common_area (code, district, level, parent_code) VALUES (?, '测试省', 1, '0'), (?, '测试市', 2, ?)",
                province, city, province);
        String section = "S" + nonce();
        String division = section + "01";
        // Industry rows are type 3; the section has no parent code and the division points at it.
        jdbc.update("INSERT INTO common_info (code, name, type, level, parent_code) VALUES (?, '测试门类', 3, 1, NULL), (?, '测试大类', 3, 2, ?)",
                section, division, section);

        // Level 2 filtered by the province yields only its one city.
        assertThat((List<Map<String, Object>>) get("/v1/commonArea/list?level=2&parentCode=" + province).get("result"))
                .extracting(a -> a.get("district")).containsExactly("测试市");
        // The tree holds every province, so this run's node is found by its code.
        Map<String, Object> provinceNode = ((List<Map<String, Object>>) get("/v1/commonArea/district/tree").get("result")).stream()
                .filter(a -> province.equals(a.get("code"))).findFirst().orElseThrow();
        assertThat((List<Map<String, Object>>) provinceNode.get("children")).extracting(a -> a.get("code")).containsExactly(city);

        // Industries come back as label and value pairs.
        assertThat((List<Map<String, Object>>) get("/v1/common/industry?level=2&code=" + section).get("result"))
                .extracting(i -> i.get("label"), i -> i.get("value")).containsExactly(tuple("测试大类", division));
        Map<String, Object> sectionNode = ((List<Map<String, Object>>) get("/v1/common/industry/tree").get("result")).stream()
                .filter(i -> section.equals(i.get("value"))).findFirst().orElseThrow();
        assertThat((List<Map<String, Object>>) sectionNode.get("children")).extracting(i -> i.get("value")).containsExactly(division);
        // The result is keyed by type as text, "3" here.
        assertThat((Map<String, List<Map<String, Object>>>) get("/v1/common/common/list?typeList=3").get("result"))
                .hasEntrySatisfying("3", industries -> assertThat(industries).extracting(i -> i.get("value")).contains(section, division));

        assertThat(call(HttpMethod.PUT, "/v1/common/fileUpload/update?contractLimitSize=20&invoiceLimitSize=30", null)).containsEntry("code", "0000");
        assertThat((Map<String, Object>) get("/v1/common/fileUpload/limit").get("result"))
                .containsEntry("contractLimit", "20").containsEntry("invoiceLimit", "30");
        // Sets both limits to 10; this result is not checked.
        call(HttpMethod.PUT, "/v1/common/fileUpload/update?contractLimitSize=10&invoiceLimitSize=10", null);

        // A null body means the ping returned nothing.
        assertThat(rest.getForObject("/dvas/v1/commonArea/redis/ping", String.class)).as("Redis written and read").isNull();

        Map<String, Object> outOfRange = get("/v1/commonArea/list?level=9");
        assertThat(outOfRange).containsEntry("code", "0001");
        // The refusal names the method and parameter, queryCommonAreaList.level.
        assertThat((String) outOfRange.get("result")).startsWith("queryCommonAreaList.level: ");
    }
}
