/*
 * Runs maintenance jobs asynchronously over a request's company ids for one product. Each
 * loan-based job first selects that company's loans which are contract-signed and in success
 * status, then works per loan on its mortgages. The jobs request disbursement for mortgages whose
 * capital audit passed, re-query receivable import results for those still pending capital audit,
 * or push mortgages to the bank. Two further jobs delegate credit-agreement sync for core
 * enterprises and for suppliers. Because the methods are @Async, callers get neither a result nor
 * an exception back; progress shows only in the logs.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.finance.dvas.api.maintian.CenterCustomerMaintainRequest;
import com.calnelor.finance.dvas.api.maintian.CompanyMaintainRequest;
import com.calnelor.finance.dvas.api.maintian.MortgageMaintainRequest;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.ReceivableInfoDto;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.LoanContractStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.IMaintainService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.IReceivableService;
import com.calnelor.finance.dvas.service.api.ISupplierAgreementSyncServiceImpl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 描述: IMaintain实现类
 */
@Service
public class MaintainServiceImpl  implements IMaintainService {

    private static final Logger log = LoggerFactory.getLogger(MaintainServiceImpl.class);

    @Autowired
    LoanMapper loanMapper;

    @Autowired
    ProductMapper productMapper;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private IMortgageService mortgageService;
    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;
    @Autowired
    private ISupplierAgreementSyncServiceImpl supplierAgreementSyncService;
    @Autowired
    private IReceivableService receivableService;

    /**
     * Injected from configuration. With no default in the placeholder, a missing property stops
     * the bean from being created.
     */
    @Value("${shbank.file_upload_method}")
    private String shBankFileUploadMethod;

    /**
     * 申请放款
     * @param mortgageMaintainRequest
     */
    @Override
    @Async
    public void applyFinancingLoan(MortgageMaintainRequest mortgageMaintainRequest) {
      log.info(StrUtil.format("[系统运维]-申请放款---开始执行:{}",JSONUtil.toJsonStr(mortgageMaintainRequest)));
      // Each company id is handled on its own; a company with no qualifying loans is logged and
      // skipped.
      for (String companyRecordId:mortgageMaintainRequest.getListCompanyRecordId()) {
          List<Loan> listLoans = getCompanyLoanRecord(mortgageMaintainRequest,companyRecordId);
          if(CollectionUtils.isEmpty(listLoans)){
              log.info(StrUtil.format("[系统运维]-申请放款: 公司 {} 融资申请尚未完成或已失效",companyRecordId));
              continue;
          }
          for (Loan loan:listLoans) {
              // Selects this loan's mortgages whose status is capital-audit-passed and whose
              // delete flag is 0.
              LambdaQueryWrapper<Mortgage> mortgageLambdaQueryWrapper = new QueryWrapper<Mortgage>().lambda()
                      .eq(Mortgage::getLoanRecordId, loan.getRecordId())
                      .eq(Mortgage::getStatus, MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus())
                      .eq(Mortgage::getDeleteFlag, 0);

              List<Mortgage> mortgageList = mortgageMapper.selectList(mortgageLambdaQueryWrapper);
              // This continue moves to the next loan of the same company, not to the next company.
              if(CollectionUtils.isEmpty(mortgageList)){//无待放款的债权
                  log.info(StrUtil.format("[系统运维]-申请放款: 公司 {} 无待放款的债权",companyRecordId));
                  continue;
              }
              for (Mortgage mortgage: mortgageList) {
                  // The try sits inside the loop, so one failed approval is logged by message only
                  // and the remaining mortgages are still processed.
                  try {
                      mortgageService.approveLoan(mortgage.getRecordId(),mortgage.getAmount());
                  }catch (Exception ex){
                      log.error("自动申请放款-执行异常,mortgage:{},ex:{}",mortgage,ex.getMessage());
                  }
              }
              // The count logged is the number of mortgages selected, so it includes approvals
              // that threw. Example: 3 selected with 1 failure still logs 3.
              log.info(StrUtil.format("[系统运维]-申请放款: 公司 {} 共完成{}笔放款申请",companyRecordId,mortgageList.size()));
          }
      }
      log.info("[系统运维]-申请放款---执行结束:");
    }

