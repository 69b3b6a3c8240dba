/*
 * Declares a MapStruct mapping from a stored supplier invoice detail to an invoice response item.
 * It renames several fields and normalizes amount and tax to two decimal places through a shared
 * default helper.
 */
package com.calnelor.finance.dvas.mybank.convert;

import com.calnelor.finance.dvas.mybank.api.mybank.response.FapiaoDetail;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface InvoiceDetailConvert {

    InvoiceDetailConvert INSTANCE = Mappers.getMapper(InvoiceDetailConvert.class);

    @Mappings({
            @Mapping(source = "invoiceNo",target = "code"),
            @Mapping(source = "invoiceCode",target = "fpCode"),
            @Mapping(source = "drawDate",target = "time"),
            @Mapping(target = "amount",expression = "java(changeFormat(supplierInvoiceDetail.getAmount()))"),
            @Mapping(target = "tax",expression = "java(changeFormat(supplierInvoiceDetail.getAmountTax()))"),
            @Mapping(source = "purchaserName",target = "orgName"),
            @Mapping(source = "purchaserTaxNum",target = "orgCode")
    })
    FapiaoDetail invoiceDetailToFaPiaoDetail(SupplierInvoiceDetail supplierInvoiceDetail);

    /**
     * Rounds half-up to two decimals, so 12.345 becomes 12.35. A null becomes 0.00, which means
     * the output never carries a null amount.
     */
    default BigDecimal changeFormat(BigDecimal data){
        if(data == null){
            return new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);
        }
        return data.setScale(2, RoundingMode.HALF_UP);
    }
}
