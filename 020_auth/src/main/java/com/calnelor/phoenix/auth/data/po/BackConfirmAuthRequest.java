package com.calnelor.phoenix.auth.data.po;

import lombok.Data;

/**
 * Drawback check confirmation task of one tax number (type SSO6, bb 4, debug as set).
 */
@Data
public class BackConfirmAuthRequest {
    private String type;
    private String bb;
    private String debug;
    private String taxNo;
}
