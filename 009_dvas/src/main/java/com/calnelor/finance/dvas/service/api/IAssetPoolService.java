package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.assetPool.apply.AssetPoolApplyResponse;
import com.calnelor.finance.dvas.api.assetPool.query.AssetPoolQueryResponse;
import com.calnelor.finance.dvas.dto.LoanDto;

/**
 * 资产池服务接口类
 *
 */
public interface IAssetPoolService {

    /**
     * 追加贷转易效申请
     *
     * @param loanDto
     * @return
     */
    AssetPoolApplyResponse addApply(LoanDto loanDto);

    /**
     * 查询申请审批状态
     *
     * @return
     */
    AssetPoolQueryResponse queryLoanRecord(Long companyRecordId);

    /**
     * 企业票据池服务状态查询，校验公司是星云公司否还是易占贷， 是否开户，
     *
     * @param companyRecordId
     * @return
     */
    Boolean queryELServiceStatus(Long companyRecordId, String taxNum, Long productRecordId);

    /**
     * 易商贷开通状态
     *
     * @param companyRecordId
     * @return
     */
    Boolean elServiceOpenCompleted(Long companyRecordId);
}
