/*
 * Serializable activation result carrying a list of TerminalResponse entries with each device's
 * code, status and activation state.
 */
package com.calnelor.finance.dvas.api.taxware.activated;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 *  设备激活
 */
@Data
public class ActivatedServiceResponse implements Serializable {

    /**
     * Fixed UID keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1934696320305781637L;

    /**
     * 设备信息
     */
    private List<TerminalResponse> terminals;


}
