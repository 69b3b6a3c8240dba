/*
 * Data access for supplier pre-credit records. A lookup by pre-application code is built in Java.
 * Three credit line queries are mapped to SQL, and all of them take the same request filter under
 * the name request. One of them is paged and two return full lists.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.staples.CreditLineReqPageDto;
import com.calnelor.finance.dvas.dto.staples.CreditLineRespDto;
import com.calnelor.finance.dvas.entity.SupplierPreCredit;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SupplierPreCreditMapper extends BaseMapper<SupplierPreCredit> {

    default SupplierPreCredit queryByPreApplyCode(String preApplyCode) {
        LambdaQueryWrapper<SupplierPreCredit> queryWrapper =
                new LambdaQueryWrapper<SupplierPreCredit>()
                        .eq(SupplierPreCredit::getPreApplyCode, preApplyCode);
        // At most one row is expected for each code: none gives null, and several make selectOne
        // throw.
        return selectOne(queryWrapper);
    }

    /**
     * Returns the concrete Page type rather than IPage. The Page argument holds page number and
     * size, and the filter is bound as request.
     */
    Page<CreditLineRespDto> queryCreditLinePage(Page page, @Param("request") CreditLineReqPageDto creditLineReqPageDto);

    /**
     * 授信打分 Tab 数量查询
     * @param creditLineReqPageDto
     * @return
     */
    List<CreditLineRespDto> queryCreditLineTabData(@Param("request")CreditLineReqPageDto creditLineReqPageDto);

    /**
     * 查询授信打分列表数据
     * @param creditLineReqPageDto
     * @return
     */
    List<CreditLineRespDto> queryCreditLineList(@Param("request")CreditLineReqPageDto creditLineReqPageDto);

}
