/*
 * Collects the outcome of each invoice in a batch check and turns them into one batch response.
 * Callers record every invoice through add, addSuccessResult, addFailedResult or nonExistInvoice,
 * and these calls share the item list and the two counters. Hang and unhang entries are collected
 * along the way for the caller to read. toResponse is called last, once all outcomes are in.
 */
package com.calnelor.phoenix.auth.data.bo;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthResultItem;
import com.calnelor.xplatframework.model.Response;

import java.util.ArrayList;
import java.util.List;

public class InvoicePreCheckResult {
  public final static String NON_EXIST_INVOICE = "在票易通查询不到";
  private final static String SUCCESS_REMARK = "勾选校验通过，开始勾选";

  private final int size;
  private final List<MsBatchAuthResultItem> items;
  private final List<InvoicePreCheck.Hang> hangInvoices = Lists.newArrayList();
  private final List<InvoicePreCheck.Hang> unhangInvoices = Lists.newArrayList();
  private int successCount = 0;
  private int failedCount = 0;


  /**
   * size is the expected number of invoices. It presizes the item list and is compared with the
   * counters in toResponse, so adding fewer or more results than size makes both all-success and
   * all-failure checks miss.
   */
  public InvoicePreCheckResult(int size) {
    this.size = size;
    this.items = new ArrayList<>(size);
  }

  public List<InvoicePreCheck.Hang> getHangInvoices() {
    return hangInvoices;
  }

  public List<InvoicePreCheck.Hang> getUnhangInvoices() {
    return unhangInvoices;
  }

  public static MsBatchAuthResultItem buildFailedResult(String invoiceNo, String invoiceCode, String remark) {
    return new MsBatchAuthResultItem()
        .invoiceNo(invoiceNo)
        .invoiceCode(invoiceCode)
        .isSuccess(Boolean.FALSE)
        .remark(remark);
  }


  public static MsBatchAuthResultItem buildSuccessResult(String invoiceNo, String invoiceCode) {
    return new MsBatchAuthResultItem()
        .invoiceNo(invoiceNo)
        .invoiceCode(invoiceCode)
        .isSuccess(Boolean.TRUE)
        .remark(SUCCESS_REMARK);
  }

  public void addFailedResult(String invoiceNo, String invoiceCode, String remark) {
    this.failedCount++;
    this.items.add(buildFailedResult(invoiceNo, invoiceCode, remark));
  }

  public void addSuccessResult(String invoiceNo, String invoiceCode) {
    this.successCount++;
    this.items.add(buildSuccessResult(invoiceNo, invoiceCode));
  }

  public void nonExistInvoice(String invoiceNo, String invoiceCode) {
    this.addFailedResult(invoiceNo, invoiceCode, NON_EXIST_INVOICE);
  }

  /**
   * The counter is chosen from isCheckSuccess, but the check's result item is appended either way.
   * Hang and unhang entries are kept only when non-null, so their lists can be shorter than the
   * item list.
   */
  public void add(InvoicePreCheck invoicePreCheck) {
    if (invoicePreCheck.isCheckSuccess()) {
      this.successCount++;
    } else {
      this.failedCount++;
    }
    this.items.add(invoicePreCheck.getInvoiceCheckResult());
    if (invoicePreCheck.getHangInvoice() != null) {
      this.hangInvoices.add(invoicePreCheck.getHangInvoice());
    }
    if (invoicePreCheck.getUnhangInvoice() != null) {
      this.unhangInvoices.add(invoicePreCheck.getUnhangInvoice());
    }
  }

  /**
   * Example: size 3 with 3 successes gives OK and the all-success message; 3 failures gives Fail;
   * 2 successes and 1 failure give OK with "2张勾选成功，1张勾选失败". With size 0 and nothing added, 0 == 0
   * selects the all-success branch.
   */
  public  MsBatchAuthResponse toResponse() {
    MsBatchAuthResponse result = new MsBatchAuthResponse().result(this.items);
    if (size == successCount) {
      return result.code(Response.OK).message("全部勾选成功");
    }
    if (size == failedCount) {
      return result.code(Response.Fail).message("全部勾选失败");
    }
    return result.code(Response.OK).message(successCount + "张勾选成功，" + failedCount + "张勾选失败");
  }
}
