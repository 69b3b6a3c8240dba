package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.AgreementInfoDto;
import com.calnelor.finance.dvas.dto.CompanyRegisteredInfoDto;
import com.calnelor.finance.dvas.enums.UpdateAttachmentDto;
import com.calnelor.finance.dvas.model.LoanApplyAttachmentModel;

import java.util.List;

/**
 * <p>
 * 借据申请附件信息表 服务类
 * </p>
 *
 */
public interface ILoanApplyAttachmentService {

    /**
     * 查询附件信息
     *
     * @param attachmentType
     * @param companyId
     * @return
     */
    List<LoanApplyAttachmentModel> getAttachmentsInfo(List<String> attachmentType, Long companyId);

    /**
     * 修改营业执照信息
     *
     * @param companyRegisteredInfoDto
     * @param recordId
     * @return
     */
    Boolean updateBusinessLicense(CompanyRegisteredInfoDto companyRegisteredInfoDto, Long recordId);

    /**
     * 修改协议信息
     *
     * @param agreements 协议列表
     * @return
     */
    Boolean updateLoanApplyAgreement(List<AgreementInfoDto> agreements, Long applyId, Long companyId);

    /**
     * 统一更新附件接口
     *
     * @param updateAttachmentDto
     * @return
     */
    Boolean updateAttachment(UpdateAttachmentDto updateAttachmentDto);
}
