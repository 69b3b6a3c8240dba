/*
 * Snapshots one invoice row and runs an ordered chain of selection checks on it. execute runs the
 * checks and stops at the first one that fails. It always leaves a success or failure result item.
 * On some failures it also records a Hang request. When an invoice that is currently hung passes,
 * it records an Unhang request. The caller builds the object, calls execute once, and then reads
 * the result and the hang and unhang requests. isCheckSuccess and the getters for those three
 * values depend on execute having run first.
 */
package com.calnelor.phoenix.auth.data.bo;

import com.calnelor.phoenix.auth.client.model.MsBatchAuthResultItem;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.data.po.StatPreCheckStatus;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.enums.InvoiceSpecialFlagEnum;
import com.calnelor.phoenix.tools.enums.InvoiceStatusEnum;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class InvoicePreCheck {

    /**
     * Parses both realTaxPeriod and the first six characters of paperDrewDate, so both must begin
     * with year then month.
     */
    private static final DateTimeFormatter YEAR_MONTH_PATTERN = DateTimeFormatter.ofPattern("yyyyMM");

    /**
     * The auth-status check passes only for these two statuses; any other status fails it.
     */
    private static final List<Integer> CHECKABLE_AUTH_STATUS = Arrays.asList(
        AuthStatus.NO_AUTH.value(),
        AuthStatus.FAIL_AUTH.value()
    );

    /**
     * Any of these statuses rejects the invoice before any other check runs.
     */
    private static final List<Integer> NON_CHECKABLE_INVOICE_STATUS = Arrays.asList(
        InvoiceStatusEnum.CANCELED.value(),
        InvoiceStatusEnum.BE_RED.value(),
        InvoiceStatusEnum.LOSE_CONTROL.value()
    );

    /**
     * Immutable pair of invoice id and reason, used for both the hang request and the unhang
     * request.
     */
    public static class Hang {
        private final Long invoiceId;
        private final String reason;

        public Hang(Long invoiceId, String reason) {
            this.invoiceId = invoiceId;
            this.reason = reason;
        }

        public Long getInvoiceId() {
            return invoiceId;
        }

        public String getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return "{" + invoiceId + "," + reason + '}';
        }
    }

    private final Long invoiceId;

    private final String invoiceNo;

    private final String invoiceCode;

    private final String invoiceType;

    private final String paperDrewDate;

    private final String taxNo;

    private final String taxPeriod;

    private final Integer status;

    private final Integer authStatus;

    private final Integer specialInvoiceFlag;

    private final Integer hangStatus;

    private final Long taxInvoiceId;

    private final Long purchaserOrgId;

    /**
     * Stays null unless execute fails on missing ledger data, a future tax period, or an offline
     * tax disk.
     */
    private Hang hangInvoice;

    private Hang unhangInvoice;

    /**
     * Null until execute assigns it; isCheckSuccess reads it without a null check.
     */
    private MsBatchAuthResultItem invoiceCheckResult;

    /**
     * taxPeriod comes from the argument, not the row; the other fields are copied from the row,
     * with taxNo taken from the purchaser tax number.
     */
    public InvoicePreCheck(MsPimInvoiceRow invoiceRow, String taxPeriod) {
        this.invoiceId = invoiceRow.getId();
        this.invoiceNo = invoiceRow.getInvoiceNo();
        this.invoiceCode = invoiceRow.getInvoiceCode();
        this.invoiceType = invoiceRow.getInvoiceType();
        this.paperDrewDate = invoiceRow.getPaperDrewDate();
        this.taxNo = invoiceRow.getPurchaserTaxNo();
        this.taxPeriod = taxPeriod;
        this.status = invoiceRow.getStatus();
        this.authStatus = invoiceRow.getAuthStatus();
        this.specialInvoiceFlag = invoiceRow.getSpecialInvoiceFlag();
        this.hangStatus = invoiceRow.getHangStatus();
        this.taxInvoiceId = invoiceRow.getTaxInvoiceId();
        this.purchaserOrgId = invoiceRow.getPurchaserOrgId();
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public Integer getSpecialInvoiceFlag() {
        return specialInvoiceFlag;
    }

    public Integer getHangStatus() {
        return hangStatus;
    }

    public Long getTaxInvoiceId() {
        return taxInvoiceId;
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public Hang getHangInvoice() {
        return hangInvoice;
    }

    public void setHangInvoice(Hang hangInvoice) {
        this.hangInvoice = hangInvoice;
    }

    public Hang getUnhangInvoice() {
        return unhangInvoice;
    }

    public void setUnhangInvoice(Hang unhangInvoice) {
        this.unhangInvoice = unhangInvoice;
    }

    public MsBatchAuthResultItem getInvoiceCheckResult() {
        return invoiceCheckResult;
    }

    public void setInvoiceCheckResult(MsBatchAuthResultItem invoiceCheckResult) {
        this.invoiceCheckResult = invoiceCheckResult;
    }

    /**
     * && binds tighter than ||, so the TOLL flag applies only to TRAFFIC. SPECIAL,
     * SPECIAL_ELECTRONIC and VEHICLE are checkable with any flag. For example, TRAFFIC with a
     * non-toll flag returns true and is rejected.
     */
    private boolean isInvoiceTypeNonCheckable(String invoiceType, Integer specialInvoiceFlag) {
        if (InvoiceTypeEnum.SPECIAL.isValueEquals(invoiceType) ||
            InvoiceTypeEnum.SPECIAL_ELECTRONIC.isValueEquals(invoiceType) ||
            InvoiceTypeEnum.VEHICLE.isValueEquals(invoiceType) ||
            InvoiceTypeEnum.TRAFFIC.isValueEquals(invoiceType) && InvoiceSpecialFlagEnum.TOLL.isValueEquals(specialInvoiceFlag)
        ) {
            return false;
        }
        return true;
    }

    /**
     * The order decides which message wins. Only three failures also set a hang request, so for
     * example an invoice with a bad status never gets a hang for missing ledger data. A null
     * Boolean counts as false.
     */
    public void execute(List<Long> userOrgIds, Boolean isOnline, Boolean isElServiceOpen, StatPreCheckStatus statPreCheckStatus, String realTaxPeriod) {
        if (NON_CHECKABLE_INVOICE_STATUS.contains(status)) {
            invoiceCheckResult = buildCheckFailedResult("当前发票状态不可勾选");
            return;
        }
        if (isInvoiceTypeNonCheckable(invoiceType, specialInvoiceFlag)) {
            invoiceCheckResult = buildCheckFailedResult("当前发票类型不可勾选");
            return;
        }
        if(!CHECKABLE_AUTH_STATUS.contains(authStatus)) {
            invoiceCheckResult = buildCheckFailedResult("当前发票认证状态" + getAuthStatusText() + "不可勾选");
            return;
        }
        // Both null and zero mean the ledger record has not arrived; the invoice is hung as well
        // as failed.
        if (taxInvoiceId == null || taxInvoiceId == 0) {
            setHangInvoice(new Hang(invoiceId, "底账数据未到"));
            invoiceCheckResult = buildCheckFailedResult("底账数据未到");
            return;
        }
        // A null or empty user org list skips the ownership check entirely.
        if (CollectionUtils.isNotEmpty(userOrgIds) && !userOrgIds.contains(purchaserOrgId)) {
            invoiceCheckResult = buildCheckFailedResult("购方信息不是当前登录人所属税号");
            return;
        }
        // Example: realTaxPeriod "202403" and paperDrewDate "20240415" give 2024-03 before
        // 2024-04. The period is in the future, so the invoice is hung.
        if (isFutureTaxPeriod(paperDrewDate, realTaxPeriod)) {
            setHangInvoice(new Hang(invoiceId, "未来征期"));
            invoiceCheckResult = buildCheckFailedResult("开票日期["+ paperDrewDate +"]非当前征期["+ realTaxPeriod +"]");
            return;
        }
        if (isElServiceOpen == null || !isElServiceOpen) {
            invoiceCheckResult = buildCheckFailedResult("所属公司税号["+ taxNo +"]未开通认证服务");
            return;
        }
        if (isOnline == null || !isOnline) {
            setHangInvoice(new Hang(invoiceId, "税盘未在线"));
            invoiceCheckResult = buildCheckFailedResult("所属公司税号["+ taxNo +"]税盘未在线");
            return;
        }
        // A null pre-check status skips this check; only an explicit unsuccessful status fails.
        if (statPreCheckStatus != null && !statPreCheckStatus.isSuccess()) {
            invoiceCheckResult = buildCheckFailedResult("所属公司税号["+ taxNo +"]"+ statPreCheckStatus.getMessage());
            return;
        }
        // An unhang request is added only on the success path, and only if the invoice is
        // currently hung.
        if (HangStatusEnum.HANG.isValueEquals(hangStatus)) {
            setUnhangInvoice(new Hang(invoiceId, "发票勾选预检通过，取消暂存"));
        }
        invoiceCheckResult = InvoicePreCheckResult.buildSuccessResult(invoiceNo, invoiceCode);
    }

    /**
     * Returns the description of the first matching AuthStatus in brackets. If nothing matches, it
     * returns an empty string, so the failure message simply omits the status text.
     */
    private String getAuthStatusText() {
        String text = "";
        for (AuthStatus e : AuthStatus.values()) {
            if (e.isValueEquals(authStatus)) {
                text = "[" + e.getDesc() + "]";
                break;
            }
        }
        return text;
    }

    /**
     * A blank value on either side means the check is not done and the period is not treated as
     * future. Otherwise paperDrewDate needs at least six leading yyyyMM characters, or substring
     * or parse throws. Equal months are not future.
     */
    private boolean isFutureTaxPeriod(String paperDrewDate, String realTaxPeriod) {
        if (StringUtils.isBlank(realTaxPeriod)) {
            return false;
        }
        if (StringUtils.isBlank(paperDrewDate)) {
            return false;
        }
        return YearMonth.parse(realTaxPeriod, YEAR_MONTH_PATTERN)
                .isBefore(YearMonth.parse(paperDrewDate.substring(0, 6), YEAR_MONTH_PATTERN));
    }

    /**
     * Attaches this invoice's number and code to every failure result.
     */
    private MsBatchAuthResultItem buildCheckFailedResult(String remark) {
        return InvoicePreCheckResult.buildFailedResult(invoiceNo, invoiceCode, remark);
    }

    /**
     * Valid only after execute has run, because the result item is null before that.
     */
    public boolean isCheckSuccess() {
        return invoiceCheckResult.getIsSuccess();
    }
}
