/*
 * Drives the Shanghai-bank e-account opening through dvas' routes for a freshly seeded applicant.
 * Two ID images are stored through OssUtils first, and a face video is captured against a
 * refreshed QR key. Their ids and URLs are sent, with the legal person's details, as the update of
 * the applicant's loan-apply user. An SMS code is then requested and read back from the bank side;
 * a wrong code must be refused before the right one succeeds. The end state is checked both
 * through the step route and in the bank upload attachment table.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.calnelor.finance.dvas.entity.BankUploadAttachment;
import com.calnelor.finance.dvas.repository.BankUploadAttachmentMapper;
import com.calnelor.finance.dvas.util.OssUtils;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/**
 * D6 Shanghai-bank e-account opening: the legal person records the face-check video through the
 * QR code, their details and ID card images are entered, the bank's SMS code is asked for, and the
 * e-account is applied for with it; the application waits for the bank's audit and its images
 * lie in the bank's upload folder.
 */
class ShBankEAccountTest extends ShBankJobTestSupport {

    /**
     * Stores the ID images and yields the ids and URLs put into the legal person's form.
     */
    @Autowired
    OssUtils ossUtils;

    /**
     * Read directly at the end to find the files prepared for the bank's upload folder.
     */
    @Autowired
    BankUploadAttachmentMapper bankUploadAttachmentMapper;

    @Test
    @SuppressWarnings("unchecked")
    void appliesForAnEAccountWithTheBanksSmsCode() {
        Applicant a = applicant();
        Long front = ossUtils.uploadFileByStream(new ByteArrayInputStream(new byte[]{1, 2, 3}), "front.jpg");
        Long back = ossUtils.uploadFileByStream(new ByteArrayInputStream(new byte[]{4, 5, 6}), "back.jpg");
        Map<String, Object> qrCode = (Map<String, Object>) get("/v1/loanApplyUser/refresh/qrcode").get("result");
        String key = String.valueOf(qrCode.get("qrCodeKey"));
        // Before any capture the key has no video, so the answer's result is null.
        assertThat(get("/v1/loanApplyUser/faceResult?key=" + key)).containsEntry("result", null);
        // Posting bytes to the capture path for the key is what makes a video result appear for
        // the same key.
        standIn(HttpMethod.POST, "/middlestation/face/capture?key=" + key, new byte[]{9, 8, 7});
        Map<String, Object> video = (Map<String, Object>) get("/v1/loanApplyUser/faceResult?key=" + key).get("result");
        Map<String, Object> legalPerson = new HashMap<>();
        legalPerson.put("videoFileId", video.get("videoFileId"));
        legalPerson.put("videoFileUrl", video.get("videoFileUrl"));
        legalPerson.put("videoFileName", video.get("videoFileName"));
        // Type 1 matches the legal person that applicant() seeded.
        legalPerson.put("type", 1);
        legalPerson.put("name", "张三");
        legalPerson.put("certificateType", "A");
        legalPerson.put("certificateNo", "310101199001011234");
        legalPerson.put("certificateTime", "2035-01-01");
        // The applicant's mobile, so the SMS sent later goes to the number the test reads the code
        // for.
        legalPerson.put("mobile", a.mobile);
        legalPerson.put("naturePerson", 1);
        legalPerson.put("nationality", "CN");
        legalPerson.put("address", "上海市黄浦区");
        // File ids are sent as strings though uploadFileByStream returns a Long.
        legalPerson.put("positiveFileId", front.toString());
        legalPerson.put("positiveFileUrl", ossUtils.getFileUrl(front));
        legalPerson.put("positiveFileName", "front.jpg");
        legalPerson.put("backFileId", back.toString());
        legalPerson.put("backFileUrl", ossUtils.getFileUrl(back));
        legalPerson.put("backFileName", "back.jpg");
        assertThat(post("/v1/loanApplyUser/update/loan/apply/user", Map.of("companyRecordId", a.companyRecordId,
                "funderCode", a.funder.getFunderCode(), "loanApplyUserDto", List.of(legalPerson)))).containsEntry("code", "0000");

        // Shared query string naming the company and funder, used by the SMS route.
        String company = "companyRecordId=" + a.companyRecordId + "&funderCode=" + a.funder.getFunderCode();
        Map<String, Object> sent = (Map<String, Object>) get("/v1/loanApply/loan/apply/send/sms?" + company).get("result");
        assertThat(sent).containsEntry("mobile", a.mobile);
        String code = smsCode(a.mobile);
        // wrongCode keeps the first five characters and changes the sixth ('9' becomes '0', any
        // other character its successor), so "123456" gives "123457"; the code must have at least
        // six characters.
        String wrongCode = wrongCode(code);
        // Copied into a HashMap because Map.of is immutable and validateCode is set, then
        // replaced, on this same map.
        Map<String, Object> apply = new HashMap<>(Map.of("companyRecordId", a.companyRecordId, "funderCode", a.funder.getFunderCode()));
        apply.put("validateCode", wrongCode);
        // A wrong code must fail with code 0001 and the named message.
        assertThat(post("/v1/loanApply/loan/apply/apply", apply)).containsEntry("code", "0001").containsEntry("message", "BANK_SH_OPEN_ACCOUNT_ERR");
        // The retry uses the same map with only the code replaced.
        apply.put("validateCode", code);
        assertThat(post("/v1/loanApply/loan/apply/apply", apply)).containsEntry("result", true);

        Map<String, Object> step = (Map<String, Object>) get("/v1/loanApply/list/loan/apply/step?companyRecordId=" + a.companyRecordId
                + "&productCode=" + a.product.getProductCode()).get("result");
        // applicant() seeded accountStatus 2; a successful application must leave 3.
        assertThat(step).containsEntry("accountStatus", 3).containsEntry("productCode", a.product.getProductCode());
        // The credit code is unique to this run (built from nonce()), so matching "-" + creditCode
        // + "-" finds only this applicant's files.
        assertThat(bankUploadAttachmentMapper.selectList(new LambdaQueryWrapper<BankUploadAttachment>()
                .like(BankUploadAttachment::getFileName, "-" + a.creditCode + "-")))
                .extracting(BankUploadAttachment::getFileName).anyMatch(name -> name.endsWith("-3.jpg"));
    }
}
