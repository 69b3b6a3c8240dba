package com.calnelor.domain.org;

/**
 * Extension fields of an org; only a type bound here.
 */
public class OrgExtensionDto {
}
