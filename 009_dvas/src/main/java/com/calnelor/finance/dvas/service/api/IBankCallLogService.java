package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.BankCallLogDto;

/**
 * Two createBankCallLog overloads: the DTO form returns a Boolean, while the field-by-field form
 * returns nothing.
 */
public interface IBankCallLogService {
    /**
     * @Description :  保存接口调用记录表
     * @param: @param bankCallLogDto
     * @return: Boolean
     * @throws:
     */
    Boolean createBankCallLog(BankCallLogDto bankCallLogDto);

    /**
     * @Description :  保存接口调用记录日志
     * @param: @param recordId  申请表id
     * @return: void
     * @throws:
     */
    void createBankCallLog(String recordId,String recordName,String interfaceName,Long interfaceId, String recordTypeEnum,
                           String interfaceType,String requestContent,Long costTime,String resultCode,String responseContent,String interfaceNo);


}
