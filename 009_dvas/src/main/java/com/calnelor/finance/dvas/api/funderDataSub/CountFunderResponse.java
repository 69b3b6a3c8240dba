/*
 * Response pairing a funder's name with its record id, so a caller can show the name and keep the
 * id for later requests. Swagger annotations document both fields, and Lombok bases equality on
 * both.
 */
package com.calnelor.finance.dvas.api.funderDataSub;

import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class CountFunderResponse {

    public String getFunderName() {
        return funderName;
    }

    public Long getFunderRecordId() {
        return funderRecordId;
    }

    @ApiModelProperty("资方名称")
    private String funderName;

    /**
     * The id is a Long wrapper, so it stays null until it is set.
     */
    @ApiModelProperty("资方主键id")
    private Long funderRecordId;

    public void setFunderName(final String funderName){
        this.funderName = funderName;
    }

    public void setFunderRecordId(final Long funderRecordId){
        this.funderRecordId = funderRecordId;
    }

}
