package com.calnelor.finance.dvas.mybank;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * M7: BI's notification of core companies to query: the file is read from OSS; its size is checked
 * against the one notified only when {@code bi.sizeCheck} is true (false by default).
 */
class QccQueryNotifyTest extends MybankTestBase {

    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

    @Test
    void notifiedFileIsReadWithoutSizeCheckByDefault() {
        String fileName = "core_company_for_update_" + newTaxNum() + ".txt";
        String content = "91310000DEMO00001X|演示核心企业有限公司\n" + newTaxNum() + "|未知企业";
        SupplierOssFileNotifyTest.putObject("BI_report_prod/core_company_forUpdate/" + TODAY + "/" + fileName, content);
        long size = content.getBytes(StandardCharsets.UTF_8).length;

        assertThat(notifyQcc(fileName, size).get("result")).isEqualTo(true);
        assertThat(notifyQcc(fileName, size + 1).get("result")).isEqualTo(true);
        assertThat(notifyQcc("missing_" + fileName, size).get("code")).isEqualTo("16000");
    }

    private Map<?, ?> notifyQcc(String fileName, long fileSize) {
        return rest.postForObject("/v1/supplier/oss/file/notify/qccQuery",
                Map.of("fileName", fileName, "date", TODAY, "type", 1, "fileSize", fileSize), Map.class);
    }
}
