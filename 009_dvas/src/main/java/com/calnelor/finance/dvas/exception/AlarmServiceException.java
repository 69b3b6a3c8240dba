/*
 * Unchecked exception that carries the funder, company record and alarm type an alarm concerns, so
 * a catcher can read them through Lombok getters.
 */
package com.calnelor.finance.dvas.exception;

import com.calnelor.finance.dvas.enums.AlarmTypeEnum;

import lombok.Data;

@Data
public class AlarmServiceException extends RuntimeException {

    private String funderCode;

    private Long companyRecordId;

    private AlarmTypeEnum alarmTypeEnum;

    /**
     * No message or cause goes to the superclass, so getMessage returns null and these three
     * fields hold all the detail.
     */
    public AlarmServiceException(String funderCode, AlarmTypeEnum alarmTypeEnum, Long companyRecordId) {
        this.funderCode = funderCode;
        this.alarmTypeEnum = alarmTypeEnum;
        this.companyRecordId = companyRecordId;
    }
}
