/*
 * Drives the company-registration endpoints end to end through the get, post, product and nonce
 * helpers of ShBankJobTestSupport. It uploads a text licence, starts recognition and reads its
 * result, and checks that an unknown task id fails. It then links an agreement to a new product,
 * saves the registration data and reads it back. The value from nonce() is appended to the codes
 * and ids the test creates, so this run's rows differ from those of earlier runs.
 */
package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.entity.AgreementInfo;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductAgreementRef;
import com.calnelor.finance.dvas.repository.AgreementInfoMapper;
import com.calnelor.finance.dvas.repository.ProductAgreementRefMapper;
import com.calnelor.finance.dvas.util.OssUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * D5 account-opening data: the business licence is read by the recognition service, and the
 * company's registration data is saved with its agreement attachments and read back.
 */
class AccountOpeningDataTest extends ShBankJobTestSupport {

    @Autowired
    OssUtils ossUtils;

    @Autowired
    AgreementInfoMapper agreementInfoMapper;

    @Autowired
    ProductAgreementRefMapper productAgreementRefMapper;

    @Test
    @SuppressWarnings("unchecked")
    void readsTheLicenceAndSavesTheRegistrationData() {
        long n = nonce();
        String creditCode = "9131" + n;
        // The upload returns a Long file id, which the URL lookup, the recognition call and the
        // saved body all reuse.
        Long licence = ossUtils.uploadFileByStream(new ByteArrayInputStream(("名称: 测试供应商" + n + "\n统一社会信用代码: " + creditCode + "\n")
                .getBytes(StandardCharsets.UTF_8)), "licence.txt");
        String licenceUrl = ossUtils.getFileUrl(licence);

        Map<String, Object> task = get("/v1/company/registered/businessLicense/taskId?businessLicenseFileId=" + licence
                + "&businessLicenseFileUrl=" + licenceUrl);
        // The task answer nests twice: the outer result is turned into text and parsed again, and
        // taskId sits inside its inner result.
        String taskId = JSON.parseObject(String.valueOf(task.get("result"))).getJSONObject("result").getString("taskId");
        Map<String, Object> recognised = get("/v1/company/registered/taskId/result?taskId=" + taskId);
        // Recognition must yield exactly one entry, and that entry's discernStatus must be 1.
        assertThat((List<Map<String, Object>>) ((Map<String, Object>) recognised.get("result")).get("result"))
                .extracting(r -> r.get("discernStatus")).containsExactly(1);
        // The unknown task id T0 must answer with code "6001" instead of a result.
        assertThat(get("/v1/company/registered/taskId/result?taskId=T0")).containsEntry("code", "6001");

        Product product = product("SHBANK_BK" + n);
        AgreementInfo agreement = new AgreementInfo();
        agreement.setCode("SH_POWER" + n);
        agreement.setName("授权委托书");
        agreement.setType(1);
        agreement.setEsignRoute(2);
        agreement.setDeleteFlag(0);
        // The link row below reads recordId right after the insert, so the insert must fill in the
        // generated id.
        agreementInfoMapper.insert(agreement);
        ProductAgreementRef ref = new ProductAgreementRef();
        ref.setProductRecordId(product.getRecordId());
        ref.setAgreementRecordId(agreement.getRecordId());
        // The link ties this agreement to the product before the save, and the final check expects
        // this agreement's code as the single attachment typeCode.
        productAgreementRefMapper.insert(ref);

        // For example, n = 42 gives 7000000042, which is past the int range, so the id has to
        // travel as a long.
        long companyRecordId = 7_000_000_000L + n;
        Map<String, Object> data = new HashMap<>();
        data.put("productCode", product.getProductCode());
        data.put("companyRecordId", companyRecordId);
        data.put("creditCode", creditCode);
        data.put("corpName", "测试供应商" + n);
        data.put("industry", List.of("I", "I65", "I651"));
        data.put("startDate", "2015-03-01");
        // offDate is sent as the bare year text 2099, and the read-back must return it unchanged.
        data.put("offDate", "2099");
        data.put("districtCode", "310101");
        data.put("address", "上海市黄浦区中山东一路1号");
        data.put("regCapi", "500");
        data.put("scaleType", 3);
        data.put("corpType", 1);
        data.put("economicComp", "B01");
        data.put("listedFlag", 0);
        data.put("bankNo", "102");
        data.put("pubAccountNo", "3100" + n);
        data.put("transactType", 1);
        data.put("financeType", 1);
        data.put("receiptorType", 1);
        data.put("businessLicenseFileId", licence);
        data.put("businessLicenseFileName", "licence.txt");
        data.put("businessLicenseFileUrl", licenceUrl);
        // The agreement entry carries this run's agreement code and reuses the licence's file id
        // and URL as its file.
        data.put("agreementInfoDtoList", List.of(Map.of("code", agreement.getCode(), "name", agreement.getName(),
                "fileId", licence, "fileUrl", licenceUrl)));
        data.put("accountShareholderInfos", List.of(Map.of("type", 1, "name", "张三", "certificateType", "A",
                "certificateNumber", "310101199001011234", "nation", "CN", "shareholdingRatio", 60)));
        // The save must answer with result true before the read-back is tried.
        assertThat(post("/v1/company/registered/save", data)).containsEntry("result", true);

        // The read-back needs both the company record id and the product code to find the saved
        // data.
        Map<String, Object> saved = (Map<String, Object>) get("/v1/company/registered/info?companyRecordId=" + companyRecordId
                + "&productCode=" + product.getProductCode()).get("result");
        assertThat(saved).containsEntry("creditCode", creditCode).containsEntry("offDate", "2099")
                .containsEntry("businessLicenseFileUrl", licenceUrl);
        // Exactly one attachment must come back, typed by the code of the agreement linked above.
        assertThat((List<Map<String, Object>>) saved.get("attachments")).extracting(a -> a.get("typeCode")).containsExactly(agreement.getCode());
    }
}
