/*
 * Active-record mapping of one credit row: company name, tax number and product, three BigDecimal
 * card amounts, a start and end time, and a register status with its description, keyed by the
 * auto-increment record_id.
 */
package com.calnelor.finance.dvas.entity.credit;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Row of table credit.
 */
@Data
@TableName("credit")
public class Credit extends Model<Credit> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String assertReportUrl;

    /**
     * availableCardAmount, cardAmount and preCardAmount are set independently; this class does no
     * arithmetic linking them.
     */
    private BigDecimal availableCardAmount;

    private BigDecimal cardAmount;

    private String companyName;

    private LocalDateTime endTime;

    private BigDecimal preCardAmount;

    private String productCode;

    private String productName;

    /**
     * registerStatus is a String code here, unlike the Integer status fields of most other
     * entities.
     */
    private String registerStatus;

    private String registerStatusDesc;

    private LocalDateTime startTime;

    private String taxNum;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
