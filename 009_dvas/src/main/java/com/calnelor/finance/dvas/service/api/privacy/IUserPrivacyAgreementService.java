/*
 * Declares privacy-agreement operations keyed by a privacy type string: fetching the latest
 * agreement, signing it for a user, and querying a user against a given version.
 */
package com.calnelor.finance.dvas.service.api.privacy;

import com.calnelor.domain.conf.PrivacyAgreementDto;
import com.calnelor.finance.dvas.dto.privacy.UserPrivacyDTO;

public interface IUserPrivacyAgreementService {

    PrivacyAgreementDto latest(String privacyType);

    Boolean sign(UserPrivacyDTO userPrivacyDTO, String privacyType);

    Boolean query(UserPrivacyDTO userPrivacyDTO, String privacyType, String version);
}
