package com.calnelor.finance.dvas.dto;

import com.calnelor.finance.dvas.service.api.validate.ValidList;
import com.calnelor.finance.dvas.vo.AccountShareholderInfoVo;
import java.util.List;
import lombok.Data;

@Data
public class CompanyRegisteredInfoDto {

    private ValidList<AccountShareholderInfoVo> accountShareholderInfos;

    private List<AgreementInfoDto> agreementInfoDtoList;

    private String bankNo; //GUESS

    private String businessLicenseCode;

    private Long businessLicenseFileId;

    private String businessLicenseFileName; //GUESS

    private String businessLicenseFileUrl; //GUESS

    private Long companyRecordId; //GUESS

    private String creditCode; //GUESS

    private Integer financeType; //GUESS

    private List<String> industry;

    private String offDate; //GUESS

    private String productCode; //GUESS

    private String productName; //GUESS

    private Long productRecordId;

    private Integer receiptorType; //GUESS

    private String startDate; //GUESS

    private Integer transactType; //GUESS

    private String bankName;

    private Long funderRecordId;
}
