/*
 * Converts invoice rows from the pim client model into three auth-side shapes (a list-page entry,
 * a PimInvoiceBean and a slim back-auth record), and builds auth request data from separate
 * arguments. Each single-row method returns null for a null row and otherwise creates a new target
 * and copies getter values into setters one field at a time. The two list methods call the
 * matching single-row method once per element, keeping order and length. The only derived value is
 * the effective tax amount in rowToPage, which falls back to the plain tax amount. convert adds
 * fixed style and status codes and the current time, and the class keeps no state between calls.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.client.model.MsBackAuthInvoice;
import com.calnelor.phoenix.auth.client.model.MsInvoiceMain;
import com.calnelor.phoenix.pim.client.model.MsAuthData;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so other beans receive this mapper through the AuthIndexMapper
 * interface; it declares no fields, so calls on the shared instance neither depend on each other
 * nor on call order.
 */
@Component
public class AuthIndexMapperImpl implements AuthIndexMapper {

    /**
     * Maps a page of rows to list entries one by one through rowToPage, so every rule there,
     * including the effective tax amount fallback, applies to each element.
     */
    @Override
    public List<MsInvoiceMain> rowToPageList(List<MsPimInvoiceRow> pimInvoiceRows) {
        // A null input list yields null rather than an empty list, so callers must check for null;
        // an empty list yields a new empty list.
        if ( pimInvoiceRows == null ) {
            return null;
        }

        // The result is presized to the input size and filled in input order, so index i of the
        // result always matches index i of the input; for example three rows give a three-element
        // list.
        List<MsInvoiceMain> list = new ArrayList<MsInvoiceMain>( pimInvoiceRows.size() );
        for ( MsPimInvoiceRow msPimInvoiceRow : pimInvoiceRows ) {
            // A null element is not skipped: rowToPage returns null for it, so the result holds
            // null at that position and its length still equals the input's.
            list.add( rowToPage( msPimInvoiceRow ) );
        }

        return list;
    }

