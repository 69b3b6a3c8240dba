/*
 * Declares a Spring-managed MapStruct mapper from BasicDetailInfoResponseData to
 * CompanyAutoFillInfoDto that renames several fields. It also has a default handOffDate helper
 * that formats a business-term end date and turns the open-ended end date into "2099".
 */
package com.calnelor.finance.dvas.converter;

import cn.hutool.core.util.StrUtil;

import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.dto.CompanyAutoFillInfoDto;
import com.calnelor.finance.dvas.util.SafeDateFormat;

import java.text.DateFormat;
import java.util.Date;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.util.ObjectUtils;

/**
 * @description: DTO与实体转换接口
 */
@Mapper(componentModel = "spring", imports = {StrUtil.class})
public interface CompanyConverter {

    /**
     * 企查查公司基本信息查询接口实体to 公共公司自动信息录入DTO转换
     * @param company
     * @return
     */
    @Mappings(
            {
                    // Fields not listed here, such as creditCode and address, are matched by
                    // identical name. isOnStock reaches listedFlag as an Integer, so its text must
                    // be numeric.
                    @Mapping(target = "corpName", source = "name"),
                    @Mapping(target = "startDate", dateFormat = "yyyy-MM-dd"),
                    @Mapping(target = "offDate", source = "teamEnd"),
                    @Mapping(target = "businessScope", source = "scope"),
                    @Mapping(target = "listedFlag", source = "isOnStock"),
                    @Mapping(target = "regCapi", source = "registCapi")
            }
    )
    CompanyAutoFillInfoDto companyAutoFillToDto(BasicDetailInfoResponseData company);

    /**
     * 营业期限格式处理
     *      e.g. 9999-12-31 -> 2099
     * @param teamEnd
     * @return
     */
    default String handOffDate(Date teamEnd){
        // ObjectUtils.isEmpty treats a null Date as empty, so a missing end date yields null
        // rather than a formatted string.
        if(ObjectUtils.isEmpty(teamEnd)){
            return null;
        }

        // The comparison below only matches when this formatter writes dates in the form
        // 9999-12-31.
        DateFormat dateFormat = SafeDateFormat.TL_DATE_FORMAT.get();
        String date = dateFormat.format(teamEnd);
        // The open-ended end date 9999-12-31 is shown as "2099"; any other date comes back exactly
        // as the formatter wrote it.
        if(date.equals("9999-12-31")){
            return "2099";
        }

        return date;
    }
}
