package com.calnelor.finance.dvas.api.productWhiteList;

import lombok.Data;

@Data
public class ProductWhiteListPageRequest {

    private Integer current; //GUESS

    private Integer size; //GUESS
}
