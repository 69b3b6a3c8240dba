/*
 * Response body for one operate-log entry of a mortgage record: status and its description, what
 * was done, who did it, when, and the document number, with accessors from Lombok.
 */
package com.calnelor.finance.dvas.dto.wilmar.communal;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@ApiModel
public class MortgageOperateLogResponse implements Serializable {
    private static final long serialVersionUID = 7603844347942557213L;
    @ApiModelProperty("债权状态")
    private Integer status;
    @ApiModelProperty("操作内容")
    private String operateContent;
    @ApiModelProperty("操作人")
    private String operateBy;
    @ApiModelProperty("状态描述")
    private String statusDesc;
    /**
     * Jackson writes createTime as text in this pattern, to whole seconds, dropping any fraction.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    @ApiModelProperty("单据号")
    private String transNo;
}
