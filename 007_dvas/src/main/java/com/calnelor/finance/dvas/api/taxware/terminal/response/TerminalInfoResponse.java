/*
 * Carries the terminals of an info query, reusing TerminalResponse from the activated package;
 * Jackson ignores unknown fields.
 */
package com.calnelor.finance.dvas.api.taxware.terminal.response;

import com.calnelor.finance.dvas.api.taxware.activated.TerminalResponse;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 税件终端信息查询结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TerminalInfoResponse {

    private List<TerminalResponse> terminals;
}
