/*
 * Active-record mapping of user_guide_info, a guideFlag for each accountId and String type, keyed
 * by the auto-increment record_id returned from pkVal().
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table user_guide_info.
 */
@Data
@TableName("user_guide_info")
public class UserGuideInfo extends Model<UserGuideInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private Long accountId;

    private Integer guideFlag;

    /**
     * type is a String here, while the type fields of MortgageAttachment and PlatformNotice are
     * Integer.
     */
    private String type;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
