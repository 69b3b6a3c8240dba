/*
 * Serializable request holder made of a request header, an account field and a download-numbers
 * field, all filled through Lombok-generated setters.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

@Data
public class ElectronicReceiptProcessRequest implements Serializable {

    private static final long serialVersionUID = 5064064953436197551L;

    /** 报文头 */
    private CCBRequestHead ccbRequestHead;

    @ApiParam(name = "ACC_NO")
    private String accNo;

    /**
     * Swagger documents this field as DOWNLOAD_NOS rather than by its Java name.
     */
    @ApiParam(name = "DOWNLOAD_NOS")
    private String downloadNos;
}
