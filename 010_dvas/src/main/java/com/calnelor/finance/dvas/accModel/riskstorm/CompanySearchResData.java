package com.calnelor.finance.dvas.accModel.riskstorm;

import com.calnelor.finance.dvas.dto.company.ThirdCompanySearchDto;
import java.util.List;
import lombok.Data;

/**
 * 风报企业搜索结果
 */
@Data
public class CompanySearchResData {

    /** 命中的企业 */
    private List<ThirdCompanySearchDto> hits;

    /** 命中总数 */
    private long total;

}
