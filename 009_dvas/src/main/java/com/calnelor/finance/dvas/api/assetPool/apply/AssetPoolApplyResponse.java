/*
 * Holds the flags sent to the front end after an asset pool application; each instance is built
 * through the three-flag constructor.
 */
package com.calnelor.finance.dvas.api.assetPool.apply;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用于前端数据展示的实体。
 **/
@Data
public class AssetPoolApplyResponse {

    @ApiModelProperty(value = "是否已经申请过资产池", example = "false")
    private boolean isApplied;
    @ApiModelProperty(value = "保存结果", example = "false")
    private boolean saveResult;
    @ApiModelProperty(value = "底账开通状态", example = "false")
    private boolean elServiceStatus;
    @ApiModelProperty(value = "下一步骤", example = "0")
    private Integer step;

    /**
     * Step always starts at 0 here; the caller sets it later through the generated setter if
     * needed.
     */
    public AssetPoolApplyResponse(boolean isApplied, boolean saveResult, boolean elServiceStatus) {
        this.isApplied = isApplied;
        this.saveResult = saveResult;
        this.elServiceStatus = elServiceStatus;
        this.step = 0;
    }

    /**
     * Result for a new application that saved: not applied before, saved, ledger service not yet
     * open.
     */
    public static AssetPoolApplyResponse getSuccessResponse() {
        return new AssetPoolApplyResponse(false, true, false);
    }
}
