/*
 * File download opRep with only retCode and errMsg, with no serialNo; its fields stay null unless
 * set.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.fileDownload.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@XStreamAlias("opRep")
public class FileDownloadOpRep {

    @XStreamAlias("retCode")
    @Getter
    @Setter
    private String retCode;

    @XStreamAlias("errMsg")
    @Getter
    @Setter
    private String errMsg;
}
