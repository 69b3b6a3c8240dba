/*
 * Records BI file-arrival notices in a log table and processes the OSS files they name in the
 * background. insertSupplierOssFileLog validates a notice, can optionally compare its size with
 * OSS, inserts a log row and starts doOssFileHandle asynchronously. doOssFileHandle moves matching
 * INIT rows to PROCESSING and dispatches by type: core-company and company files go to the
 * whitelist services, and invoice files go to dealSupplierOssFile. That method fans entries out
 * into up to three async batches, whose per-line tasks upsert SupplierInvoiceSum or
 * SupplierInvoiceDetail rows on the m1 datasource before the log row is saved as PROCESSED.
 * notifyQueryQcc separately downloads a core-company update file and resolves each tax number to a
 * company id through the org Feign client.
 */
package com.calnelor.finance.dvas.mybank.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.dynamic.datasource.toolkit.DynamicDataSourceContextHolder;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.ImmutableMap;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.OrgModel;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.feign.global.org.OrgFeignClient;
import com.calnelor.finance.dvas.mybank.constant.CommonConstant;
import com.calnelor.finance.dvas.mybank.dto.CompanyInfo;
import com.calnelor.finance.dvas.mybank.dto.FileNotifyDto;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceDetail;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceSum;
import com.calnelor.finance.dvas.mybank.entity.SupplierOssFileLog;
import com.calnelor.finance.dvas.mybank.enums.BiOssFileTypeHandleEnum;
import com.calnelor.finance.dvas.mybank.enums.FileDealStateEnum;
import com.calnelor.finance.dvas.mybank.enums.Message;
import com.calnelor.finance.dvas.mybank.exception.BusinessCheckException;
import com.calnelor.finance.dvas.mybank.exception.DvasServiceException;
import com.calnelor.finance.dvas.mybank.repository.SupplierInvoiceDetailMapper;
import com.calnelor.finance.dvas.mybank.repository.SupplierInvoiceSumMapper;
import com.calnelor.finance.dvas.mybank.repository.SupplierOssFileLogMapper;
import com.calnelor.finance.dvas.mybank.service.api.ICoreCompanyWhiteListService;
import com.calnelor.finance.dvas.mybank.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.mybank.service.api.ISupplierOssFileLogService;
import com.calnelor.finance.dvas.mybank.util.OssUtils;
import com.calnelor.finance.dvas.mybank.util.ThreadPoolUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class SupplierOssFileLogServiceImpl extends ServiceImpl<SupplierOssFileLogMapper, SupplierOssFileLog> implements
    ISupplierOssFileLogService {

  private static final Logger log = LoggerFactory.getLogger(SupplierOssFileLogServiceImpl.class);

  @Autowired
  OssUtils ossUtils;

  @Autowired
  private SupplierInvoiceSumServiceImpl supplierInvoiceSumService;
  @Autowired
  private SupplierInvoiceDetailServiceImpl supplierInvoiceDetailService;
  @Autowired
  private SupplierInvoiceSumMapper sumMapper;
  @Autowired
  private SupplierInvoiceDetailMapper detailMapper;
  @Autowired
  SupplierOssFileLogMapper supplierOssFileLogMapper;
  @Autowired
  private IProductWhiteListService productWhiteListService;
  @Autowired
  private ICoreCompanyWhiteListService coreCompanyWhiteListService;
  @Autowired
  private OrgFeignClient orgFeignClient;
  /**
   * Compared case-sensitively with Boolean.TRUE.toString(), which is "true", so only that exact
   * text enables the OSS size checks; the default "false" or any other value such as "TRUE" leaves
   * them off.
   */
  @Value("${bi.sizeCheck:false}")
  private String sizeCheck;

  private static final int PAGE_SIZE = 1000;

  /**
   * 文件类型 -> oss文件路径模板（日期、文件名）
   */
  public static ImmutableMap<Integer, String> OSS_FILE_TYPE_MAP = ImmutableMap
      .<Integer, String>builder()
      .put(BiOssFileTypeHandleEnum.CORE_COMPANY.getType(),"BI_report_prod/core_company/%s/%s")
      .put(BiOssFileTypeHandleEnum.COMPANY.getType(),"BI_report_prod/company/%s/%s")
      .put(BiOssFileTypeHandleEnum.INVOICE_DETAIL.getType(),"BI_report_prod/supplier_invoice_detail/%s/%s")
      .put(BiOssFileTypeHandleEnum.INVOICE_SUM.getType(),"BI_report_prod/supplier_invoice_sum/%s/%s")
      .build();

  /**
   * Returns whether the log insert affected a row; the file processing itself runs afterwards in
   * the background, so its outcome never reaches this return value.
   */
  public Boolean insertSupplierOssFileLog(FileNotifyDto fileNotifyDto) {

    log.info("==x==>oss文件通知>>>>>>>>start: fileNotifyDto:{}", JSON.toJSONString(fileNotifyDto));

    String fileName = fileNotifyDto.getFileName();
    String date = fileNotifyDto.getDate();
    Integer type = fileNotifyDto.getType();

    if(ObjectUtils.isEmpty(type)) {
      throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
    }

    // Only the length is checked, matching the eight characters of yyyyMMdd; the digits are not
    // validated, and a null date fails here with a NullPointerException.
    if (date.length() != 8) {
      throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
    }
    // The base name is the text before the first dot, so "company_x.txt" gives "company_x", which
    // is then tested for the date suffix.
    String[] fileNameArr = StrUtil.split(fileName, ".");
    String fileNameArrFirst = fileNameArr[0];
    // Today is taken from the server's default zone; only core-company and company files must have
    // a base name ending in today's yyyyMMdd, while invoice files are accepted for any day.
    String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));

    // 当日取文件前校验
    if (!fileNameArrFirst.endsWith(today)
        && (BiOssFileTypeHandleEnum.CORE_COMPANY.getType().equals(type) || BiOssFileTypeHandleEnum.COMPANY.getType().equals(type))) {
      log.warn("[文件名] name:{}", fileNameArrFirst);
      throw new BusinessCheckException(Message.FILE_NAME_IS_NOT_TODAY);
    }

    if (Boolean.TRUE.toString().equals(sizeCheck)) {
      checkFileSize(fileNotifyDto);
    }

    SupplierOssFileLog entity = new SupplierOssFileLog();
    entity.setFileDate(date);
    entity.setFileName(fileName);
    entity.setType(type);
    entity.setCreateBy("sys");
    // The row must exist before the background task starts, because doOssFileHandle looks up log
    // rows by date, name, type and INIT state.
    Boolean inserted = supplierOssFileLogMapper.insert(entity) > 0;

    // runAsync without an executor uses the common ForkJoinPool; a failure is only logged, because
    // exceptionally returns null and the caller already has its answer.
    CompletableFuture.runAsync(() -> doOssFileHandle(date, fileName, type))
        .exceptionally(e -> {
          log.error("[oss文件处理异常] date:{}, fileName:{}, type:{}", date, fileName, type, e);
          return null;
        });

    return inserted;
  }

  /**
   * 校验文件大小
   *
   * @param fileNotifyDto
   */
  private void checkFileSize(FileNotifyDto fileNotifyDto) {
    if (!StringUtils.hasLength(fileNotifyDto.getFileSize()+"")) {
      log.warn("[文件大小不能为空]");
      throw new BusinessCheckException(Message.OSS_FILE_SIZE_IS_EMPTY_ERROR);
    }
    // Resolves the notified type to its enum constant; an unknown type yields null and the notice
    // is rejected before any path is built.
    BiOssFileTypeHandleEnum biOssFileTypeHandleEnum = Arrays.stream(BiOssFileTypeHandleEnum.values())
            .filter(item -> item.getType().equals(fileNotifyDto.getType()))
            .findFirst().orElse(null);
    if (biOssFileTypeHandleEnum == null) {
      log.warn("文件类型不正确");
      throw new BusinessCheckException(Message.FILE_TYPE_NOT_MATCH_ERROR);
    }

    String filePath = OSS_FILE_TYPE_MAP.get(biOssFileTypeHandleEnum.getType());
    // The template gets the date and file name in that order, so a COMPANY notice with date d and
    // name n checks "BI_report_prod/company/d/n".
    long fileSize = ossUtils.queryFileSize(String.format(filePath, fileNotifyDto.getDate(), fileNotifyDto.getFileName()));
    // The reported size is unboxed for the comparison, and any difference from the stored object's
    // size rejects the notice before the log row is written.
    if (fileSize != fileNotifyDto.getFileSize()) {
      log.warn("[文件大小不一致] calculateSize:{}, size:{}", fileSize, fileNotifyDto.getFileSize());
      throw new BusinessCheckException(Message.FILE_SIZE_NOT_EQUAL);
    }
    log.info("[文件大小校验完成]");
  }

  /**
   * 执行oss文件处理
   *
   * @param date
   * @param fileName
   * @param type 文件类型，见 BiOssFileTypeHandleEnum
   */
  private void doOssFileHandle(String date, String fileName, Integer type) {
    log.info("[开始执行oss文件处理]");
    // Builds the single-entry "date|fileName" form; dealSupplierOssFile also accepts several such
    // entries joined by ";".
    String param = date + "|" +fileName;

    // Only INIT rows for this exact date, name and type are moved to PROCESSING, and
    // dealSupplierOssFile later finds them in that state to reuse the row.
    LambdaQueryWrapper<SupplierOssFileLog> lqw = new LambdaQueryWrapper<SupplierOssFileLog>()
            .eq(SupplierOssFileLog::getFileDate, date)
            .eq(SupplierOssFileLog::getFileName, fileName)
            .eq(SupplierOssFileLog::getType, type)
            .eq(SupplierOssFileLog::getFileDealState, FileDealStateEnum.INIT.getStatus());
    List<SupplierOssFileLog> supplierOssFileLogs = supplierOssFileLogMapper.selectList(lqw);

    supplierOssFileLogs.stream().forEach( filelog -> {
      filelog.setFileDealState(FileDealStateEnum.PROCESSING.getStatus());
      filelog.setUpdateTime(LocalDateTime.now());
      supplierOssFileLogMapper.updateById(filelog);
    });

    // An unrecognised type is only logged, so any rows already set to PROCESSING above stay in
    // that state.
    if (BiOssFileTypeHandleEnum.CORE_COMPANY.getType().equals(type)) {
      coreCompanyWhiteListService.parseAndSendCoreCompanyRecord(param);
    } else if (BiOssFileTypeHandleEnum.COMPANY.getType().equals(type)) {
      productWhiteListService.parseAndSendRecord(param);
    } else if(BiOssFileTypeHandleEnum.INVOICE_DETAIL.getType().equals(type) || BiOssFileTypeHandleEnum.INVOICE_SUM.getType().equals(type)) {
      dealSupplierOssFile(param);
    } else {
      log.warn("[传入类型有误] type:{}" ,type);
    }
  }

  /**
   * oss文件处理
   *
   * @param param 多个以;分隔，每项格式为 日期|文件名
   */
  @DS("m1")
  public void dealSupplierOssFile(String param) {

    // Holds one log entity per entry, either a reused PROCESSING row or a new unsaved one, to be
    // marked PROCESSED after its file is handled.
    List<SupplierOssFileLog> list = new ArrayList<>();

    // Each ";" entry is split on "|" into date at index 0 and file name at index 1; an entry
    // without "|" throws an ArrayIndexOutOfBoundsException.
    for (String s : StrUtil.split(param, ";")) {

      SupplierOssFileLog supplierOssFileLog = new SupplierOssFileLog();
      //文件日期
      supplierOssFileLog.setFileDate(StrUtil.split(s, "|")[0]);
      //文件名称
      supplierOssFileLog.setFileName(StrUtil.split(s, "|")[1]);

      // Matches on date and name only, not type; a found row is reused so the final saveOrUpdate
      // updates it by id, otherwise the new entity is inserted then.
      List<SupplierOssFileLog> supplierOssFileLogs = supplierOssFileLogMapper.selectList(
          new LambdaQueryWrapper<SupplierOssFileLog>()
              .eq(SupplierOssFileLog::getFileDate, supplierOssFileLog.getFileDate())
              .eq(SupplierOssFileLog::getFileName, supplierOssFileLog.getFileName())
              .eq(SupplierOssFileLog::getFileDealState, FileDealStateEnum.PROCESSING.getStatus())
      );

      if (CollectionUtils.isEmpty(supplierOssFileLogs)) {
        list.add(supplierOssFileLog);
      } else {
        list.add(supplierOssFileLogs.get(0));
        log.info("[已存在该日志记录] record:{}", JSON.toJSONString(supplierOssFileLogs.get(0)));
      }

    }

    // The batch size is the ceiling of n/3, giving at most three batches: 7 entries give size 3
    // and batches of 3, 3 and 1, while a single entry gives one batch of 1.
    List<List<SupplierOssFileLog>> splitList = CollUtil.splitList(list, list.size() % 3 == 0 ? list.size() / 3 : (list.size() / 3) + 1);

    // Batches run on the common pool and this method returns without waiting; the exceptionally
    // handler logs and throws the wrapped error into a derived future that nothing here joins.
    splitList.forEach(s1 -> CompletableFuture.runAsync(() -> {
      s1.forEach(m -> {
        // The "sum" substring test is case-sensitive, and every other name is parsed with the
        // detail layout.
        boolean result = m.getFileName().contains("sum") ? dealSumOssFile(m) : dealDetailOssFile(m);
      });
    }).exceptionally(e -> {
      log.error("[BI-OSS文件处理异常:{}]", e.getMessage());
      throw new DvasServiceException(e, Message.BI_OSS_FILE_ERR);
    })
    );

  }

  /**
   * The download and the optional size check run synchronously, so a missing file or size mismatch
   * fails the call; the per-line company lookups run afterwards, and TRUE is returned as soon as
   * they are scheduled.
   */
  public boolean notifyQueryQcc(FileNotifyDto fileNotifyDto) {
    log.info("[收到通知企查查查询] fileNotifyDto:{}", JSON.toJSONString(fileNotifyDto));
    String fileName = fileNotifyDto.getFileName();
    String date = fileNotifyDto.getDate();

    List<String> strs = ossUtils
        .downloadDvasOssFile(
            String.format("BI_report_prod/core_company_forUpdate/%s/%s", date, fileName));
    if (strs == null) {
      log.error("[无匹配的oss文件]");
      throw new BusinessCheckException(Message.NOT_MATCH_OSS_FILE_ERROR);
    }

    if (Boolean.TRUE.toString().equals(sizeCheck)) {
      long fileSize = ossUtils.queryFileSize(String.format("BI_report_prod/core_company_forUpdate/%s/%s", date, fileName));
      if (fileSize != fileNotifyDto.getFileSize()) {
        log.warn("[文件大小不一致] calculateSize:{}, size:{}", fileSize, fileNotifyDto.getFileSize());
        throw new BusinessCheckException(Message.FILE_SIZE_NOT_EQUAL);
      }
    }

    CompletableFuture.runAsync(() -> {
      // Blank lines are dropped, the tax number is the first "|" field, and each line costs one
      // remote org query in queryCompanyId.
      List<CompanyInfo> companyInfos = strs.stream().filter(str -> StringUtils.hasText(str))
          .map(line -> {
            CompanyInfo companyInfo = new CompanyInfo();
            String taxNum = StrUtil.split(line, "|")[0];
            companyInfo.setTaxNum(taxNum);
            Long companyId = queryCompanyId(taxNum);
            companyInfo.setCompanyRecordId(companyId);
            return companyInfo;
          })
          .collect(Collectors.toList());

      companyInfos.stream().forEach(
          companyInfo -> {
          }
      );
      log.info("[调用企查查查询执行完成]");
    });
    return Boolean.TRUE;
  }

  /**
   * Asks the org service for status-1 organisations with this tax number and takes the first hit's
   * company id, returning 0L when the page is empty.
   */
  private Long queryCompanyId(String taxNum) {
    Pageable pageable = PageRequest.of(CommonConstant.ONE, CommonConstant.TEN);
    OrgModel.Request.Query query = new OrgModel.Request.Query();
    query.setStatus(1);
    query.setTaxNum(taxNum);
    ResponseEntity<Page<OrgDto>> page = orgFeignClient.page(query, pageable);
    Page<OrgDto> result = page.getResult();
    List<OrgDto> orgs = result.getContent();
    if (CollectionUtils.isEmpty(orgs)) {
      return 0L;
    }
    return orgs.get(0).getCompanyId();
  }

  @Override
  public void updateFileHandleStatus(String date, String fileName, Integer type, Integer status) {
    // Updates by the date, file name and type triple, the same key used when the log row is
    // created.
    supplierOssFileLogMapper.updateFileHandleStatus(date, fileName, type, status);
  }

  /**
   * SupplierInvoiceSum表oss文件处理
   */
  private boolean dealSumOssFile(SupplierOssFileLog ossFile) {

    log.info("==x==>处理供应商oss-sum文件>>>>>>>>start:date:[{}],fileName:[{}]", ossFile.getFileDate(),ossFile.getFileName());

    // An empty or null download skips parsing, but the file is still marked PROCESSED below.
    List<String> list = ossUtils.downloadDvasOssFile(
        String.format("BI_report_prod/supplier_invoice_sum/%s/%s", ossFile.getFileDate(), ossFile.getFileName())
    );

    if (CollectionUtils.isEmpty(list)) {
      log.info("[当前文件解析为空]");
    } else {

      // One task is created per line on the shared IO pool, so a large file queues that many tasks
      // at once.
      ThreadPoolExecutor poolExecutor = ThreadPoolUtils.getIOInstance();

      CompletableFuture<Integer>[] cfs = list.stream().map(
          s -> CompletableFuture.supplyAsync(() -> {
            int result = 0;

            int activeCount = poolExecutor.getActiveCount();
            log.info("-----当前处理发票汇总任务的线程数: {}-----", activeCount);

            SupplierInvoiceSum sum = new SupplierInvoiceSum();

            // Pool threads do not carry @DS routing, so m1 is pushed for each task and polled in
            // finally so the pooled thread does not keep it for unrelated work.
            DynamicDataSourceContextHolder.push("m1");
            try {
              // Layout: 0 recordId, 1 taxNum, 2 ignored, 3 year, 4 month, 5 amount, 6 count, 7 and
              // 9 timestamps in yyyy/MM/dd HH:mm:ss.SSS, 8 and 10 audit users; a short line or bad
              // number throws.
              String[] splits = StrUtil.split(s, "|");
              sum.setRecordId(splits[0]);
              sum.setTaxNum(splits[1]);
              sum.setYear(splits[3]);
              sum.setMonth(splits[4]);
              sum.setAmount(new BigDecimal(splits[5]));
              sum.setNum(Long.valueOf(splits[6]));
              sum.setCreateTime(DateUtil.parseLocalDateTime(splits[7], "yyyy/MM/dd HH:mm:ss.SSS"));
              sum.setCreateBy(splits[8]);
              sum.setUpdateTime(DateUtil.parseLocalDateTime(splits[9], "yyyy/MM/dd HH:mm:ss.SSS"));
              sum.setUpdateBy(splits[10]);

              // 查询已经存在的recordId
              LambdaQueryWrapper qw = new LambdaQueryWrapper<SupplierInvoiceSum>()
                  .eq(SupplierInvoiceSum::getRecordId, sum.getRecordId());
              List<SupplierInvoiceSum> sums = sumMapper.selectList(qw);
              // Upsert by recordId: with no match the row is inserted, otherwise updateInvoiceSum
              // replaces it.
              result = CollUtil.isEmpty(sums) ? sumMapper.insert(sum) : updateInvoiceSum(sums, sum);
            } catch (Exception e) {
              log.info("插入或更新发票汇总信息异常, e:{}, recordId:{}, taxNum:{}", e, sum.getRecordId(), sum.getTaxNum());
            } finally {
              DynamicDataSourceContextHolder.poll();
            }
            return result;
          }, poolExecutor)
      ).toArray(CompletableFuture[]::new);

      // Waits for every line before marking the file done; since each task catches its own
      // exceptions, parse errors do not surface from this join.
      CompletableFuture.allOf(cfs).join();
    }

    ossFile.setFileDealState(FileDealStateEnum.PROCESSED.getStatus());
    log.info("==x==>处理供应商oss-sum文件<<<<<<<<end");
    // saveOrUpdate updates a reused log row by its id, or inserts a new row when the entity was
    // built without one.
    return this.saveOrUpdate(ossFile);
  }

  /**
   * Passes the matched recordId values as ids to deleteBatchIds and then inserts the new row, so
   * an existing record is replaced whole rather than merged.
   */
  private int updateInvoiceSum(List<SupplierInvoiceSum> sums, SupplierInvoiceSum sum) {
    List<String> sumIds = sums.stream().map(SupplierInvoiceSum::getRecordId).collect(
        Collectors.toList());
    sumMapper.deleteBatchIds(sumIds);
    return sumMapper.insert(sum);

  }

  /**
   * SupplierInvoiceDetail表oss文件处理
   */
  private boolean dealDetailOssFile(SupplierOssFileLog ossFile) {

    log.info("==x==>处理供应商oss-detail文件>>>>>>>>start:date:[{}],fileName:[{}]", ossFile.getFileDate(),ossFile.getFileName());

    List<String> list = ossUtils.downloadDvasOssFile(
        String.format("BI_report_prod/supplier_invoice_detail/%s/%s", ossFile.getFileDate(), ossFile.getFileName())
    );
    if (CollectionUtils.isEmpty(list)) {
      log.info("[当前文件解析为空]");
    } else {
      ThreadPoolExecutor poolExecutor = ThreadPoolUtils.getIOInstance();
      // Counts one per line; countDown sits in finally so even failing tasks release the await
      // below.
      CountDownLatch countDownLatch = new CountDownLatch(list.size());
      list.stream().forEach(
          s -> {
              poolExecutor.submit(() -> {
                int result = 0;

                int activeCount = poolExecutor.getActiveCount();
                log.info("-----当前处理发票明细任务的线程数: {}-----", activeCount);

                SupplierInvoiceDetail detail = new SupplierInvoiceDetail();

                DynamicDataSourceContextHolder.push("m1");
                try {
                  // Layout: 0 recordId, 1 taxNum, 2 ignored, 3 invoice number, 4 invoice code, 5
                  // draw time, 6 amount, 7 tax amount, 8 and 9 purchaser name and tax number, 10
                  // to 13 audit fields.
                  String[] splits = StrUtil.split(s, "|");
                  detail.setRecordId(splits[0]);
                  detail.setTaxNum(splits[1]);
                  detail.setInvoiceNo(splits[3]);
                  detail.setInvoiceCode(splits[4]);
                  // Keeps the first ten characters and swaps slashes for dashes, so "yyyy/MM/dd
                  // HH:mm" becomes "yyyy-MM-dd"; a value shorter than ten characters throws and
                  // the line is skipped.
                  detail.setDrawDate(splits[5].substring(0, 10).replaceAll("/", "-"));
                  detail.setAmount(new BigDecimal(splits[6]));
                  detail.setAmountTax(new BigDecimal(splits[7]));
                  detail.setPurchaserName(splits[8]);
                  detail.setPurchaserTaxNum(splits[9]);
                  detail.setCreateTime(DateUtil.parseLocalDateTime(splits[10], "yyyy/MM/dd HH:mm:ss.SSS"));
                  detail.setCreateBy(splits[11]);
                  detail.setUpdateTime(DateUtil.parseLocalDateTime(splits[12], "yyyy/MM/dd HH:mm:ss.SSS"));
                  detail.setUpdateBy(splits[13]);

                  LambdaQueryWrapper qw = new LambdaQueryWrapper<SupplierInvoiceDetail>()
                      .eq(SupplierInvoiceDetail::getRecordId, detail.getRecordId());
                  List<SupplierInvoiceDetail> details = detailMapper.selectList(qw);
                  result = CollUtil.isEmpty(details) ?
                      detailMapper.insert(detail) : updateInvoiceDetail(details, detail);

                } catch (Exception e) {
                  log.info("插入或更新发票明细信息异常, e:{}, recordId:{}, taxNum:{}", e, detail.getRecordId(), detail.getTaxNum());
                } finally {
                  DynamicDataSourceContextHolder.poll();
                  countDownLatch.countDown();
                }
                return result;
              });
          }
      );

      // If interrupted, the wait ends early and the file is still marked PROCESSED while some line
      // tasks may still be running.
      try {
        countDownLatch.await();
      } catch (InterruptedException e) {
        log.warn("await exception:{}", e);
      }
    }
    ossFile.setFileDealState(FileDealStateEnum.PROCESSED.getStatus());
    log.info("==x==>处理供应商oss-detail文件<<<<<<<<end");
    return this.saveOrUpdate(ossFile);
  }

  /**
   * Mirrors updateInvoiceSum: the matched rows are deleted by their recordId values, then the new
   * detail row is inserted.
   */
  private int updateInvoiceDetail(List<SupplierInvoiceDetail> details,
      SupplierInvoiceDetail detail) {
    List<String> detailIds = details.stream().map(SupplierInvoiceDetail::getRecordId)
        .collect(
            Collectors.toList());
    detailMapper.deleteBatchIds(detailIds);
    return detailMapper.insert(detail);
  }
}
