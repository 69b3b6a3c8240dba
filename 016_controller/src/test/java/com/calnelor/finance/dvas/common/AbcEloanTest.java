/*
 * Runs the three e-loan endpoints in order against the service on a random port: initialise an
 * enterprise, query its admission, then apply for a loan. Each step checks both the JSON answer
 * and the rows written. Outgoing hosts come from StandInServers through dynamic properties, and
 * the files that the loan apply points to are uploaded there with PUT first. A last call, for an
 * org code never initialised, checks the error path.
 */
package com.calnelor.finance.dvas.common;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.RestTemplate;

/**
 * C4: the ABC e-loan calls dvas makes (initEnterprise, adminttanceQuery, sendAbcLoanApply), through
 * the abchina SDK stand-in to the ABC stand-in server; the SDK's address file and the loan files
 * come from the OSS stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AbcEloanTest {

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        // This runs before the context starts, so the qcc, abc, oss and address-file properties
        // already point at StandInServers.url() when the service beans read them.
        StandInServers.register(registry);
    }

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void initialiseAdmitAndApply() throws Exception {
        String oss = StandInServers.url() + "/oss/dvas-common/";
        // Removes the file at the path that abc.address names, so the run never begins with one
        // left by an earlier run.
        Files.deleteIfExists(Paths.get("target", "abc-uip-address.properties"));
        RestTemplate standIn = new RestTemplate();
        // The loan apply sends the URLs of these two uploads, so both must exist before that call.
        standIn.put(oss + "files/credit.pdf", "enterprise credit authorisation");
        standIn.put(oss + "files/contract.pdf", "loan contract");
        // The nanosecond suffix makes names and codes unique to each run. queryForObject throws
        // when more than one row matches, so codes reused in a kept database would break the
        // lookups below.
        String suffix = String.valueOf(System.nanoTime());
        String orgCode = "91310000S" + suffix;
        String coreOrgCode = "91310000K" + suffix;

        Map<?, ?> init = rest.postForObject("/abc/initEnterprise", Map.of("companyName", "供应商" + suffix, "orgCode", orgCode,
                "coreOrgCode", coreOrgCode, "coreEntName", "核心企业", "registerCap", 1000000), Map.class);
        assertThat(init.get("code")).isEqualTo("0000");
        // The businessNo in the answer must match the abc_init_enterprise row stored under tax_num
        // equal to orgCode, which shows that init persists what it returns.
        String businessNo = (String) ((Map<?, ?>) init.get("result")).get("businessNo");
        assertThat(jdbcTemplate.queryForObject("SELECT business_no FROM abc_init_enterprise WHERE tax_num = ?", String.class, orgCode))
                .isEqualTo(businessNo);

        Map<?, ?> admission = (Map<?, ?>) rest.postForObject("/abc/adminttanceQuery",
                Map.of("orgCode", orgCode, "coreOrgCode", coreOrgCode), Map.class).get("result");
        // The inner result carries its own code, 00, separate from the outer 0000 of Result.
        assertThat(admission.get("code")).isEqualTo("00");
        // recvName must equal the company name sent to initEnterprise, which ties the admission
        // answer to the earlier init.
        assertThat(admission.get("recvName")).isEqualTo("供应商" + suffix);

        // Map.of takes at most ten pairs and this body has thirteen, so Map.ofEntries builds it.
        // billList and loanApplyContractDto hold nested lists and maps.
        Map<?, ?> apply = rest.postForObject("/abc/sendAbcLoanApply", Map.ofEntries(Map.entry("businessNo", "BIZ" + suffix),
                Map.entry("orgCode", orgCode), Map.entry("outApplyNo", "OUT" + suffix), Map.entry("entName", "供应商" + suffix),
                Map.entry("expectLoanAmt", 100000), Map.entry("loanRate", 4.5), Map.entry("coreOrgCode", coreOrgCode),
                Map.entry("coreEntName", "核心企业"), Map.entry("applyStartDate", "20310101"), Map.entry("applyEndDate", "20310401"),
                Map.entry("enterpriseCreditFileUrl", oss + "files/credit.pdf"),
                Map.entry("billList", List.of(Map.of("billNo", "B" + suffix, "billAmt", 100000,
                        "tradeContList", List.of(Map.of("tradeContNo", "T" + suffix)), "invoiceList", List.of(Map.of("invoNo", "0001"))))),
                Map.entry("loanApplyContractDto", Map.of("loanContNo", "C" + suffix, "loanContContentOSSFileUrl", oss + "files/contract.pdf",
                        "signer", "张三", "signTime", "20310101"))), Map.class);
        assertThat(apply.get("result")).isEqualTo(true);
        // The stored row is looked up by orgCode as tax_num, and its out_apply_no must be the
        // outApplyNo that was sent.
        assertThat(jdbcTemplate.queryForObject("SELECT out_apply_no FROM abc_loan_apply_result WHERE tax_num = ?", String.class, orgCode))
                .isEqualTo("OUT" + suffix);

        // an admission query for an enterprise never initialised
        ResponseEntity<Map> unknown = rest.postForEntity("/abc/adminttanceQuery", Map.of("orgCode", "91310000N" + suffix, "coreOrgCode", coreOrgCode), Map.class);
        // An org code that was never initialised makes the admission query fail. The failure comes
        // back as HTTP 500 with the no-admission-record message in the body's message field.
        assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(unknown.getBody().get("message")).isEqualTo("没有查询到该企业的准入记录");
    }
}
