package com.calnelor.finance.dvas.dto.company;

import java.util.List;
import lombok.Data;

@Data
public class ThirdCompanyInfoDto {

    private List<Object> originalName;

    private String address;

    private String belongOrg;

    private String checkDate;

    private String creditCode;

    private String econKind;

    private String endDate;

    private String name;

    private String no;

    private String operName;

    private String province;

    private String registCapi;

    private String scope;

    private String startDate;

    private String status;

    private String teamEnd;

    private String termStart;
}
