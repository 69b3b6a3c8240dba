/*
 * Spring component that combines a DataSubModel and a TuHuSupplierSettleInfo into a
 * DataSubResponse. Either input may be null: model fields are copied only when the model exists,
 * and account fields only when the company exists. The injected DataSubFormat turns the model's
 * end time into subStatus.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.api.funderDataSub.DataSubResponse;
import com.calnelor.finance.dvas.api.pubsub.TuHuSupplierSettleInfo;
import com.calnelor.finance.dvas.converter.format.DataSubFormat;
import com.calnelor.finance.dvas.model.DataSubModel;

import java.text.SimpleDateFormat;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataSubConverterImpl implements DataSubConverter {

    /**
     * Spring injects this field. Building the class with new leaves it null, and mapping a
     * non-null model would then throw a NullPointerException at the subStatus step.
     */
    @Autowired
    private DataSubFormat dataSubFormat;

    @Override
    public DataSubResponse dataSubToResponse(DataSubModel model, TuHuSupplierSettleInfo company) {
        // Null comes back only when both inputs are null; with one input present the response is
        // still built and regStatus is set.
        if ( model == null && company == null ) {
            return null;
        }

        DataSubResponse dataSubResponse = new DataSubResponse();

        if ( model != null ) {
            dataSubResponse.setVatStatus( model.getVatStatus() );
            dataSubResponse.setTaxNum( model.getTaxNum() );
            // subStatus is derived by DataSubFormat.timeToStatus from endTime, not copied.
            dataSubResponse.setSubStatus( dataSubFormat.timeToStatus( model.getEndTime() ) );
            dataSubResponse.setRecordId( model.getRecordId() );
            dataSubResponse.setFunderName( model.getFunderName() );
            dataSubResponse.setFunderCode( model.getFunderCode() );
            dataSubResponse.setName( model.getName() );
            // A new SimpleDateFormat is made on each call and writes the time in yyyy-MM-dd
            // HH:mm:ss form with 24-hour hours; a null createTime leaves the field unset.
            if ( model.getCreateTime() != null ) {
                dataSubResponse.setCreateTime( new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( model.getCreateTime() ) );
            }
            dataSubResponse.setServiceStatus( model.getServiceStatus() );
            dataSubResponse.setActiveStatus( model.getActiveStatus() );
            dataSubResponse.setGsxtStatus( model.getGsxtStatus() );
            dataSubResponse.setGsxtSyncTime( model.getGsxtSyncTime() );
            dataSubResponse.setPullStatus( model.getPullStatus() );
            dataSubResponse.setCompanyRecordId( model.getCompanyRecordId() );
            dataSubResponse.setPullTime( model.getPullTime() );
        }
        // Only the account id, user name and user phone come from the company record.
        if ( company != null ) {
            dataSubResponse.setAccountId( company.getAccountId() );
            dataSubResponse.setUserName( company.getUserName() );
            dataSubResponse.setUserPhone( company.getUserPhone() );
        }

        // regStatus is 1 whatever the inputs, even when only the company is given.
        dataSubResponse.setRegStatus( 1 );

        return dataSubResponse;
    }
}
