/*
 * Builds the body of an extract subscription request from a tax number and a queue name. It wraps
 * a single SubscribeExtract whose fields are fixed at construction. Lombok @Data supplies getters
 * and equals/hashCode. The outer field also gets a setter, but the nested class's final fields get
 * none.
 */
package com.calnelor.phoenix.auth.data.po;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Collections;
import java.util.List;

@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class ExtractSubscribeRequest {

    /**
     * This is the only public way to build the request; it always creates a fresh
     * SubscribeExtract.
     */
    public ExtractSubscribeRequest(String taxNo, String queueName) {
        subscribeExtract = new SubscribeExtract(taxNo, queueName);}

    @Override
    public String toString() {
        return "{subscribeExtract=" + subscribeExtract + '}';
    }

    /**
     * force = true lets Lombok generate the private no-arg constructor despite the final fields,
     * leaving each of them null.
     */
    @Data
    @NoArgsConstructor(access = AccessLevel.PRIVATE, force = true)
    public static class SubscribeExtract {

        /**
         * extractType and subscribeType are both fixed at 1, and taxNo fills both extractValue and
         * createdBy. The queue name goes to subscribeValue, and both type lists start as immutable
         * empty lists.
         */
        public SubscribeExtract(String taxNo, String queueName) {extractType = 1;
            extractValue = taxNo;
            description = "";
            subscribeType = 1;
            subscribeValue = queueName;
            createdBy = taxNo;
            invoiceTypeList = Collections.emptyList();
            invoiceItemTypeList = Collections.emptyList();}

        private final Integer extractType;
        private final String extractValue;
        private final String description;
        private final Integer subscribeType;
        private final String subscribeValue;
        private final String createdBy;
        private final List<String> invoiceTypeList;
        private final List<String> invoiceItemTypeList;

        @Override
        public String toString() {
            return "{extractType=" + extractType +
                    ", extractValue='" + extractValue + '\'' +
                    ", description='" + description + '\'' +
                    ", subscribeType=" + subscribeType +
                    ", subscribeValue='" + subscribeValue + '\'' +
                    ", createdBy='" + createdBy + '\'' +
                    ", invoiceTypeList=" + invoiceTypeList +
                    ", invoiceItemTypeList=" + invoiceItemTypeList +
                    '}';
        }
    }

    /**
     * Null only when built through the private no-arg constructor.
     */
    private SubscribeExtract subscribeExtract;
}
