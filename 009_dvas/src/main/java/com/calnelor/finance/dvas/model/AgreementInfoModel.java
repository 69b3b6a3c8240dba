package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class AgreementInfoModel {

    private String code; //GUESS

    private Integer cycle;

    private Integer cycleUnit;

    private String esignModelId; //GUESS

    private Integer esignRoute;

    private String fileUrl; //GUESS

    private String name; //GUESS

    private String pageNumber; //GUESS

    private Integer signatureType; //GUESS

    private String version; //GUESS

    private String xCoordinate; //GUESS

    private String yCoordinate; //GUESS
}
