/*
 * Root BOSEBankData envelope for the file notice reply, holding one FileNoticeOpRep under opRep.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * 信保函文件通知接口报文类
 */


@XStreamAlias("BOSEBankData")
@Data
public class FileNoticeBOSEBankData {
    @XStreamAlias("opRep")
    private FileNoticeOpRep opRep;

}
