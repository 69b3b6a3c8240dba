/*
 * Mapper for loan application attachments. It reads attachments by application id, optionally
 * filtered by a list of statuses, sets ext and status per record, and updates or inserts in
 * batches.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.LoanApplyAttachment;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 融资申请附件表 Mapper 接口
 * </p>
 *
 */
public interface LoanApplyAttachmentMapper extends BaseMapper<LoanApplyAttachment> {

    List<LoanApplyAttachment> getAttachmentListByLoanApplyRecordId(@Param("loanApplyRecordId")Long loanApplyRecordId);

    /**
     * The Java parameter status reaches the SQL under the name listStatus.
     */
    List<LoanApplyAttachment> queryAttachmentListByStatus(@Param("listStatus") List<Integer> status, @Param("loanApplyRecordId")Long loanApplyRecordId);

    int updateLoanApplyAttachmentExtById(@Param("ext") String ext,@Param("status") Integer status, @Param("recordId") Long recordId);

    int batchUpdateLoanApplyAttachmentExtById(@Param("loanApplyAttachmentList") List<LoanApplyAttachment> loanApplyAttachmentList);

    int batchInsertLoanApplyAttachment(List<LoanApplyAttachment> loanApplyAttachmentList);

}
