/*
 * Implements the shareholder mapping: a null record gives null, otherwise fields are copied onto a
 * new ShrhldInfo, with the date and ratio formatted by the interface's default helpers.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req.ShrhldInfo;
import com.calnelor.finance.dvas.entity.AccountShareholderInfo;

public class ShareholderConverterImpl implements ShareholderConverter {

    @Override
    public ShrhldInfo shareholderToSHBankShrhld(AccountShareholderInfo accountShareholderInfo) {
        if ( accountShareholderInfo == null ) {
            return null;
        }

        ShrhldInfo shrhldInfo = new ShrhldInfo();

        // type is turned into its String form with String.valueOf only when present, so a missing
        // type leaves shrhldType unset rather than set to the text null.
        if ( accountShareholderInfo.getType() != null ) {
            shrhldInfo.setShrhldType( String.valueOf( accountShareholderInfo.getType() ) );
        }
        shrhldInfo.setShrhldName( accountShareholderInfo.getName() );
        shrhldInfo.setShrhldIdNo( accountShareholderInfo.getCertificateNumber() );
        shrhldInfo.setShrhldIdType( accountShareholderInfo.getCertificateType() );
        shrhldInfo.setShrhldCountry( accountShareholderInfo.getNation() );
        shrhldInfo.setShrhldPercent(bigDecimalToString(accountShareholderInfo.getShareholdingRatio()));
        shrhldInfo.setShrhldIdLimitDate(localDateToString(accountShareholderInfo.getCertificateExpireDate()));

        return shrhldInfo;
    }

}
