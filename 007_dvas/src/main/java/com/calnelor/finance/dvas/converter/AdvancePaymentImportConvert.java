/*
 * Declares a MapStruct mapper that turns one AdvancePaymentImport record into an
 * AdvancePaymentConfig entity, used through the static INSTANCE.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.excel.entity.AdvancePaymentImport;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface AdvancePaymentImportConvert {

    /**
     * Mappers.getMapper finds the implementing class by name, so callers use INSTANCE rather than
     * Spring injection.
     */
    AdvancePaymentImportConvert INSTANCE = Mappers.getMapper(AdvancePaymentImportConvert.class);

    /**
     * 转换
     */
    AdvancePaymentConfig excelToEntity(AdvancePaymentImport advancePaymentConfig);

}
