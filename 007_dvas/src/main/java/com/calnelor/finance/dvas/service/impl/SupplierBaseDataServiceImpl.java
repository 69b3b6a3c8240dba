package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.SupplierBaseData;
import com.calnelor.finance.dvas.repository.SupplierBaseDataMapper;
import com.calnelor.finance.dvas.service.api.ISupplierBaseDataService;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SupplierBaseDataServiceImpl extends ServiceImpl<SupplierBaseDataMapper, SupplierBaseData> implements ISupplierBaseDataService {

}
