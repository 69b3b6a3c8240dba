package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.collection.CollUtil;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.api.mortgage.InvoiceSubmitRequest;
import com.calnelor.finance.dvas.api.mortgage.MortgageSubmitRequest;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.UserUtils;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired
    private ProductMapper productMapper;

    @Override
    @Transactional
    public Boolean submit(MortgageSubmitRequest request) {

        log.info("==x==>供应商债权转让-提交>>>>>>>>start:核心客户ID:[{}],供应商ID:[{}]",request.getCenterConsumerRecordId(),request.getCompanyRecordId());

        log.info("==x==>01-校验-供应商是否签署协议、合同编号、合同有效期");

        // An empty settlement list is rejected before any lookup or insert.
        if(CollUtil.isEmpty(request.getSettlement())){
            throw new BusinessCheckException(Message.NO_SETTLEMENT_ERR);
        }
        Loan loan = checkLoanSign(request.getCompanyRecordId(),request.getCenterConsumerRecordId(),request.getProductCode(),0);

        log.info("==x==>02-校验-核心企业是否签署协议、协议有效期");
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(request.getCenterConsumerRecordId());
        ProductCreditInfo product = checkProductSign(loan.getProductRecordId(),centerConsumerInfo.getConsumerName());
        List<Mortgage> list = new ArrayList<>();
        List<MortgageInvoiceRelation> relationList = new ArrayList<>();
        List<MortgageInvoiceRecord> recordList = new ArrayList<>();
        HashMap<String,String> invoiceMap = new HashMap<>();
        List<String> settlementIds = new ArrayList<>();

        log.info("==x==>03-拼接债权信息");
        // The product code comes from the loan's product record, not from the code in the request.
        String productCode = productMapper.selectById(loan.getProductRecordId()).getProductCode();

        request.getSettlement().forEach(s->{
            Mortgage mortgage = formatMortgage(s, centerConsumerInfo.getTenantRecordId(),loan.getRecordId(),request.getCompanyRecordId(),product.getFunderRecordId());
            mortgage.setProductCode(productCode);
            mortgage.setPurchaserName(s.getPurchaserName());
            mortgage.setPurchaserTaxNo(s.getPurchaserTaxNo());
            mortgage.setUpdateTime(LocalDateTime.now());
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            list.add(mortgage);
            settlementIds.add(s.getSettlementId());
            List<InvoiceSubmitRequest> invoices = s.getInvoices();

            // A settlement with no invoices fails the whole submit. Nothing has been saved yet, so
            // no partial data is left.
            if(CollUtil.isEmpty(invoices)){
                throw new BusinessCheckException(Message.NO_INVOICE_ERR);
            }
            invoices.forEach(el->{
                // setScale without a rounding mode only pads: 10.5 becomes 10.50, but 10.555
                // throws ArithmeticException.
                el.setAmount(el.getAmount().setScale(2));
                MortgageInvoiceRecord record = new MortgageInvoiceRecord();
                MortgageInvoiceRelation relation = new MortgageInvoiceRelation();
                BeanUtil.copyProperties(el,record, CopyOptions.create().setIgnoreNullValue(true));
                // This runs after the invoice copy, so non-null settlement fields overwrite
                // invoice fields with the same name.
                BeanUtil.copyProperties(mortgage,record,CopyOptions.create().setIgnoreNullValue(true));

                record.setAvailableAmount(el.getAmount());
                // The map is keyed by invoice ID. If the same invoice appears under two
                // settlements, the later settlement wins here, while both records stay in
                // recordList.
                invoiceMap.put(el.getInvoiceRecordId(),s.getSettlementId());
                recordList.add(record);
                // The relation is copied from the fully built record, including nulls, so it
                // carries the same amounts and keys.
                BeanUtil.copyProperties(record,relation);
                relationList.add(relation);
            });
        });

        log.info("==x==>04-新增-发票可用额度-排除已有发票");
        // Steps 05 and 06 consume the records returned here, so this order must be kept.
        List<MortgageInvoiceRecord> records = saveRecordNoSubmit(invoiceMap, recordList);

        log.info("==x==>05-新增-结算单-计算默认融资额度-排除已提交");
        List<Mortgage> settlementList = saveMortgageNoSubmit(settlementIds, list, records);

        log.info("==x==>06-新增-发票-计算默认融资额度-排除已提交");
        saveRelationNoSubmit(invoiceMap, settlementList, relationList, records);


        log.info("==x==>07-更新-维护附件表存量发票影像关系");
        updateInvoiceAttachment(records);

        log.info("==x==>供应商债权转让-提交<<<<<<<<end");

        return true;
    }

}
