/*
 * Serializable per-account status entry with three independent online flags for the direct
 * connection, printing and electronic ledger services. The flags are primitive booleans, so any
 * flag never set reads as false, meaning not online.
 */
package com.calnelor.finance.dvas.api.taxware.device.status.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 设备五合一状态返回
 * 账号维度
 */
@Data
public class DeviceStatus implements Serializable {

    /**
     * A fixed UID keeps serialized entries readable across compatible field changes.
     */
    private static final long serialVersionUID = -6795532710909891600L;

    /**
     * 账号
     */
    @ApiModelProperty("账号/设备唯一码")
    private String account;


    /**
     * 直连服务 在线标志
     */
    @ApiModelProperty("直连在线标志,true:在线 false:不在线")
    private boolean directOnlineFlag;


    /**
     * 打印服务 在线标志
     */
    @ApiModelProperty("打印在线标志,true:在线 false:不在线")
    private boolean printerOnlineFlag;

    /**
     * 电子底账在线标志
     */
    @ApiModelProperty("抵账在线标志,true:在线 false:不在线")
    private boolean elOnline;

}
