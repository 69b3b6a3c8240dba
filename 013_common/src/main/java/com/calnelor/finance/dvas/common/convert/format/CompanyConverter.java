/*
 * Spring component that copies a company's registration detail into the auto-fill DTO field by
 * field and returns null for null input. Strings pass through unchanged; only the listed flag is
 * converted, and only when isOnStock is present.
 */
package com.calnelor.finance.dvas.common.convert.format;

import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.common.dto.CompanyAutoFillInfoDto;

import org.springframework.stereotype.Component;

/**
 * 企查查公司基本信息 转 公司自动信息录入DTO
 */
@Component
public class CompanyConverter {

    public CompanyAutoFillInfoDto companyAutoFillToDto(BasicDetailInfoResponseData company) {
        if (company == null) {
            return null;
        }
        CompanyAutoFillInfoDto companyAutoFillInfoDto = new CompanyAutoFillInfoDto();
        companyAutoFillInfoDto.setCorpName(company.getName());
        companyAutoFillInfoDto.setCreditCode(company.getCreditCode());
        companyAutoFillInfoDto.setStartDate(company.getStartDate());
        // The off date comes from teamEnd, not from endDate.
        companyAutoFillInfoDto.setOffDate(company.getTeamEnd());
        companyAutoFillInfoDto.setRegCapi(company.getRegistCapi());
        companyAutoFillInfoDto.setBusinessScope(company.getScope());
        companyAutoFillInfoDto.setAddress(company.getAddress());
        if (company.getIsOnStock() != null) {
            // parseInt accepts only integer text: "1" gives 1, while "" or "Y" throws
            // NumberFormatException out of this method.
            companyAutoFillInfoDto.setListedFlag(Integer.parseInt(company.getIsOnStock()));
        }
        return companyAutoFillInfoDto;
    }
}
