package com.calnelor.finance.dvas.dto.privacy;

import lombok.Data;

@Data
public class UserPrivacyDTO {

    private String accountId; //GUESS

    private String version; //GUESS

    private String webSite; //GUESS
}
