/*
 * Adds no fields to BaseEntity. toString prints only the simple class name followed by [id=...].
 */
package com.calnelor.phoenix.auth.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * <p>
 * 发票同步历史记录表 查询发票的请求及返回结果日志
 * </p>
 */
public class AutInvoiceSyncLogEntity extends BaseEntity {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("id=").append(getId());
        sb.append("]");
        return sb.toString();
    }
}
