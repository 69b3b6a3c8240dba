/*
 * MyBatis-Plus mapper offering only the generic BaseMapper CRUD for SupplierBaseData rows.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.SupplierBaseData;

public interface SupplierBaseDataMapper extends BaseMapper<SupplierBaseData> {
}
