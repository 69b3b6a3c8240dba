/*
 * Reads publish modules. Listing runs a custom mapper query and maps each entity to a
 * `PublishModuleModel` through the converter, keeping the query's order and producing one model
 * per row. Name lookup uses `selectById`, inherited from the base mapper. It returns an empty
 * string when no row matches, so callers always receive a non-null value.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.converter.PublishModuleConverter;
import com.calnelor.finance.dvas.entity.PublishModule;
import com.calnelor.finance.dvas.model.PublishModuleModel;
import com.calnelor.finance.dvas.repository.PublishModuleMapper;
import com.calnelor.finance.dvas.service.api.IPublishModuleService;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class PublishModuleServiceImpl extends ServiceImpl<PublishModuleMapper, PublishModule> implements IPublishModuleService {
    private static final Logger log = LoggerFactory.getLogger(PublishModuleServiceImpl.class);

    @Autowired
    private PublishModuleMapper publishModuleMapper;

    @Autowired
    private PublishModuleConverter publishModuleConverter;

    /**
     * The conversion has no filtering, so the model list has the same size and order as the entity
     * list.
     */
    public List<PublishModuleModel> queryPublishModuleList() {
        List<PublishModule> list = publishModuleMapper.queryPublishModuleList();
        List<PublishModuleModel> models = list.stream().map(publishModule -> {
            PublishModuleModel model = publishModuleConverter.entityToModel(publishModule);
            return model;
        }).collect(Collectors.toList());
        return models;
    }

    @Override
    public String queryPublishModuleNameById(Long publishModuleRecordId) {
        PublishModule publishModule = publishModuleMapper.selectById(publishModuleRecordId);
        // For an entity object, `ObjectUtils.isEmpty` is true only when it is null, so this branch
        // covers an id with no matching row.
        if (ObjectUtils.isEmpty(publishModule)) {
            return "";
        }

        return publishModule.getName();
    }

}
