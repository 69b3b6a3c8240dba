/*
 * QCC paging block that derives a page count and the next page index from its fields.
 */
package com.calnelor.finance.dvas.accModel.qcc;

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
        // Rounds up: 21 records at 10 per page gives 2 + 1 = 3 pages; pageSize 0 gives 0 pages.
        int totalPage = 0;
        if(pageSize != 0){
            totalPage = totalRecords % pageSize == 0 ? totalRecords / pageSize :totalRecords / pageSize + 1;
        }
        return totalPage;
    }

    //下一页, 已是最后一页时停在最后一页
    public Integer getNextPageIndex(){
        // On the last page, such as 3 of 3, it returns 3 again instead of 4.
        return  pageIndex < getTotalPage() ? pageIndex + 1 : getTotalPage();
    }
}
