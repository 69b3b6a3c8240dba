/*
 * Drives the OSS file notification endpoint. The test writes a pipe-delimited file into the
 * bi-report bucket, posts its name, date and type, and waits until supplier_oss_file_log shows the
 * file in state 2 before checking the stored rows. Detail and sum files go to the sharded tables,
 * and a second file with the same record id replaces the row. Whitelist files go to the primary
 * database and are copied to the SFTP upload folder. A whitelist notification for another day is
 * refused with 8002.
 */
package com.calnelor.finance.dvas.mybank;

import static org.assertj.core.api.Assertions.assertThat;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.calnelor.stubs.StandInServers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * M6: BI's notification of a file in OSS: whitelists of core companies (1) and suppliers (2) are
 * stored and uploaded to MyBank's SFTP, invoice details (3) and monthly sums (4) are stored in the
 * sharded tables, a record id again replacing its row.
 */
class SupplierOssFileNotifyTest extends MybankTestBase {

    /**
     * BASIC_ISO_DATE gives the yyyyMMdd text used both as the OSS date directory and as the SFTP
     * date folder.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

    @Test
    void invoiceDetailAndSumFilesAreStored() throws Exception {
        String taxNum = newTaxNum();
        String detailFile = "supplier_invoice_detail_" + taxNum + ".txt";
        putObject("BI_report_prod/supplier_invoice_detail/" + TODAY + "/" + detailFile,
                detailLine("A" + taxNum, taxNum, "100.50") + "\n" + detailLine("B" + taxNum, taxNum, "200.00"));

        // Type 3 selects invoice details.
        notifyFile(detailFile, TODAY, 3);

        // Processing runs after the reply, so the test waits until no log row for this file is in
        // any state other than 2.
        awaitProcessed(detailFile);
        // The draw time arrives as a slash-separated timestamp and is stored as yyyy-MM-dd.
        // Amounts are kept to four decimals, so 100.50 reads back as 100.5000.
        assertThat(m1().queryForList("SELECT record_id, draw_date, amount FROM supplier_invoice_detail WHERE tax_num = ? ORDER BY record_id", taxNum))
                .extracting(row -> row.get("record_id") + "/" + row.get("draw_date") + "/" + row.get("amount"))
                .containsExactly("A" + taxNum + "/2024-05-17/100.5000", "B" + taxNum + "/2024-05-17/200.0000");

        // The same file name is sent again with record A and a new amount. The row is replaced,
        // not duplicated, so exactly one value of 111.0 remains.
        putObject("BI_report_prod/supplier_invoice_detail/" + TODAY + "/" + detailFile, detailLine("A" + taxNum, taxNum, "111.00"));
        notifyFile(detailFile, TODAY, 3);
        awaitProcessed(detailFile);
        assertThat(m1().queryForList("SELECT amount FROM supplier_invoice_detail WHERE record_id = ?", Double.class, "A" + taxNum))
                .containsExactly(111.0);

        String sumFile = "supplier_invoice_sum_" + taxNum + ".txt";
        // The sum line holds the record id, the tax number, a third column filled with x, year,
        // month, amount and count, then the create and update time and user.
        putObject("BI_report_prod/supplier_invoice_sum/" + TODAY + "/" + sumFile,
                "S" + taxNum + "|" + taxNum + "|x|2024|5|300.50|2|2024/06/01 08:00:00.000|bi|2024/06/01 08:00:00.000|bi");

        // Type 4 selects monthly sums.
        notifyFile(sumFile, TODAY, 4);

        awaitProcessed(sumFile);
        // The file's create time is stored as create_time, and the count comes back as a Long.
        assertThat(m1().queryForMap("SELECT year, month, amount, num, create_time FROM supplier_invoice_sum WHERE tax_num = ?", taxNum))
                .containsEntry("year", "2024").containsEntry("month", "5").containsEntry("num", 2L)
                .hasEntrySatisfying("amount", amount -> assertThat(amount.toString()).isEqualTo("300.5000"))
                .hasEntrySatisfying("create_time", time -> assertThat(time.toString()).startsWith("2024-06-01 08:00:00"));
    }

    @Test
    void whitelistFilesAreStoredAndUploadedToSftp() throws Exception {
        String supplierTaxNum = newTaxNum();
        // Supplier whitelist files carry the isv name pattern and the date, and they sit under
        // company/. Type 2 selects them.
        String supplierFile = "x_ods_out_ext_pyt_isv_dd_" + supplierTaxNum + "_" + TODAY + ".txt";
        String supplierLine = "1|2|" + supplierTaxNum + "|白名单供应商";
        putObject("BI_report_prod/company/" + TODAY + "/" + supplierFile, supplierLine);

        notifyFile(supplierFile, TODAY, 2);

        awaitProcessed(supplierFile);
        // Supplier rows go to product_white_list in the primary database with product code MYBANK.
        assertThat(jdbcTemplate.queryForMap("SELECT company_name, product_code FROM product_white_list WHERE tax_num = ?", supplierTaxNum))
                .containsEntry("company_name", "白名单供应商").containsEntry("product_code", "MYBANK");
        // The SFTP copy holds the file's line unchanged.
        assertThat(uploaded(supplierFile)).containsExactly(supplierLine);

        String coreTaxNum = newTaxNum();
        String coreFile = "x_ods_out_ext_pyt_whitelist_dd_" + coreTaxNum + "_" + TODAY + ".txt";
        // The core company line holds a first column, the provide date, the tax number, the
        // company name and the group name. The date becomes provide_time at midnight.
        String coreLine = "1|2024-05-20|" + coreTaxNum + "|白名单核心企业|白名单集团";
        putObject("BI_report_prod/core_company/" + TODAY + "/" + coreFile, coreLine);

        notifyFile(coreFile, TODAY, 1);

        awaitProcessed(coreFile);
        assertThat(jdbcTemplate.queryForMap("SELECT company_name, group_name, provide_time FROM core_company_white_list WHERE tax_num = ?", coreTaxNum))
                .containsEntry("company_name", "白名单核心企业").containsEntry("group_name", "白名单集团")
                .hasEntrySatisfying("provide_time", time -> assertThat(time.toString()).startsWith("2024-05-20 00:00"));
        // Core company files are copied to SFTP the same way as supplier files.
        assertThat(uploaded(coreFile)).containsExactly(coreLine);
    }

    @Test
    void whitelistFileOfAnotherDayIsRefused() {
        // A whitelist file named and dated for yesterday is refused with code 8002 instead of
        // being queued.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);

        Map<?, ?> reply = rest.postForObject("/v1/supplier/oss/file/notify",
                Map.of("fileName", "x_ods_out_ext_pyt_isv_dd" + yesterday + ".txt", "date", yesterday, "type", 2), Map.class);

        assertThat(reply.get("code")).isEqualTo("8002");
    }

    private static String detailLine(String recordId, String taxNum, String amount) {
        // The detail line holds the record id, the tax number, a third column, two invoice
        // identifiers, the draw time, the amount, the tax, the buyer's name and tax number, then
        // the create and update time and user.
        return recordId + "|" + taxNum + "|x|04410000|144031900111|2024/05/17 00:00:00|" + amount + "|13.00|采购方|913100BUYER"
                + "|2024/06/01 08:00:00.000|bi|2024/06/01 08:00:00.000|bi";
    }

    private void notifyFile(String fileName, String date, int type) {
        Map<?, ?> reply = rest.postForObject("/v1/supplier/oss/file/notify", Map.of("fileName", fileName, "date", date, "type", type), Map.class);
        // result true means the notification was accepted; the file itself is handled afterwards.
        assertThat(reply.get("result")).isEqualTo(true);
    }

    private void awaitProcessed(String fileName) throws InterruptedException {
        // Counts this file's log rows that are not yet in state 2. A count of zero also holds
        // before any row exists, so the wait depends on the row being written before the endpoint
        // answers.
        await(() -> jdbcTemplate.queryForObject("SELECT COUNT(*) FROM supplier_oss_file_log WHERE file_name = ? AND file_deal_state <> 2",
                Integer.class, fileName) == 0);
    }

    private static List<String> uploaded(String fileName) throws Exception {
        Path file = StandInServers.SFTP_ROOT.resolve("upload").resolve(TODAY).resolve(fileName);
        // The upload happens in the background, so the test waits for the file to appear before
        // reading it.
        await(() -> Files.exists(file));
        return Files.readAllLines(file);
    }

    /**
     * BI places the file in its bucket with the OSS SDK.
     */
    static void putObject(String key, String content) {
        // The client is built against the test servers' /oss endpoint with fixed credentials. It
        // is shut down in finally so its connections close even if the put fails.
        OSS oss = new OSSClientBuilder().build(StandInServers.url() + "/oss", "bi", "bi");
        try {
            oss.putObject("bi-report", key, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        } finally {
            oss.shutdown();
        }
    }
}
