/*
 * Response object for sign-result feedback: it carries the application and contract numbers plus
 * the identity card number, name, sign type and phone of the signer who just signed and of the
 * signer who comes next. Lombok generates toString, equals and hashCode over all eleven fields, so
 * two instances are equal only when every field matches. The accessors below only read and write
 * fields, with no checks or defaults.
 */
package com.calnelor.finance.dvas.api.creditease.signcontract;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * <p>
 * 签署结果反馈 响应对象
 * </p>
 *
 */
@ToString
@EqualsAndHashCode
public class SignResultContent {

    private String creditApplayNO;

    private String financeApplayNO;

    private String contractNo;

    /**
     * The four current-signer fields describe the party whose signature this result reports, and
     * the four next-signer fields that start at nextSignIdCardNo repeat the same layout for the
     * following party.
     */
    private String currentSignIdCardNo;

    private String currentSignName;

    private String currentSigntype;

    private String currentSignphone;

    private String nextSignIdCardNo;

    private String nextSignName;

    private String nextSigntype;

    private String nextSignphone;

    public String getCreditApplayNO(){

        return this.creditApplayNO;
    }

    public String getFinanceApplayNO(){

        return this.financeApplayNO;
    }

    public String getContractNo(){

        return this.contractNo;
    }

    public String getCurrentSignIdCardNo(){

        return this.currentSignIdCardNo;
    }

    public String getCurrentSignName(){

        return this.currentSignName;
    }

    public String getCurrentSigntype(){

        return this.currentSigntype;
    }

    public String getCurrentSignphone(){

        return this.currentSignphone;
    }

    public String getNextSignIdCardNo(){

        return this.nextSignIdCardNo;
    }

    public String getNextSignName(){

        return this.nextSignName;
    }

    public String getNextSigntype(){

        return this.nextSigntype;
    }

    public String getNextSignphone(){

        return this.nextSignphone;
    }

    /**
     * Setters accept any value, null included, and every field starts as null. Because the
     * generated hashCode reads every field, changing a field after the object is put in a
     * hash-based collection makes it hard to find there.
     */
    public void setCreditApplayNO(final String creditApplayNO){

        this.creditApplayNO = creditApplayNO;
    }

    public void setFinanceApplayNO(final String financeApplayNO){

        this.financeApplayNO = financeApplayNO;
    }

    public void setContractNo(final String contractNo){

        this.contractNo = contractNo;
    }

    public void setCurrentSignIdCardNo(final String currentSignIdCardNo){

        this.currentSignIdCardNo = currentSignIdCardNo;
    }

    public void setCurrentSignName(final String currentSignName){

        this.currentSignName = currentSignName;
    }

    public void setCurrentSigntype(final String currentSigntype){

        this.currentSigntype = currentSigntype;
    }

    public void setCurrentSignphone(final String currentSignphone){

        this.currentSignphone = currentSignphone;
    }

    public void setNextSignIdCardNo(final String nextSignIdCardNo){

        this.nextSignIdCardNo = nextSignIdCardNo;
    }

    public void setNextSignName(final String nextSignName){

        this.nextSignName = nextSignName;
    }

    public void setNextSigntype(final String nextSigntype){

        this.nextSigntype = nextSigntype;
    }

    public void setNextSignphone(final String nextSignphone){

        this.nextSignphone = nextSignphone;
    }
}
