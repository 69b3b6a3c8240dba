/*
 * Request body for adding a data subscription that links a tenant, a company identified by tax
 * number, and a funder, plus optional contact and status values. Lombok's @Data supplies the
 * accessors, equals, hashCode and toString, and Bean Validation annotations reject the request
 * when required identifiers or names are missing.
 */
package com.calnelor.finance.dvas.api.funderDataSub;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Description: 添加数据订阅请求类
 */
@Data
public class AddDataSubRequest implements Serializable {
    /**
     * A fixed serialVersionUID means Java serialization does not compute one from the class shape.
     */
    private static final long serialVersionUID = -7418507634381754907L;

    @NotNull(message = "租户id不能为空")
    @ApiModelProperty(value = "租户id", required = true)
    private Long tenantId;

    @NotBlank(message = "租户名称不能为空")
    @ApiModelProperty(value = "租户名称", required = true)
    private String tenantName;

    @ApiModelProperty(value = "租户代码")
    private String tenantCode;

    @NotNull(message = "公司id不能为空")
    @ApiModelProperty(value = "公司id", required = true)
    private Long companyId;

    @NotBlank(message = "税号不能为空")
    @ApiModelProperty(value = "税号", required = true)
    private String taxNum;

    @ApiModelProperty(value = "公司名称")
    private String companyName;

    @ApiModelProperty(value = "公司编码")
    private String companyCode;

    @NotNull(message = "资方id不能为空")
    @ApiModelProperty(value = "资方id", required = true)
    private Long funderRecordId;

    @NotBlank(message = "资方名称不能为空")
    @ApiModelProperty(value = "资方名称", required = true)
    private String funderName;

    @ApiModelProperty(value = "联系人")
    private String userName;

    @ApiModelProperty(value = "联系方式")
    private String userPhone;

    /**
     * Integer allows null, and nothing limits the value to the documented 0 or 1.
     */
    @ApiModelProperty(value = "底账服务状态 0:关闭; 1:开启")
    private Integer serviceStatus;

    @ApiModelProperty(value = "激活状态：0:未激活；1:激活")
    private Integer activeStatus;
}
