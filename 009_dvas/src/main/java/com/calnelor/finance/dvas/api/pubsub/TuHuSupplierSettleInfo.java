package com.calnelor.finance.dvas.api.pubsub;

import lombok.Data;

@Data
public class TuHuSupplierSettleInfo {

    private String accountId;

    private Long companyId; //GUESS

    private String companyName; //GUESS

    private String infoId;

    private String taxNum; //GUESS

    private Long tenantId;

    private String userName;

    private String userPhone;

    private String vat;
}
