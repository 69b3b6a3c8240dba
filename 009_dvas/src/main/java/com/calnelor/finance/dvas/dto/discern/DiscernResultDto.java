package com.calnelor.finance.dvas.dto.discern;

import java.util.List;
import lombok.Data;

@Data
public class DiscernResultDto {

    private List<DiscernResult> result;
}
