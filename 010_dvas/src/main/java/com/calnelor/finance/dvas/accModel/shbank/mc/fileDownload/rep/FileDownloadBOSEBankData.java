/*
 * File download response root, under the BOSEBankData tag, whose opRep holds only retCode and
 * errMsg.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.fileDownload.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@XStreamAlias("BOSEBankData")
public class FileDownloadBOSEBankData {

    @XStreamAlias("opRep")
    @Getter
    @Setter
    private FileDownloadOpRep opRep;
}
