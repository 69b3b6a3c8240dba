/*
 * Holds one interface-call log row as a mutable bean on BaseEntity: URLs and message texts as
 * trimmed Strings, an Integer status, and creator fields. String setters trim and pass null
 * through, while the other setters store values unchanged. toString prints the id and each field
 * in declaration order.
 */
package com.calnelor.phoenix.auth.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * <p>
 * 接口调用日志
 * </p>
 */
public class AutInterfaceLogEntity extends BaseEntity {
    private String methodUrl;

    private Integer status;

    private String remark;

    private String requestUrl;

    private String requestMsg;

    private String resultMsg;

    private Date createTime;

    private Long createUserId;

    private String createUserName;

    public String getMethodUrl() {
        return methodUrl;
    }

    public void setMethodUrl(String methodUrl) {
        // Removes only surrounding whitespace; characters inside the URL stay as given, and null
        // stays null.
        this.methodUrl = methodUrl == null ? null : methodUrl.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl == null ? null : requestUrl.trim();
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(String requestMsg) {
        this.requestMsg = requestMsg == null ? null : requestMsg.trim();
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        // Result text is trimmed the same way as the request text, so neither is stored with
        // surrounding whitespace.
        this.resultMsg = resultMsg == null ? null : resultMsg.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Output follows the pattern AutInterfaceLogEntity [id=..., methodUrl=..., ...], with
        // unset fields shown as null.
        sb.append("id=").append(getId());
        sb.append(", methodUrl=").append(methodUrl);
        sb.append(", status=").append(status);
        sb.append(", remark=").append(remark);
        sb.append(", requestUrl=").append(requestUrl);
        sb.append(", requestMsg=").append(requestMsg);
        sb.append(", resultMsg=").append(resultMsg);
        sb.append(", createTime=").append(createTime);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", createUserName=").append(createUserName);
        sb.append("]");
        return sb.toString();
    }
}
