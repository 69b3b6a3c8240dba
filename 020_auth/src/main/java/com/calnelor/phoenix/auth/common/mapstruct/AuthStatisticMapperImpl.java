/*
 * Spring bean implementing AuthStatisticMapper directly. Both methods return null for a null
 * argument; otherwise they build a new detail object and only read the argument.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackDetail;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticDetail;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackEntity;

import org.springframework.stereotype.Component;

@Component
public class AuthStatisticMapperImpl implements AuthStatisticMapper {

    @Override
    public MsAuthStatisticDetail initBlankAuthStatisticDetail(MsAuthStatisticDetail msAuthStatisticDetail) {
        if (msAuthStatisticDetail == null) {
            return null;
        }

        // Beyond the null check the argument is ignored; fourteen properties are zeroed, with
        // counts as 0 and amounts as the string "0", matching the interface's constants.
        MsAuthStatisticDetail blankDetail = new MsAuthStatisticDetail();

        blankDetail.setSeInvoiceNum(0);
        blankDetail.jInvoiceNum(0);
        blankDetail.jTaxAmount("0");
        blankDetail.setTaxAmountRate(0);
        blankDetail.setInvoiceNum(0);
        blankDetail.setExceptionInvoiceNum(0);
        blankDetail.sInvoiceNum(0);
        blankDetail.setInvoiceRate(0);
        blankDetail.setCtInvoiceNum(0);
        blankDetail.setSeTaxAmount("0");
        blankDetail.setDeclaredCompanyNum(0);
        blankDetail.setCtTaxAmount("0");
        blankDetail.setTaxAmount("0");
        blankDetail.sTaxAmount("0");

        return blankDetail;
    }

    @Override
    public MsAuthDrawBackDetail backAuthEntityToBackDetail(AutDrawBackEntity drawBackEntity) {
        if (drawBackEntity == null) {
            return null;
        }

        MsAuthDrawBackDetail msAuthDrawBackDetail = new MsAuthDrawBackDetail();

        msAuthDrawBackDetail.setId(drawBackEntity.getId());
        // The tax period becomes text through String.valueOf only when present; null leaves it
        // unset rather than the string "null".
        if (drawBackEntity.getTaxPeriod() != null) {
            msAuthDrawBackDetail.setTaxPeriod(String.valueOf(drawBackEntity.getTaxPeriod()));
        }
        msAuthDrawBackDetail.setPurchaserTaxNo(drawBackEntity.getPurchaserTaxNo());
        msAuthDrawBackDetail.setPurchaserName(drawBackEntity.getPurchaserName());
        // A null update time stays null; dateToString is only called on a set value.
        if (drawBackEntity.getUpdateTime() != null) {
            msAuthDrawBackDetail.setUpdateTime(dateToString(drawBackEntity.getUpdateTime()));
        }
        // Confirm status is copied as is, with no conversion.
        msAuthDrawBackDetail.setConfirmStatus(drawBackEntity.getConfirmStatus());

        return msAuthDrawBackDetail;
    }
}
