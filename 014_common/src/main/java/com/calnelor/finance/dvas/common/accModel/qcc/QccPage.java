/*
 * Holds paging counters and derives the total page count and the next page index from them.
 */
package com.calnelor.finance.dvas.common.accModel.qcc;

import lombok.Data;

/**
 * 分页信息类
 */
@Data
public class QccPage {
    private Integer pageSize;
    private Integer pageIndex;
    private Integer totalRecords;

    //总页数
    public Integer getTotalPage(){
        int totalPage = 0;
        // A page size of zero gives 0 pages instead of dividing by zero, and a null field throws
        // on unboxing.
        if(pageSize != 0){
            // Rounds up: 25 records at 10 per page give 2 full pages plus 1, so 3.
            totalPage = totalRecords % pageSize == 0 ? totalRecords / pageSize :totalRecords / pageSize + 1;
        }
        return totalPage;
    }

    public Integer getNextPageIndex(){
        // Stops at the last page: with 3 pages, index 3 returns 3, not 4.
        return  pageIndex < getTotalPage() ? pageIndex + 1 : getTotalPage();
    }
}
