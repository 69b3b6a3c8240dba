/*
 * Implements the product mappings as a Spring bean. Each single-item method returns null for a
 * null product and copies only the named fields. The collection methods delegate to them element
 * by element, so a null entry in the input becomes a null entry in the result.
 */
package com.calnelor.finance.dvas.converter;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.calnelor.finance.dvas.api.home.Banner;
import com.calnelor.finance.dvas.api.home.ModuleProduct;
import com.calnelor.finance.dvas.api.home.ModuleProductDetail;
import com.calnelor.finance.dvas.entity.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;

@Component
public class ProductConverterImpl implements ProductConverter {

    @Override
    public Banner productToBanner(Product product) {
        if ( product == null ) {
            return null;
        }

        Banner banner = new Banner();

        // Only the image URL and product code reach the banner, and every other Product field is
        // dropped.
        banner.setAdImageUrl( product.getAdImageUrl() );
        banner.setProductCode( product.getProductCode() );

        return banner;
    }

    @Override
    public List<Banner> productToBanners(Stream<Product> products) {
        if ( products == null ) {
            return null;
        }

        // This terminal collect consumes the stream, so the caller cannot reuse it afterwards.
        // Result order follows the stream.
        List<Banner> list = products
            .map(
                product -> productToBanner( product )
            )
            .collect(Collectors.toCollection(ArrayList::new));

        return list;
    }

    @Override
    public ModuleProduct productToModuleProduct(Product product) {
        if ( product == null ) {
            return null;
        }

        ModuleProduct moduleProduct = new ModuleProduct();

        moduleProduct.setProductCode( product.getProductCode() );
        moduleProduct.setName( product.getName() );
        // A blank or whitespace-only detail string yields null details rather than an empty list.
        moduleProduct.setDetails( StrUtil.isNotBlank(product.getPublishModuleDetail()) ? JSONArray.parseArray(product.getPublishModuleDetail(),ModuleProductDetail.class) : null );

        return moduleProduct;
    }

    @Override
    public List<ModuleProduct> productToModuleProducts(List<Product> products) {
        if ( products == null ) {
            return null;
        }

        // Sized to the input so filling never resizes it, and input order is kept.
        List<ModuleProduct> list = new ArrayList<ModuleProduct>( products.size() );
        for ( Product product : products ) {
            list.add( productToModuleProduct( product ) );
        }

        return list;
    }
}
