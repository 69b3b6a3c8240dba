/*
 * Maps one agreement row for MyBatis-Plus ActiveRecord use; besides Lombok's accessors, the class
 * hand-writes the coordinate getters and setters, which Lombok then does not generate.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Row of table agreement_info.
 */
@Data
@TableName("agreement_info")
public class AgreementInfo extends Model<AgreementInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    private String code;

    private Integer cycle;

    private Integer cycleUnit;

    private Integer deleteFlag;

    private String esignModelId;

    private Integer esignRoute;

    private String fileUrl;

    private String name;

    private Integer pageNumber;

    private Integer signatureType;

    private Integer type;

    private String version;

    private BigDecimal xCoordinate;

    private BigDecimal yCoordinate;

    // Callers call getxCoordinate/setxCoordinate, not the getter name lombok would generate.
    public BigDecimal getxCoordinate() {
        return xCoordinate;
    }

    /**
     * Lombok skips any accessor whose name already exists ignoring case, so this setter replaces
     * setXCoordinate; JavaBeans introspection reads the getxCoordinate/setxCoordinate pair as
     * property xCoordinate, matching the field.
     */
    public void setxCoordinate(BigDecimal xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    // Callers call getyCoordinate/setyCoordinate, not the getter name lombok would generate.
    public BigDecimal getyCoordinate() {
        return yCoordinate;
    }

    /**
     * Same case as the x pair: with setyCoordinate present, Lombok emits no setYCoordinate, so
     * only the lower-case names exist.
     */
    public void setyCoordinate(BigDecimal yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    /**
     * Model takes the primary key from this override for its by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }
}
