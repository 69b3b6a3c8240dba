/*
 * Account-opening profile of a company for a financing product. It holds the company's registered
 * details, region codes, financial figures, bank and public account, shareholders, business
 * licence and agreement attachments, and the signer with the authentication route and status.
 * Company, product and funder are linked by record id, and creation and update audit fields close
 * it out.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import com.calnelor.finance.dvas.service.api.validate.ValidList;
import com.calnelor.finance.dvas.vo.AccountShareholderInfoVo;
import java.util.List;
import lombok.Data;

/**
 * 公司开户信息
 */
@Data
public class CompanyRegisteredInfoDto {

    /**
     * Typed as ValidList rather than List, unlike the agreement and industry lists below.
     */
    @ApiModelProperty("股东信息")
    private ValidList<AccountShareholderInfoVo> accountShareholderInfos;

    /**
     * Each entry names an attachment and points at its stored file by id and URL.
     */
    @ApiModelProperty("协议信息")
    private List<AgreementInfoDto> agreementInfoDtoList;

    @ApiModelProperty("银行编码")
    private String bankNo;

    /**
     * These four fields together describe one business licence file: attachment type code, file
     * id, name and URL, so update them together.
     */
    @ApiModelProperty("营业执照附件类型编码")
    private String businessLicenseCode;

    @ApiModelProperty("营业执照文件id")
    private Long businessLicenseFileId;

    @ApiModelProperty("营业执照文件名")
    private String businessLicenseFileName;

    @ApiModelProperty("营业执照文件地址")
    private String businessLicenseFileUrl;

    @ApiModelProperty("公司id")
    private Long companyRecordId;

    @ApiModelProperty("统一社会信用代码")
    private String creditCode;

    @ApiModelProperty("理财类型")
    private Integer financeType;

    /**
     * Industries come as a list of strings, so a company may carry several.
     */
    @ApiModelProperty("行业")
    private List<String> industry;

    /**
     * Dates here are strings, not date types, so their format is not enforced by this class.
     */
    @ApiModelProperty("营业期限截止日")
    private String offDate;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("产品名称")
    private String productName;

    @ApiModelProperty("产品id")
    private Long productRecordId;

    @ApiModelProperty("收款人类型")
    private Integer receiptorType;

    @ApiModelProperty("开始日期")
    private String startDate;

    @ApiModelProperty("交易类型")
    private Integer transactType;

    @ApiModelProperty("银行名称")
    private String bankName;

    @ApiModelProperty("资金方id")
    private Long funderRecordId;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("认证渠道")
    private Integer authRoute;

    @ApiModelProperty("认证状态")
    private Integer authStatus;

    @ApiModelProperty("经营范围")
    private String businessScope;

    /**
     * Region codes run province, city, district and town, and all are kept as strings.
     */
    @ApiModelProperty("市编码")
    private String cityCode;

    @ApiModelProperty("企业签约id")
    private String companyUnionId;

    @ApiModelProperty("企业名称")
    private String corpName;

    @ApiModelProperty("经济性质")
    private Integer corpType;

    @ApiModelProperty("区编码")
    private String districtCode;

    @ApiModelProperty("国民经济要素")
    private String economicComp;

    @ApiModelProperty("扩展字段")
    private String ext;

    @ApiModelProperty("是否上市")
    private Integer listedFlag;

    /**
     * Financial figures such as net assets, income, registered capital and total assets are
     * strings, not numbers, so arithmetic needs parsing first.
     */
    @ApiModelProperty("净资产")
    private String netAsset;

    @ApiModelProperty("营业收入")
    private String operatingIncome;

    @ApiModelProperty("省编码")
    private String provinceCode;

    @ApiModelProperty("对公账号")
    private String pubAccountNo;

    @ApiModelProperty("注册资本")
    private String regCapi;

    @ApiModelProperty("注册电话")
    private String regPhone;

    @ApiModelProperty("企业规模")
    private Integer scaleType;

    /**
     * The signer's id number, mobile, name and union id belong together and describe the person
     * signing for the company.
     */
    @ApiModelProperty("签署人证件号")
    private String siginIdNo;

    @ApiModelProperty("签署人手机号")
    private String siginMobile;

    @ApiModelProperty("签署人姓名")
    private String siginName;

    @ApiModelProperty("签署人签约id")
    private String signerUnionId;

    @ApiModelProperty("总资产")
    private String totalAssets;

    @ApiModelProperty("乡镇编码")
    private String townCode;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
