/*
 * Uses the same BOSEBankData root as the base response, but its opRep carries only the download
 * status fields.
 */
package com.calnelor.finance.dvas.model.fileDownload.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class FileDownloadBOSEBankData {
    @XStreamAlias("opRep")
    private FileDownloadOpRep opRep;
}
