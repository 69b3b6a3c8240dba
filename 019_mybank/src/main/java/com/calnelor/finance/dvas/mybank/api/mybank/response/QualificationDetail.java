package com.calnelor.finance.dvas.mybank.api.mybank.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 资质及评分明细 (element of ExtInfo.qualificationDetail); no caller reads its fields.
 */
@Data
public class QualificationDetail implements Serializable {

    private static final long serialVersionUID = 1L;

}
