/*
 * Fill parameters: an asset number plus a list of ContractTable entries.
 */
package com.calnelor.finance.dvas.api.contract;

import lombok.Data;

import java.util.List;

@Data
public class ContractParameters {

    private String assertNo;

    private List<ContractTable> tables;
}
