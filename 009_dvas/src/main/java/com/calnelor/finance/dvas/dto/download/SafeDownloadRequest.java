/*
 * Serializable request holder that groups the data for one download submission: an application id,
 * a channel business key, title, content and remark, the applicant department, supplier and target
 * business codes, and the file and preview addresses. Lombok generates its accessors; appId is a
 * primitive, so it reads 0 when unset rather than null.
 */
package com.calnelor.finance.dvas.dto.download;

import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

@Data
@ToString
public class SafeDownloadRequest implements Serializable {

    /**
     * A fixed serial id keeps the serialized form stable across recompiles; changing it makes
     * earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6306173099302158013L;

    /**
     * 应用标识
     */
    private int appId;

    /**
     * 渠道单据关键字
     */
    private String businessKey;

    /**
     * 标题
     */
    private String title;

    /**
     * 流程内容
     */
    private String processContent;

    /**
     * 备注
     */
    private String remark;

    /**
     * 申请人部门编码
     */
    private String startUserDeptCode;

    /**
     * 申请人部门名称
     */
    private String startUserDeptName;

    /**
     * 供应商编码
     */
    private String dataSupplierCode;

    /**
     * 目标业务编码
     */
    private String targetBusCode;

    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 预览文件地址
     */
    private String previewFileUrl;

}
