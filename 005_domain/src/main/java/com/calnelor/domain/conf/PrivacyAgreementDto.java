package com.calnelor.domain.conf;

import lombok.Data;

/**
 * The latest privacy agreement as the user centre returns it.
 */
@Data
public class PrivacyAgreementDto {

    private String version;
}
