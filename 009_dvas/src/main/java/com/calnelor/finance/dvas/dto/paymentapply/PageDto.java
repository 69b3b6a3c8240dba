package com.calnelor.finance.dvas.dto.paymentapply;

import java.util.List;

import lombok.Data;

/**
 * 发票池分页数据
 */
@Data
public class PageDto<T> {

    private List<T> records;
}
