/*
 * Checks rows of a batch invoice import one by one as the Excel reader delivers them, sorting each
 * into a valid or invalid list and counting both. Each row first meets the row limit from the
 * settings, then checkImportInvoice, which stops at the first failed rule and writes its message
 * into the row's reason field. Accepted rows are also kept in a map keyed by invoice code plus
 * number, which is how later duplicates are caught. Counters, lists and map grow across calls and
 * are never reset, so one listener serves one read, and results are taken from the getters
 * afterwards.
 */
package com.calnelor.phoenix.auth.common.excel.event;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.common.enums.AuthBdkReasonEnum;
import com.calnelor.phoenix.auth.common.excel.model.ImportAuthInvoiceModel;
import com.calnelor.phoenix.auth.common.utils.PreconditionsUtil;
import com.calnelor.phoenix.auth.config.settings.ImportAuthSettings;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ImportAuthEventListener extends AnalysisEventListener<ImportAuthInvoiceModel> {
    
    private ImportAuthSettings importAuthSettings;
    
    private final List<String> operationTypes = Arrays.asList("勾选", "撤销勾选");
    
    private final List<String> authUses = Arrays.asList("抵扣", "不抵扣");
    
    private Integer rows;
    
    private Integer validRows;
    
    private Integer invalidRows;
    
    private Map<String, ImportAuthInvoiceModel> validInvoiceMap = Maps.newHashMap();
    
    private List<ImportAuthInvoiceModel> validInvoices = Lists.newArrayList();
    
    private List<ImportAuthInvoiceModel> invalidInvoices = Lists.newArrayList();
    
    public ImportAuthEventListener(final ImportAuthSettings importAuthSettings) {
        this.importAuthSettings = importAuthSettings;
        this.rows = 0;
        this.validRows = 0;
        this.invalidRows = 0;
    }
    
    @Override
    public void invoke(final ImportAuthInvoiceModel importInvoice, final AnalysisContext analysisContext) {
        // The count rises before the limit check, so with a limit of 500 the 501st row is the
        // first for which rows > limit holds.
        this.rows++;
        PreconditionsUtil.checkArgument(this.rows > importAuthSettings.getLimit(), "勾选的发票数量超过上限:" + importAuthSettings.getLimit());
        if (checkImportInvoice(importInvoice)) {
            this.validRows++;
            validInvoices.add(importInvoice);
        } else {
            this.invalidRows++;
            invalidInvoices.add(importInvoice);
        }
    }

    @Override
    public void doAfterAllAnalysed(final AnalysisContext analysisContext) {
    }
    
    private boolean checkImportInvoice(final ImportAuthInvoiceModel importInvoice) {
        if (!operationTypes.contains(importInvoice.getOperationType())) {
            importInvoice.setReason("操作类型不正确");
            return false;
        }

        String authUse = importInvoice.getAuthUse();
        if (StringUtils.isNotBlank(authUse) && !authUses.contains(authUse)) {
            importInvoice.setReason("用途填写不正确");
            return false;
        }

        // A blank use on the first operation type defaults to the first use; for the other
        // operation type it stays blank and can still pass.
        if (StringUtils.isBlank(authUse) && operationTypes.get(0).equals(importInvoice.getOperationType())) {
            importInvoice.setAuthUse(authUses.get(0));
        }

        // The key is built before the blank checks, but rows with a blank code or number are
        // rejected before it is used.
        String key = importInvoice.getInvoiceCode() + importInvoice.getInvoiceNo();
        int codeMax = 10;
        int noMax = 8;
        String invoiceCode = importInvoice.getInvoiceCode();
        String invoiceNo = importInvoice.getInvoiceNo();
        // Only minimum length is checked: a code needs at least 10 characters and a number at
        // least 8, so longer or non-digit values pass.
        if (StringUtils.isBlank(invoiceCode) || invoiceCode.length() < codeMax) {
            importInvoice.setReason("发票代码不正确");
            return false;
        }

        if (StringUtils.isBlank(invoiceNo) || invoiceNo.length() < noMax) {
            importInvoice.setReason("发票号码不正确");
            return false;
        }

        // Only accepted rows are in the map, so the first valid copy wins and any later one is
        // marked invalid.
        if (validInvoiceMap.containsKey(key)) {
            importInvoice.setReason("出现重复发票代码:" + importInvoice.getInvoiceCode() + " 号码:" + importInvoice.getInvoiceNo());
            return false;
        }

        if (authUses.get(0).equals(importInvoice.getAuthUse()) && StringUtils.isNotBlank(importInvoice.getBdkReason())) {
            importInvoice.setReason("发起抵扣" + importInvoice.getOperationType() + "时，不抵扣原因无需填写，请检查");
            return false;
        }

        if (authUses.get(1).equals(importInvoice.getAuthUse())) {
            if (StringUtils.isBlank(importInvoice.getBdkReason())) {
                importInvoice.setReason("发起不抵扣" + importInvoice.getOperationType() + "时，不抵扣原因不能为空，请检查");
                return false;
            }

            // A null from fromMessage is treated as a reason the list does not know.
            AuthBdkReasonEnum bdkReasonEnum = AuthBdkReasonEnum.fromMessage(importInvoice.getBdkReason());
            if (null == bdkReasonEnum) {
                importInvoice.setReason("发起不抵扣" + importInvoice.getOperationType() + "时，不抵扣原因填写不正确，请检查");
                return false;
            }
        }

        // Registering only here keeps rejected rows from blocking a later copy that is correct.
        validInvoiceMap.put(key, importInvoice);
        return true;
    }

    public List<String> getOperationTypes() {
        return operationTypes;
    }

    public List<String> getAuthUses() {
        return authUses;
    }
    
    public Integer getRows() {
        return rows;
    }

    public Integer getValidRows() {
        return validRows;
    }

    public Integer getInvalidRows() {
        return invalidRows;
    }

    public Map<String, ImportAuthInvoiceModel> getValidInvoiceMap() {
        return validInvoiceMap;
    }

    public List<ImportAuthInvoiceModel> getValidInvoices() {
        return validInvoices;
    }

    public List<ImportAuthInvoiceModel> getInvalidInvoices() {
        return invalidInvoices;
    }

}
