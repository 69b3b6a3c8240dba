/*
 * Funder data-subscription contract. It covers pushes of invoice, settlement and file data to
 * funders, job entry points keyed by funder code or extract flag, subscription records and their
 * logs, listing, counting, export and download on the admin side, and invoice sync progress per
 * tenant. Many methods share the funder id plus company id pair. formatInvoiceSync turns per-key
 * counts and next pull times into the same InvoiceSyncDto type that invoiceSync and invoiceSyncJob
 * return.
 */
package com.calnelor.finance.dvas.service.api;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.funderDataSub.AddDataSubRequest;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubCompanyResponse;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubCountResponse;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubLogResponse;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubRequest;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubResponse;
import com.calnelor.finance.dvas.api.invoicePool.InvoiceRequest;
import com.calnelor.finance.dvas.dto.InvoiceSyncDto;
import com.calnelor.finance.dvas.model.DataRuleModel;

import java.util.List;
import java.util.Map;

public interface IFunderDataSubService {

    /**
     * Invoices are supplied by the caller as request objects; isFinish is a Boolean object and can
     * be null, unlike the primitive lastPage flag on the settlement and file pushes.
     */
    void pushInvoiceData(Long funderId, Long companyId, String taxNum, Boolean isFinish, List<InvoiceRequest> invoiceRequests);

    /**
     * Job entry point keyed only by funder code and returning nothing, so failures cannot be
     * reported through a return value; the next method has the same shape.
     */
    void pushInvoiceDataJob(String funderCode);

    void pushInvoiceDataAddJob(String funderCode);

    /**
     * Takes the same funder code as the job methods plus an extract flag, passed as the first
     * argument.
     */
    void pushByExtractFlag(String extractFlag,String funderCode);

    /**
     * lastPage is a primitive boolean here and in the next method, so it cannot be null.
     */
    void pushSettlementData(Long funderId, Long companyId, String funderCode, boolean lastPage);

    void pushFileToSH_STTE(Long funderId, Long companyId, String funderCode, boolean lastPage);
    /**
     * 校验是否有资金渠道
     * @param companyId
     * @param destFunderId
     * @param companyName
     * @param taxNums
     * @return
     */
    Boolean  judeg(Long companyId, Long destFunderId, String companyName , List<String> taxNums);
    // 创建一个数据提交的记录
    int createFundSubRecord(Long companyId, Long funderId, String monthFlagRequest);
    // 根据records更新数据推送时间
    Boolean updateSubEndTime(Long funderId, Long companyId);

    /**
     * 调用发票池查询发票信息
     *
     * @param params
     * @param funderCode
     * @return
     */
    JSONArray getDataFromInvoicePool(Map<String, Object> params, String funderCode, JSONArray array, int page);

    /**
     * 查询机构日志生成规则
     *
     * @param funderId
     * @return
     */
    DataRuleModel getDataRule(Long funderId);

    /**
     * 获取列表
     *
     * @param request
     * @return
     */
    IPage<DataSubResponse> dataSubList(DataSubRequest request, Long oid);

    /**
     * 导出记录
     *
     * @param request
     * @param id
     * @return
     */
    Boolean export(DataSubRequest request, Long id);


    /**
     * Log entries are fetched for one subscription id and filtered by company name.
     */
    List<DataSubLogResponse> dataSubLogList(Long subId, String companyName);


    /**
     * Takes several company ids at once and a nullable Boolean finish flag, returning a primitive
     * boolean.
     */
    boolean dataSub(List<Long> companyIds, Boolean isFinish);

    /**
     * Acts on a single log entry identified by its id.
     */
    boolean dataPush(Long logId);

    /**
     * startTime is a String, so the caller supplies an already formatted time.
     */
    DataSubCountResponse count(Long sellId, String companyName, String startTime);

    List<DataSubCompanyResponse> dataSubCompanyList();

    /**
     * Takes the same AddDataSubRequest type as ICompanyInfoService.addCompanyInfo.
     */
    Boolean addFunderDataSub(AddDataSubRequest addDataSubRequest);

    boolean dataSubLogDownload(Long logId);

    /**
     * bi三方数据推送
     * @param extractFlag
     * @return
     */
    Boolean pushBiReportJob(String extractFlag);

    /**
     * Takes its id as a String although most ids in this interface are Long.
     */
    Boolean refreshRedis(String id);

    /**
     * The job form on the next method adds a page number, so a sync can be walked page by page;
     * both return the same progress DTO.
     */
    InvoiceSyncDto invoiceSync(Long tenantId);

    InvoiceSyncDto invoiceSyncJob(Long tenantId, Long pageNum);

    /**
     * Resolves a company to one funder code, returned as a String.
     */
    String queryFunderCodeByCompanyId(Long companyId);

    String viewReport(Long tenantId);

    Boolean pullReport(Long tenantId);

    /**
     * Computes the next pull time from a rule model and returns it as a String.
     */
    String getNextPullTime(DataRuleModel newDateRule);

    /**
     * 查询时间
     * @param funderCode
     * @param dataRuleModel
     * @param isFull
     * @return
     */
    int invoiceSyncProgress(String funderCode, DataRuleModel dataRuleModel, boolean isFull);

    /**
     * 格式化
     * @param counts
     * @param nextPullTimes
     * @param temp
     * @return
     */
    InvoiceSyncDto formatInvoiceSync(Map<String, Integer> counts, String[] nextPullTimes, int temp);
}
