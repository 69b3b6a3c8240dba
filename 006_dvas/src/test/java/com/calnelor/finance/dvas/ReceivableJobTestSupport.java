package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.Tag;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Shared set-up of the receivable job tests (D10-D13): dvas' real context on a random port
 * against the backing services, the stand-in servers and the common program (work days), calls to
 * its routes with user-centre tokens, and the records of the demo tenant's core enterprise (1001),
 * its supplier (company 2002 of the user centre) and a Shanghai-bank reverse-factoring product
 * SHBANK_RF (the product org of the user centre's asset auditor), made anew for each test (the
 * dvas database outlives the runs).
 */
@Tag("receivables")
abstract class ReceivableJobTestSupport extends ShBankJobTestSupport {

    /** Operations user: its orgs are the product SHBANK_RF and, below it, the supplier 2002. */
    static final String AUDITOR = "demo.auditor@mail.example";

    static final long TENANT = 1001L;

    static final long COMPANY = 2002L;

    static final String PRODUCT_CODE = "SHBANK_RF";

    static final Path FILE_STORE = Paths.get("target", "receivable-file-store").toAbsolutePath();

    private static final List<String> MESSAGE_TITLES = List.of("提前回款提交成功提醒", "核心企业确权通过", "核心企业退回", "应付账款列表导出成功",
            "运营审核列表导出成功", "资产包生成成功", "上海银行审核通过-供应商", "上海银行审核通过-核心企业", "上海银行审核退回",
            "付款管理列表导出成功");

    @DynamicPropertySource
    static void commonProgram(DynamicPropertyRegistry registry) {
        StandInServers.registerCommon(registry);
        registry.add("tower.storage.dir", FILE_STORE::toString);
    }

    long productId;

    long loanId;

    /** The credit reference of the product's credit line at the bank. */
    String creditRef;

    /** A receivable on its way: the settlement and invoice in the pools, the mortgage made of them. */
    static class Receivable {
        String settlementId;
        String settlementNo;
        String invoiceId;
        String invoiceTaskId;
        long mortgageId;
    }

    Map<String, Object> get(String user, String route) {
        return call(user, HttpMethod.GET, route, null);
    }

    Map<String, Object> post(String user, String route, Object body) {
        return call(user, HttpMethod.POST, route, body);
    }

    Map<String, Object> standIn(String path, Object body) {
        return standIn(HttpMethod.POST, path, body);
    }

