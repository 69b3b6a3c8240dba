/*
 * Pre-check that fails invoices whose purchaser tax number is blocked. Invoices with a non-zero
 * send flag are grouped by purchaser tax number, and the block status for all groups is fetched in
 * one call. Each blocked group is marked failed, except for invoices already authenticated
 * successfully.
 */
package com.calnelor.phoenix.auth.service.impl.check;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.SendAuthFlagEnum;
import com.calnelor.phoenix.auth.common.exception.AuthPreCheckException;
import com.calnelor.phoenix.auth.service.check.AuthPreCheckService;
import com.calnelor.phoenix.auth.service.request.AuthRequestService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("blockConfigService")
public class BlockConfigServiceImpl implements AuthPreCheckService {

    private static final Logger log = LoggerFactory.getLogger(BlockConfigServiceImpl.class);

    @Autowired
    private AuthRequestService authRequestService;
    @Autowired
    private OpenApiTools openApiTools;

    @Override
    public boolean checkInvoices(List<String> purchaserTaxNos, Map<String, String> periodMap, List<PimInvoiceBean> pimInvoiceBeans ,  SendAuthUserBean authUserBean) {


        int passCount = 0;
        try {
            // Invoices whose send flag is 0 are neither looked up nor changed here.
            Map<String, List<PimInvoiceBean>> pimInvoiceMap = pimInvoiceBeans.stream().filter(p -> p.getSendAuthFlag().intValue() != 0)
                    .collect(Collectors.groupingBy(r -> r.getPurchaserTaxNo())); // 按 购方税号 分组

            //根据税号获取远程接口封装数据
            Map<String, Integer> blockConfig = authRequestService.getBlockConfig(pimInvoiceMap);

            for (Map.Entry<String, List<PimInvoiceBean>> pimInvoice : pimInvoiceMap.entrySet()) {

                String taxNo = pimInvoice.getKey();
                List<PimInvoiceBean> invoiceBeans = pimInvoice.getValue();
                //校验
                Integer blockStatus = blockConfig.get(taxNo);
                // A tax number missing from the block config is treated as status 1, so it counts
                // as passing.
                if(null == blockStatus){
                    blockStatus = 1;
                }
                // 2：封锁
                if(blockStatus == 2){
                    //状态变更
                    setErrors(invoiceBeans, "该公司已被封锁");
                    // 已认证成功的发票不受封锁影响，仍然通过
                    for (PimInvoiceBean pimInvoiceBean : invoiceBeans) {
                        // These invoices get SUCCESS back with an empty remark, and each adds one
                        // to the pass count, so a blocked group with two of them adds two.
                        if (AuthStatus.SUCCCESS_AUTH.value().equals(pimInvoiceBean.getAuthStatus())) {
                            pimInvoiceBean.setSendAuthFlag(SendAuthFlagEnum.SUCCESS.value());
                            pimInvoiceBean.setSendAuthRemark("");
                            passCount++;
                        }
                    }
                }else{
                    // An unblocked group counts once, however many invoices it holds.
                    passCount++;
                }

            }
        }catch (AuthPreCheckException ae){
            // AuthPreCheckException reaches the caller unchanged; any other exception fails the
            // whole batch, including the invoices the filter left out, and returns false.
            throw ae;
        }catch (Exception e){
            log.error("预检失败: {}", e);
            setErrors(pimInvoiceBeans , "封锁校验失败:" + e.getMessage());
            return false;
        }

        // True when at least one group or authenticated invoice passed; an empty or fully filtered
        // batch returns false and stops the remaining checks.
        return passCount > 0;
    }


}
