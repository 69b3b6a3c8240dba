package com.calnelor.finance.dvas.common.entity.abc;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * @Description:企业入池结果表
 * @Table abc_init_enterprise_info
 */
@TableName("abc_init_enterprise_info")
public class AbcInitEnterpriseInfo extends Model<AbcInitEnterpriseInfo> {

    /**
     * Model is Serializable. A fixed value keeps compatible older serialized copies loadable, and
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves key generation to the database, so leave recordId null when inserting.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    /**
     * 税号
     */
    private String taxNum;
    /**
     * 产品编号
     */
    private String productId;
    /**
     * 金融服务协议
     */
    private String busiGroupCode;
    /**
     * 合作编号
     */
    private String businessNo;
    /**
     * 客户号
     */
    private String clientCode;
    /**
     * 客户请求流水号
     */
    private String srcId;
    /**
     * 错误代码
     */
    private String code;
    /**
     * 错误信息
     */
    private String msg;
    /**
     * 额度起始日
     */
    private String startDate;
    /**
     * 额度截止日
     */
    private String endDate;
    /**
     * 评级等级(AA、AAA)
     */
    private String grade;
    /**
     * 授信额度
     */
    private String limitAmt;
    /**
     * 共享融资比例0 - 100
     */
    private String execRate;
    /**
     * 实际费率(占授信额度)
     */
    private String factFeeRate;
    /**
     * 收款人姓名
     */
    @TableField(el = "recvName, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String recvName;
    /**
     * 收款人账号
     */
    @TableField(el = "recvAcc, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String recvAcc;
    /**
     * Unannotated fields map by the default camel-case-to-underscore rule, for example sourceCode
     * to source_code. Renaming a field changes its target column.
     */
    private String sourceCode;
    /**
     * No fill strategy is declared, so createTime is written only when the caller sets it.
     */
    private LocalDateTime createTime;
    private String createBy;
    /**
     * Free-form text that nothing in this class parses or checks.
     */
    private String ext;

    /**
     * @return recordId
     */
    public Long getRecordId() {
        return recordId;
    }

    /**
     * @param recordId
     */
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * 税号
     *
     * @return tax_num - 税号
     */
    public String getTaxNum() {
        return taxNum;
    }

    /**
     * 税号
     *
     * @param taxNum 税号
     */
    public void setTaxNum(String taxNum) {
        // Setters store values unchecked. Under the default not-null strategy, a null field is
        // left out of generated insert and update statements, so setting null and calling
        // updateById leaves the stored column unchanged.
        this.taxNum = taxNum;
    }

    /**
     * 产品编号
     *
     * @return product_id - 产品编号
     */
    public String getProductId() {
        return productId;
    }

    /**
     * 产品编号
     *
     * @param productId 产品编号
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 金融服务协议
     *
     * @return busiGroupCode - 金融服务协议
     */
    public String getBusiGroupCode() {
        return busiGroupCode;
    }

    /**
     * 金融服务协议
     *
     * @param busiGroupCode 金融服务协议
     */
    public void setBusiGroupCode(String busiGroupCode) {
        this.busiGroupCode = busiGroupCode;
    }

    /**
     * 合作编号
     *
     * @return businessNo - 合作编号
     */
    public String getBusinessNo() {
        return businessNo;
    }

    /**
     * 合作编号
     *
     * @param businessNo 合作编号
     */
    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    /**
     * 客户号
     *
     * @return clientCode - 客户号
     */
    public String getClientCode() {
        return clientCode;
    }

    /**
     * 客户号
     *
     * @param clientCode 客户号
     */
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * 客户请求流水号
     *
     * @return srcId - 客户请求流水号
     */
    public String getSrcId() {
        return srcId;
    }

    /**
     * 客户请求流水号
     *
     * @param srcId 客户请求流水号
     */
    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    /**
     * 错误代码
     *
     * @return code - 错误代码
     */
    public String getCode() {
        return code;
    }

    /**
     * 错误代码
     *
     * @param code 错误代码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 错误信息
     *
     * @return msg - 错误信息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 错误信息
     *
     * @param msg 错误信息
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 额度起始日
     *
     * @return startDate - 额度起始日
     */
    public String getStartDate() {
        // startDate and endDate are plain strings, and nothing here checks that startDate comes
        // before endDate.
        return startDate;
    }

    /**
     * 额度起始日
     *
     * @param startDate 额度起始日
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 额度截止日
     *
     * @return endDate - 额度截止日
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * 额度截止日
     *
     * @param endDate 额度截止日
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * 评级等级(AA、AAA)
     *
     * @return grade - 评级等级(AA、AAA)
     */
    public String getGrade() {
        return grade;
    }

    /**
     * 评级等级(AA、AAA)
     *
     * @param grade 评级等级(AA、AAA)
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * 授信额度
     *
     * @return limitAmt - 授信额度
     */
    public String getLimitAmt() {
        // limitAmt and the rates are text, so string order is not numeric order: "900" sorts after
        // "1000". Parse them before comparing.
        return limitAmt;
    }

    /**
     * 授信额度
     *
     * @param limitAmt 授信额度
     */
    public void setLimitAmt(String limitAmt) {
        this.limitAmt = limitAmt;
    }

    /**
     * 共享融资比例0 - 100
     *
     * @return execRate - 共享融资比例0 - 100
     */
    public String getExecRate() {
        return execRate;
    }

    /**
     * 共享融资比例0 - 100
     *
     * @param execRate 共享融资比例0 - 100
     */
    public void setExecRate(String execRate) {
        // The 0 to 100 range in the field comment is not enforced. Values such as "150" or "-5"
        // are stored as given.
        this.execRate = execRate;
    }

    /**
     * 实际费率(占授信额度)
     *
     * @return factFeeRate - 实际费率(占授信额度)
     */
    public String getFactFeeRate() {
        return factFeeRate;
    }

    /**
     * 实际费率(占授信额度)
     *
     * @param factFeeRate 实际费率(占授信额度)
     */
    public void setFactFeeRate(String factFeeRate) {
        this.factFeeRate = factFeeRate;
    }

    /**
     * 收款人姓名
     *
     * @return recvName - 收款人姓名
     */
    public String getRecvName() {
        return recvName;
    }

    /**
     * 收款人姓名
     *
     * @param recvName 收款人姓名
     */
    public void setRecvName(String recvName) {
        // The el mapping sends recvName through CryptTypeHandler in generated insert and update
        // statements. The field holds whatever was set, and this setter does no conversion.
        this.recvName = recvName;
    }

    /**
     * 收款人账号
     *
     * @return recvAcc - 收款人账号
     */
    public String getRecvAcc() {
        return recvAcc;
    }

    /**
     * 收款人账号
     *
     * @param recvAcc 收款人账号
     */
    public void setRecvAcc(String recvAcc) {
        this.recvAcc = recvAcc;
    }

    /**
     * @return sourceCode
     */
    public String getSourceCode() {
        return sourceCode;
    }

    /**
     * @param sourceCode
     */
    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    /**
     * @return createTime
     */
    public LocalDateTime getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime
     */
    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * @return createBy
     */
    public String getCreateBy() {
        return createBy;
    }

    /**
     * @param createBy
     */
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * @return ext
     */
    public String getExt() {
        return ext;
    }

    /**
     * @param ext
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * ActiveRecord calls on this instance, such as updateById, deleteById and selectById, take
     * their key from here, so recordId must be set first.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    /**
     * Lists every field in declaration order as held in memory, including recvName and recvAcc.
     * CryptTypeHandler plays no part in this output.
     */
    @Override
    public String toString() {
        return "AbcInitEnterpriseInfo{" +
                "recordId=" + recordId +
                ", taxNum=" + taxNum +
                ", productId=" + productId +
                ", busiGroupCode=" + busiGroupCode +
                ", businessNo=" + businessNo +
                ", clientCode=" + clientCode +
                ", srcId=" + srcId +
                ", code=" + code +
                ", msg=" + msg +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", grade=" + grade +
                ", limitAmt=" + limitAmt +
                ", execRate=" + execRate +
                ", factFeeRate=" + factFeeRate +
                ", recvName=" + recvName +
                ", recvAcc=" + recvAcc +
                ", sourceCode=" + sourceCode +
                ", createTime=" + createTime +
                ", createBy=" + createBy +
                ", ext=" + ext +
                "}";
    }
}
