/*
 * Mirrors ABCService method for method, with identical names, parameters and return types, all
 * built on the abc package DTOs. A caller can therefore switch between the two contracts without
 * changing request objects.
 */
package com.calnelor.finance.dvas.common.service.abc;

import com.calnelor.finance.dvas.common.dto.abc.AdminttanceQueryRequest;
import com.calnelor.finance.dvas.common.dto.abc.AdminttanceQueryResponse;
import com.calnelor.finance.dvas.common.dto.abc.InitEnterpriseBaseInfoRequest;
import com.calnelor.finance.dvas.common.dto.abc.InitEnterpriseBaseInfoResponse;
import com.calnelor.finance.dvas.common.dto.abc.LengingNotify;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyNotifyDTO;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyRequest;
import com.calnelor.finance.dvas.common.dto.abc.RepayNotifyDTO;

import java.util.Map;

public interface CIBService {
    InitEnterpriseBaseInfoResponse initEnterprise(InitEnterpriseBaseInfoRequest initEnterpriseRequest);

    AdminttanceQueryResponse adminttanceQuery(AdminttanceQueryRequest adminttanceQueryRequest);

    Boolean loanApply(LoanApplyRequest loanApplyRequest);

    Boolean loanApplyNotify(LoanApplyNotifyDTO loanApplyNotifyDTO);

    Boolean lengingNotify(LengingNotify lengingNotify);

    Boolean repayNotifyDTO(RepayNotifyDTO repayNotifyDTO);

    Boolean doAdminttanceQuery(Map<String, String> params);

    /**
     * Returns nothing, so any outcome of pushing the business event with its status and result map
     * is invisible to callers.
     */
    void notifyPool(String bizType, String bizNo, String event, String pushStatus, Map<String, String> rsMap);
}
