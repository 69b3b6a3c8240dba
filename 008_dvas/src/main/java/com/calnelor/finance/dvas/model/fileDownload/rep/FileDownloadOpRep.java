/*
 * Holds the download status retCode and errMsg, with no serialNo; unlike OpRep, these fields
 * default to null.
 */
package com.calnelor.finance.dvas.model.fileDownload.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRep")
public class FileDownloadOpRep {
    @XStreamAlias("retCode")
    private String retCode;
    @XStreamAlias("errMsg")
    private String errMsg;
}
