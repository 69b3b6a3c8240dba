package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.calnelor.finance.dvas.entity.BankUploadAttachment;
import com.calnelor.finance.dvas.entity.FunderAccountInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.BankEnum;
import com.calnelor.finance.dvas.repository.BankUploadAttachmentMapper;
import com.calnelor.finance.dvas.repository.FunderAccountInfoMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.service.api.IFunderAccountInfoService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.BankFileUploadToSFTPUtils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/**
 * D24 xxl-job handlers of the Shanghai-bank account opening, each run as the executor runs it (the
 * handler registered under its name, with its parameter), on a company of the test's own: the
 * bank's audit and the activation transfer are pulled, the financing application is sent and its
 * state pulled, the project's contracts signed at the bank are pulled (D22's contract job), a
 * changed public account is reminded of when overdue and activated, and the files at the bank's
 * upload folders are checked and deleted.
 */
class AccountOpeningJobsTest extends ShBankJobTestSupport {

    @Autowired
    FunderAccountInfoMapper funderAccountInfoMapper;

    @Autowired
    ProductCreditInfoMapper productCreditInfoMapper;

    @Autowired
    BankUploadAttachmentMapper bankUploadAttachmentMapper;

    @Autowired
    BankFileUploadToSFTPUtils bankFileUploadToSFTPUtils;

    @Autowired
    OssUtils ossUtils;

    @Autowired
    IShBankService shBankService;

    @Autowired
    IFunderAccountInfoService funderAccountInfoService;

