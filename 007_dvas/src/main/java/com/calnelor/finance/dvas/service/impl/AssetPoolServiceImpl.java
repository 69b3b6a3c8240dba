/*
 * Manages a company's asset-pool financing application, stored as a loan row matched by company
 * and product. Adding an application first checks for an existing one. In both cases it asks the
 * middle-station helper whether the tax number's ledger service is open, and the reply carries
 * that flag and the application's step. Querying resolves the asset-pool product id by product
 * code. Two entry points move the step to the services-opened state, one of them only after
 * confirming the service is open. When several rows match, lookups use the newest.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.calnelor.finance.dvas.api.assetPool.apply.AssetPoolApplyResponse;
import com.calnelor.finance.dvas.api.assetPool.query.AssetPoolQueryResponse;
import com.calnelor.finance.dvas.dto.LoanDto;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.enums.AssetPoolLoanStepEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.service.api.IAssetPoolService;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;

import java.time.LocalDateTime;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 上海银行资产池申请: 一家公司一条资产池融资记录 (loan, 产品 SHBANK_CP), 步骤随底账服务开通推进
 */
@Service
public class AssetPoolServiceImpl implements IAssetPoolService {
    private static final Logger log = LoggerFactory.getLogger(AssetPoolServiceImpl.class);

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private IProductService productService;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    /**
     * 公司已有资产池申请时不再保存, 返回已申请; 否则保存申请。两种情况都带上底账服务是否已开通。
     */
    @Override
    public AssetPoolApplyResponse addApply(LoanDto loanDto) {
        log.info("[资产池申请] loanDto:{}", JSON.toJSONString(loanDto));
        // This uses the product id from the DTO, whereas queryLoanRecord resolves the product by
        // code. Both must name the same product for the duplicate check to catch an earlier
        // application.
        Loan existing = queryAssetPoolLoan(loanDto.getCompanyRecordId(), loanDto.getProductRecordId());
        // A null answer from the helper counts as false. The check runs before the branch, so both
        // the repeat and the new-application replies report it.
        boolean elServiceStatus = Boolean.TRUE.equals(middleStationInterfaceHelper.checkTaxWareElServiceByTaxCode(loanDto.getTaxNum()));
        if (existing != null) {
            // The first two constructor arguments are true, false here and false, saved below,
            // which tells a repeat request apart from a new one. The step reported is the stored
            // application's step, not the DTO's.
            AssetPoolApplyResponse response = new AssetPoolApplyResponse(true, false, elServiceStatus);
            response.setStep(existing.getStep());
            return response;
        }
        Loan loan = new Loan();
        // Company, product and step come from the DTO through the property copy. No step is
        // assigned here, so the reply reports whatever step the caller supplied.
        BeanUtils.copyProperties(loanDto, loan);
        loan.setCreateTime(LocalDateTime.now());
        loan.setUpdateTime(loan.getCreateTime());
        // saved is true only when exactly one row was inserted.
        boolean saved = loanMapper.insert(loan) == 1;
        AssetPoolApplyResponse response = new AssetPoolApplyResponse(false, saved, elServiceStatus);
        response.setStep(loan.getStep());
        return response;
    }

    /**
     * 公司的资产池申请, 没有时返回 null
     */
    @Override
    public AssetPoolQueryResponse queryLoanRecord(Long companyRecordId) {
        // The product id is resolved by code on each call rather than passed in by the caller.
        Loan loan = queryAssetPoolLoan(companyRecordId, assetPoolProductRecordId());
        if (loan == null) {
            return null;
        }
        AssetPoolQueryResponse response = new AssetPoolQueryResponse();
        BeanUtils.copyProperties(loan, response);
        return response;
    }

    /**
     * 查询税号的底账服务是否已开通; 已开通时把公司的资产池申请推进到底账开通完成
     *
     * @param companyRecordId 公司 id
     * @param taxNum          税号
     * @param productRecordId 资产池产品 id
     */
    @Override
    public Boolean queryELServiceStatus(Long companyRecordId, String taxNum, Long productRecordId) {
        // A null or false answer counts as not opened and leaves the step unchanged.
        boolean opened = Boolean.TRUE.equals(middleStationInterfaceHelper.checkTaxWareElServiceByTaxCode(taxNum));
        if (opened) {
            // The count of updated rows is ignored here, so the return value reflects only the
            // service status, even if the company has no application yet.
            updateStep(companyRecordId, productRecordId, AssetPoolLoanStepEnum.SERVICES_OPENED);
        }
        return opened;
    }

    /**
     * 把公司的资产池申请置为底账开通完成
     */
    @Override
    public Boolean elServiceOpenCompleted(Long companyRecordId) {
        // Returns true when at least one row was updated, and false when the company has no
        // asset-pool application.
        return updateStep(companyRecordId, assetPoolProductRecordId(), AssetPoolLoanStepEnum.SERVICES_OPENED) > 0;
    }

    private int updateStep(Long companyRecordId, Long productRecordId, AssetPoolLoanStepEnum step) {
        // With a null entity, only the set clauses are written: the step code and the current time
        // as update time. Every row matching both company and product is changed.
        int size = loanMapper.update(null, new LambdaUpdateWrapper<Loan>()
                .set(Loan::getStep, step.getCode())
                .set(Loan::getUpdateTime, LocalDateTime.now())
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId));
        log.info("[资产池申请步骤更新] companyRecordId:{}, step:{}, size:{}", companyRecordId, step.getName(), size);
        return size;
    }

    private Long assetPoolProductRecordId() {
        return productService.queryProductRecordIdByCode(ProductEnum.SHBANK_Asset_Pool.getCode());
    }

    private Loan queryAssetPoolLoan(Long companyRecordId, Long productRecordId) {
        List<Loan> loans = loanMapper.selectList(new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId)
                .orderByDesc(Loan::getCreateTime));
        // Ordering by create time descending means that, when duplicates exist, the latest
        // application is used. An empty result gives null.
        return loans.isEmpty() ? null : loans.get(0);
    }
}
