package com.calnelor.finance.dvas.dto.discern;

import lombok.Data;

@Data
public class TaskIdResultDto {
}
