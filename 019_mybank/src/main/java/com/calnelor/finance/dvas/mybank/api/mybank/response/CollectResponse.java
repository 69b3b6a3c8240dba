/*
 * Carries the reply to a collection message: a response code and its accompanying text, both null
 * until set. The setters store any string without checking it against the listed codes, and
 * equals, hashCode and toString each cover exactly these two fields.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("采集消息响应体")
public class CollectResponse implements Serializable {

    private static final long serialVersionUID = 8070631633339858847L;

    /**
     * 响应编码：处理成功响应0000,处理失败响应1609
     */
    @ApiModelProperty(value = "响应编码：处理成功响应0000,处理失败响应1609")
    private String respCode;

    /**
     * 响应信息：接收消息成功/接收消息失败
     */
    @ApiModelProperty(value = "响应信息：接收消息成功/接收消息失败")
    private String respInfo;

    public String getRespCode() {
        return respCode;
    }

    public String getRespInfo() {
        return respInfo;
    }

    /**
     * Nothing restricts the code to the listed values; any string, null included, is stored.
     */
    public void setRespCode(final String respCode) {
        this.respCode = respCode;
    }

    public void setRespInfo(final String respInfo) {
        this.respInfo = respInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CollectResponse)) {
            return false;
        }
        final CollectResponse other = (CollectResponse) o;
        // Lets a subclass override canEqual to refuse equality with base instances, keeping equals
        // symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$respCode = this.getRespCode();
        final Object other$respCode = other.getRespCode();
        if (this$respCode == null ? other$respCode != null : !this$respCode.equals(other$respCode)) {
            return false;
        }
        final Object this$respInfo = this.getRespInfo();
        final Object other$respInfo = other.getRespInfo();
        if (this$respInfo == null ? other$respInfo != null : !this$respInfo.equals(other$respInfo)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CollectResponse;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Worked example: with both fields null the result is (1*59+43)*59+43 = 6061, the same for
        // every empty instance.
        int result = 1;
        final Object $respCode = this.getRespCode();
        result = result * PRIME + ($respCode == null ? 43 : $respCode.hashCode());
        final Object $respInfo = this.getRespInfo();
        result = result * PRIME + ($respInfo == null ? 43 : $respInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Unset fields print as null, e.g. CollectResponse(respCode=null, respInfo=null).
        return "CollectResponse(respCode=" + this.getRespCode() + ", respInfo=" + this.getRespInfo() + ")";
    }

}
