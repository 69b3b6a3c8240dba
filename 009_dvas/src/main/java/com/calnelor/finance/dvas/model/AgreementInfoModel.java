/*
 * Agreement settings: code, name, version and file, a cycle with its unit, the e-sign model id and
 * route, and the signature's page and x/y position.
 */
package com.calnelor.finance.dvas.model;

import java.math.BigDecimal;
import lombok.Data;

/**
 * 协议信息
 */
@Data
public class AgreementInfoModel {

    private String code;

    private Integer cycle;

    private Integer cycleUnit;

    private String esignModelId;

    private Integer esignRoute;

    private String fileUrl;

    private String name;

    private Integer pageNumber;

    private Integer signatureType;

    private String version;

    private BigDecimal xCoordinate;

    private BigDecimal yCoordinate;
}