    /**
     * Builds a list-page entry from one row by copying each field through the getter and setter of
     * the same name, except that the row id becomes invoiceId and the effective tax amount is
     * derived.
     */
    @Override
    public MsInvoiceMain rowToPage(MsPimInvoiceRow msPimInvoiceRow) {
        // Null in, null out; this is what lets a null list element pass through rowToPageList as a
        // null entry.
        if ( msPimInvoiceRow == null ) {
            return null;
        }

        // A new target is created per call, so nothing carries over between rows; any property not
        // set below keeps whatever default MsInvoiceMain gives it.
        MsInvoiceMain msInvoiceMain = new MsInvoiceMain();

        // The source id is stored in invoiceId here, whereas invoiceRowToInvoiceBean keeps it
        // under id, so code that reads both shapes must look in different properties.
        msInvoiceMain.setInvoiceId( msPimInvoiceRow.getId() );
        msInvoiceMain.setInvoiceType( msPimInvoiceRow.getInvoiceType() );
        msInvoiceMain.setInvoiceNo( msPimInvoiceRow.getInvoiceNo() );
        msInvoiceMain.setInvoiceCode( msPimInvoiceRow.getInvoiceCode() );
        msInvoiceMain.setStatus( msPimInvoiceRow.getStatus() );
        msInvoiceMain.setCreateTime( msPimInvoiceRow.getCreateTime() );
        msInvoiceMain.setUpdateTime( msPimInvoiceRow.getUpdateTime() );
        msInvoiceMain.setCreateUserId( msPimInvoiceRow.getCreateUserId() );
        msInvoiceMain.setCreateUserName( msPimInvoiceRow.getCreateUserName() );
        msInvoiceMain.setUpdateUserId( msPimInvoiceRow.getUpdateUserId() );
        msInvoiceMain.setUpdateUserName( msPimInvoiceRow.getUpdateUserName() );
        msInvoiceMain.setBussinessId( msPimInvoiceRow.getBussinessId() );
        msInvoiceMain.setBussinessNo( msPimInvoiceRow.getBussinessNo() );
        msInvoiceMain.setPurchaserName( msPimInvoiceRow.getPurchaserName() );
        msInvoiceMain.setPurchaserTaxNo( msPimInvoiceRow.getPurchaserTaxNo() );
        msInvoiceMain.setPurchaserGroupId( msPimInvoiceRow.getPurchaserGroupId() );
        msInvoiceMain.setPurchaserOrgId( msPimInvoiceRow.getPurchaserOrgId() );
        msInvoiceMain.setPurchaserExternalCode( msPimInvoiceRow.getPurchaserExternalCode() );
        msInvoiceMain.setSellerName( msPimInvoiceRow.getSellerName() );
        msInvoiceMain.setSellerTaxNo( msPimInvoiceRow.getSellerTaxNo() );
        msInvoiceMain.setSellerOrgId( msPimInvoiceRow.getSellerOrgId() );
        msInvoiceMain.setSellerExternalCode( msPimInvoiceRow.getSellerExternalCode() );
        msInvoiceMain.setSellerInvoiceId( msPimInvoiceRow.getSellerInvoiceId() );
        msInvoiceMain.setSellerViewImageFlag( msPimInvoiceRow.getSellerViewImageFlag() );
        msInvoiceMain.setInvoiceColor( msPimInvoiceRow.getInvoiceColor() );
        msInvoiceMain.setSellerSyncStatus( msPimInvoiceRow.getSellerSyncStatus() );
        // The rate and the three amounts are handed on with no rounding or recomputation in this
        // method, so the target shows exactly the figures the row holds.
        msInvoiceMain.setTaxRate( msPimInvoiceRow.getTaxRate() );
        msInvoiceMain.setAmountWithoutTax( msPimInvoiceRow.getAmountWithoutTax() );
        msInvoiceMain.setTaxAmount( msPimInvoiceRow.getTaxAmount() );
        msInvoiceMain.setAmountWithTax( msPimInvoiceRow.getAmountWithTax() );
        msInvoiceMain.setPaperDrewDate( msPimInvoiceRow.getPaperDrewDate() );
        msInvoiceMain.setMachineCode( msPimInvoiceRow.getMachineCode() );
        msInvoiceMain.setCheckCode( msPimInvoiceRow.getCheckCode() );
        msInvoiceMain.setCipherText( msPimInvoiceRow.getCipherText() );
        msInvoiceMain.setInvoiceOrig( msPimInvoiceRow.getInvoiceOrig() );
        msInvoiceMain.setSpecialInvoiceFlag( msPimInvoiceRow.getSpecialInvoiceFlag() );
        msInvoiceMain.setTitleOkFlag( msPimInvoiceRow.getTitleOkFlag() );
        msInvoiceMain.setSaleListFlag( msPimInvoiceRow.getSaleListFlag() );
        msInvoiceMain.setDataOkFlag( msPimInvoiceRow.getDataOkFlag() );
        msInvoiceMain.setRecogStatus( msPimInvoiceRow.getRecogStatus() );
        msInvoiceMain.setRecogInvoiceId( msPimInvoiceRow.getRecogInvoiceId() );
        msInvoiceMain.setRecogResponseTime( msPimInvoiceRow.getRecogResponseTime() );
        msInvoiceMain.setRecogUserName( msPimInvoiceRow.getRecogUserName() );
        msInvoiceMain.setOriginFile( msPimInvoiceRow.getOriginFile() );
        msInvoiceMain.setComplianceStatus( msPimInvoiceRow.getComplianceStatus() );
        msInvoiceMain.setTaxInvoiceId( msPimInvoiceRow.getTaxInvoiceId() );
        msInvoiceMain.setAuthSyncStatus( msPimInvoiceRow.getAuthSyncStatus() );
        msInvoiceMain.setAuthSyncTime( msPimInvoiceRow.getAuthSyncTime() );
        msInvoiceMain.setVeriInvoiceId( msPimInvoiceRow.getVeriInvoiceId() );
        msInvoiceMain.setVeriStatus( msPimInvoiceRow.getVeriStatus() );
        msInvoiceMain.setVeriRequestTime( msPimInvoiceRow.getVeriRequestTime() );
        msInvoiceMain.setVeriResponseTime( msPimInvoiceRow.getVeriResponseTime() );
        msInvoiceMain.setVeriUserName( msPimInvoiceRow.getVeriUserName() );
        msInvoiceMain.setAuthStatus( msPimInvoiceRow.getAuthStatus() );
        msInvoiceMain.setAuthSatisfyStatus( msPimInvoiceRow.getAuthSatisfyStatus() );
        msInvoiceMain.setAuthStyle( msPimInvoiceRow.getAuthStyle() );
        msInvoiceMain.setAuthBussiDate( msPimInvoiceRow.getAuthBussiDate() );
        msInvoiceMain.setAuthTaxPeriod( msPimInvoiceRow.getAuthTaxPeriod() );
        msInvoiceMain.setAuthRequestTime( msPimInvoiceRow.getAuthRequestTime() );
        msInvoiceMain.setAuthResponseTime( msPimInvoiceRow.getAuthResponseTime() );
        msInvoiceMain.setAuthRequestUserName( msPimInvoiceRow.getAuthRequestUserName() );
        msInvoiceMain.setRedStatus( msPimInvoiceRow.getRedStatus() );
        msInvoiceMain.setRedTime( msPimInvoiceRow.getRedTime() );
        msInvoiceMain.setRedNotificationNo( msPimInvoiceRow.getRedNotificationNo() );
        msInvoiceMain.setRetreatStatus( msPimInvoiceRow.getRetreatStatus() );
        msInvoiceMain.setMatchStatus( msPimInvoiceRow.getMatchStatus() );
        msInvoiceMain.setMatchTime( msPimInvoiceRow.getMatchTime() );
        msInvoiceMain.setChargeUpStatus( msPimInvoiceRow.getChargeUpStatus() );
        msInvoiceMain.setChargeUpNo( msPimInvoiceRow.getChargeUpNo() );
        msInvoiceMain.setChargeUpAmount( msPimInvoiceRow.getChargeUpAmount() );
        msInvoiceMain.setChargeUpPeriod( msPimInvoiceRow.getChargeUpPeriod() );
        msInvoiceMain.setChargeUpPerson( msPimInvoiceRow.getChargeUpPerson() );
        msInvoiceMain.setReportNo( msPimInvoiceRow.getReportNo() );
        msInvoiceMain.setAuditStatus( msPimInvoiceRow.getAuditStatus() );
        msInvoiceMain.setAuditName( msPimInvoiceRow.getAuditName() );
        msInvoiceMain.setAuditTime( msPimInvoiceRow.getAuditTime() );
        msInvoiceMain.setSaleConfirmStatus( msPimInvoiceRow.getSaleConfirmStatus() );
        msInvoiceMain.setSaleConfirmNo( msPimInvoiceRow.getSaleConfirmNo() );
        msInvoiceMain.setSaleConfirmPeriod( msPimInvoiceRow.getSaleConfirmPeriod() );
        msInvoiceMain.setPaymentStatus( msPimInvoiceRow.getPaymentStatus() );
        msInvoiceMain.setPaymentNo( msPimInvoiceRow.getPaymentNo() );
        msInvoiceMain.setPaymentDate( msPimInvoiceRow.getPaymentDate() );
        msInvoiceMain.setPaymentTime( msPimInvoiceRow.getPaymentTime() );
        msInvoiceMain.setPaymentUserName( msPimInvoiceRow.getPaymentUserName() );
        msInvoiceMain.setFreezeStatus( msPimInvoiceRow.getFreezeStatus() );
        msInvoiceMain.setLoseStatus( msPimInvoiceRow.getLoseStatus() );
        msInvoiceMain.setBlackStatus( msPimInvoiceRow.getBlackStatus() );
        msInvoiceMain.setBlackRemark( msPimInvoiceRow.getBlackRemark() );
        msInvoiceMain.setHangStatus( msPimInvoiceRow.getHangStatus() );
        msInvoiceMain.setHangRemark( msPimInvoiceRow.getHangRemark() );
        msInvoiceMain.setTaxReformFlag( msPimInvoiceRow.getTaxReformFlag() );
        msInvoiceMain.setCheckTime( msPimInvoiceRow.getCheckTime() );
        msInvoiceMain.setAuthUse( msPimInvoiceRow.getAuthUse() );
        msInvoiceMain.setTurnOutStatus( msPimInvoiceRow.getTurnOutStatus() );
        msInvoiceMain.setTurnOutType( msPimInvoiceRow.getTurnOutType() );
        msInvoiceMain.setTurnOutPeriod( msPimInvoiceRow.getTurnOutPeriod() );
        msInvoiceMain.setTurnOutAmount( msPimInvoiceRow.getTurnOutAmount() );
        msInvoiceMain.setSignForStatus( msPimInvoiceRow.getSignForStatus() );
        msInvoiceMain.setSignForTime( msPimInvoiceRow.getSignForTime() );
        msInvoiceMain.setBusinessTag( msPimInvoiceRow.getBusinessTag() );
        msInvoiceMain.setBizTag1( msPimInvoiceRow.getBizTag1() );
        msInvoiceMain.setBizTag2( msPimInvoiceRow.getBizTag2() );
        msInvoiceMain.setBizTag3( msPimInvoiceRow.getBizTag3() );
        // Of the extension fields, only Ext21, Ext22 and Ext2 are set on this target.
        msInvoiceMain.setExt21( msPimInvoiceRow.getExt21() );
        msInvoiceMain.setExt22( msPimInvoiceRow.getExt22() );
        msInvoiceMain.setExt2( msPimInvoiceRow.getExt2() );
        msInvoiceMain.setIssueFlag( msPimInvoiceRow.getIssueFlag() );
        msInvoiceMain.setIssueTaxNo( msPimInvoiceRow.getIssueTaxNo() );
        msInvoiceMain.setIssueName( msPimInvoiceRow.getIssueName() );
        msInvoiceMain.setPurchaserAddress( msPimInvoiceRow.getPurchaserAddress() );
        msInvoiceMain.setPurchaserTel( msPimInvoiceRow.getPurchaserTel() );
        msInvoiceMain.setPurchaserAddrTel( msPimInvoiceRow.getPurchaserAddrTel() );
        msInvoiceMain.setPurchaserBankName( msPimInvoiceRow.getPurchaserBankName() );
        msInvoiceMain.setPurchaserBankAccount( msPimInvoiceRow.getPurchaserBankAccount() );
        msInvoiceMain.setPurchaserBankNameAccount( msPimInvoiceRow.getPurchaserBankNameAccount() );
        msInvoiceMain.setSellerAddress( msPimInvoiceRow.getSellerAddress() );
        msInvoiceMain.setSellerTel( msPimInvoiceRow.getSellerTel() );
        msInvoiceMain.setSellerAddrTel( msPimInvoiceRow.getSellerAddrTel() );
        msInvoiceMain.setSellerBankName( msPimInvoiceRow.getSellerBankName() );
        msInvoiceMain.setSellerBankAccount( msPimInvoiceRow.getSellerBankAccount() );
        msInvoiceMain.setSellerBankNameAccount( msPimInvoiceRow.getSellerBankNameAccount() );
        msInvoiceMain.setCashierName( msPimInvoiceRow.getCashierName() );
        msInvoiceMain.setCheckerName( msPimInvoiceRow.getCheckerName() );
        msInvoiceMain.setInvoicerName( msPimInvoiceRow.getInvoicerName() );
        msInvoiceMain.setRecogDeductionImageUrl( msPimInvoiceRow.getRecogDeductionImageUrl() );
        msInvoiceMain.setRecogInvoiceImageUrl( msPimInvoiceRow.getRecogInvoiceImageUrl() );
        msInvoiceMain.setPdfUrl( msPimInvoiceRow.getPdfUrl() );
        msInvoiceMain.setVeriRemark( msPimInvoiceRow.getVeriRemark() );
        msInvoiceMain.setAuthRemark( msPimInvoiceRow.getAuthRemark() );
        msInvoiceMain.setRetreatRemark( msPimInvoiceRow.getRetreatRemark() );
        msInvoiceMain.setSectionName( msPimInvoiceRow.getSectionName() );
        msInvoiceMain.setRemark( msPimInvoiceRow.getRemark() );
        msInvoiceMain.setValidate( msPimInvoiceRow.getValidate() );
        msInvoiceMain.setBdkReason( msPimInvoiceRow.getBdkReason() );
        // The effective tax amount comes from the row when it is present and not numerically zero,
        // and otherwise falls back to the plain tax amount. The null check runs first, so the
        // BigDecimal constructor never receives null. compareTo ignores scale, so 0, 0.0 and 0.00
        // all count as zero. For example effective 13.00 with tax 15.60 gives 13.00, while
        // effective 0.00 or null with tax 15.60 gives 15.60; if the tax amount is also null, null
        // is set.
        msInvoiceMain.setEffectiveTaxAmount((null != msPimInvoiceRow.getEffectiveTaxAmount() && 0 != new BigDecimal(msPimInvoiceRow.getEffectiveTaxAmount()).compareTo(BigDecimal.ZERO)) ? msPimInvoiceRow.getEffectiveTaxAmount() : msPimInvoiceRow.getTaxAmount());
        return msInvoiceMain;
    }

