package com.calnelor.finance.dvas;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.calnelor.finance.dvas.entity.Loan;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * D8 asset pool: a company of the signed-in user applies with its tax number, its e-ledger
 * service is checked at the tax device service, and the application moves on once the service
 * is open.
 */
class AssetPoolTest extends ShBankJobTestSupport {

    /** The demo user's supplier company in the user-centre stand-in. */
    private static final long COMPANY = 2002L;

    private static final String TAX_NUM = "91310000DEMO00002X";

    @Test
    @SuppressWarnings("unchecked")
    void appliesAndCompletesOnceTheLedgerServiceIsOpen() {
        Long productRecordId = productMapper.queryProductRecordIdByCode("SHBANK_CP");
        if (productRecordId == null) {
            productRecordId = product("SHBANK_CP").getRecordId();
        }
        loanMapper.delete(new LambdaQueryWrapper<Loan>().eq(Loan::getCompanyRecordId, COMPANY).eq(Loan::getProductRecordId, productRecordId));

        assertThat(post("/v1/assetPool/apply", Map.of("taxNum", "91310000NOTMINE01X", "invitationCode", "VT00001")))
                .containsEntry("code", "13002");
        Map<String, Object> applied = (Map<String, Object>) post("/v1/assetPool/apply",
                Map.of("taxNum", TAX_NUM, "invitationCode", "VT00001")).get("result");
        assertThat(applied).containsEntry("saveResult", true).containsEntry("elServiceStatus", false).containsEntry("step", 1);
        assertThat(get("/v1/assetPool/getStep/" + COMPANY)).containsEntry("result", 1);
        assertThat(get("/v1/assetPool/queryELService/" + COMPANY)).containsEntry("result", false);

        standIn(HttpMethod.POST, "/middlestation/stub/el-services", Map.of("taxCode", TAX_NUM, "enabled", true));
        assertThat(get("/v1/assetPool/queryELService/" + COMPANY)).containsEntry("result", true);
        assertThat((Map<String, Object>) get("/v1/assetPool/query/" + COMPANY).get("result"))
                .containsEntry("taxNum", TAX_NUM).containsEntry("step", 2);
    }
}
