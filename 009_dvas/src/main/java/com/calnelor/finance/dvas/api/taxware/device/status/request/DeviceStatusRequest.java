/*
 * Serializable status query naming an account system type and the accounts to check; the Swagger
 * annotations supply each field's description in the API docs.
 */
package com.calnelor.finance.dvas.api.taxware.device.status.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class DeviceStatusRequest implements Serializable {

    private static final long serialVersionUID = -5903422057350248294L;

    /**
     * 账号体系
     */
    @ApiModelProperty("账号体系类型")
    private String accountType;

    /**
     * 账号集合
     */
    @ApiModelProperty("账号集合")
    private List<String> accounts;


}
