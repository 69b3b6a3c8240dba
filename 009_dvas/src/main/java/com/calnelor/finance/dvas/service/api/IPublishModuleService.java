/*
 * Declares publish module lookups: the full list, and one module name by its Long id.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.model.PublishModuleModel;

import java.util.List;

public interface IPublishModuleService {
    List<PublishModuleModel> queryPublishModuleList();

    String queryPublishModuleNameById(Long moduleId);
}
