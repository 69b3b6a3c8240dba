package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class InvoiceGeneralProInfo {
}
