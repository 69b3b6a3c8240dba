package com.calnelor.domain.account;

/**
 * Named only by the account API contracts (001); no caller reads its members.
 */
public class CreateQrcodeReq {
}
