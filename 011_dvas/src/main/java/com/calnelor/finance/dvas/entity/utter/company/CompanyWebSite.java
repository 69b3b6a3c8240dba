/*
 * Maps one row of company_web_site as a MyBatis-Plus ActiveRecord model keyed by recordId. Each
 * row holds homeSite, yuMing, beiAn, title and typeName for one company record.
 */
package com.calnelor.finance.dvas.entity.utter.company;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row of table company_web_site.
 */
@Data
@TableName("company_web_site")
public class CompanyWebSite extends Model<CompanyWebSite> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String beiAn;

    private String companyName;

    private Long companyRecordId;

    private Integer dataSourceType;

    private String ext;

    private String homeSite;

    /**
     * status is an Integer here, while the contact, detail and overview entities keep status as
     * text, so shared code cannot handle the field the same way across them.
     */
    private Integer status;

    private String taxNum;

    private String thirdNo;

    private String title;

    private String typeName;

    private Long version;

    private String yuMing;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
