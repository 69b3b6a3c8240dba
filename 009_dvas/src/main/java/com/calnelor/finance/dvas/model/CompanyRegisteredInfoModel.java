/*
 * Everything gathered to open a company account. It holds registration and bank details, region
 * codes, and classification codes each paired with a display description. It also holds
 * attachments, shareholders, signer details and audit fields.
 */
package com.calnelor.finance.dvas.model;

import java.util.List;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 公司开户信息
 */
@Data
public class CompanyRegisteredInfoModel {

    private String bankName;

    private String cityCode;

    private Long companyRecordId;

    /**
     * Coded fields such as corpType, financeType and scaleType are set separately from their *Desc
     * texts; nothing here keeps a code and its description in step.
     */
    private Integer corpType;

    private Integer desensitization;

    private String districtCode;

    private String economicComp;

    private Integer financeType;

    /**
     * industry is a list of codes, while industryDesc is a single String.
     */
    private List<String> industry;

    private Integer listedFlag;

    private String provinceCode;

    private Integer receiptorType;

    private Integer scaleType;

    private String townCode;

    private Integer transactType;

    private List<LoanApplyAttachmentModel> attachments;

    private String corpTypeDesc;

    private String economicCompDesc;

    private String financeTypeDesc;

    private String industryDesc;

    private String listedFlagDesc;

    /**
     * offDate is a String, whereas startDate is a LocalDateTime, so the two dates need different
     * handling.
     */
    private String offDate;

    private String receiptorTypeDesc;

    private String registAddressDesc;

    private String scaleTypeDesc;

    private List<AccountShareholderInfoModel> shareholderInfoModels;

    private String transactTypeDesc;

    private String bankNoDesc;

    private String businessLicenseCode;

    private Long businessLicenseFileId;

    private String businessLicenseFileName;

    private String businessLicenseFileUrl;

    private Long recordId;

    private String address;

    private Integer authRoute;

    private Integer authStatus;

    private String bankNo;

    private String businessScope;

    private String companyUnionId;

    private String corpName;

    private String creditCode;

    private String ext;

    /**
     * Financial figures such as netAsset, operatingIncome, regCapi and totalAssets are Strings,
     * not BigDecimal, so arithmetic needs parsing first.
     */
    private String netAsset;

    private String operatingIncome;

    private Long productRecordId;

    private String pubAccountNo;

    private String regCapi;

    private String regPhone;

    private String siginIdNo;

    private String siginMobile;

    private String siginName;

    private String signerUnionId;

    private LocalDateTime startDate;

    private String totalAssets;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private Integer status;
}
