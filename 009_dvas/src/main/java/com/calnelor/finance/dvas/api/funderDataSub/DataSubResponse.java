/*
 * Response object for one funder's data subscription record, combined with the subscribed
 * company's basic details, serialized by Jackson and described for Swagger. Lombok @Data generates
 * the accessors, equals, hashCode and toString, so the fields are the whole contract. Integer
 * status fields hold raw codes, and each is tagged with @TransferValue naming a class and a
 * description method; Date fields are written as text in GMT+8.
 */
package com.calnelor.finance.dvas.api.funderDataSub;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calnelor.finance.dvas.service.impl.TransferValue;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class DataSubResponse {
    // 资方数据信息
    @ApiModelProperty("主键id")
    private Long recordId;

    @ApiModelProperty("资方名称")
    private String funderName;

    @ApiModelProperty("资方Code")
    private String funderCode;

    @ApiModelProperty("客户名称")
    private String name;

    @ApiModelProperty("首次订阅时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private String createTime;

    @ApiModelProperty("下一次推送时间")
    private String nextPullTime;

    @ApiModelProperty(name = "数据推送模式", value = "数据推送模式 BI报告格式:BI_REPORT;发票数据csv格式:INVOICE_CSV")
    private String dataFormat;

    /**
     * The documented codes are -1 when progress should not be shown, 0 when unfinished and 1 when
     * finished.
     */
    @ApiModelProperty(name = "发票抽取进度", value = "发票抽取进度 -1:无需展示 0:未完成，1:已完成")
    @TransferValue(className = "com.calnelor.finance.dvas.enums.SyncInvoiceProgressEnum", method = "getDesc")
    private Integer syncInvoiceProgress;

    @ApiModelProperty(name = "订阅状态", value = "订阅状态 0:关闭，1:成功")
    @TransferValue(className = "com.calnelor.finance.dvas.enums.SubStatusEnum", method = "getDesc")
    private Integer subStatus;

    @ApiModelProperty(name = "VAT2.0通道", value = "vat2.0开通状态 0:未开通 1.开通")
    @TransferValue(className = "com.calnelor.finance.dvas.enums.VatStatusEnum", method = "getDesc")
    private Integer vatStatus;

    /**
     * Unlike most neighbours, the description method here is getServiceStatusDesc rather than
     * getDesc.
     */
    @ApiModelProperty(name = "底账服务状态", value = "底账服务状态 0:失败，1:成功")
    @TransferValue(className = "com.calnelor.finance.dvas.enums.ServiceStatusEnum", method = "getServiceStatusDesc")
    private Integer serviceStatus;

    @ApiModelProperty(name = "激活状态", value = "激活状态 0:未激活，1:激活")
    @TransferValue(className = "com.calnelor.finance.dvas.enums.ActiveStatusEnum", method = "getDesc")
    private Integer activeStatus;

    @ApiModelProperty(name = "企业工商信息同步状态", value = "企业工商信息同步状态 0:未同步 1.已同步")
    @TransferValue(className = "com.calnelor.finance.dvas.enums.GsxtSyncStatusEnum", method = "getGsxtStatusDesc")
    private Integer gsxtStatus;

    // 企业工商信息同步状态时间
    @ApiModelProperty("企业信息公示信息同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date gsxtSyncTime;

    /**
     * The documented codes run from 0 (ready to push) to 4 (compensating push).
     */
    @ApiModelProperty(name = "推送状态", value = "推送状态 0：准备推送 1：推送中 2：推送成功 3：推送失败  4: 补偿推送")
    @TransferValue(className = "com.calnelor.finance.dvas.enums.PullStatusEnum", method = "getDesc")
    private Integer pullStatus;

    // 公司基本信息
    @ApiModelProperty("税号")
    private String taxNum;
    @ApiModelProperty("被订阅公司ID")
    private String companyRecordId;
    @ApiModelProperty("企业账号")
    private String accountId;
    @ApiModelProperty("联系人")
    private String userName;
    @ApiModelProperty("联系方式")
    private String userPhone;
    /**
     * Formatted the same way as gsxtSyncTime.
     */
    @ApiModelProperty("最近推送成功时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pullTime;
    @ApiModelProperty(name = "注册状态", value = "注册状态 0:关闭，1:成功")
    @TransferValue(className = "com.calnelor.finance.dvas.enums.RegisterStatusEnum", method = "getDesc")
    private Integer regStatus;

    @ApiModelProperty(name = "是否有告警", value = "报警明细")
    @TransferValue(className = "com.calnelor.finance.dvas.service.impl.FunderDataSubServiceImpl", method = "alarmDetailDesc")
    private String[] alarmDetail;
}
