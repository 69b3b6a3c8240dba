/*
 * Declares audit log writing and paged reading. An entry can be written from a prepared
 * AuditLogRequest, or from loose fields passed together with the acting IAuthorizedUser.
 * queryAuditLogListPage returns entries page by page.
 */
package com.calnelor.finance.dvas.service.api.communal;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditLogListRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditLogRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditLogResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

public interface IAuditLogService {
    void insertAuditLog(AuditLogRequest request);

    void insertAuditLog(IAuthorizedUser authorizedUser,String actionModule,String actionType,String targetObject,String actionDetail,Integer targetResult,String remark);


    IPage<AuditLogResponse> queryAuditLogListPage(AuditLogListRequest request);

}
