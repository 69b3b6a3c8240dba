/*
 * A named table of contract data, given as the table name plus its ordered list of ContractRow
 * entries.
 */
package com.calnelor.finance.dvas.api.contract;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 合同表格参数
 */
@Data
public class ContractTable {

    @ApiModelProperty("行")
    private List<ContractRow> rows;

    @ApiModelProperty("表名")
    private String tableName;
}
