/*
 * Groups three lists of FinancialStatementsModel rows; the fields have package access, and @Data
 * adds public accessors.
 */
package com.calnelor.finance.dvas.model.report;

import java.util.List;

import lombok.Data;

@Data
public class OuterYbqyCwbbDTO {
    List<FinancialStatementsModel> outerCwXjllbQykjzzList;
    List<FinancialStatementsModel> outerCwLrbQykjzzList;
    List<FinancialStatementsModel> outerCwZcfzbQykjzzList;
}
