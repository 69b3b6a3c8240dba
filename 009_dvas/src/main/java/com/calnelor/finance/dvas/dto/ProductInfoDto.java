/*
 * Extends ProductModel with the funder code and the product's process and tag lists. Lombok's
 * generated equals and hashCode use only these three added fields, not the inherited ones.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import com.calnelor.finance.dvas.model.ProductModel;
import com.calnelor.finance.dvas.model.ProductProcessModel;
import com.calnelor.finance.dvas.model.ProductTagModel;

import java.util.List;
import lombok.Data;

/**
 * 产品信息
 */
@Data
public class ProductInfoDto extends ProductModel {

    @ApiModelProperty("资金方编码")
    private String funderCode;

    @ApiModelProperty("产品流程")
    private List<ProductProcessModel> productProcessList;

    @ApiModelProperty("产品标签")
    private List<ProductTagModel> productTagList;
}
