/*
 * Copies an advance-payment import record field by field into a new AdvancePaymentConfig, and
 * returns null for a null input; only the annualized rate changes type on the way.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.excel.entity.AdvancePaymentImport;

import java.math.BigDecimal;

public class AdvancePaymentImportConvertImpl implements AdvancePaymentImportConvert {

    @Override
    public AdvancePaymentConfig excelToEntity(AdvancePaymentImport advancePaymentConfig) {
        if ( advancePaymentConfig == null ) {
            return null;
        }

        AdvancePaymentConfig advancePaymentConfig1 = new AdvancePaymentConfig();

        advancePaymentConfig1.setCompanyLevel( advancePaymentConfig.getCompanyLevel() );
        advancePaymentConfig1.setCompanyRecordId( advancePaymentConfig.getCompanyRecordId() );
        advancePaymentConfig1.setProductLevel( advancePaymentConfig.getProductLevel() );
        advancePaymentConfig1.setProductCode( advancePaymentConfig.getProductCode() );
        advancePaymentConfig1.setDiscountRateType( advancePaymentConfig.getDiscountRateType() );
        // A null rate is skipped and the entity's rate stays unset, because passing null to the
        // BigDecimal constructor would throw.
        if ( advancePaymentConfig.getAnnualizedRate() != null ) {
            advancePaymentConfig1.setAnnualizedRate( new BigDecimal( advancePaymentConfig.getAnnualizedRate() ) );
        }
        // The day and count limits are copied as they are, with no range check at this step.
        advancePaymentConfig1.setExpectPaymentDay( advancePaymentConfig.getExpectPaymentDay() );
        advancePaymentConfig1.setDeadlineApplyDay( advancePaymentConfig.getDeadlineApplyDay() );
        advancePaymentConfig1.setLimitApplyTimes( advancePaymentConfig.getLimitApplyTimes() );

        return advancePaymentConfig1;
    }
}
