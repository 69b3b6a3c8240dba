package com.calnelor.finance.dvas.api.invoicePool;

import java.util.List;

import lombok.Data;

/**
 * 发票池分页查询结果
 */
@Data
public class InvoiceResult {

    /** 当前页 */
    private Integer pageNo;

    /** 总页数 */
    private Integer pages;

    /** 总条数 */
    private Long total;

    /** 发票 */
    private List<Object> records;
}