    /**
     * The core enterprise, the supplier, a new funder and product SHBANK_RF (in place of earlier
     * runs' and as the core enterprise's only product), its credit line and the supplier's signed
     * loan; the loan carries the bank's agreement data unless the test syncs it from the bank.
     */
    void products(boolean agreementFromBank) {
        creditRef = "CR" + nonce();
        jdbc.update("DELETE FROM mortgage_invoice_relation WHERE mortgage_record_id IN (SELECT record_id FROM mortgage WHERE product_code = ?)", PRODUCT_CODE);
        jdbc.update("DELETE FROM mortgage WHERE product_code = ?", PRODUCT_CODE);
        jdbc.update("DELETE FROM loan WHERE product_record_id IN (SELECT record_id FROM product WHERE product_code = ?)", PRODUCT_CODE);
        jdbc.update("DELETE FROM product_credit_info WHERE product_record_id IN (SELECT record_id FROM product WHERE product_code = ?)", PRODUCT_CODE);
        jdbc.update("DELETE FROM product WHERE product_code = ?", PRODUCT_CODE);
        jdbc.update("UPDATE product SET delete_flag = 1 WHERE center_consumer_record_id = ?", TENANT);
        jdbc.update("DELETE FROM center_consumer_info WHERE tenant_record_id = ? AND record_id <> ?", TENANT, TENANT);
        jdbc.update("INSERT INTO center_consumer_info (record_id, consumer_name, tax_num, tenant_code, tenant_record_id) VALUES (?, ?, ?, ?, ?) "
                + "ON DUPLICATE KEY UPDATE consumer_name = VALUES(consumer_name), tax_num = VALUES(tax_num), tenant_code = VALUES(tenant_code), "
                + "tenant_record_id = VALUES(tenant_record_id)", TENANT, "演示核心企业有限公司", "91310000DEMO00001X", "demo", TENANT);
        jdbc.update("DELETE FROM company_info WHERE company_record_id = ?", COMPANY);
        jdbc.update("INSERT INTO company_info (company_record_id, name, tax_num, tenant_record_id, status) VALUES (?, ?, ?, ?, 1)",
                COMPANY, "演示供应商有限公司", "91310000DEMO00002X", TENANT);
        // business mode 2 (反向保理) is common_info row 2, as the products' bus_mode_record_id names it
        jdbc.update("INSERT INTO common_info (record_id, code, name, type, level) VALUES (2, '2', '反向保理', 1, 1) "
                + "ON DUPLICATE KEY UPDATE code = '2', name = '反向保理', type = 1");
        long funderId = insert("INSERT INTO funder_info (funder_code, funder_name, status, tenant_code) VALUES (?, '上海银行', 1, 'shbank')", "SHB" + nonce());
        productId = insert("INSERT INTO product (name, product_code, funder_name, funder_record_id, bus_mode_record_id, center_consumer_record_id, status, rate, "
                + "is_audit, delete_flag, advance_flag, create_time) VALUES ('上海银行-反向保理', ?, '上海银行', ?, 2, ?, 1, 4.35, 1, 0, 0, NOW())",
                PRODUCT_CODE, funderId, TENANT);
        insert("INSERT INTO product_credit_info (funder_record_id, product_record_id, center_consumer_record_id, agreement_no, agreement_status, total_credit, "
                + "used_credit, finance_ratio, single_limit, currency, max_pay_tenor, max_grace_period, credit_start_date, credit_end_date) "
                + "VALUES (?, ?, ?, ?, 1, 1000000.00, 0.00, 80, 500000.00, 'CNY', 180, 30, '2020-01-01', '2099-12-31')", funderId, productId, TENANT, creditRef);
        String ext = agreementFromBank ? null : "{\"t24Id\":\"T24-2002\",\"agreementOpResultSet\":[{\"agreementNo\":\"AG-" + creditRef + "\",\"cntrStat\":\"1\","
                + "\"creditRef\":\"" + creditRef + "\"}],\"productOpResultSet\":[{\"agreementNo2\":\"AG-" + creditRef + "\",\"contractId\":\"CT-" + creditRef
                + "\",\"dateBegin\":\"2020-01-01\",\"endDate\":\"2099-12-31\",\"interest\":\"4.35\"}],\"custNoOpResultSet\":[]}";
        loanId = insert("INSERT INTO loan (company_record_id, tax_num, tenant_record_id, product_record_id, product_name, status, contract_no, audit_credit, "
                + "finance_amount, contract_status, create_time, ext) VALUES (?, '91310000DEMO00002X', ?, ?, '上海银行-反向保理', 1, ?, ?, '0', 3, NOW(), ?)",
                COMPANY, TENANT, productId, agreementFromBank ? null : "CT-" + creditRef, agreementFromBank ? "0" : "300000", ext);
        for (String title : MESSAGE_TITLES) {
            if (jdbc.queryForObject("SELECT COUNT(*) FROM msg_template WHERE msg_title = ?", Integer.class, title) == 0) {
                post(USER, "/v1/msgTemplate/addMsgTemplate", Map.of("msgTitle", title, "msgTemplateContent", title + "：{assetNumber}{fileName}"));
            }
        }
    }

