package com.calnelor.finance.dvas.model;

import java.time.LocalDateTime;
import lombok.Data;

@Data
public class CompanyInfoModel {

    private Integer activeStatus; //GUESS

    private Long companyRecordId; //GUESS

    private Integer gsxtStatus; //GUESS

    private LocalDateTime gsxtSyncTime; //GUESS

    private String name; //GUESS

    private String taxNum; //GUESS

    private Long tenantRecordId; //GUESS

    private Integer vatStatus; //GUESS
}
