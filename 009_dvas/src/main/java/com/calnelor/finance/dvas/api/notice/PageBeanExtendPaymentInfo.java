/*
 * Page result that adds a total-amount string to PageBean; Jackson ignores unknown JSON
 * properties, and Lombok generates accessors plus both constructors.
 */
package com.calnelor.finance.dvas.api.notice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
public class PageBeanExtendPaymentInfo<T> extends PageBean {
    private String amountSum; // 主类特有字段

    private static final long serialVersionUID = -8827997147865107909L;
}
