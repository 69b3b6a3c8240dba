/*
 * Declares a MapStruct mapping from a supplier invoice sum to a transaction-flow response row. It
 * builds a combined month label and a two-decimal amount through default helpers, while num is
 * copied by name.
 */
package com.calnelor.finance.dvas.mybank.convert;

import com.calnelor.finance.dvas.mybank.api.mybank.response.TransactionFlow;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceSum;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface TransactionFlowConvert {

    TransactionFlowConvert INSTANCE = Mappers.getMapper(TransactionFlowConvert.class);

    @Mappings({
            @Mapping(target = "month", expression="java(buildMonth(supplierInvoiceSum))"),
            @Mapping(target = "amount", expression="java(changeFormat(supplierInvoiceSum.getAmount()))")
    })
    TransactionFlow InvoiceSumToTransactionFlow(SupplierInvoiceSum supplierInvoiceSum);

    /**
     * Joins year and month with a hyphen, using whatever string form those getters return. It
     * dereferences its argument, so a null sum throws.
     */
    default String buildMonth(SupplierInvoiceSum supplierInvoiceSum){
        return supplierInvoiceSum.getYear()+"-"+supplierInvoiceSum.getMonth();
    }

    /**
     * Same rule as in the invoice mapping: half-up to two decimals, with null becoming 0.00.
     */
    default BigDecimal changeFormat(BigDecimal data){
        if(data == null){
            return new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);
        }
        return data.setScale(2, RoundingMode.HALF_UP);
    }

}