    /**
     * Copies a row into a PimInvoiceBean under the same property names, keeping the id as id and
     * also carrying fields that rowToPage does not set, such as seller group id, both company ids,
     * origin invoice number and code, group flag, Ext4 and customer number.
     */
    @Override
    public PimInvoiceBean invoiceRowToInvoiceBean(MsPimInvoiceRow pimInvoiceRow) {
        // Null row gives null, matching the other single-row mappers in this class.
        if ( pimInvoiceRow == null ) {
            return null;
        }

        PimInvoiceBean pimInvoiceBean = new PimInvoiceBean();

        pimInvoiceBean.setId( pimInvoiceRow.getId() );
        pimInvoiceBean.setInvoiceCode( pimInvoiceRow.getInvoiceCode() );
        pimInvoiceBean.setInvoiceNo( pimInvoiceRow.getInvoiceNo() );
        pimInvoiceBean.setSellerExternalCode( pimInvoiceRow.getSellerExternalCode() );
        pimInvoiceBean.setPurchaserExternalCode( pimInvoiceRow.getPurchaserExternalCode() );
        pimInvoiceBean.setInvoiceType( pimInvoiceRow.getInvoiceType() );
        pimInvoiceBean.setPaperDrewDate( pimInvoiceRow.getPaperDrewDate() );
        pimInvoiceBean.setSellerTaxNo( pimInvoiceRow.getSellerTaxNo() );
        pimInvoiceBean.setVeriRequestTime( pimInvoiceRow.getVeriRequestTime() );
        pimInvoiceBean.setSellerName( pimInvoiceRow.getSellerName() );
        pimInvoiceBean.setSellerGroupId( pimInvoiceRow.getSellerGroupId() );
        pimInvoiceBean.setSellerOrgId( pimInvoiceRow.getSellerOrgId() );
        pimInvoiceBean.setSellerCompanyId( pimInvoiceRow.getSellerCompanyId() );
        pimInvoiceBean.setPurchaserGroupId( pimInvoiceRow.getPurchaserGroupId() );
        pimInvoiceBean.setPurchaserOrgId( pimInvoiceRow.getPurchaserOrgId() );
        pimInvoiceBean.setPurchaserCompanyId( pimInvoiceRow.getPurchaserCompanyId() );
        pimInvoiceBean.setPurchaserTaxNo( pimInvoiceRow.getPurchaserTaxNo() );
        pimInvoiceBean.setPurchaserName( pimInvoiceRow.getPurchaserName() );
        // Amounts pass through unchanged; taxAmount and effectiveTaxAmount stay separate
        // properties on the bean.
        pimInvoiceBean.setAmountWithoutTax( pimInvoiceRow.getAmountWithoutTax() );
        pimInvoiceBean.setTaxAmount( pimInvoiceRow.getTaxAmount() );
        pimInvoiceBean.setAmountWithTax( pimInvoiceRow.getAmountWithTax() );
        pimInvoiceBean.setTaxRate( pimInvoiceRow.getTaxRate() );
        pimInvoiceBean.setMachineCode( pimInvoiceRow.getMachineCode() );
        pimInvoiceBean.setCheckCode( pimInvoiceRow.getCheckCode() );
        pimInvoiceBean.setCipherText( pimInvoiceRow.getCipherText() );
        pimInvoiceBean.setCashierName( pimInvoiceRow.getCashierName() );
        pimInvoiceBean.setCheckerName( pimInvoiceRow.getCheckerName() );
        pimInvoiceBean.setInvoicerName( pimInvoiceRow.getInvoicerName() );
        pimInvoiceBean.setRemark( pimInvoiceRow.getRemark() );
        pimInvoiceBean.setStatus( pimInvoiceRow.getStatus() );
        pimInvoiceBean.setRedStatus( pimInvoiceRow.getRedStatus() );
        pimInvoiceBean.setOriginInvoiceNo( pimInvoiceRow.getOriginInvoiceNo() );
        pimInvoiceBean.setOriginInvoiceCode( pimInvoiceRow.getOriginInvoiceCode() );
        pimInvoiceBean.setRedNotificationNo( pimInvoiceRow.getRedNotificationNo() );
        pimInvoiceBean.setRedTime( pimInvoiceRow.getRedTime() );
        pimInvoiceBean.setComplianceStatus( pimInvoiceRow.getComplianceStatus() );
        pimInvoiceBean.setTaxInvoiceId( pimInvoiceRow.getTaxInvoiceId() );
        pimInvoiceBean.setAuthRequestUserName( pimInvoiceRow.getAuthRequestUserName() );
        pimInvoiceBean.setAuthStatus( pimInvoiceRow.getAuthStatus() );
        pimInvoiceBean.setAuthSatisfyStatus( pimInvoiceRow.getAuthSatisfyStatus() );
        pimInvoiceBean.setAuthStyle( pimInvoiceRow.getAuthStyle() );
        pimInvoiceBean.setAuthBussiDate( pimInvoiceRow.getAuthBussiDate() );
        pimInvoiceBean.setAuthTaxPeriod( pimInvoiceRow.getAuthTaxPeriod() );
        pimInvoiceBean.setAuthRemark( pimInvoiceRow.getAuthRemark() );
        pimInvoiceBean.setRetreatStatus( pimInvoiceRow.getRetreatStatus() );
        pimInvoiceBean.setTitleOkFlag( pimInvoiceRow.getTitleOkFlag() );
        pimInvoiceBean.setSaleListFlag( pimInvoiceRow.getSaleListFlag() );
        pimInvoiceBean.setDataOkFlag( pimInvoiceRow.getDataOkFlag() );
        pimInvoiceBean.setLoseStatus( pimInvoiceRow.getLoseStatus() );
        pimInvoiceBean.setVeriStatus( pimInvoiceRow.getVeriStatus() );
        pimInvoiceBean.setVeriUserName( pimInvoiceRow.getVeriUserName() );
        pimInvoiceBean.setMatchStatus( pimInvoiceRow.getMatchStatus() );
        pimInvoiceBean.setChargeUpStatus( pimInvoiceRow.getChargeUpStatus() );
        pimInvoiceBean.setChargeUpNo( pimInvoiceRow.getChargeUpNo() );
        pimInvoiceBean.setChargeUpAmount( pimInvoiceRow.getChargeUpAmount() );
        pimInvoiceBean.setChargeUpPeriod( pimInvoiceRow.getChargeUpPeriod() );
        pimInvoiceBean.setChargeUpPerson( pimInvoiceRow.getChargeUpPerson() );
        pimInvoiceBean.setSaleConfirmStatus( pimInvoiceRow.getSaleConfirmStatus() );
        pimInvoiceBean.setSaleConfirmNo( pimInvoiceRow.getSaleConfirmNo() );
        pimInvoiceBean.setSaleConfirmPeriod( pimInvoiceRow.getSaleConfirmPeriod() );
        pimInvoiceBean.setPaymentStatus( pimInvoiceRow.getPaymentStatus() );
        pimInvoiceBean.setPaymentNo( pimInvoiceRow.getPaymentNo() );
        pimInvoiceBean.setPaymentTime( pimInvoiceRow.getPaymentTime() );
        pimInvoiceBean.setPaymentUserName( pimInvoiceRow.getPaymentUserName() );
        pimInvoiceBean.setFreezeStatus( pimInvoiceRow.getFreezeStatus() );
        pimInvoiceBean.setReportNo( pimInvoiceRow.getReportNo() );
        pimInvoiceBean.setSignForStatus( pimInvoiceRow.getSignForStatus() );
        pimInvoiceBean.setBizTag1( pimInvoiceRow.getBizTag1() );
        pimInvoiceBean.setBizTag2( pimInvoiceRow.getBizTag2() );
        pimInvoiceBean.setBizTag3( pimInvoiceRow.getBizTag3() );
        // Ext4 is set here, whereas rowToPage sets Ext2, Ext21 and Ext22 but not Ext4, so the two
        // targets carry different extension fields.
        pimInvoiceBean.setExt4( pimInvoiceRow.getExt4() );
        pimInvoiceBean.setExt21( pimInvoiceRow.getExt21() );
        pimInvoiceBean.setExt22( pimInvoiceRow.getExt22() );
        pimInvoiceBean.setRecogInvoiceId( pimInvoiceRow.getRecogInvoiceId() );
        pimInvoiceBean.setRecogDeductionImageUrl( pimInvoiceRow.getRecogDeductionImageUrl() );
        pimInvoiceBean.setRecogInvoiceImageUrl( pimInvoiceRow.getRecogInvoiceImageUrl() );
        pimInvoiceBean.setOriginFile( pimInvoiceRow.getOriginFile() );
        pimInvoiceBean.setSellerSyncStatus( pimInvoiceRow.getSellerSyncStatus() );
        pimInvoiceBean.setSpecialInvoiceFlag( pimInvoiceRow.getSpecialInvoiceFlag() );
        pimInvoiceBean.setBlackStatus( pimInvoiceRow.getBlackStatus() );
        pimInvoiceBean.setBlackRemark( pimInvoiceRow.getBlackRemark() );
        pimInvoiceBean.setInvoiceOrig( pimInvoiceRow.getInvoiceOrig() );
        pimInvoiceBean.setBussinessNo( pimInvoiceRow.getBussinessNo() );
        pimInvoiceBean.setGroupFlag( pimInvoiceRow.getGroupFlag() );
        pimInvoiceBean.setAuthRequestTime( pimInvoiceRow.getAuthRequestTime() );
        pimInvoiceBean.setInvoiceColor( pimInvoiceRow.getInvoiceColor() );
        pimInvoiceBean.setHangStatus( pimInvoiceRow.getHangStatus() );
        pimInvoiceBean.setHangRemark( pimInvoiceRow.getHangRemark() );
        pimInvoiceBean.setTaxReformFlag( pimInvoiceRow.getTaxReformFlag() );
        pimInvoiceBean.setCheckTime( pimInvoiceRow.getCheckTime() );
        // The effective tax amount is copied as it stands, with no fallback to the tax amount, so
        // a zero or null value stays zero or null on the bean, unlike on a list-page entry.
        pimInvoiceBean.setEffectiveTaxAmount( pimInvoiceRow.getEffectiveTaxAmount() );
        pimInvoiceBean.setAuthUse( pimInvoiceRow.getAuthUse() );
        pimInvoiceBean.setBdkReason( pimInvoiceRow.getBdkReason() );
        pimInvoiceBean.setTurnOutStatus( pimInvoiceRow.getTurnOutStatus() );
        pimInvoiceBean.setTurnOutType( pimInvoiceRow.getTurnOutType() );
        pimInvoiceBean.setTurnOutAmount( pimInvoiceRow.getTurnOutAmount() );
        pimInvoiceBean.setTurnOutPeriod( pimInvoiceRow.getTurnOutPeriod() );
        pimInvoiceBean.setAuditStatus( pimInvoiceRow.getAuditStatus() );
        pimInvoiceBean.setCustomerNo( pimInvoiceRow.getCustomerNo() );
        pimInvoiceBean.setBusinessTag( pimInvoiceRow.getBusinessTag() );

        return pimInvoiceBean;
    }

