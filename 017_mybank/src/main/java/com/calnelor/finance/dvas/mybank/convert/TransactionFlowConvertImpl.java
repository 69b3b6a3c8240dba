/*
 * Turns an invoice sum into a transaction-flow row by copying num and using the interface helpers
 * for month and amount.
 */
package com.calnelor.finance.dvas.mybank.convert;

import com.calnelor.finance.dvas.mybank.api.mybank.response.TransactionFlow;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceSum;

public class TransactionFlowConvertImpl implements TransactionFlowConvert {

    @Override
    public TransactionFlow InvoiceSumToTransactionFlow(SupplierInvoiceSum supplierInvoiceSum) {
        if ( supplierInvoiceSum == null ) {
            return null;
        }

        TransactionFlow transactionFlow = new TransactionFlow();

        // Num is set only when present, and narrowed with intValue. Otherwise the row keeps
        // whatever value TransactionFlow holds initially.
        if ( supplierInvoiceSum.getNum() != null ) {
            transactionFlow.setNum( supplierInvoiceSum.getNum().intValue() );
        }
        transactionFlow.setMonth( buildMonth(supplierInvoiceSum));
        transactionFlow.setAmount(changeFormat(supplierInvoiceSum.getAmount()));

        return transactionFlow;
    }
}
