package com.calnelor.finance.dvas.accModel.shbank.c19.c19UploadEntFileInfo.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 上传企业附件信息请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class C19UploadEntFileInfoReq extends AccBaseRequestModel {

}
