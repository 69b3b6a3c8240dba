/*
 * Root of the file-upload reply. XStream maps the BOSEBankData root to this class and its opRep
 * child to FileUploadOpRep.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@XStreamAlias("BOSEBankData")
@Data
public class FileUploadBOSEBankData {

    @XStreamAlias("opRep")
    private FileUploadOpRep opRep;

    public FileUploadOpRep getOpRep() {
        return opRep;
    }

    public void setOpRep(final FileUploadOpRep opRep) {
        this.opRep = opRep;
    }
}
