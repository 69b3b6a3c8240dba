/*
 * Builds a core enterprise's tenant with its product and funder, plus a supplier company that has
 * applied for that product, and checks the company and core-enterprise query endpoints against
 * these rows. Ids and names derive from nonce(), so each run reads only its own rows, and list
 * results can be matched exactly. An unknown product code must yield code 13000 with its message.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Product;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * D4 companies and core enterprises: a core enterprise's tenant, its product and funder, and a
 * supplier that applied for the product: the tenant's companies, the company, its application of
 * the product, the core enterprise's funders and suppliers, and the company's core enterprises;
 * an unknown product code is answered as no such product.
 */
class CompaniesAndCoreEnterprisesTest extends ShBankJobTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    void companiesSuppliersAndFunders() {
        long n = nonce();
        // Tenant and company ids are offset by the nonce, e.g. nonce 42 gives tenant 8000000042
        // and company 7000000042.
        long tenant = 8_000_000_000L + n;
        // The center consumer belongs to the new tenant; its generated record id links the product
        // to it.
        long center = insert("INSERT INTO center_consumer_info (consumer_name, tax_num, tenant_code, tenant_record_id) VALUES (?, ?, 'core', ?)",
                "核心企业" + n, "9131C" + n, tenant);
        Product product = product("CC" + n);
        product.setCenterConsumerRecordId(center);
        // Bus mode 2 matches the busMode=2 filter of the supplier list below.
        product.setBusModeRecordId(2);
        productMapper.updateById(product);
        CompanyInfo company = new CompanyInfo();
        company.setCompanyRecordId(7_000_000_000L + n);
        company.setName("供应商" + n);
        company.setTaxNum("9131S" + n);
        company.setTenantRecordId(tenant);
        company.setStatus(1);
        companyInfoMapper.insert(company);
        Loan loan = new Loan();
        loan.setCompanyRecordId(company.getCompanyRecordId());
        loan.setTaxNum(company.getTaxNum());
        loan.setTenantRecordId(tenant);
        loan.setProductRecordId(product.getRecordId());
        // Status 0 is enough for the loan to be found as the company's application of this
        // product.
        loan.setStatus(0);
        loan.setCreateTime(LocalDateTime.now());
        loanMapper.insert(loan);

        assertThat((List<Map<String, Object>>) get("/v1/companyInfo/list/" + tenant).get("result")).extracting(c -> c.get("name"))
                .containsExactly(company.getName());
        assertThat((Map<String, Object>) get("/v1/companyInfo/company/" + company.getCompanyRecordId()).get("result"))
                .containsEntry("taxNum", company.getTaxNum());
        // Compared as strings, so the check holds whichever numeric type the JSON record id is
        // read back as.
        assertThat(((Map<String, Object>) get("/v1/companyInfo/company/" + company.getCompanyRecordId() + "/product/" + product.getProductCode())
                .get("result")).get("recordId")).hasToString(loan.getRecordId().toString());
        assertThat(get("/v1/companyInfo/company/" + company.getCompanyRecordId() + "/product/NONE" + n))
                .containsEntry("code", "13000").containsEntry("message", "未查询到融资产品");

        assertThat((List<Map<String, Object>>) get("/v1/center/fund/list/" + center).get("result")).extracting(f -> f.get("funderName"))
                .containsExactly(product.getFunderName());
        assertThat((List<Map<String, Object>>) get("/v1/center/company/list/" + tenant + "?busMode=2").get("result"))
                .extracting(c -> c.get("name")).containsExactly(company.getName());
        assertThat((List<Map<String, Object>>) get("/v1/center/query/center/consumer?companyRecordId=" + company.getCompanyRecordId()).get("result"))
                .extracting(c -> c.get("consumerName")).containsExactly("核心企业" + n);
    }
}
