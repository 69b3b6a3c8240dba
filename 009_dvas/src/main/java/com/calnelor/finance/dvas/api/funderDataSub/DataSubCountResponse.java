/*
 * Response for a funder's data-subscription statistics. It holds customer totals, success and
 * error counts for subscription, push, service opening and activation, three rates, and two lists
 * for a bar chart. The class computes nothing itself: callers fill every value through the
 * setters. Lombok's @Data also supplies equals, hashCode, toString and a constructor, and it skips
 * any accessor that is already written out here.
 */
package com.calnelor.finance.dvas.api.funderDataSub;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class DataSubCountResponse {

    public Long getTotalCustomers() {
        return totalCustomers;
    }

    public Long getAddCustomers() {
        return addCustomers;
    }

    public Long getSubCount() {
        return subCount;
    }

    public Long getPushCount() {
        return pushCount;
    }

    public Long getServiceCount() {
        return serviceCount;
    }

    public Long getActiveCount() {
        return activeCount;
    }

    public Long getServiceErrCount() {
        return serviceErrCount;
    }

    public Long getSubErrCount() {
        return subErrCount;
    }

    public Long getActiveErrCount() {
        return activeErrCount;
    }

    public BigDecimal getSubRate() {
        return subRate;
    }

    public BigDecimal getServiceRate() {
        return serviceRate;
    }

    public BigDecimal getPushRate() {
        return pushRate;
    }

    public List<String> getAbscissa() {
        return abscissa;
    }

    public List<Long> getOrdinate() {
        return ordinate;
    }

    @ApiModelProperty("总客户数/注册成功数")
    private Long totalCustomers;

    @ApiModelProperty("月增加客户数")
    private Long addCustomers;

    @ApiModelProperty("订阅成功客户数")
    private Long subCount;

    @ApiModelProperty("推送成功数")
    private Long pushCount;

    @ApiModelProperty("服务开通成功数量")
    private Long serviceCount;

    @ApiModelProperty("激活成功数量")
    private Long activeCount;

    /**
     * The three error counts are kept apart from the matching success counts; nothing checks them
     * against each other or against totalCustomers.
     */
    @ApiModelProperty("服务开通异常")
    private Long serviceErrCount;

    @ApiModelProperty("数据订阅异常")
    private Long subErrCount;

    @ApiModelProperty("激活异常")
    private Long activeErrCount;

    /**
     * The rates are BigDecimal values set by the caller, so their scale and rounding are whatever
     * the producer chose; this class does not derive them from the counts.
     */
    @ApiModelProperty("订阅转换率")
    private BigDecimal subRate;

    @ApiModelProperty("服务转换率")
    private BigDecimal serviceRate;

    @ApiModelProperty("数据推送成功率")
    private BigDecimal pushRate;

    /**
     * abscissa holds the bar labels and ordinate the bar heights. Nothing keeps the two lists the
     * same length, so a consumer that pairs them by index relies on the producer to keep them
     * matched.
     */
    @ApiModelProperty("柱状图横坐标")
    private List<String> abscissa;

    @ApiModelProperty("柱状图纵坐标")
    private List<Long> ordinate;

    public void setTotalCustomers(final Long totalCustomers){
        this.totalCustomers = totalCustomers;
    }

    public void setAddCustomers(final Long addCustomers){
        this.addCustomers = addCustomers;
    }

    public void setSubCount(final Long subCount){
        this.subCount = subCount;
    }

    public void setPushCount(final Long pushCount){
        this.pushCount = pushCount;
    }

    public void setServiceCount(final Long serviceCount){
        this.serviceCount = serviceCount;
    }

    public void setActiveCount(final Long activeCount){
        this.activeCount = activeCount;
    }

    public void setServiceErrCount(final Long serviceErrCount){
        this.serviceErrCount = serviceErrCount;
    }

    public void setSubErrCount(final Long subErrCount){
        this.subErrCount = subErrCount;
    }

    public void setActiveErrCount(final Long activeErrCount){
        this.activeErrCount = activeErrCount;
    }

    public void setSubRate(final BigDecimal subRate){
        this.subRate = subRate;
    }

    public void setServiceRate(final BigDecimal serviceRate){
        this.serviceRate = serviceRate;
    }

    public void setPushRate(final BigDecimal pushRate){
        this.pushRate = pushRate;
    }

    /**
     * The setter stores the list reference it is given, and the getter returns that same
     * reference, so later changes to the caller's list show up in this response.
     */
    public void setAbscissa(final List<String> abscissa){
        this.abscissa = abscissa;
    }

    public void setOrdinate(final List<Long> ordinate){
        this.ordinate = ordinate;
    }

}
