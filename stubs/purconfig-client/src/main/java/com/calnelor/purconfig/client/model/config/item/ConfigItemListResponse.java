/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the items of one
 * configuration code over all tenants and companies (code 1 is success).
 */
package com.calnelor.purconfig.client.model.config.item;

import com.calnelor.purconfig.client.model.config.ConfigitemBean;

import java.util.List;

import lombok.Data;

@Data
public class ConfigItemListResponse {

    private Integer code;

    private String message;

    private List<ConfigitemBean> result;
}
