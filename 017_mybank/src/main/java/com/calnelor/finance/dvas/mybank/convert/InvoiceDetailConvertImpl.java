/*
 * Builds an invoice response item from a supplier invoice detail. It renames the number, code,
 * date and purchaser fields and uses the interface's changeFormat for the money fields. A null
 * input gives null.
 */
package com.calnelor.finance.dvas.mybank.convert;

import com.calnelor.finance.dvas.mybank.api.mybank.response.FapiaoDetail;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceDetail;

public class InvoiceDetailConvertImpl implements InvoiceDetailConvert {

    @Override
    public FapiaoDetail invoiceDetailToFaPiaoDetail(SupplierInvoiceDetail supplierInvoiceDetail) {
        if ( supplierInvoiceDetail == null ) {
            return null;
        }

        FapiaoDetail fapiaoDetail = new FapiaoDetail();

        fapiaoDetail.setCode( supplierInvoiceDetail.getInvoiceNo() );
        fapiaoDetail.setOrgName( supplierInvoiceDetail.getPurchaserName() );
        fapiaoDetail.setOrgCode( supplierInvoiceDetail.getPurchaserTaxNum() );
        fapiaoDetail.setTime( supplierInvoiceDetail.getDrawDate() );
        fapiaoDetail.setFpCode( supplierInvoiceDetail.getInvoiceCode() );
        // Amount and tax always end up with scale 2 here, even when the source value is null.
        fapiaoDetail.setAmount(changeFormat(supplierInvoiceDetail.getAmount()));
        fapiaoDetail.setTax(changeFormat(supplierInvoiceDetail.getAmountTax()));

        return fapiaoDetail;
    }
}
