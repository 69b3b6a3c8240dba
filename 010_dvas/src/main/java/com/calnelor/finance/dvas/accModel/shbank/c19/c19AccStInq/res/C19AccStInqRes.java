package com.calnelor.finance.dvas.accModel.shbank.c19.c19AccStInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

/**
 * Declares no fields of its own; the payload is typed as a plain String.
 */
@Data
public class C19AccStInqRes extends AccBaseResponseModel<String> {
    /**
     * 响应码 4 否 0000为成功，其他为失败
     * 响应信息 128 否 描述信息
     * 状态信息 length=3 其中：”010”账户不需要生成,
     * ”020”账户重新生成,”030”账户已生成，”031”已信息变更，”041”已终止，”050”已销户，无此字段则表示失败
     * 状态描述 60 String 状态描述
     */
}
