/*
 * Flattens freeze configuration items into AuthFreezeBean rows. map parses one item's JSON content
 * and emits a row for each freeze entry under each condition; mapList joins the rows of every item
 * in input order.
 */
package com.calnelor.phoenix.auth.common.mapstruct;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.data.bo.AuthFree;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.config.ConfigitemBean;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AuthFreezeBeanMapper {
  default List<AuthFree.AuthFreezeBean> map(ConfigitemBean bean) {

    List<AuthFree.AuthFreezeBean> result = Lists.newArrayList();

    AuthFree authFree = JsonUtils.writeJsonToObject(bean.getConfigContent(), AuthFree.class);
    // Content that parses to null gives an empty list rather than an error.
    if (authFree == null) {
      return result;
    }

    // Both lists are iterated directly, so they must be non-null. Example: two conditions holding
    // 3 and 1 freeze entries give 4 rows, each with the item's company and group and its
    // condition's business type.
    for (AuthFree.AllAuthConditionListBean ac : authFree.getAllAuthConditionList()) {
      for (AuthFree.AllAuthConditionListBean.AuthFreezeListBean af : ac.getAuthFreezeList()) {
        AuthFree.AuthFreezeBean auth = new AuthFree.AuthFreezeBean();
        auth.setCompanyId(bean.getCompanyId());
        auth.setGroupId(bean.getGroupId());

        auth.setBusinessType(ac.getBusinessType());
        auth.setCheckedFlag(af.getCheckedFlag());
        auth.setParamCondition(af.getParamCondition());
        auth.setParamKey(af.getParamKey());
        auth.setParamValue(af.getParamValue());

        result.add(auth);
      }
    }

    return result;


  }

  default List<AuthFree.AuthFreezeBean> mapList(List<ConfigitemBean> beans) {
    List<AuthFree.AuthFreezeBean> result = Lists.newArrayList();
    for (ConfigitemBean bean : beans) {
      result.addAll(map(bean));
    }
    return result;

  }
}
