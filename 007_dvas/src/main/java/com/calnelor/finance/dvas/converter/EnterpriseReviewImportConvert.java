/*
 * Declares a MapStruct mapper that turns an EnterpriseReviewConfigImport record into an
 * EnterpriseReviewConfig entity, used through the static INSTANCE.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.entity.EnterpriseReviewConfig;
import com.calnelor.finance.dvas.excel.entity.EnterpriseReviewConfigImport;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * <p>
 * 企业额度复核配置 拷贝
 * </p>
 */
@Mapper
public interface EnterpriseReviewImportConvert {

    /**
     * getMapper locates the implementing class by name, so this mapper is not a Spring bean.
     */
    EnterpriseReviewImportConvert INSTANCE = Mappers.getMapper(EnterpriseReviewImportConvert.class);

    /**
     * 转换
     */
    EnterpriseReviewConfig excelToEntity(EnterpriseReviewConfigImport enterpriseReviewImportConvertImpl);

}
