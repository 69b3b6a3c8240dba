/*
 * Holds one process step configured for a product, with the owning company and the operator's name
 * and mobile, as a Lombok @Data bean. Its Long ids are written as plain JSON numbers.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @OperationName 产品流程响应类
 **/
@Data
public class ProductProcessResponse {
    /**
     * Static, so Lombok generates no accessor for it and Jackson does not output it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @ApiModelProperty("id")
    private Long recordId;

    /**
     * 产品id
     */
    @ApiModelProperty("产品id")
    private Long productRecordId;
    /**
     * 流程名称
     */
    @ApiModelProperty("流程名称")
    private String processName;
    /**
     * 公司ID
     */
    @ApiModelProperty("公司ID")
    private Long companyRecordId;
    /**
     * 操作人
     */
    @ApiModelProperty("操作人")
    private String operateBy;
    /**
     * 操作人手机
     */
    @ApiModelProperty("操作人手机")
    private String operateMobile;

}
