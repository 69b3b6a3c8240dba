/*
 * Pairs a CwbbData with a ZzsSbData in one object, with accessors generated by @Data.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

@Data
public class Result {
    CwbbData cwbbData;
    ZzsSbData zzsSbData;
}
