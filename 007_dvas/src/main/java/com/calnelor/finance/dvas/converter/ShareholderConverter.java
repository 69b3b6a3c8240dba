/*
 * Declares, through the static INSTANCE, how an AccountShareholderInfo record becomes a ShrhldInfo
 * entry. Type, name, certificate type and number, and nation are renamed to their shrhld
 * counterparts. The expiry date and shareholding ratio are turned into strings by the two default
 * helpers.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req.ShrhldInfo;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.entity.AccountShareholderInfo;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface ShareholderConverter {
    ShareholderConverter INSTANCE = Mappers.getMapper( ShareholderConverter.class );

    @Mappings({
        @Mapping(source = "type", target = "shrhldType"),
        @Mapping(source = "name", target = "shrhldName"),
        @Mapping(source = "certificateType", target = "shrhldIdType"),
        @Mapping(source = "certificateNumber", target = "shrhldIdNo"),
        @Mapping(target = "shrhldIdLimitDate", expression = "java(localDateToString(accountShareholderInfo.getCertificateExpireDate()))"), //证件有效期
        @Mapping(target = "shrhldPercent", expression = "java(bigDecimalToString(accountShareholderInfo.getShareholdingRatio()))"),//持股比例
        @Mapping(source = "nation", target = "shrhldCountry")
    })
    ShrhldInfo shareholderToSHBankShrhld(AccountShareholderInfo accountShareholderInfo);

    /**
     * Formats a date as eight digits, a four-digit year followed by a two-digit month and a
     * two-digit day, with no separators.
     */
    default String localDateToString(LocalDate certificateExpireDate) {
        return certificateExpireDate.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /**
     * Rounds half up to the scale held in CommonConstant.THREE before printing, so a tie at the
     * last kept digit goes away from zero.
     */
    default String bigDecimalToString(BigDecimal decimal) {
        return decimal.setScale(CommonConstant.THREE.intValue(), BigDecimal.ROUND_HALF_UP).toString();
    }
}