    @Test
    void accountOpenedActivatedAppliedAndItsFilesHandled() throws Exception {
        // Both templates are inserted only when missing, so reruns on the same database add no
        // duplicate titles; the overdue job needs its template to send a reminder.
        for (String title : List.of("对公账户信息修改激活过期提醒", "对公账户信息修改激活成功提醒")) {
            jdbc.update("INSERT INTO msg_template (msg_title, msg_template_content) SELECT ?, '{funderName}对公账户待激活' FROM DUAL"
                    + " WHERE NOT EXISTS (SELECT 1 FROM msg_template WHERE msg_title = ?)", title, title);
        }
        Applicant a = applicant();
        sendApplication(a);
        // Without this the upload and status jobs might pick older loan_apply rows first and never
        // reach this applicant.
        first("loan_apply", a.loanApply.getRecordId());
        run("applyLoanUploadImageJobHandler", "");
        run("queryLoanApplyAccountStatusJobHandler", "");
        assertThat(loanApplyMapper.selectById(a.loanApply.getRecordId()).getAccountStatus()).isEqualTo(6);

        // The returned map is the opened account; its eAcctNo is the target of the later
        // activation transfer.
        Map<String, Object> account = activationTransfer(a);
        first("loan_apply", a.loanApply.getRecordId());
        run("queryActivateApplyInfoJobHandler", "");
        assertThat(loanApplyMapper.selectById(a.loanApply.getRecordId()).getAccountStatus()).isEqualTo(7);

        ProductCreditInfo credit = new ProductCreditInfo();
        credit.setProductRecordId(a.product.getRecordId());
        credit.setFunderRecordId(a.funder.getRecordId());
        credit.setAgreementNo("AGR" + nonce());
        productCreditInfoMapper.insert(credit);
        // Contract status 1 makes the loan eligible for loanApplyContract, which should move it to
        // 4 and fill ext; the query job then brings it back to 1.
        jdbc.update("UPDATE loan SET contract_status = 1 WHERE record_id = ?", a.loan.getRecordId());
        first("loan", a.loan.getRecordId());
        run("loanApplyContract", "");
        Loan applied = loanMapper.selectById(a.loan.getRecordId());
        assertThat(applied.getContractStatus()).isEqualTo(4);
        assertThat(applied.getExt()).isNotBlank();
        first("loan", a.loan.getRecordId());
        run("queryLoanApplyContractJobHandler", "");
        assertThat(loanMapper.selectById(a.loan.getRecordId()).getContractStatus()).isEqualTo(1);

        String project = "PRJ" + nonce();
        standIn(HttpMethod.POST, "/shbank/stub/agreements", Map.ofEntries(Map.entry("agreementNo", credit.getAgreementNo()),
                Map.entry("creditRef", "CR" + project), Map.entry("taxNo", a.creditCode), Map.entry("customerName", "测试供应商"),
                Map.entry("t24Id", "T24" + project), Map.entry("busiModeId", "A108"), Map.entry("limitAmt", "1000000"),
                Map.entry("limitStart", "20260101"), Map.entry("limitEnd", "20991231"), Map.entry("loanRate", "4.35"),
                Map.entry("contractId", project), Map.entry("contracts", List.of(Map.of("contractNo", project + "-1", "contractName", "保理合同")))));
        // The loan carries the project as contract_no and status 2, which the list, SMS and sign
        // endpoints act on.
        jdbc.update("UPDATE loan SET contract_status = 2, contract_no = ? WHERE record_id = ?", project, a.loan.getRecordId());
        // The same productCode and companyRecordId query string serves both the list and the
        // send-SMS calls.
        String company = "productCode=" + a.product.getProductCode() + "&companyRecordId=" + a.companyRecordId;
        assertThat(get("/v1/contract/list?" + company)).containsKey("result");
        assertThat(get("/v1/contract/send/sms?" + company)).containsEntry("result", true);
        // The sign code is the result of view/sms for this loan, stringified, so signing uses the
        // code just sent.
        assertThat(post("/v1/contract/sign", Map.of("productCode", a.product.getProductCode(), "companyRecordId", a.companyRecordId,
                "signCode", String.valueOf(get("/v1/contract/view/sms?loanRecordId=" + a.loan.getRecordId()).get("result"))))).containsEntry("result", true);
        // After signing, the contract job should mark agreement project-1 with status 1 and the
        // loan's contract status with 3.
        run("contractJobHandler", "");
        assertThat(jdbc.queryForObject("SELECT status FROM loan_agreement WHERE loan_record_id = ? AND agreement_code = ?", Integer.class,
                a.loan.getRecordId(), project + "-1")).isEqualTo(1);
        assertThat(loanMapper.selectById(a.loan.getRecordId()).getContractStatus()).isEqualTo(3);

        // The dynamic code requested here for the loan is read back with smsCode(a.mobile) and
        // sent with the new public account.
        assertThat(funderAccountInfoService.getDyAuthCode(a.loan.getRecordId(), 1)).isTrue();
        String newAccount = "3101" + nonce();
        assertThat(post("/v1/company/registered/pubAccountNo", Map.of("loanRecordId", a.loan.getRecordId(), "companyRecordId", a.companyRecordId,
                "pubAccountNo", newAccount, "bankNo", "102", "bankName", "中国工商银行", "dynamicCode", smsCode(a.mobile))))
                .containsEntry("result", true);
        // A changed account starts with flag 0, meaning not yet activated, until the activation
        // transfer is seen.
        FunderAccountInfo changed = funderAccountInfoMapper.queryRecordByLoanRecordId(a.loan.getRecordId());
        assertThat(changed.getAccountFlag()).isZero();
        // Setting the deadline to yesterday makes the account overdue for the reminder job.
        jdbc.update("UPDATE funder_account_info SET acti_dead_line = ? WHERE record_id = ?", LocalDate.now().minusDays(1), changed.getRecordId());
        // Messages are counted before and after, so reminders left by earlier runs do not matter;
        // exactly one must be added.
        int reminded = messages("对公账户信息修改激活过期提醒");
        run("handleAccountActiveOverdueJobHandler", "");
        assertThat(messages("对公账户信息修改激活过期提醒")).isEqualTo(reminded + 1);
        standIn(HttpMethod.POST, "/shbank/stub/transfers", Map.of("toEAcctNo", account.get("eAcctNo"), "fromAccount", newAccount,
                "amount", standIn(HttpMethod.GET, "/shbank/stub/accounts/" + a.creditCode, null).get("activationAmount")));
        run("handleAccountActiveJobHandler", "");
        assertThat(funderAccountInfoMapper.selectById(changed.getRecordId()).getAccountFlag()).isEqualTo(1);

        long n = nonce();
        Long image = bankFileUploadToSFTPUtils.uploadLocalFileByBank(upload("P" + n + ".jpg", new byte[]{1, 2, 3}), 0L, BankEnum.SHBank_PuHui);
        BankUploadAttachment imageRow = attachment(image);
        // The row is backdated six days so the delete job treats the file as old enough to remove.
        jdbc.update("UPDATE bank_upload_attachment SET create_time = ? WHERE record_id = ?", LocalDateTime.now().minusDays(6), imageRow.getRecordId());
        run("DeleteSHBankPuHuiSftpFileJobHandler", "");
        assertThat(bankUploadAttachmentMapper.selectById(imageRow.getRecordId()).getFileStatus()).isEqualTo(2);
        // Any exception from downloading the file shows it is gone from storage.
        assertThatThrownBy(() -> ossUtils.downloadInputStream(image).close()).isNotNull();

        // The zip is written under a fresh temp directory so its path can also be passed to
        // shBankService.fileUpload.
        Path zip = Files.write(Files.createTempDirectory("dvas").resolve("F_" + n + "_YL.zip"), new byte[]{'P', 'K', 5, 6});
        Long zipFile = bankFileUploadToSFTPUtils.uploadLocalFileByBank(upload(zip.getFileName().toString(), Files.readAllBytes(zip)), 0L, BankEnum.SHBank);
        BankUploadAttachment zipRow = attachment(zipFile);
        // FileNoticeJobHandler takes a JSON parameter naming the attachment row.
        String param = "{\"id\":" + zipRow.getRecordId() + "}";
        run("FileNoticeJobHandler", param);
        // The first notice leaves status 1; only after fileUpload sends the local zip does the
        // second notice move it to 2.
        assertThat(bankUploadAttachmentMapper.selectById(zipRow.getRecordId()).getFileStatus()).isEqualTo(1);
        shBankService.fileUpload(zip.toString(), a.companyRecordId);
        run("FileNoticeJobHandler", param);
        assertThat(bankUploadAttachmentMapper.selectById(zipRow.getRecordId()).getFileStatus()).isEqualTo(2);
    }

