/*
 * Decides for one tax number whether the tax plate status lookup is switched on. It asks
 * SwitcherManager only when the openapi debug setting is "1" or "2".
 */
package com.calnelor.phoenix.auth.common.switcher;

import com.calnelor.phoenix.auth.common.SwitcherManager;
import com.calnelor.phoenix.auth.common.enums.TaxPlateEnum;
import com.calnelor.phoenix.auth.config.settings.OpenapiSettings;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 是否调用金税接口查询认证状态
 */
@Component
public class TaxPlateOnlineSwitcher {

    @Autowired
    private SwitcherManager switcherManager;

    @Autowired
    private OpenapiSettings openapiSettings;

    public Boolean isOn(String taxNo) {
        if (StringUtils.isBlank(taxNo)){
            // A blank tax number gives null rather than false, so callers must treat null apart
            // from a switched-off result.
            return null;
        }
        //如果开关为1 或者2，按税号查询开关状态
        if(("1").equals(openapiSettings.getIsDebug()) || ("2").equals(openapiSettings.getIsDebug())){
            return switcherManager.isOn(TaxPlateEnum.STATUS, taxNo, null);
        }
        //其他开关值返回null
        return null;
    }
}
