/*
 * Holds one signer entry for a loan, linked by loanRecordId, with signer details, a sign flag and
 * timestamps; the fixed serialVersionUID keeps Java serialization compatible.
 */
package com.calnelor.finance.dvas.model;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
public class LoanSignModel implements Serializable {
    private static final long serialVersionUID = -6998831271667065578L;

    private Long recordId;

    private Long loanRecordId;

    private String signName;
    private String signPhone;
    private String signCardNo;
    private String signType;
    private String nextSignCardNo;
    private Integer hadSign;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}