    /** Puts the record first in the jobs' queues (oldest update first). */
    void first(String table, Long recordId) {
        // The time is before 2000-01-01 minus up to 100,000,000 seconds (about 3.2 years); for
        // example nonce() % 100_000_000 = 12345 gives 1999-12-31 20:34:15, older than real rows.
        jdbc.update("UPDATE " + table + " SET update_time = ? WHERE record_id = ?",
                LocalDateTime.of(2000, 1, 1, 0, 0).minusSeconds(nonce() % 100_000_000L), recordId);
    }

    private int messages(String title) {
        List<?> sent = rest.getForObject(StandInServers.url() + "/ucenter/stub/messages?tenantId=1001", List.class);
        return (int) sent.stream().filter(m -> title.equals(((Map<?, ?>) m).get("title"))).count();
    }

    private UploadFileRequest upload(String name, byte[] content) {
        // Starts from the default OSS upload request and sets only the file name and an in-memory
        // stream over the given bytes.
        UploadFileRequest request = ossUtils.genCommonUploadFileRequest();
        request.setFileName(name);
        request.setInputStream(new ByteArrayInputStream(content));
        return request;
    }

    private BankUploadAttachment attachment(Long fileId) {
        // Finds the attachment row by the storage file id that uploadLocalFileByBank returned.
        return bankUploadAttachmentMapper.selectOne(new LambdaQueryWrapper<BankUploadAttachment>().eq(BankUploadAttachment::getFileId, fileId));
    }
}
