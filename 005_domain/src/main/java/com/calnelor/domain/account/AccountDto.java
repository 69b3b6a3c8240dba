/*
 * Holds an account's email; Lombok @Data generates its accessors, equals and hashCode.
 */
package com.calnelor.domain.account;

import lombok.Data;

@Data
public class AccountDto {

    private String email;
}
