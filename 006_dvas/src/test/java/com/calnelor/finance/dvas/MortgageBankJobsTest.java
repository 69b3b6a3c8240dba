package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;


import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.jupiter.api.Test;

/**
 * D22 xxl-job handlers of the Shanghai-bank receivables, each run as the executor runs it (the
 * handler registered under its name, with its parameter): receivables that operations approved
 * are pushed to the bank (one by the bank's file upload, one by the file store's SFTP folder),
 * their transfer result is pulled, their loans are applied for with the core enterprise's payment
 * confirmation and pulled once granted, and the loans' repayment plan and repayment are fetched.
 */
class MortgageBankJobsTest extends ReceivableJobTestSupport {

    @Test
    void receivablesPushedTransferredLentAndRepaid() throws Exception {
        products(true);
        // the Shanghai bank's own record (FunderNameEnum), whose products the sync pushes
        jdbc.update("UPDATE product SET funder_record_id = 3 WHERE record_id = ?", productId);
        bankAgreement();
        Map<String, Object> maintain = Map.of("productRecordId", String.valueOf(productId), "listCompanyRecordId", List.of(String.valueOf(COMPANY)));
        assertThat(post(AUDITOR, "/v1/maintain/syncCoreEntAgreement", Map.of("productRecordId", String.valueOf(productId)))).containsEntry("code", "0000");
        await(() -> jdbc.queryForObject("SELECT ext FROM product WHERE record_id = ?", String.class, productId), Objects::nonNull);
        assertThat(post(AUDITOR, "/v1/maintain/syncSupplierAgreement", maintain)).containsEntry("code", "0000");
        await(() -> jdbc.queryForObject("SELECT contract_no FROM loan WHERE record_id = ?", String.class, loanId), Objects::nonNull);
        for (String title : List.of("放款成功", "放款失败")) {
            if (jdbc.queryForObject("SELECT COUNT(*) FROM msg_template WHERE msg_title = ?", Integer.class, title) == 0) {
                jdbc.update("INSERT INTO msg_template (msg_title, msg_template_content) VALUES (?, ?)", title, title + "：{assetNumber}{coreEnterprise}");
            }
        }
        if (jdbc.queryForObject("SELECT COUNT(*) FROM agreement_info WHERE type = 2 AND delete_flag = 0", Integer.class) == 0) {
            jdbc.update("INSERT INTO agreement_info (code, name, type, esign_route, esign_model_id, delete_flag) "
                    + "VALUES ('PAYMENT_CONFIRMATION', '付款确认函', 2, 1, 'TPL-PAYMENT-CONFIRMATION', 0)");
        }

        Receivable bySftp = approvedReceivable();
        run("mortgageInfoSyncJobHandler", "sftp");
        assertThat(status(bySftp.mortgageId)).isEqualTo(4);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM bank_upload_attachment WHERE mortgage_record_id = ? AND bank_code = 'SHBank' AND file_status = 1",
                Integer.class, bySftp.mortgageId)).isEqualTo(1);
        Receivable byUpload = approvedReceivable();
        run("mortgageInfoSyncJobHandler", "");
        assertThat(status(byUpload.mortgageId)).isEqualTo(4);

        run("receivableResultQueryJobHandler", "");
        assertThat(List.of(status(bySftp.mortgageId), status(byUpload.mortgageId))).containsOnly(5);
        run("applyFinancingLoanJobHandler", "");
        assertThat(jdbc.queryForList("SELECT status FROM mortgage_loan_record WHERE mortgage_record_id IN (?, ?)", Integer.class,
                bySftp.mortgageId, byUpload.mortgageId)).containsExactly(1, 1);
        assertThat(jdbc.queryForObject("SELECT confirmation_status FROM mortgage WHERE record_id = ?", Integer.class, byUpload.mortgageId)).isEqualTo(1);
        run("queryLoanApplyResultJobHandler", "");
        assertThat(List.of(status(bySftp.mortgageId), status(byUpload.mortgageId))).containsOnly(8);

        run("repaymentPlanJobHandler", "");
        assertThat(jdbc.queryForList("SELECT principal FROM mortgage_repayment_plan WHERE mortgage_record_id = ?", String.class, byUpload.mortgageId))
                .containsExactly("904.00");
        String channelLoanNo = jdbc.queryForObject("SELECT trade_no FROM mortgage_loan_record WHERE mortgage_record_id = ?", String.class,
                byUpload.mortgageId);
        standIn("/shbank/stub/repayments", Map.of("channelLoanNo", channelLoanNo));
        run("repaymentInfoJobHandler", "");
        assertThat(jdbc.queryForList("SELECT apply_id FROM mortgage_repayment_info WHERE apply_id = ?", String.class, channelLoanNo)).isNotEmpty();
    }
}
