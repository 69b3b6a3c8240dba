/*
 * Stand-in for the ABC e-loan SDK's e-loan customer initialisation request (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.init;

import lombok.Data;


@Data
public class InitReqDomain {
    private String productId;
    private String sysCode;
    private String busiGroupCode;
    private EntBaseInfo entBaseInfo;
    private EntProductInfo entProductInfo;
}
