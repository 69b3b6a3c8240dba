package com.calnelor.finance.dvas.dto.credit;

import lombok.Data;

@Data
public class PageParam {

    private Long currentPage;

    private Long pageSize;


}
