package com.calnelor.finance.dvas.accModel.qcc.eCIPartner;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 股东信息, Result 为列表
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ECIPartnerReponse extends QccResultBaseModel<List<ECIPartnerReponseData>> {

}
