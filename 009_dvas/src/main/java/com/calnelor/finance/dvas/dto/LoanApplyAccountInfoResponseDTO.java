/*
 * Response body for a financing record's account-opening application, pairing a status code with
 * nested licence, agreement, applicant review, corporate account and beneficiary details.
 */
package com.calnelor.finance.dvas.dto;

import com.calnelor.finance.dvas.model.CompanyRegisteredInfoModel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class LoanApplyAccountInfoResponseDTO {
    @ApiModelProperty(value = "融资记录表id")
    private Long loanRecordId;

    /**
     * Boxed, so it can be null when no status is set; the listed codes run 1 to 7, from upload
     * through review to payment activation.
     */
    @ApiModelProperty(value = "开户申请状态 1:企业信息上传 2:办理信息补充 3:开户资料待审核 4:开户资料审核通过5:开户资料审核拒绝 6:待打款激活验证 7:打款激活成功")
    private Integer accountStatus;

    @ApiModelProperty(value = "企业执照信息")
    private CompanyRegisteredInfoModel companyRegisteredInfoModel;

    @ApiModelProperty(value = "企业相关协议信息")
    private CompanyAgreementDto companyAgreementDto;

    @ApiModelProperty(value = "办理人审核状态信息")
    private List<LoanApplyUserDto> loanApplyUserDtoList;

    @ApiModelProperty(value = "公司对公账户信息")
    private CompanyCorporateAccountDTO companyCorporateAccountDTO;

    @ApiModelProperty(value = "受益人信息")
    private LoanReceiptorInfoDto loanReceiptorInfoDto;

}
