/*
 * Saves and reads the process steps linked to a product record. Saving copies each model into an
 * entity and stamps it with the product id, the current user's name and the current time. Unless
 * addFlag is set, the product's existing rows are deleted first, so the call replaces them.
 * Querying copies the stored entities back into models.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.ProductProcess;
import com.calnelor.finance.dvas.model.ProductProcessModel;
import com.calnelor.finance.dvas.repository.ProductProcessMapper;
import com.calnelor.finance.dvas.service.api.IProductProcessService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 产品申请详情关联流程实现类
 */
@Service
public class ProductProcessServiceImpl extends ServiceImpl<ProductProcessMapper, ProductProcess> implements IProductProcessService {

    private static final Logger log = LoggerFactory.getLogger(ProductProcessServiceImpl.class);
    @Autowired
    private ProductProcessMapper productProcessMapper;

    @Override
    public Boolean saveProductProcess(List<ProductProcessModel> productProcessList, Long productRecordId, Boolean addFlag) {
        log.info("[保存产品流程数据]productProcessList:{}", JSON.toJSONString(productProcessList));
        IAuthorizedUser user = UserUtils.getUserInfo();

        //1、对产品id进行判断
        if(ObjectUtils.isEmpty(productRecordId)){
            log.error("[无关联产品id]");
            return false;
        }

        if(!addFlag){
            //2、先删除对应产品id原有的流程记录
            int size = productProcessMapper.deleteByProductId(productRecordId);
            log.info("[删除原有流程]size:{}", size);
        }

        //3、构造入库参数
        List<ProductProcess> productProcesses = new ArrayList<>();
        productProcessList.stream().forEach(productProcessModel -> {
            ProductProcess productProcess = new ProductProcess();
            BeanUtils.copyProperties(productProcessModel, productProcess);
            productProcess.setProductRecordId(productRecordId);
            // The creator and updater are both set to the current user, since every row is written
            // fresh here.
            productProcess.setCreateBy(user.getUsername());
            productProcess.setUpdateBy(user.getUsername());
            productProcess.setCreateTime(DateUtil.getLocalDateTime());
            productProcess.setUpdateTime(DateUtil.getLocalDateTime());
            productProcesses.add(productProcess);
        });
        // saveBatch comes from the MyBatis-Plus ServiceImpl base class.
        return this.saveBatch(productProcesses);
    }

    @Override
    public List<ProductProcessModel> queryProductProcess(Long productRecordId){
        List<ProductProcess> productProcessList = productProcessMapper.queryProductProcessList(productRecordId);

        if(CollectionUtils.isEmpty(productProcessList)){
            return null;
        }

        List<ProductProcessModel> list = productProcessList.stream().map(productProcess -> {
            ProductProcessModel productProcessModel = new ProductProcessModel();
            BeanUtils.copyProperties(productProcess, productProcessModel);
            return productProcessModel;
        }).collect(Collectors.toList());

        return list;
    }

}
