/*
 * Renders two agreement documents as complete XHTML strings: a trade-financing agreement for one
 * payment flow with its invoices, and a cash-discount agreement for one receivable with its
 * payment orders. Each method starts from the shared HEAD and adds a key-value table built with
 * row, a fixed paragraph and a list table built with cell. It then adds a signing-date line and
 * closes with TAIL. Every label and value passes through escape, so null fields become empty cells
 * and markup characters in data cannot open tags. The class keeps no mutable state; DATE_FORMATTER
 * is immutable and shared across calls.
 */
package com.calnelor.finance.dvas.service.impl.context;

import org.springframework.web.util.HtmlUtils;

import com.calnelor.finance.dvas.api.mortgage.CashDiscountRequest;
import com.calnelor.finance.dvas.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * 协议文件的 XHTML 模板 (由 flying-saucer 转为 PDF, 字体 SimSun): 贸易融资协议与现金折扣协议
 */
public class HtmlTemplatesConstant {

    /**
     * Month and day are zero-padded, so the third month and fifth day print as 03月05日 after the
     * year.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy年MM月dd日");

    /**
     * The XML declaration and the XHTML namespace make the output a well-formed XML document; the
     * embedded stylesheet sets the font, centred headings and bordered full-width tables for both
     * templates.
     */
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta charset=\"UTF-8\"/>"
            + "<style type=\"text/css\">"
            + "body{font-family:SimSun;font-size:12px;}"
            + "h2{text-align:center;}"
            + "table{width:100%;border-collapse:collapse;}"
            + "td,th{border:1px solid #000;padding:4px;}"
            + "</style></head><body>";

    private static final String TAIL = "</body></html>";

    private HtmlTemplatesConstant() {
    }

    /**
     * 贸易融资协议: 一笔付款流水的融资信息及其占用的发票
     */
    public static String getHtmlTemplates(CompanyRegisteredInfo companyRegisteredInfo, MortgageTransRelation mortgageTransRelation,
                                          Loan loan, Mortgage mortgage, List<LoanApplyInvoiceDto> loanApplyInvoiceDtos) {
        StringBuilder html = new StringBuilder(HEAD);
        html.append("<h2>贸易融资协议</h2>");
        html.append("<table>");
        // The registered-company record may be null, in which case name and credit code print as
        // empty cells; loan, mortgage and mortgageTransRelation are dereferenced directly and must
        // not be null.
        row(html, "融资申请方", companyRegisteredInfo == null ? null : companyRegisteredInfo.getCorpName());
        row(html, "统一社会信用代码", companyRegisteredInfo == null ? null : companyRegisteredInfo.getCreditCode());
        row(html, "产品名称", loan.getProductName());
        row(html, "资产编号", mortgage.getAssertNo());
        row(html, "付款方", mortgage.getPurchaserName());
        row(html, "付款方税号", mortgage.getPurchaserTaxNo());
        row(html, "付款流水号", mortgageTransRelation.getTransNo());
        row(html, "流水金额(元)", amount(mortgageTransRelation.getTransAmount()));
        row(html, "申请融资金额(元)", amount(mortgageTransRelation.getApplyPayAmount()));
        row(html, "融资费用(元)", amount(mortgageTransRelation.getApplyPayFee()));
        // Both dates are LocalDateTime values reduced to their date part by date().
        row(html, "申请放款日", date(mortgageTransRelation.getApplyPayDate()));
        row(html, "到期付款日", date(mortgageTransRelation.getPayDate()));
        html.append("</table>");
        html.append("<p>融资申请方将上述付款流水项下的应收账款转让给资金方, 作为本次融资的还款来源, 所占用的发票如下:</p>");
        html.append("<table><tr><th>发票号码</th><th>开票日期</th><th>销方名称</th><th>购方名称</th>"
                + "<th>不含税金额(元)</th><th>税额(元)</th></tr>");
        // A null invoice list still yields the header row, giving a table with no data rows.
        if (loanApplyInvoiceDtos != null) {
            for (LoanApplyInvoiceDto invoice : loanApplyInvoiceDtos) {
                html.append("<tr>");
                cell(html, invoice.getInvoNo());
                cell(html, invoice.getInvoOpenDate());
                cell(html, invoice.getInvoSalesName());
                cell(html, invoice.getInvoPurchaserName());
                cell(html, amount(invoice.getInvoNoTaxAmt()));
                cell(html, amount(invoice.getInvoTaxAmt()));
                html.append("</tr>");
            }
        }
        html.append("</table>");
        // The signing date is the server's current date at rendering time, not a date from the
        // records, so rendering the same data later changes it.
        html.append("<p>签署日期: ").append(escape(LocalDate.now().format(DATE_FORMATTER))).append("</p>");
        return html.append(TAIL).toString();
    }

