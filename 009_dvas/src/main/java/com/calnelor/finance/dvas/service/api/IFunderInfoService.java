package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.FunderInfoDto;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.model.FunderAccountInfoModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;

import java.util.List;

/**
 * Funder lookups run in both directions between funder code and funder id; single lookups return a
 * DTO while the full list returns models. Unactivated credit accounts are first queried, then
 * handled one at a time.
 */
public interface IFunderInfoService {

    /**
     * 查询未激活授信账户记录
     * @return
     */
    List<FunderAccountInfoModel> queryUnactivatedAccountRecord();

    /**
     * 处理未激活授信账户
     * @param accountInfo
     * @return
     */
    Boolean handUnactivatedAccount(FunderAccountInfoModel accountInfo);

    /**
     * 发送通知
     * @param companyId
     * @param funderId
     * @param messageTemplateEnum
     */
    void sendMessage(Long companyId, Long funderId, MessageTemplateEnum messageTemplateEnum);

    /**
     * 根据资方Code查询资方Id
     * @param funderCode
     * @return
     */
    Long queryFunderRecordIdByCode(String funderCode);

    /**
     * 根据资方ID查询CODE
     * @param funderId
     * @return
     */
    String queryFunderCodeById(Long funderId);

    /**
     * 根据code查询资方配置信息
     * @param funderCode
     * @return
     */
    FunderInfoDto queryFunderInfoByCode(String funderCode);

    /**
     * 根据id查询资方配置信息
     * @param funderId
     * @return
     */
    FunderInfoDto queryFunderInfoById(Long funderId);

    /**
     * 查询所有有效资方列表
     * @return
     */
    List<FunderInfoModel> queryFunderList();
}
