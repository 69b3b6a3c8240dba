package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.calnelor.finance.dvas.entity.AgreementInfo;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.LoanAgreement;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageLoanRecord;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.repository.AgreementInfoMapper;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.LoanAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageLoanRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.assertj.core.groups.Tuple;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/**
 * D9 e-contracts: the company's operator opens a signing account, gets the project's
 * authorisation code and signs the project's contracts at the bank, and reads a signed contract;
 * a receivable's loan is then applied for, with the core enterprise's payment confirmation
 * signed at the e-contract service.
 */
class EContractTest extends ShBankJobTestSupport {

    /**
     * The mappers either insert fixture rows the endpoints need, or read back the rows the
     * endpoints wrote so the test can assert on them.
     */
    @Autowired
    LoanAgreementMapper loanAgreementMapper;

    @Autowired
    AgreementInfoMapper agreementInfoMapper;

    @Autowired
    CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    ProductCreditInfoMapper productCreditInfoMapper;

    @Autowired
    MortgageMapper mortgageMapper;

    @Autowired
    MortgageLoanRecordMapper mortgageLoanRecordMapper;

    @Test
    @SuppressWarnings("unchecked")
    void signsTheProjectContractsAndThePaymentConfirmation() throws Exception {
        Applicant a = activeAccount();
        long n = nonce();
        String project = "PRJ" + n;
        standIn(HttpMethod.POST, "/shbank/stub/agreements", Map.ofEntries(Map.entry("agreementNo", "AGR" + n),
                Map.entry("creditRef", "CR" + n), Map.entry("taxNo", a.creditCode), Map.entry("customerName", "测试供应商"),
                Map.entry("t24Id", "T24" + n), Map.entry("busiModeId", "A108"), Map.entry("limitAmt", "1000000"),
                Map.entry("limitStart", "20260101"), Map.entry("limitEnd", "20991231"), Map.entry("loanRate", "4.35"),
                Map.entry("contractId", project),
                Map.entry("contracts", List.of(Map.of("contractNo", project + "-1", "contractName", "保理合同")))));
        a.loan.setContractStatus(2);
        a.loan.setContractNo(project);
        a.loan.setExt(JSON.toJSONString(Map.of("t24Id", "T24" + n, "agreementOpResultSet", List.of(Map.of("agreementNo", "AGR" + n)),
                "productOpResultSet", List.of(Map.of("contractId", project)))));
        loanMapper.updateById(a.loan);
        // The same product and company query string is reused by the list, SMS-send and view
        // calls.
        String company = "productCode=" + a.product.getProductCode() + "&companyRecordId=" + a.companyRecordId;

        assertThat((List<Map<String, Object>>) get("/v1/contract/list?" + company).get("result"))
                .extracting(c -> c.get("code")).containsExactly(project + "-1");
        assertThat(get("/v1/contract/send/sms?" + company)).containsEntry("result", true);
        // view/sms is keyed by the loan's record id rather than by company, and returns the code
        // that send/sms issued.
        String code = String.valueOf(get("/v1/contract/view/sms?loanRecordId=" + a.loan.getRecordId()).get("result"));
        // The wrong code is tried first and must fail with 5110. The real code still signs
        // afterwards.
        String wrongCode = wrongCode(code);
        Map<String, Object> sign = Map.of("productCode", a.product.getProductCode(), "companyRecordId", a.companyRecordId);
        assertThat(post("/v1/contract/sign", merge(sign, "signCode", wrongCode))).containsEntry("code", "5110");
        assertThat(post("/v1/contract/sign", merge(sign, "signCode", code))).containsEntry("result", true);
        // Signing leaves one LoanAgreement for the loan, and its code is the contract number
        // project-1.
        assertThat(loanAgreementMapper.selectList(new LambdaQueryWrapper<LoanAgreement>().eq(LoanAgreement::getLoanRecordId, a.loan.getRecordId())))
                .extracting(LoanAgreement::getAgreementCode).containsExactly(project + "-1");
        // The view call returns a file reference, and read() loads it. The signed contract must be
        // a PDF carrying the signed status.
        String contractFile = String.valueOf(get("/v1/contract/view/2/" + project + "-1?" + company).get("result"));
        assertThat(read(contractFile)).startsWith("%PDF").contains("Status: signed");

        // With n = 42, tenant is 8000000042. The same tenant is set on the core enterprise and on
        // the receivable.
        long tenant = 8_000_000_000L + n;
        CenterConsumerInfo coreEnterprise = new CenterConsumerInfo();
        coreEnterprise.setConsumerName("测试核心企业" + n);
        coreEnterprise.setTaxNum("9132" + n);
        coreEnterprise.setTenantRecordId(tenant);
        centerConsumerInfoMapper.insert(coreEnterprise);
        // The product now points at the core enterprise. The credit info links enterprise, product
        // and funder with a finance ratio of 80.
        a.product.setCenterConsumerRecordId(coreEnterprise.getRecordId());
        productMapper.updateById(a.product);
        ProductCreditInfo credit = new ProductCreditInfo();
        credit.setCenterConsumerRecordId(coreEnterprise.getRecordId());
        credit.setProductRecordId(a.product.getRecordId());
        credit.setFunderRecordId(a.funder.getRecordId());
        credit.setFinanceRatio(80);
        productCreditInfoMapper.insert(credit);
        // The payment-confirmation template (type 2, not deleted) is inserted only when none
        // exists, so an existing one is never duplicated.
        if (agreementInfoMapper.selectCount(new LambdaQueryWrapper<AgreementInfo>().eq(AgreementInfo::getType, 2).eq(AgreementInfo::getDeleteFlag, 0)) == 0) {
            AgreementInfo confirmation = new AgreementInfo();
            confirmation.setCode("PAYMENT_CONFIRMATION");
            confirmation.setName("付款确认函");
            confirmation.setType(2);
            confirmation.setEsignRoute(1);
            confirmation.setEsignModelId("TPL-PAYMENT-CONFIRMATION");
            confirmation.setDeleteFlag(0);
            agreementInfoMapper.insert(confirmation);
        }
        // Receivable of 2000.00, due three months ahead, with status 1 and confirmation status 0.
        // It is tied to this loan, company, tenant and funder.
        Mortgage receivable = new Mortgage();
        receivable.setLoanRecordId(a.loan.getRecordId());
        receivable.setCompanyRecordId(a.companyRecordId);
        receivable.setTenantRecordId(tenant);
        receivable.setFunderRecordId(a.funder.getRecordId());
        receivable.setAssertNo("ZC" + n);
        receivable.setAmount(new BigDecimal("2000.00"));
        receivable.setPayDate(LocalDateTime.now().plusMonths(3));
        receivable.setStatus(1);
        receivable.setConfirmationStatus(0);
        receivable.setDeleteFlag(0);
        mortgageMapper.insert(receivable);

        // 1600 is 2000 × 80%, the finance ratio stored above.
        assertThat(post("/v1/mortgage/approve/loan/" + receivable.getRecordId(),
                Map.of("recordId", receivable.getRecordId(), "amount", 1600))).containsEntry("code", "0000");
        // Exactly one loan record must exist, with status 1 and an actual amount of 1600, compared
        // as an int.
        assertThat(mortgageLoanRecordMapper.selectList(new LambdaQueryWrapper<MortgageLoanRecord>()
                .eq(MortgageLoanRecord::getMortgageRecordId, receivable.getRecordId())))
                .extracting(MortgageLoanRecord::getStatus, r -> r.getActualLoanAmount().intValue()).containsExactly(Tuple.tuple(1, 1600));
        // The receivable is re-read because the endpoint updated its row. Its confirmation status
        // goes from 0 to 1, and the PDF names the asset number and the signer.
        Mortgage confirmed = mortgageMapper.selectById(receivable.getRecordId());
        assertThat(confirmed.getConfirmationStatus()).isEqualTo(1);
        assertThat(read(confirmed.getConfirmationUrl())).startsWith("%PDF").contains("ZC" + n).contains("Signed by " + USER);
    }

    /**
     * Map.of maps are immutable, so the entries are copied into a HashMap before the key is added.
     * The shared sign map stays unchanged for both attempts.
     */
    private static Map<String, Object> merge(Map<String, Object> map, String key, Object value) {
        Map<String, Object> merged = new HashMap<>(map);
        merged.put(key, value);
        return merged;
    }
}