    /**
     * Builds the slim back-auth record: thirteen properties are set, namely the invoice id, number
     * and code, drawing date, type, the three amounts, seller name, check time, auth tax period,
     * purchaser tax number and status.
     */
    @Override
    public MsBackAuthInvoice invoiceRowToBackAuthInvoice(MsPimInvoiceRow pimInvoiceRow) {
        if ( pimInvoiceRow == null ) {
            return null;
        }

        // New object per call; any property of MsBackAuthInvoice not set below keeps its default.
        MsBackAuthInvoice msBackAuthInvoice = new MsBackAuthInvoice();

        // As in rowToPage, the row id is stored as invoiceId.
        msBackAuthInvoice.setInvoiceId( pimInvoiceRow.getId() );
        msBackAuthInvoice.setInvoiceNo( pimInvoiceRow.getInvoiceNo() );
        msBackAuthInvoice.setInvoiceCode( pimInvoiceRow.getInvoiceCode() );
        msBackAuthInvoice.setPaperDrewDate( pimInvoiceRow.getPaperDrewDate() );
        msBackAuthInvoice.setInvoiceType( pimInvoiceRow.getInvoiceType() );
        msBackAuthInvoice.setAmountWithoutTax( pimInvoiceRow.getAmountWithoutTax() );
        // The plain tax amount is used here; no effective tax amount is derived or set on this
        // record.
        msBackAuthInvoice.setTaxAmount( pimInvoiceRow.getTaxAmount() );
        msBackAuthInvoice.setAmountWithTax( pimInvoiceRow.getAmountWithTax() );
        msBackAuthInvoice.setSellerName( pimInvoiceRow.getSellerName() );
        msBackAuthInvoice.setCheckTime( pimInvoiceRow.getCheckTime() );
        msBackAuthInvoice.setAuthTaxPeriod( pimInvoiceRow.getAuthTaxPeriod() );
        msBackAuthInvoice.setPurchaserTaxNo( pimInvoiceRow.getPurchaserTaxNo() );
        msBackAuthInvoice.setStatus( pimInvoiceRow.getStatus() );

        return msBackAuthInvoice;
    }

