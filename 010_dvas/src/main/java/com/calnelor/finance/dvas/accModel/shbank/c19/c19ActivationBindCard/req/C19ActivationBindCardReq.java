package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationBindCard.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * As a string, the operator ID keeps leading zeros, so "07" stays two characters.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class C19ActivationBindCardReq extends AccBaseRequestModel {
    /**
     * 操作人员ID
     * E码开户申请所用的操作人员 ,令核心能根据上送后两位查询出入账标志 ,格式为 00（或 00-99）
     * 置空则为成功，填入数字，填则按照请求渠道 ID 进行绑定，不填该字段则按授权卡进
     * 行绑定 ,暂不填该字段 ,绑定原因不填该字段 ,绑定备注不填该字段
     *
     */
    private String operatorId;

}
