/*
 * Request model for the company channel audit inquiry, carrying only the agreement number to look
 * up.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Lombok generates an empty constructor and a one-argument constructor taking the agreement
 * number; equals and hashCode ignore base-class fields.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class C19CompanyChannelAuditInfoInqReq extends AccBaseRequestModel {
    private String agreementNumber;
}
