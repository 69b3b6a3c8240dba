/*
 * Extends PageBean's paging fields with a summed amount held as a String. Unknown JSON properties
 * are ignored when deserializing.
 */
package com.calnelor.finance.dvas.dto.wilmar.supplier;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnelor.finance.dvas.api.notice.PageBean;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageAccountsReceivableResponse<T> extends PageBean {
    @ApiModelProperty(value = "总金额")
    private String amountSum;

    /**
     * Defaults amountSum to "0" so that a page with no rows still reports a total. The no-args
     * constructor leaves it null.
     */
    public PageAccountsReceivableResponse(int pageNum, int pageSize){
        super(pageNum, pageSize);
        this.amountSum = "0";
    }
}
