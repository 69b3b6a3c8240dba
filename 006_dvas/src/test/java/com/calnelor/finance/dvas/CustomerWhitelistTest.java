/*
 * Runs the product whitelist endpoints for one fresh product. A record pairing tenant 1001 and
 * company 2001 with the product is added, refused on a repeat with code 12121, queried, closed,
 * counted and soft-deleted. Tenant and company lists are read through the helpers and expected to
 * answer 401 when called on the bare rest client. A GBK CSV import is expected to add only the row
 * for company 2002 that has a tenant, polled for because the row appears after the call returns.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.finance.dvas.entity.Product;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * D3 customer whitelist: a company's record for a product is added (a second time it is refused
 * as a repeat), checked, closed, counted and deleted; the user centre's tenants and companies are
 * listed, to a signed-in user only; a CSV file (GBK) adds the rows whose tax number the user centre knows under that company
 * name, and leaves out a row without a tenant.
 */
class CustomerWhitelistTest extends ShBankJobTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    void recordsAndCsvImport() throws InterruptedException {
        // The product name includes the nonce-built code, so the repeat message and the CSV's
        // product column match only this run's product.
        Product product = product("WL" + nonce());
        product.setName("白名单产品" + product.getProductCode());
        productMapper.updateById(product);
        String code = product.getProductCode();
        Map<String, Object> record = Map.of("tenantRecordId", 1001, "tenantName", "演示租户", "companyRecordId", 2001,
                "companyName", "演示核心企业有限公司", "products", List.of(Map.of("code", code, "name", product.getName())), "status", 1);

        assertThat(post("/v1/productWhiteList", record)).containsEntry("result", true);
        // The refusal message is built from the company name and the product name.
        assertThat(post("/v1/productWhiteList", record)).containsEntry("code", "12121")
                .containsEntry("message", "演示核心企业有限公司公司," + product.getName() + "产品已存在,请重新选择");
        Map<String, String> check = Map.of("companyRecordId", "2001", "productCode", code);
        assertThat(post("/v1/productWhiteList/query", check)).containsEntry("result", true);
        // The record id is read from the table, since adding returns only true.
        Long recordId = jdbc.queryForObject("SELECT record_id FROM product_white_list WHERE product_code = ?", Long.class, code);
        assertThat(call(HttpMethod.PUT, "/v1/productWhiteList/update/status?status=0&recordIds=" + recordId, null)).containsEntry("result", true);
        // After status 0 the same check answers false.
        assertThat(post("/v1/productWhiteList/query", check)).containsEntry("result", false);
        assertThat((Map<String, Object>) get("/v1/productWhiteList/status/amount?recordIds=" + recordId).get("result"))
                .containsEntry("closeAmount", 1).containsEntry("enableAmount", 0);

        assertThat((List<Map<String, Object>>) get("/v1/productWhiteList/tenant/list").get("result")).extracting(t -> t.get("tenantName"))
                .containsExactly("演示租户");
        assertThat((List<Map<String, Object>>) get("/v1/productWhiteList/company/list?tenantId=1001").get("result"))
                .extracting(c -> c.get("taxNum")).containsExactly("91310000DEMO00001X", "91310000DEMO00002X");
        // Under the full /dvas path the bare rest client is expected to get 401 from both lists.
        assertThat(rest.getForEntity("/dvas/v1/productWhiteList/tenant/list", String.class).getStatusCodeValue()).isEqualTo(401);
        assertThat(rest.getForEntity("/dvas/v1/productWhiteList/company/list?tenantId=1001", String.class).getStatusCodeValue()).isEqualTo(401);

        // Both rows name company 2002's tax number; the second has an empty tenant and must be
        // left out.
        String csv = "公司名称,租户名称,产品名称,税号\n"
                + "演示供应商有限公司,演示租户," + product.getName() + ",91310000DEMO00002X\n"
                + "演示供应商有限公司,," + product.getName() + ",91310000DEMO00002X\n";
        // Encoded as GBK, the charset the class comment gives for the import file.
        assertThat(upload("/v1/productWhiteList/import", "file", code + ".csv", csv.getBytes(Charset.forName("GBK")))).containsEntry("result", true);
        String imported = "SELECT CONCAT(tenant_record_id, '/', company_record_id, '/', tax_num, '/', status) FROM product_white_list "
                + "WHERE product_code = ? AND company_record_id = 2002";
        // Exactly one row with tenant 1001 and status 1 shows that the tenantless row was skipped.
        assertThat(until(() -> jdbc.queryForList(imported, String.class, code), rows -> !rows.isEmpty()))
                .containsExactly("1001/2002/91310000DEMO00002X/1");

        assertThat(call(HttpMethod.DELETE, "/v1/productWhiteList?recordIds=" + recordId, null)).containsEntry("result", true);
        // Deleting sets delete_flag to 1 and keeps the row.
        assertThat(jdbc.queryForObject("SELECT delete_flag FROM product_white_list WHERE record_id = ?", Integer.class, recordId)).isEqualTo(1);
        // closing one record needs its id
        assertThat(post("/v1/productWhiteList/delete", null)).containsEntry("code", "0001");
    }
}
