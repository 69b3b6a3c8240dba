package com.calnelor.finance.dvas.dto.company;

import java.util.List;
import lombok.Data;

@Data
public class ThirdCompanySearchDto {

    private List<Object> originalName;

    private String belongOrg;

    private String creditCode;

    private String name;

    private String no;

    private String startDate;

    private String status;
}
