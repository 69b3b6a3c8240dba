/*
 * Maps the BOSEBankData root element of a file-upload reply to its nested opRep child through
 * XStream, with Lombok generating the accessors.
 */
package com.calnelor.finance.dvas.model.fileUpload.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class FileUploadBOSEBankData {

    @XStreamAlias("opRep")
    private FileUploadOpRep opRep;

}