    /**
     * Same pattern as rowToPageList, delegating per element to invoiceRowToBackAuthInvoice: a null
     * list gives null, an empty list gives an empty list, a null element becomes a null entry, and
     * order and length are kept.
     */
    @Override
    public List<MsBackAuthInvoice> rowToAuthInvoiceList(List<MsPimInvoiceRow> pimInvoiceRows) {
        if ( pimInvoiceRows == null ) {
            return null;
        }

        List<MsBackAuthInvoice> list = new ArrayList<MsBackAuthInvoice>( pimInvoiceRows.size() );
        for ( MsPimInvoiceRow msPimInvoiceRow : pimInvoiceRows ) {
            list.add( invoiceRowToBackAuthInvoice( msPimInvoiceRow ) );
        }

        return list;
    }

    /**
     * Assembles an auth request record for one invoice from separate values. The three object
     * arguments are optional, but authUse is a primitive int and so always has a value; a caller
     * can only pass 0 or another number, never leave it out.
     */
    @Override
    public MsAuthData convert(Long invoiceId,
                               int authUse,
                               String authRequestUserName,
                               String authTaxPeriod) {
        // Null is returned only when all three nullable arguments are null; authUse plays no part
        // in this test, so convert(null, 1, null, null) returns null, while convert(null, 1,
        // "user", null) returns a record with no invoice id set.
        if (invoiceId == null &&  authRequestUserName == null && authTaxPeriod == null) {
            return null;
        }
        MsAuthData msAuthData = new MsAuthData();

        // Each optional value is set only when present, so a null argument leaves that property at
        // MsAuthData's default instead of writing null to it.
        if (invoiceId != null) {
            msAuthData.setInvoiceId(invoiceId);
        }

        if (authRequestUserName != null) {
            msAuthData.setAuthRequestUserName(authRequestUserName);
        }

        if (authTaxPeriod != null) {
            msAuthData.setAuthTaxPeriod(authTaxPeriod);
        }

        // authUse is written unconditionally, including 0.
        msAuthData.setAuthUse(authUse);
        // Auth style and auth status get the fixed codes 10 and 3 on every record built here; this
        // method offers callers no way to choose other values.
        msAuthData.setAuthStyle(10);
        // The request time is the wall-clock time at the moment of the call, in milliseconds since
        // the Unix epoch, so repeated calls for the same invoice may carry different times.
        msAuthData.setAuthRequestTime(new Date().getTime());
        msAuthData.setAuthStatus(3);

        return msAuthData;
    }
}
