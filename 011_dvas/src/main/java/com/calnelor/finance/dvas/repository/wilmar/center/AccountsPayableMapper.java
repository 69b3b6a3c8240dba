/*
 * Queries accounts payable and payment progress through MyBatis mapped statements only. The page
 * list, the count and the amount sum take the same filters: tenant record id, request object,
 * status ids, tax numbers, expire status and approveByFalg. Passing identical values keeps the
 * total and the sum in step with the listed rows. Parameters are bound by their @Param names, yet
 * count and sum put taxNoList before statusIdList while the list method does the reverse, so
 * callers must follow each signature.
 */
package com.calnelor.finance.dvas.repository.wilmar.center;

import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableRequest;
import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableResponse;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentProgressRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentProgressResponse;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * No inherited CRUD here, so each method needs a statement of the same name.
 */
public interface AccountsPayableMapper {

    /**
     * 查询应付账款列表分页
     * @param obj
     * @return
     */
    List<AccountsPayableResponse> queryAccountsPayableListPage(@Param("tenantRecordId")Long tenantRecordId, @Param("accountsPayable")AccountsPayableRequest obj,@Param("statusIdList")List<Integer> statusIdList,@Param("taxNoList")List<String> taxNoList,@Param("expireStatus")Integer expireStatus,@Param("approveByFalg") String approveByFalg);


    /**
     * 查询付款进度列表分页
     * @param paymentProgressRequest
     * @return
     */
    List<PaymentProgressResponse> queryPaymentProgressListPage(@Param("paymentProgressRequest") PaymentProgressRequest paymentProgressRequest);

    /**
     * 根据条件查询总数
     * @param tenantRecordId
     * @param accountsPayable
     * @return
     */
    Integer queryAccountsPayableCount(@Param("tenantRecordId")Long tenantRecordId, @Param("accountsPayable")AccountsPayableRequest accountsPayable,@Param("taxNoList") List<String> taxNoList,@Param("statusIdList") List<Integer> statusIdList,@Param("expireStatus") Integer expireStatus,@Param("approveByFalg") String approveByFalg);

    /**
     * 根据条件查询总金额
     * @param tenantRecordId
     * @param accountsPayable
     * @return
     */
    BigDecimal queryAccountsPayableAmount(@Param("tenantRecordId")Long tenantRecordId, @Param("accountsPayable")AccountsPayableRequest accountsPayable, @Param("taxNoList") List<String> taxNoList,@Param("statusIdList") List<Integer> statusIdList,@Param("expireStatus") Integer expireStatus,@Param("approveByFalg") String approveByFalg);

}
