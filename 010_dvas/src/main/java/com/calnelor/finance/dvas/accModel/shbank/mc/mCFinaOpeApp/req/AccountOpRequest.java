package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * 客户关联账户服务 接口报文
 */
@XStreamAlias("opRequest")
@Data
public class AccountOpRequest {

    //上海银行的ecif客户编号 在门户系统物理额端客户先变更中返回的ecif客户编号
    @XStreamAlias("ECIFCstNo2")
    private String eCIFCstNo2 = "";
    //Y C 106-公司用户账号 107-保函业务 108-融资性保函 109-承兑汇票 116-商业发票融资
    @XStreamAlias("AcctTp")
    private String acctTp = "" ;
    //Y C 企业用户账户 由“行别代码+商务网分代码+四位流水号”组成 用户自主签约情况下值为商票后台企业用户交易账号
    @XStreamAlias("Acct3")
    private String acct3 =  "";
    //Y P 对外账号 对内账户时传入与Acct3一致的值，对外账户时传入的是付款账号
    @XStreamAlias("AcctNm")
    private String acctNm =  "";
    //Y C Y-对内账户 N-对外账户
    @XStreamAlias("IsInnerAcct")
    private String isInnerAcct =  "";
    //Y C Y-开通了eacct N-未开通eacct或对外账户无需开通
    @XStreamAlias("IsEacct")
    private String isEacct =  "";
    //Y C Y-签约默认账户 只能指定一个账户为签约默认账户
    @XStreamAlias("AcctOrder")
    private String acctOrder =  "";
    //N P 例如：中国建设银行上海市XX分行 开户行名称
    @XStreamAlias("AcctOpnBnkNm")
    private String acctOpnBnkNm =  "";
    //N C 开户行号（12位有效纯数字bankcode） 根据系统参数判断whetherAC，如系统参数设置为“A”即必填，如系统参数设置为“B”即非必填，如系统参数设置为“C”即不填写
    @XStreamAlias("AcctOpnBnkNo")
    private String acctOpnBnkNo =  "";
    //N C 清算行号（12位有效纯数字bankcode）只对对外账户有效 根据系统参数判断whetherAC，如系统参数设置为“A”即必填，如系统参数设置为“B”即非必填，如系统参数设置为“C”即不填写
    @XStreamAlias("ClearBankNo")
    private String clearBankNo =  "";
}
