/*
 * Bean Validation group marker; extending Default also checks constraints that have no group.
 */
package com.calnelor.finance.dvas.service.api.validate;

import javax.validation.groups.Default;

public interface DrawAuthCode extends Default {
}
