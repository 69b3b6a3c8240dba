package com.calnelor.finance.dvas.api.notice;

import io.swagger.annotations.ApiModelProperty;
import com.github.pagehelper.Page;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果: paging numbers and the rows of one page.
 */
@Data
@NoArgsConstructor
public class PageBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 当前页 */
    @ApiModelProperty("当前页")
    private int pageNum;
    /** 每页条数 */
    @ApiModelProperty("每页条数")
    private int pageSize;
    /** 当前页条数 */
    @ApiModelProperty("每页条数")
    private int size;
    /** 总页数 */
    @ApiModelProperty("总页数")
    private int pages;
    /** 总条数 */
    @ApiModelProperty("条数")
    private long count;
    /** 结果集 */
    @ApiModelProperty("结果")
    private List<T> result;

    public PageBean(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * Takes the paging numbers from a list that PageHelper paged; any other list is one page.
     */
    public PageBean(List<T> list) {
        this.result = list;
        this.size = list.size();
        if (list instanceof Page) {
            Page<T> page = (Page<T>) list;
            this.pageNum = page.getPageNum();
            this.pageSize = page.getPageSize();
            this.pages = page.getPages();
            this.count = page.getTotal();
        } else {
            this.pageNum = 1;
            this.pageSize = list.size();
            this.pages = 1;
            this.count = list.size();
        }
    }
}
