/*
 * Active-record mapping of msg_template, with a msgTitle and msgTemplateContent per row, addressed
 * by the auto-increment record_id that pkVal() returns.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * Row of table msg_template.
 */
@Data
@TableName("msg_template")
public class MsgTemplate extends Model<MsgTemplate> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * The template text is stored as given; this class does no substitution on it.
     */
    private String msgTemplateContent;

    private String msgTitle;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
