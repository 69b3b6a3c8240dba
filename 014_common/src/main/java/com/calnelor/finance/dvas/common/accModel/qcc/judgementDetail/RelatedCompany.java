/*
 * Lombok pair of keyNo and name for a company linked to a judgement.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.judgementDetail;

import lombok.Data;

/**
 * 裁判文书相关公司
 */
@Data
public class RelatedCompany {

    private String keyNo;

    private String name;
}
