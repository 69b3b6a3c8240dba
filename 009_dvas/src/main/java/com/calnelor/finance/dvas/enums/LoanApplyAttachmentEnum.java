/*
 * Catalogue of documents a loan application can attach, each with a three-digit type code, a
 * Chinese description and a FileTypeEnum category. The first digit groups the codes: 1xx licence,
 * 2xx and 3xx identity-card fronts and backs, 4xx signed authorisations, 5xx videos. Within the
 * 2xx and 3xx groups the last two digits name the same person on both sides.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

@Getter
public enum LoanApplyAttachmentEnum {

    BUSINESS_LICENSE("101", "企业营业执照原件图片", FileTypeEnum.LICENSE),
    LEGAL_ID_CARD_FRONT("201", "法人身份证原件正面", FileTypeEnum.FRONT),
    AUTHORIZED_ID_CARD_FRONT("202", "授权人身份证原件正面", FileTypeEnum.FRONT),
    FINANCE_ID_CARD_FRONT("203", "财务主管身份证原件正面", FileTypeEnum.FRONT),
    BENEFICIARY_ID_CARD_FRONT("204", "受益人身份证原件正面", FileTypeEnum.FRONT),
    LEGAL_ID_CARD_REVERSE("301", "法人身份证原件反面", FileTypeEnum.REVERSE),
    AUTHORIZED_ID_CARD_REVERSE("302", "授权人身份证原件反面", FileTypeEnum.REVERSE),
    FINANCE_ID_CARD_REVERSE("303", "财务主管身份证原件反面", FileTypeEnum.REVERSE),
    BENEFICIARY_ID_CARD_REVERSE("304", "受益人身份证原件反面", FileTypeEnum.REVERSE),
    SH_POWER_OF_ATTORNEY("401", "上行普惠企业授权委托书（必须已填写并盖章）", FileTypeEnum.ATTORNEY),
    CREDIT_AUTHORIZATION_FILE("402", "征信授权书", FileTypeEnum.CREDIT),
    LEGAL_VIDEO_FRONT("501", "法人开户视频录制文件", FileTypeEnum.VIDEO),
    AUTHORIZED_VIDEO_FRONT("502", "经办人开户视频录制文件", FileTypeEnum.VIDEO);

    LoanApplyAttachmentEnum(final String typeCode, final String desc, final FileTypeEnum fileTypeEnum) {
        this.typeCode = typeCode;
        this.desc = desc;
        this.fileTypeEnum = fileTypeEnum;
    }

    /**
     * 类型编码
     */
    private String typeCode;

    /**
     * 类型描述
     */
    private String desc;

    /**
     * 文件类型
     */
    private FileTypeEnum fileTypeEnum;

}
