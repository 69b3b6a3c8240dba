/*
 * Lists payment-management rows for a page and counts them with the same four filters: tenant
 * record id, request object, status maps and tax numbers, each bound by @Param name to a mapped
 * statement.
 */
package com.calnelor.finance.dvas.repository.wilmar.center;

import com.calnelor.finance.dvas.dto.wilmar.center.PaymentManagementRequest;
import com.calnelor.finance.dvas.dto.wilmar.center.PaymentManagementResponse;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface PaymentManagementMapper {


    List<PaymentManagementResponse> queryPaymentManagementListPage(@Param("tenantRecordId")Long tenantRecordId, @Param("obj")PaymentManagementRequest obj, @Param("statusIdMapList") List<Map<String, Object>> statusIdMapList,@Param("taxNoList")List<String> taxNoList);

    /**
     * Pass the arguments given to the list query so that the total matches its rows.
     */
    Integer queryPaymentManagementCount(@Param("tenantRecordId")Long tenantRecordId, @Param("obj")PaymentManagementRequest obj,@Param("statusIdMapList") List<Map<String,Object>> statusIdMapList,@Param("taxNoList")List<String> taxNoList);

}
