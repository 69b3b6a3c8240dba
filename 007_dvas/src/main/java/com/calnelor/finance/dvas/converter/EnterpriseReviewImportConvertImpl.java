/*
 * Copies an enterprise review import record into a new EnterpriseReviewConfig field by field, and
 * a null input returns null. The company identity, configuration level and operator contact fields
 * pass through unchanged; only the operator account id changes type.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.entity.EnterpriseReviewConfig;
import com.calnelor.finance.dvas.excel.entity.EnterpriseReviewConfigImport;

public class EnterpriseReviewImportConvertImpl implements EnterpriseReviewImportConvert {

    @Override
    public EnterpriseReviewConfig excelToEntity(EnterpriseReviewConfigImport enterpriseReviewConfigImport) {
        if ( enterpriseReviewConfigImport == null ) {
            return null;
        }

        EnterpriseReviewConfig enterpriseReviewConfig = new EnterpriseReviewConfig();

        enterpriseReviewConfig.setCompanyRecordId( enterpriseReviewConfigImport.getCompanyRecordId() );
        enterpriseReviewConfig.setCompanyName( enterpriseReviewConfigImport.getCompanyName() );
        enterpriseReviewConfig.setTaxNum( enterpriseReviewConfigImport.getTaxNum() );
        enterpriseReviewConfig.setConfigLevel( enterpriseReviewConfigImport.getConfigLevel() );
        // The operator account id is parsed with Long.parseLong only when present. Null leaves it
        // unset and "10086" becomes 10086L. Blank or non-numeric text throws
        // NumberFormatException, which aborts the conversion of that record.
        if ( enterpriseReviewConfigImport.getOperatorAccountId() != null ) {
            enterpriseReviewConfig.setOperatorAccountId( Long.parseLong( enterpriseReviewConfigImport.getOperatorAccountId() ) );
        }
        // The operator name, code, number, mobile, level and email are copied without validation.
        enterpriseReviewConfig.setOperatorUserName( enterpriseReviewConfigImport.getOperatorUserName() );
        enterpriseReviewConfig.setOperatorUserCode( enterpriseReviewConfigImport.getOperatorUserCode() );
        enterpriseReviewConfig.setOperatorNo( enterpriseReviewConfigImport.getOperatorNo() );
        enterpriseReviewConfig.setOperatorMobile( enterpriseReviewConfigImport.getOperatorMobile() );
        enterpriseReviewConfig.setOperatorLevel( enterpriseReviewConfigImport.getOperatorLevel() );
        enterpriseReviewConfig.setOperatorEmail( enterpriseReviewConfigImport.getOperatorEmail() );

        return enterpriseReviewConfig;
    }
}
