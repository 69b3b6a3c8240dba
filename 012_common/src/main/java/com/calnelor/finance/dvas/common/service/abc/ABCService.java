/*
 * Lending-flow contract in which enterprise registration and admittance queries return response
 * DTOs. Loan application, its notifications and the map-driven admittance query return Boolean
 * results instead. CIBService declares the same methods with the same abc DTO types.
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

public interface ABCService {

    InitEnterpriseBaseInfoResponse initEnterprise(InitEnterpriseBaseInfoRequest initEnterpriseRequest);

    AdminttanceQueryResponse adminttanceQuery(AdminttanceQueryRequest adminttanceQueryRequest);

    Boolean loanApply(LoanApplyRequest loanApplyRequest);

    Boolean loanApplyNotify(LoanApplyNotifyDTO loanApplyNotifyDTO);

    Boolean lengingNotify(LengingNotify lengingNotify);

    Boolean repayNotifyDTO(RepayNotifyDTO repayNotifyDTO);

    /**
     * Takes raw string parameters in a map instead of a request DTO, so keys and values are not
     * checked by the compiler.
     */
    Boolean doAdminttanceQuery(Map<String, String> params);

    void notifyPool(String bizType, String bizNo, String event, String pushStatus, Map<String, String> rsMap);
}
