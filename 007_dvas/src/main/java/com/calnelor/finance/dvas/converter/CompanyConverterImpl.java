/*
 * Spring component that builds a CompanyAutoFillInfoDto from a company basic-detail response by
 * copying and renaming fields; a null input gives null.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.dto.CompanyAutoFillInfoDto;

import org.springframework.stereotype.Component;

@Component
public class CompanyConverterImpl implements CompanyConverter {

    @Override
    public CompanyAutoFillInfoDto companyAutoFillToDto(BasicDetailInfoResponseData company) {
        if ( company == null ) {
            return null;
        }

        CompanyAutoFillInfoDto companyAutoFillInfoDto = new CompanyAutoFillInfoDto();

        companyAutoFillInfoDto.setRegCapi( company.getRegistCapi() );
        // offDate receives teamEnd as it is, with no date formatting on this path.
        companyAutoFillInfoDto.setOffDate( company.getTeamEnd() );
        companyAutoFillInfoDto.setBusinessScope( company.getScope() );
        companyAutoFillInfoDto.setCorpName( company.getName() );
        // isOnStock is parsed with Integer.parseInt only when present. Null leaves listedFlag
        // unset, text such as "1" gives 1, and non-numeric text throws NumberFormatException.
        if ( company.getIsOnStock() != null ) {
            companyAutoFillInfoDto.setListedFlag( Integer.parseInt( company.getIsOnStock() ) );
        }
        companyAutoFillInfoDto.setCreditCode( company.getCreditCode() );
        // startDate is assigned directly, so no yyyy-MM-dd formatting happens here.
        companyAutoFillInfoDto.setStartDate( company.getStartDate() );
        companyAutoFillInfoDto.setAddress( company.getAddress() );

        return companyAutoFillInfoDto;
    }
}
