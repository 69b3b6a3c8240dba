package com.calnelor.finance.dvas.accModel.shbank.c19.c19UploadEntFileInfo.res;

import lombok.Data;

/**
 * 上传企业附件信息响应数据; 调用方不读取其中字段
 */
@Data
public class C19UploadEntFileInfoResData {

}
