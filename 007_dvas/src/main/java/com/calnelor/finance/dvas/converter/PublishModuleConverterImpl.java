/*
 * Implements the publish-module mappings as a Spring bean. entityToModel copies the module's
 * identity, display and audit fields into a PublishModuleModel. moduleToResponse merges a module's
 * display fields with its products, which the injected ProductConverter turns into ModuleProduct
 * entries.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.api.home.Module;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.PublishModule;
import com.calnelor.finance.dvas.model.PublishModuleModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PublishModuleConverterImpl implements PublishModuleConverter {

    /**
     * Must be injected before moduleToResponse is called with a non-null product list.
     */
    @Autowired
    private ProductConverter productConverter;

    @Override
    public PublishModuleModel entityToModel(PublishModule entity) {
        if ( entity == null ) {
            return null;
        }

        PublishModuleModel publishModuleModel = new PublishModuleModel();

        publishModuleModel.setRecordId( entity.getRecordId() );
        publishModuleModel.setName( entity.getName() );
        publishModuleModel.setColor( entity.getColor() );
        publishModuleModel.setBackgroundUrl( entity.getBackgroundUrl() );
        publishModuleModel.setDeleteFlag( entity.getDeleteFlag() );
        publishModuleModel.setCreateBy( entity.getCreateBy() );
        publishModuleModel.setCreateTime( entity.getCreateTime() );
        publishModuleModel.setUpdateBy( entity.getUpdateBy() );
        publishModuleModel.setUpdateTime( entity.getUpdateTime() );

        return publishModuleModel;
    }

    @Override
    public Module moduleToResponse(PublishModule module, List<Product> product) {
        // Null is returned only when both inputs are null. With just one present, a Module is
        // still built and the other's fields stay unset.
        if ( module == null && product == null) {
            return null;
        }

        Module entity1 = new Module();

        if ( module != null ) {
            entity1.setRecordId( module.getRecordId() );
            entity1.setName( module.getName() );
            entity1.setColor( module.getColor() );
            entity1.setBackgroundUrl( module.getBackgroundUrl() );
        }
        if ( product != null ) {
            // An empty list gives an empty products list, not null.
            entity1.setProducts( productConverter.productToModuleProducts(product) );
        }

        return entity1;
    }
}
