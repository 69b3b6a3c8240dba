package com.calnelor.finance.dvas.mybank;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * M4: the detail table suffix a tax number is given is the table the sharding of datasource m1 puts
 * its invoices in.
 */
class InvoiceTableSuffixTest extends MybankTestBase {

    @Test
    void suffixIsTheDetailTableOfTheTaxNumber() {
        String taxNum = newTaxNum();
        m1().update("INSERT INTO supplier_invoice_detail (record_id, tax_num, draw_date) VALUES (?, ?, ?)", "T" + taxNum, taxNum, "2024-01-01");

        Integer suffix = (Integer) rest.getForObject("/v1/alipay/invoice/" + taxNum, Map.class).get("result");

        assertThat(suffix).isBetween(1, 50);
        assertThat(m1().queryForObject("SELECT COUNT(*) FROM supplier_invoice_detail_" + suffix + " WHERE tax_num = ?",
                Integer.class, taxNum)).isEqualTo(1);
    }
}
