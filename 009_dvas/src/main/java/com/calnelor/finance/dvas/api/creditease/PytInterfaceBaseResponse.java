package com.calnelor.finance.dvas.api.creditease;

import lombok.Data;

@Data
public class PytInterfaceBaseResponse {

    private String resultCode;

    private String resultMessage;
}
