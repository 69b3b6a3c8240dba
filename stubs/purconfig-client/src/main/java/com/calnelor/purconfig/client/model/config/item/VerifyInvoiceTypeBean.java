/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the content of the
 * VERIFY_INVOICE_TYPE item: per invoice type, whether it is verified and within which amounts.
 * The type names are the program's invoice type codes in upper case.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.List;

import lombok.Data;

@Data
public class VerifyInvoiceTypeBean {

    public enum InvoiceTypeEnum {
        S, C, CE, JU, CT, V, Y, SE
    }

    public enum CheckedFlagEnum {
        YES, NO
    }

    @Data
    public static class InvoiceTypeInfo {

        private InvoiceTypeEnum type;

        private CheckedFlagEnum checkedFlag;

        private String minAmount;

        private String maxAmount;
    }

    private List<InvoiceTypeInfo> invoiceTypeList;
}
