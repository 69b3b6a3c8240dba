/*
 * Serializable device record holding the device code, its unique code, a status string, a
 * primitive activation flag that defaults to false, and the activation time as a string.
 */
package com.calnelor.finance.dvas.api.taxware.activated;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 *  用于封装 设备状态
 */
@Data
@ToString
@Getter
@Setter
public class TerminalResponse implements Serializable {

    /**
     * Changing this value makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3177557240194306825L;

    /**
     * 设备代码
     */
    private String taxCode;

    /**
     * 设备的唯一码
     */
    private String terminalUn;


    /**
     * 设备状态
     */
    private String status;

    /**
     * 激活标识
     */
    private boolean activated;

    /**
     * 激活时间
     */
    private String activatedDate;
}
