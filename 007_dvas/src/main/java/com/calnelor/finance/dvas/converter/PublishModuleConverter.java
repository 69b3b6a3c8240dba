/*
 * Declares mappings from PublishModule entities to the internal model and to the response Module,
 * handing product lists to ProductConverter.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.api.home.Module;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.PublishModule;
import com.calnelor.finance.dvas.model.PublishModuleModel;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring", uses={ProductConverter.class})
public interface PublishModuleConverter {

    PublishModuleModel entityToModel(PublishModule entity);



    // Combines a module and its product list into one response.
    Module moduleToResponse(PublishModule module, List<Product> product);
}
