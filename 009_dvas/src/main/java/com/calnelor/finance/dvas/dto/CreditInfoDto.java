/*
 * Serializable contact and tax data tied to a loan record, with Lombok-generated accessors.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;

import javax.validation.constraints.Pattern;

import lombok.Data;

/**
 *
 *  求信资料
 *
 */
@Data
public class CreditInfoDto implements Serializable {

    private static final long serialVersionUID = -8785990455970838371L;



    @Pattern(regexp = "^[\\u4E00-\\u9FA5A-Za-z\\s]{2,20}$" , message = "联系人姓名不符合要求" )
    private String name;


    private String telephone;

    private Long LoanRecordId;

    private String taxNum;


}