    /**
     * 应收账款导入结果查询
     * @param mortgageMaintainRequest
     */
    @Override
    @Async
    public void financingTransInfoQuery(MortgageMaintainRequest mortgageMaintainRequest) {
        log.info(StrUtil.format("[系统运维]-应收账款导入结果查询---开始执行:{}",JSONUtil.toJsonStr(mortgageMaintainRequest)));
        for (String companyRecordId:mortgageMaintainRequest.getListCompanyRecordId()) {
            List<Loan> listLoans = getCompanyLoanRecord(mortgageMaintainRequest,companyRecordId);
            if(CollectionUtils.isEmpty(listLoans)){
                log.info(StrUtil.format("[系统运维]-应收账款导入结果查询: 公司 {} 融资申请尚未完成或已失效",companyRecordId));
                continue;
            }
            for (Loan loan:listLoans) {
                // Unlike disbursement, this job targets mortgages still pending capital audit,
                // again excluding those whose delete flag is not zero.
                LambdaQueryWrapper<Mortgage> qw = new LambdaQueryWrapper<>();
                qw.eq(Mortgage::getLoanRecordId, loan.getRecordId());
                qw.eq(Mortgage::getStatus, MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus());
                qw.eq(Mortgage::getDeleteFlag, CommonConstant.ZERO);
                List<Mortgage> mortgages = mortgageMapper.selectList(qw);
                mortgages.stream().forEach(item -> {
                    // Each mortgage's result query runs in its own try, so a failure on one item
                    // is logged with its record id and the stream moves on.
                    try {
                    ReceivableInfoDto receivableInfoDto = new ReceivableInfoDto();
                    receivableInfoDto.setMortgageRecordId(item.getRecordId());
                    receivableService.queryReceivableResult(receivableInfoDto);
                    log.info(StrUtil.format("[系统运维]-应收账款导入结果查询: 公司 {} 融资申请尚未完成或已失效",companyRecordId));
                    }catch (Exception ex){
                        log.error("[系统运维]-应收账款导入结果查询异常:,mortgage RecordId:{},ex:{}",item.getRecordId(),ex.getMessage());
                    }
                });

            }
        }
        log.info("[系统运维]-应收账款导入结果查询---执行结束:");
    }

    /**
     * 推送应收账款到银行
     * @param mortgageMaintainRequest
     */
    @Override
    @Async
    public void pushMortgageToBank(MortgageMaintainRequest mortgageMaintainRequest) {
        log.info(StrUtil.format("[系统运维]-应收账款导入---开始执行:{}",JSONUtil.toJsonStr(mortgageMaintainRequest)));
        // Example: a property of "SFTP" yields flag "SFTP", while "http" leaves the flag as the
        // empty string; the flag is passed unchanged to the push for each loan.
        String flag = "";
        if (shBankFileUploadMethod.trim().equalsIgnoreCase("sftp")) {
            flag = shBankFileUploadMethod;
        }
        // The product is loaded once for all companies. If it is missing, the method returns
        // silently before any company is processed and without the end log.
        Product product = productMapper.selectById(mortgageMaintainRequest.getProductRecordId());
        if(ObjectUtils.isEmpty(product)){
            return;
        }
        for (String companyRecordId:mortgageMaintainRequest.getListCompanyRecordId()) {
            List<Loan> listLoans = getCompanyLoanRecord(mortgageMaintainRequest,companyRecordId);
            if(CollectionUtils.isEmpty(listLoans)){
                log.info(StrUtil.format("[系统运维]-应收账款导入: 公司 {} 融资申请尚未完成或已失效",companyRecordId));
                continue;
            }
            log.info("listLoans ->{}", JSON.toJSONString(listLoans));
            for (Loan loan:listLoans) {
                // There is no try around this call, so an exception on one loan ends the whole
                // run, leaving later loans and companies unpushed.
                mortgageService.pushMortgageToShBankByLoanRecordId(flag, loan.getRecordId(),product.getIsAudit());
            }
        }
        log.info("[系统运维]-应收账款导入---执行结束:");
    }

    /**
     * All four conditions are ANDed: same product, this company, contract signed, loan status
     * success. The result is used as returned, and an empty list makes each caller skip the
     * company.
     */
    public List<Loan> getCompanyLoanRecord(MortgageMaintainRequest mortgageMaintainRequest,String companyRecordId){
        LambdaQueryWrapper<Loan> qw = new QueryWrapper<Loan>().lambda();
        qw.eq(Loan::getProductRecordId,mortgageMaintainRequest.getProductRecordId());
        qw.eq( Loan::getCompanyRecordId,companyRecordId);
        qw.eq(Loan::getContractStatus,LoanContractStatusEnum.SIGNED_CONTRACT.getStatus());
        qw.eq(Loan::getStatus,LoanStatusEnum.SUCCESS.getCode());
        List<Loan> listAllLoans = loanMapper.selectList(qw);
        return listAllLoans;
    }

    @Override
    @Async
    public void syncCoreEntAgreement(CenterCustomerMaintainRequest centerCustomerMaintainRequest) {
        log.info(StrUtil.format("[系统运维]-核心企业授信信息同步---开始执行:{}",JSONUtil.toJsonStr(centerCustomerMaintainRequest)));
        // The request is only logged; the sync always runs with the Reverse business mode value,
        // parsed as an int.
        centerConsumerInfoService.syncCenterConsumerInfo(Integer.parseInt(BusModeRecordEnum.Reverse.getValue()));
        log.info("[系统运维]-核心企业授信信息同步---执行结束:");
    }
    @Override
    @Async
    public void syncSupplierAgreement(CompanyMaintainRequest companyMaintainRequest) {
        log.info(StrUtil.format("[系统运维]-供应商授信信息同步---开始执行:{}",JSONUtil.toJsonStr(companyMaintainRequest)));

        // Each company is synced with the request's product id. Without a try, an exception stops
        // the companies after it.
        for (String companyRecordId:companyMaintainRequest.getListCompanyRecordId()) {
            supplierAgreementSyncService.syncSupplierAgreementForMaintian(companyMaintainRequest.getProductRecordId(),companyRecordId);
        }
        log.info("[系统运维]-供应商授信信息同步---执行结束:");
    }


}
