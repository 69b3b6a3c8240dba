/*
 * Builds the WHERE conditions for aut_tax_invoice queries. createCriteria hands out a Criteria,
 * and its and… methods append Criterion entries, each holding a SQL fragment and its value. The
 * example keeps the criteria in oredCriteria, where the getters read them back.
 */
package com.calnelor.phoenix.auth.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions for aut_tax_invoice, in the form the MyBatis generator writes: the criteria are
 * ORed, the conditions inside one criteria are ANDed.
 */
public class AutTaxInvoiceExample {
    /**
     * Starts empty, and only createCriteria adds to it, and only while it is still empty.
     */
    protected List<Criteria> oredCriteria;

    public AutTaxInvoiceExample() {
        oredCriteria = new ArrayList<>();
    }

    public List<Criteria> getOredCriteria() {
        return oredCriteria;
    }

    public Criteria createCriteria() {
        Criteria criteria = new Criteria();
        // Only the first Criteria is registered. A second call returns a new Criteria that is not
        // in oredCriteria, so its conditions are not read back through getOredCriteria.
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria;

        protected GeneratedCriteria() {
            super();
            criteria = new ArrayList<>();
        }

        /**
         * A Criteria to which no conditions were added reports false here.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * A null value is rejected with a RuntimeException naming the property; for example,
         * andInvoiceNoEqualTo(null) fails with "Value for invoiceNo cannot be null". Accepted
         * conditions are kept in call order.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        /**
         * Each and… method pairs a column fragment ending in its operator with the property name
         * used in the null error.
         */
        public Criteria andInvoiceCodeEqualTo(String value) {
            addCriterion("invoice_code =", value, "invoiceCode");
            // The cast holds for the Criteria objects that createCriteria builds, and returning it
            // lets calls be chained.
            return (Criteria) this;
        }

        public Criteria andInvoiceNoEqualTo(String value) {
            addCriterion("invoice_no =", value, "invoiceNo");
            return (Criteria) this;
        }

        public Criteria andAuthStatusEqualTo(Integer value) {
            addCriterion("auth_status =", value, "authStatus");
            return (Criteria) this;
        }

        public Criteria andInvoiceStatusNotEqualTo(Integer value) {
            addCriterion("invoice_status <>", value, "invoiceStatus");
            return (Criteria) this;
        }

    }

    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    public static class Criterion {
        private final String condition;

        private final Object value;

        private final boolean singleValue;

        private final boolean listValue;

        protected Criterion(String condition, Object value) {
            this.condition = condition;
            this.value = value;
            // A List value sets the list flag and any other value sets the single flag, so exactly
            // one of the two is true.
            this.listValue = value instanceof List<?>;
            this.singleValue = !listValue;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public boolean isSingleValue() {
            return singleValue;
        }

        public boolean isListValue() {
            return listValue;
        }
    }
}
