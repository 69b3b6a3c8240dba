/*
 * Maps the opRep element of a file-upload reply, carrying retCode and errMsg as plain strings with
 * no parsing or checking.
 */
package com.calnelor.finance.dvas.model.fileUpload.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRep")
public class FileUploadOpRep {

    @XStreamAlias("retCode")
    private String retCode;

    @XStreamAlias("errMsg")
    private String errMsg;

}
