/*
 * Maps one registered-company row as a MyBatis-Plus ActiveRecord entity, with Lombok @Data
 * generating every accessor.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row of table company_registered_info.
 */
@Data
@TableName("company_registered_info")
public class CompanyRegisteredInfo extends Model<CompanyRegisteredInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String address;

    private Integer authRoute;

    private Integer authStatus;

    private String bankName;

    private String bankNo;

    private String businessScope;

    private String cityCode;

    private Long companyRecordId;

    private String companyUnionId;

    private String corpName;

    /**
     * corpType, listedFlag and scaleType are boxed Integers, so null marks an unset value apart
     * from 0.
     */
    private Integer corpType;

    private String creditCode;

    private String districtCode;

    private String economicComp;

    private String ext;

    private String industry;

    private Integer listedFlag;

    /**
     * netAsset, operatingIncome, regCapi and totalAssets are Strings, so amounts are stored as
     * text; sums or comparisons need parsing to BigDecimal first, since "9" sorts after "10" as
     * text.
     */
    private String netAsset;

    /**
     * offDate and startDate use LocalDateTime, so each carries a time of day along with the date.
     */
    private LocalDateTime offDate;

    private String operatingIncome;

    private Long productRecordId;

    private String provinceCode;

    private String pubAccountNo;

    private String regCapi;

    private String regPhone;

    private Integer scaleType;

    private String siginIdNo;

    private String siginMobile;

    private String siginName;

    private String signerUnionId;

    private LocalDateTime startDate;

    private String totalAssets;

    private String townCode;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    /**
     * Model takes the primary key for by-id calls from here.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
