package com.calnelor.finance.dvas.common.accModel.qcc.judgementDetail;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so renaming a
 * field renames its accessors. All dates are kept as raw strings with no parsing.
 */
@Data
public class JudgementDetailResponseData {
    private String id; // 主键ID
    private String caseName; //案件名称
    private String caseNo; //案号
    private String caseType; //案件类型
    private String content; //公告内容
    private String court; //法院
    private String createDate;//创建日期
    private String submitDate;    //提交日期
    private String updateDate;    //更新日期
    /**
     * List fields have no initialiser and stay null until set.
     */
    private List<String> appellor;     //申请人
    private String judgeDate;    //定案日期
    private String caseReason;    //案由
    private String trialRound;    //审判进程
    private List<String> defendantlist;    //被告人
    private List<String> prosecutorlist;    //检察官
    private String isValid;    //是否有效
    private String contentClear;    //公告详情
    private String judgeResult;    //审判结果
    private String partyInfo;    //当事人信息
    private String trialProcedure;    //审判程序
    private String courtConsider;    //法院认为
    private String plaintiffRequest;    //原告请求
    private String defendantReply;    //被告答复
    private String courtInspect;    //法院审查
    private String plaintiffRequestOfFirst;    //一审原告请求
    private String defendantReplyOfFirst;    //一审被告答复
    private String courtInspectOfFirst;    //一审法院审查
    private String courtConsiderOfFirst;    //一审法院认为
    private String appellantRequest;    //上诉请求
    private String appelleeArguing;    //被上诉人答辩
    private String executeProcess;    //执行过程
    private String collegiateBench;    //合议庭
    /**
     * Separate from judgeDate; neither value is derived from the other.
     */
    private String judege_Date;    //判决日期
    private String recorder;    //书记员
    private String courtNoticeList;    //法院公告列表
    private List<RelatedCompany> relatedCompanies;  //相关公司
}