    /** A settlement of the supplier to the core enterprise in the settlement pool, due in 60 days, and its invoice in the invoice pool. */
    Receivable settlementInPool() {
        Receivable r = new Receivable();
        long n = nonce();
        r.settlementNo = "JS" + n;
        r.invoiceId = String.valueOf(n);
        Map<String, Object> settlement = Map.ofEntries(Map.entry("salesbillNo", r.settlementNo), Map.entry("sellerName", "演示供应商有限公司"),
                Map.entry("sellerId", COMPANY), Map.entry("sellerTenantId", TENANT), Map.entry("purchaserTenantId", TENANT),
                Map.entry("purchaserName", "演示核心企业有限公司"), Map.entry("status", 1), Map.entry("invoiceType", "s"),
                Map.entry("amountWithTax", 1130.00), Map.entry("alreadyMakeAmountWithTax", 1130.00), Map.entry("ext3", payDate()));
        r.settlementId = String.valueOf(((List<?>) standIn("/settlement/stub/settlements", Map.of("settlements", List.of(settlement))).get("obj")).get(0));
        Map<String, Object> invoice = Map.ofEntries(Map.entry("id", r.invoiceId), Map.entry("salesbillId", r.settlementId),
                Map.entry("invoiceCode", "3100201130"), Map.entry("invoiceNo", String.valueOf(n % 100_000_000L)), Map.entry("taxCategory", "01"),
                Map.entry("industryIssueType", "10"), Map.entry("invoiceMedium", "01"), Map.entry("status", "1"),
                Map.entry("amountWithTax", "1130.00"), Map.entry("paperDrewDate", "20261201"));
        standIn("/ucenter/stub/invoices", Map.of("tenantId", TENANT, "invoices", List.of(invoice)));
        return r;
    }

    static String payDate() {
        return LocalDate.now().plusDays(60).toString();
    }

    /** The settlement's contract and the invoice's image, uploaded (the image goes to recognition) and tied to them. */
    void attach(Receivable r) {
        Map<String, Object> contract = upload("/v1/mortgageAttachment/upload/settlement/file?recordId=0&uploadId=u1", "files", "contract.pdf", pdf());
        assertThat(contract).containsEntry("code", "0000");
        assertThat(post(USER, "/v1/mortgageAttachment/inset/mortgage/settlement", List.of(Map.of("fileId", contract.get("fileId"),
                "fileName", "contract.pdf", "fileUrl", contract.get("fileUrl"),
                "settlementList", List.of(Map.of("settlementId", r.settlementId, "settlementNo", r.settlementNo)))))).containsEntry("code", "0000");
        Map<String, Object> image = upload("/v1/mortgageAttachment/upload/invoice/file?uploadId=u2&mortgageRecordId=0", "files", "invoice.png", png());
        assertThat(image).containsEntry("code", "0000");
        r.invoiceTaskId = String.valueOf(image.get("taskId"));
        assertThat(post(USER, "/v1/mortgageAttachment/inset/mortgage/attachment", List.of(Map.of("fileId", image.get("fileId"),
                "fileName", "invoice.png", "fileUrl", image.get("fileUrl"), "invoiceRecordId", r.invoiceId,
                "settlementId", r.settlementId)))).containsEntry("code", "0000");
    }

    Map<String, Object> submit(Receivable r) {
        Map<String, Object> answer = post(USER, "/v1/mortgage/submit", Map.of("centerConsumerRecordId", TENANT, "companyRecordId", COMPANY,
                "productCode", PRODUCT_CODE, "settlement", List.of(Map.of("settlementId", r.settlementId, "settlementNo", r.settlementNo,
                        "settlementAmount", 1130.00, "payDate", payDate(), "purchaserName", "演示核心企业有限公司",
                        "purchaserTaxNo", "91310000DEMO00001X", "invoices", List.of(Map.of("invoiceRecordId", r.invoiceId, "amount", 1130.00))))));
        r.mortgageId = Optional.ofNullable(jdbc.queryForObject("SELECT MAX(record_id) FROM mortgage WHERE settlement_id = ?", Long.class, r.settlementId)).orElse(0L);
        return answer;
    }