    /**
     * 现金折扣协议: 一笔债权下各付款单对应的采购订单、金额与付款日, 及折让年化率
     */
    public static String getHtmlTemplates(Mortgage mortgage, List<CashDiscountRequest> cashDiscountList, String uuid,
                                          AdvancePaymentConfig advancePaymentConfig, CompanyInfo companyInfo) {
        StringBuilder html = new StringBuilder(HEAD);
        html.append("<h2>现金折扣协议</h2>");
        html.append("<table>");
        row(html, "协议编号", uuid);
        // CompanyInfo and AdvancePaymentConfig may be null and print as empty cells; mortgage is
        // dereferenced directly and is required.
        row(html, "供应商", companyInfo == null ? null : companyInfo.getName());
        row(html, "采购方", mortgage.getPurchaserName());
        row(html, "采购方税号", mortgage.getPurchaserTaxNo());
        row(html, "资产编号", mortgage.getAssertNo());
        // The rate is printed as stored through amount(), so 3.650 stays 3.650.
        row(html, "折让年化率(%)", advancePaymentConfig == null ? null : amount(advancePaymentConfig.getAnnualizedRate()));
        html.append("</table>");
        html.append("<p>供应商同意采购方就下列订单提前付款, 并按上述年化率给予现金折扣:</p>");
        html.append("<table><tr><th>付款单号</th><th>采购订单号</th><th>订单行号</th><th>金额(元)</th><th>付款日</th></tr>");
        // Rows appear in the list's iteration order, one per payment order.
        if (cashDiscountList != null) {
            for (CashDiscountRequest cashDiscount : cashDiscountList) {
                html.append("<tr>");
                cell(html, cashDiscount.getPayApplyNo());
                cell(html, cashDiscount.getPurchaseOrder());
                cell(html, cashDiscount.getPurchaseOrderItem());
                cell(html, amount(cashDiscount.getTransAmount()));
                cell(html, cashDiscount.getPayDate());
                html.append("</tr>");
            }
        }
        html.append("</table>");
        html.append("<p>签署日期: ").append(escape(LocalDate.now().format(DATE_FORMATTER))).append("</p>");
        return html.append(TAIL).toString();
    }

    private static void row(StringBuilder html, String label, String value) {
        // Label and value are both escaped, so a value such as A&B is written as A&amp;B and a
        // null value gives an empty cell.
        html.append("<tr><td>").append(escape(label)).append("</td><td>").append(escape(value)).append("</td></tr>");
    }

    private static void cell(StringBuilder html, String value) {
        html.append("<td>").append(escape(value)).append("</td>");
    }

    private static String amount(BigDecimal value) {
        // toPlainString avoids exponent notation and keeps the scale: a value built from 1E+3
        // prints as 1000, and 12.50 stays 12.50.
        return value == null ? null : value.toPlainString();
    }

    private static String date(LocalDateTime value) {
        // Drops the time of day; null stays null so escape later turns it into an empty cell.
        return value == null ? null : value.format(DATE_FORMATTER);
    }

    private static String escape(String value) {
        // Null becomes an empty string, which is what turns every missing field into a blank cell.
        return value == null ? "" : HtmlUtils.htmlEscape(value);
    }
}
