/*
 * Serializable Lombok data holder wrapping the list of freeze configurations across all business
 * types.
 */
package com.calnelor.phoenix.auth.bean;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AuthFreezeConfigBean implements Serializable {

    /**
     * 所有冻结业务
     */
    private List<AuthFreezeConfigDetailBean> allAuthConditionList;

}
