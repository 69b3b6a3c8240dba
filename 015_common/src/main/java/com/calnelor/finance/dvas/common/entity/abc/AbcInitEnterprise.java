/*
 * Active-record row of abc_init_enterprise linking a taxNum and a centerTaxNum with productId,
 * busiGroupCode and businessNo, plus an Integer status and createTime.
 */
package com.calnelor.finance.dvas.common.entity.abc;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 农行客户信息初始化记录
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("abc_init_enterprise")
public class AbcInitEnterprise extends Model<AbcInitEnterprise> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String taxNum;

    private String centerTaxNum;

    private String productId;

    private String busiGroupCode;

    private String businessNo;

    private Integer status;

    private LocalDateTime createTime;

    /**
     * Returns the auto-increment recordId, which is null until the row is inserted, for the
     * Model's id-based calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
