package com.calnelor.finance.dvas.api.contract;

import java.util.List;
import lombok.Data;

@Data
public class ContractTable {

    private List<ContractRow> rows;

    private String tableName;
}
