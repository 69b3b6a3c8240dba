package com.calnelor.finance.dvas.model;

import java.util.List;
import lombok.Data;

@Data
public class CompanyRegisteredInfoModel {

    private String bankName; //GUESS

    private String cityCode; //GUESS

    private Long companyRecordId; //GUESS

    private Integer corpType; //GUESS

    private Integer desensitization;

    private String districtCode; //GUESS

    private String economicComp; //GUESS

    private Integer financeType;

    private List<String> industry;

    private Integer listedFlag; //GUESS

    private String provinceCode; //GUESS

    private Integer receiptorType;

    private Integer scaleType; //GUESS

    private String townCode; //GUESS

    private Integer transactType;

    private List<LoanApplyAttachmentModel> attachments;

    private String corpTypeDesc;

    private String economicCompDesc;

    private String financeTypeDesc;

    private String industryDesc;

    private String listedFlagDesc; //GUESS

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
}
