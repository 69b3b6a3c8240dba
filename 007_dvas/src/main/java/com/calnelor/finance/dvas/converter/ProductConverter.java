/*
 * Declares how Product entities become home-page Banner and ModuleProduct objects, singly and in
 * collections, as a Spring-managed mapper.
 */
package com.calnelor.finance.dvas.converter;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.calnelor.finance.dvas.api.home.Banner;
import com.calnelor.finance.dvas.api.home.ModuleProduct;
import com.calnelor.finance.dvas.api.home.ModuleProductDetail;
import com.calnelor.finance.dvas.entity.Product;

import java.util.List;
import java.util.stream.Stream;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring", imports = {JSONArray.class, ModuleProductDetail.class, StrUtil.class})
public interface ProductConverter {

  Banner productToBanner(Product product);

  List<Banner> productToBanners(Stream<Product> products);

  // details is not a plain copy. publishModuleDetail holds a JSON array of ModuleProductDetail,
  // which fastjson parses when the text is non-blank; otherwise details is left null.
  @Mapping(target = "details", expression = "java(StrUtil.isNotBlank(product.getPublishModuleDetail()) ? JSONArray.parseArray(product.getPublishModuleDetail(),ModuleProductDetail.class) : null)")
  ModuleProduct productToModuleProduct(Product product);

  List<ModuleProduct> productToModuleProducts(List<Product> products);
}
