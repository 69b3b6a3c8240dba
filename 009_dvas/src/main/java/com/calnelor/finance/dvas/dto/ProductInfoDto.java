package com.calnelor.finance.dvas.dto;

import com.calnelor.finance.dvas.model.ProductProcessModel;

import java.util.List;
import lombok.Data;

@Data
public class ProductInfoDto {

    private String funderCode;

    private List<ProductProcessModel> productProcessList;
}
