/*
 * Converts lists of customs payment form records from the pim client model into the auth client
 * model of the same name, copying every property by getter and setter. map walks the input in
 * order and hands each element to the per-item converter, which builds a new target object. No
 * state is held between calls.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CustomsPaymentFormMapperImpl implements CustomsPaymentFormMapper {
    
    @Override
    public List<com.calnelor.phoenix.auth.client.model.MsCustomsPaymentForm> map(List<MsCustomsPaymentForm> list) {
        // A null list gives null rather than an empty list, so callers must handle both results.
        if ( list == null ) {
            return null;
        }

        // The output is sized to the input and keeps its order and length; for example, three
        // inputs give three outputs at the same positions.
        List<com.calnelor.phoenix.auth.client.model.MsCustomsPaymentForm> list1 = new ArrayList<com.calnelor.phoenix.auth.client.model.MsCustomsPaymentForm>( list.size() );
        for ( MsCustomsPaymentForm msCustomsPaymentForm : list ) {
            // A null element becomes a null entry in the output rather than being skipped.
            list1.add( msCustomsPaymentFormToMsCustomsPaymentForm( msCustomsPaymentForm ) );
        }

        return list1;
    }

    protected com.calnelor.phoenix.auth.client.model.MsCustomsPaymentForm msCustomsPaymentFormToMsCustomsPaymentForm(MsCustomsPaymentForm msCustomsPaymentForm) {
        if ( msCustomsPaymentForm == null ) {
            return null;
        }

        // A target property not set below keeps whatever value the no-argument constructor gives
        // it.
        com.calnelor.phoenix.auth.client.model.MsCustomsPaymentForm msCustomsPaymentForm1 = new com.calnelor.phoenix.auth.client.model.MsCustomsPaymentForm();

        msCustomsPaymentForm1.setTaxBillNo( msCustomsPaymentForm.getTaxBillNo() );
        msCustomsPaymentForm1.setTaxNo( msCustomsPaymentForm.getTaxNo() );
        msCustomsPaymentForm1.setPurchaserName( msCustomsPaymentForm.getPurchaserName() );
        msCustomsPaymentForm1.setIssuingDate( msCustomsPaymentForm.getIssuingDate() );
        msCustomsPaymentForm1.setTaxAmount( msCustomsPaymentForm.getTaxAmount() );
        msCustomsPaymentForm1.setEffectiveTaxAmount( msCustomsPaymentForm.getEffectiveTaxAmount() );
        msCustomsPaymentForm1.setAuthUse( msCustomsPaymentForm.getAuthUse() );
        msCustomsPaymentForm1.setIsCheck( msCustomsPaymentForm.getIsCheck() );
        msCustomsPaymentForm1.setCheckTime( msCustomsPaymentForm.getCheckTime() );
        msCustomsPaymentForm1.setAuthRemark( msCustomsPaymentForm.getAuthRemark() );
        msCustomsPaymentForm1.setEnsureTime( msCustomsPaymentForm.getEnsureTime() );
        msCustomsPaymentForm1.setTaxPeriod( msCustomsPaymentForm.getTaxPeriod() );
        msCustomsPaymentForm1.setManageStatus( msCustomsPaymentForm.getManageStatus() );
        msCustomsPaymentForm1.setRemark( msCustomsPaymentForm.getRemark() );

        return msCustomsPaymentForm1;
    }
}