    Map<String, Object> apply(Receivable r) {
        long relationId = jdbc.queryForObject("SELECT record_id FROM mortgage_invoice_relation WHERE mortgage_record_id = ?", Long.class, r.mortgageId);
        return post(USER, "/v1/mortgage/apply", Map.of("centerConsumerRecordId", TENANT, "companyRecordId", COMPANY, "productCode", PRODUCT_CODE,
                "step", 1, "settlement", List.of(Map.of("recordId", r.mortgageId, "payDate", payDate(),
                        "invoices", List.of(Map.of("recordId", relationId, "invoiceRecordId", r.invoiceId, "occupyAmount", 1130.00))))));
    }

    /** A receivable the supplier has applied for: waiting for the core enterprise (status 1). */
    Receivable appliedReceivable() {
        Receivable r = settlementInPool();
        attach(r);
        assertThat(submit(r)).containsEntry("code", "0000");
        assertThat(apply(r)).containsEntry("code", "0000");
        assertThat(status(r.mortgageId)).isEqualTo(1);
        return r;
    }

    /** A receivable applied for, approved by the core enterprise and by operations (status 10). */
    Receivable approvedReceivable() {
        Receivable r = appliedReceivable();
        assertThat(post(USER, "/v1/mortgage/approve", Map.of("recordIdList", List.of(r.mortgageId), "status", 2))).containsEntry("code", "0000");
        assertThat(post(AUDITOR, "/v1/mortgage/op/approve", Map.of("recordIdList", List.of(r.mortgageId), "status", 10))).containsEntry("code", "0000");
        return r;
    }

    /** The bank's agreement of the supplier with the core enterprise under the product's credit line (limit 300000). */
    void bankAgreement() {
        standIn("/shbank/stub/agreements", Map.ofEntries(Map.entry("agreementNo", "AG-" + creditRef), Map.entry("creditRef", creditRef),
                Map.entry("taxNo", "91310000DEMO00002X"), Map.entry("customerName", "演示供应商有限公司"), Map.entry("t24Id", "T24-2002"),
                Map.entry("busiModeId", "4"), Map.entry("limitAmt", "300000"), Map.entry("limitStart", "2020-01-01"),
                Map.entry("limitEnd", "2099-12-31"), Map.entry("loanRate", "80"), Map.entry("contractId", "CT-" + creditRef),
                Map.entry("buyerTaxNo", "91310000DEMO00001X"), Map.entry("buyerName", "演示核心企业有限公司"), Map.entry("buyerAccount", "31001001")));
    }

    int status(long mortgageId) {
        return jdbc.queryForObject("SELECT status FROM mortgage WHERE record_id = ?", Integer.class, mortgageId);
    }

    /** Waits (up to 30 s) for what an asynchronous job leaves behind. */
    static <T> T await(Supplier<T> value, java.util.function.Predicate<T> done) throws InterruptedException {
        return until(value, done, 30);
    }

    /** The newest file of the file store whose name starts so, written since the moment given. */
    static Optional<Path> stored(String prefix, long since) {
        if (!Files.exists(FILE_STORE)) {
            return Optional.empty();
        }
        try (Stream<Path> files = Files.walk(FILE_STORE)) {
            return files.filter(Files::isRegularFile).filter(p -> p.getFileName().toString().startsWith(prefix))
                    .filter(p -> p.toFile().lastModified() >= since).max((a, b) -> Long.compare(a.toFile().lastModified(), b.toFile().lastModified()));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The text of every cell of the export's first sheet. */
    static String cells(Path export) {
        try (org.apache.poi.ss.usermodel.Workbook workbook = org.apache.poi.ss.usermodel.WorkbookFactory.create(export.toFile(), null, true)) {
            StringBuilder cells = new StringBuilder();
            workbook.getSheetAt(0).forEach(row -> row.forEach(cell -> cells.append(cell).append('|')));
            return cells.toString();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static BigDecimal decimal(Object value) {
        return new BigDecimal(String.valueOf(value));
    }

    private static byte[] pdf() {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            document.addPage(new PDPage());
            document.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png() {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
