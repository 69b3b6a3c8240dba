package com.calnelor.finance.dvas.accModel.shbank.c19.c19DownContractFile.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 下载信息请求参数 request
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class C19DownContractFileReq extends AccBaseRequestModel {

    /**
     * 操作员
     */
    private String operatorId;

    /**
     * 合同编号
     */
    private String contractNo;

}
