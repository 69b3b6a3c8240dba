/*
 * Inserts one invoice row straight into aut_tax_invoice through JdbcTemplate, then asks the
 * getInvoiceElement open route for it by code and number over a real HTTP port and compares the
 * whole answer. A second call that leaves out the invoice code must be refused.
 */
package com.calnelor.phoenix.auth;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A6 open API: the elements of an invoice synced from the tax bureau (aut_tax_invoice).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class InvoiceElementOpenApiTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void answersTheElementsOfASyncedInvoice() {
        // The current time in milliseconds is the row id, and its last six digits after A6 make
        // the invoice number: 1704880000123 % 1_000_000 is 123, giving A6123, with no leading
        // zeros.
        long id = System.currentTimeMillis();
        String invoiceNo = "A6" + id % 1_000_000;
        // The date and the three amounts are fixed literals here, and the answer below must carry
        // the amounts back as two-decimal strings and the date unchanged.
        jdbcTemplate.update("INSERT INTO aut_tax_invoice (id, invoice_code, invoice_no, paper_drew_date, purchaser_tax_no, seller_tax_no, "
                + "amount_without_tax, tax_amount, amount_with_tax) VALUES (?, '036001', ?, '20240110', '91310000OPEN00001X', '91310000SELL00001X', 100.00, 13.00, 113.00)",
                id, invoiceNo);

        Map<?, ?> element = rest.postForObject("/ms/api/v1/auth/authOpen/getInvoiceElement",
                Map.of("invoiceCode", "036001", "invoiceNo", invoiceNo), Map.class);
        assertThat(element.get("code")).isEqualTo(1);
        // Map.equals compares every key, so the answer must hold exactly these ten fields. The row
        // sets no machine code, check code or cipher text, and the answer carries them as empty
        // strings.
        assertThat(element.get("result")).isEqualTo(Map.of("paperDrewDate", "20240110", "amountWithoutTax", "100.00", "amountWithTax", "113.00",
                "taxAmount", "13.00", "purchaserTaxNo", "91310000OPEN00001X", "sellerTaxNo", "91310000SELL00001X",
                "machineCode", "", "checkCode", "", "cipherText", ""));

        // the invoice code is left out
        Map<?, ?> noCode = rest.postForObject("/ms/api/v1/auth/authOpen/getInvoiceElement", Map.of("invoiceNo", invoiceNo), Map.class);
        // A missing invoice code gives code 100001 and no result at all.
        assertThat(noCode.get("code")).isEqualTo(100001);
        assertThat(noCode.get("result")).isNull();
    }
}
