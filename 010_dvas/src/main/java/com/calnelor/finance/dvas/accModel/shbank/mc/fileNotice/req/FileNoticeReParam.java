package com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.req;

import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 文件通知参数: 查询已上传文件的批次处理结果
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class FileNoticeReParam extends ReqParam {

    /**
     * 文件名
     */
    @XStreamAlias("FileName")
    private String fileName;

}
