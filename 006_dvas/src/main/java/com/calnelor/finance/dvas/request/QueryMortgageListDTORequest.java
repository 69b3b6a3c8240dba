/*
 * Query filters for the debt list, bound from request parameters with Lombok-generated accessors.
 * Every filter is optional, and dates and amounts arrive as strings.
 */
package com.calnelor.finance.dvas.request;

import io.swagger.annotations.ApiParam;
import lombok.Data;

/**
 * 债权列表查询条件
 */
@Data
public class QueryMortgageListDTORequest {
    @ApiParam(name = "结算单号", required = false)
    private String settlementNo;
    @ApiParam(name = "供应商id", required = false)
    private Long companyRecordId;
    @ApiParam(name = "资产编号", required = false)
    private String assertNo;
    @ApiParam(name = "债权状态(为空代表全部): 1.待确权 2.确权通过 3.资方审核通过 4.退回", required = false)
    private Integer status;
    @ApiParam(value = "到期付款日起始时间 yyyy-MM-dd" , example = "2020-02-02",required = false)
    private String startPaymentDate ;
    @ApiParam(value = "到期付款日截止时间 yyyy-MM-dd", example = "2020-03-02" , required = false)
    private String endPaymentDate;
    @ApiParam(value = "最低债权金额", required = false)
    private String minMortgageAmount;
    @ApiParam(value = "最高债权金额", required = false)
    private String maxMortgageAmount;
    /**
     * Paging defaults to page 1 with 10 rows when the caller sends no value.
     */
    @ApiParam(value = "当前页", defaultValue = "1", required = false)
    private Integer current = 1;
    @ApiParam(value = "页大小", defaultValue = "10", required = false)
    private Integer size = 10;
    /**
     * Defaults to false unless the caller asks for an export.
     */
    @ApiParam(value = "是否导出操作-默认false",defaultValue = "false", required = false)
    private Boolean exportFlag=false;
    @ApiParam(value = "产品编码", required = false)
    private String productCode;
}
