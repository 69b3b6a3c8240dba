/*
 * Carries the biz_content of a data submission; Lombok's @Data generates the accessors, and
 * renaming a lower-case field would change the key it is serialized under.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * biz_content of alipay.credit.creditrisk.data.put; the field names are the gateway's, all lower case.
 */
@Data
@ApiModel("数据项提交请求")
public class DataPutRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "采集实体编号")
    private String entitycode;

    @ApiModelProperty(value = "外部机构的角色编号")
    private String dataorgid;

    @ApiModelProperty(value = "采集实体类型")
    private String entitytype;

    @ApiModelProperty(value = "采集实体名称")
    private String entityname;

    @ApiModelProperty(value = "采集任务ID")
    private String taskid;

    @ApiModelProperty(value = "数据提供方")
    private String dataprovider;

    @ApiModelProperty(value = "数据项类别")
    private String category;

    /**
     * Holds the data item as an already serialized JSON string, not a nested object, so it travels
     * as one string value.
     */
    @ApiModelProperty(value = "数据项内容(JSON)")
    private String objectcontent;

}
