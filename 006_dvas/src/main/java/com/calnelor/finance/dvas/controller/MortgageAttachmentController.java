/*
 * Exposes attachment endpoints under /v1/mortgageAttachment: multipart file uploads, linking
 * uploaded files to settlements or invoices, queries, deletion, recognition-task lookup, and
 * business-licence and ID-card recognition. Every endpoint hands its work to
 * IMortgageAttachmentService; one endpoint first calls ICenterConsumerInfoService to resolve the
 * tenant id. The four upload endpoints have no try/catch. The three multipart file uploads return
 * the service DTO as-is, and the CSV upload wraps its result in success. Exceptions from any
 * upload reach Spring's own error handling. The other endpoints wrap results in
 * DvasResponseService.success and turn any Exception into DvasResponseService.fail carrying the
 * exception message.
 */
package com.calnelor.finance.dvas.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MortgageAttachmentDTO;
import com.calnelor.finance.dvas.dto.MortgageAttachmentFileDto;
import com.calnelor.finance.dvas.dto.MortgageAttachmentSettlementDto;
import com.calnelor.finance.dvas.dto.MortgageAttachmentTempDto;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.IMortgageAttachmentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/v1/mortgageAttachment")
@Api(tags = "文件影像接口")
public class MortgageAttachmentController {

    /**
     * Info-level messages use this logger and error paths use the one below. Both are bound to
     * this class, so their output shares one log category.
     */
    private static final Logger log = LoggerFactory.getLogger(MortgageAttachmentController.class);

    private static final Logger logger = LoggerFactory.getLogger(MortgageAttachmentController.class);

    @Autowired
    private DvasResponseService dvasResponseService;

    @Autowired
    private IMortgageAttachmentService mortgageAttachmentService;

    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;

    /**
     * Only files and uploadId reach the service; recordId is logged and nothing more. With no
     * try/catch, a failing upload surfaces as Spring's error response rather than a Resp.
     */
    @PostMapping("/upload/settlement/file")
    @ApiOperation(value = "订单/合同上传到文件服务器接口", notes = "订单/合同上传到文件服务器接口")
    public MortgageAttachmentTempDto uploadSettlementFile(
            MultipartFile files,
            @ApiParam("文件id") @RequestParam(name ="recordId")   Long recordId,
            @ApiParam("上传id") @RequestParam(name ="uploadId") String uploadId){
        log.info("[订单/合同上传到文件服务器接口参数]uploadSettlementFile:{},{}", recordId,uploadId);
        MortgageAttachmentTempDto mortgageAttachmentTempDto =  mortgageAttachmentService.insertMortgageAttachment(files,uploadId);
        log.info("[订单/合同上传到文件服务器接口返回]uploadSettlementFile:{}", JSON.toJSON(mortgageAttachmentTempDto));
        return mortgageAttachmentTempDto;
    }

    @PostMapping("/inset/mortgage/settlement")
    @ApiOperation(value = "结算单确定上传", notes = "结算单确定上传")
    public ResponseEntity<Resp> insetMortgageAttachmentSettlement(@RequestBody List<MortgageAttachmentFileDto> mortgageAttachmentList){
          log.info("[结算单确定上传参数]insetMortgageAttachmentSettlement:{}", JSON.toJSON(mortgageAttachmentList));
        try{
            List<MortgageAttachmentDTO> paramList = new ArrayList<MortgageAttachmentDTO>();
            // Flattens the request: each settlement in a file entry becomes its own row that
            // copies that file's id, name, URL and record id. For example, two files carrying
            // three and one settlements give four rows. A null settlementList throws a
            // NullPointerException here, and the catch below turns it into a fail response.
            mortgageAttachmentList.stream().forEach(item ->{
                List<MortgageAttachmentSettlementDto> settlementList = item.getSettlementList();
                settlementList.forEach(t ->{
                    MortgageAttachmentDTO mortgageAttachmentDTO = new MortgageAttachmentDTO();
                    mortgageAttachmentDTO.setRecordId(item.getRecordId());
                    mortgageAttachmentDTO.setFileId(item.getFileId());
                    mortgageAttachmentDTO.setFileName(item.getFileName());
                    mortgageAttachmentDTO.setFileUrl(item.getFileUrl());
                    mortgageAttachmentDTO.setSettlementId(t.getSettlementId());
                    mortgageAttachmentDTO.setSettlementNo(t.getSettlementNo());
                    paramList.add(mortgageAttachmentDTO);

                });
            });
            // The flattened rows are logged before persisting, so the log shows exactly what the
            // service received.
            log.info("[结算单确定上传参数]insetMortgageAttachmentSettlement:{}", JSON.toJSON(paramList));
            mortgageAttachmentService.insetMortgageAttachmentSettlement(paramList);
            return dvasResponseService.success("结算单确定上传");
        }catch (Exception e){
            logger.error("[结算单确定上传]insetMortgageAttachmentSettlement:"+e);
            return dvasResponseService.fail(e.getMessage());
        }

    }

    /**
     * mortgageRecordId is only logged. The service gets just the file and uploadId, and its DTO is
     * returned unwrapped.
     */
    @PostMapping("/upload/invoice/file")
    @ApiOperation(value = "发票上传接口", notes = "发票上传接口")
    public MortgageAttachmentTempDto uploadInvoiceFile(
            MultipartFile files,
            @ApiParam("上传id") @RequestParam(name ="uploadId") String uploadId,
            @ApiParam("债权转让id") @RequestParam(name ="mortgageRecordId") Long mortgageRecordId){
        log.info("[发票上传接口参数]uploadInvoiceFile:{},{}", uploadId,mortgageRecordId);
       MortgageAttachmentTempDto mortgageAttachmentTempDto = mortgageAttachmentService.insertMortgageAttachmentInvoice(files,uploadId);
        log.info("发票上传接口返回]uploadInvoiceFile:{}", JSON.toJSON(mortgageAttachmentTempDto));
        return mortgageAttachmentTempDto;
    }

    /**
     * Same shape as the invoice upload but routed to uploadManualInvoiceFile. Exceptions are not
     * caught here either.
     */
    @PostMapping("/upload/manual/invoice/file")
    @ApiOperation(value = "图片上传接口 图片变成jpg", notes = "图片上传接口 图片变成jpg")
    public MortgageAttachmentTempDto uploadManualInvoiceFile(
            MultipartFile files,
            @ApiParam("上传id") @RequestParam(name ="uploadId") String uploadId){
        log.info("[图片上传接口参数]uploadManualInvoiceFile:{}", uploadId);
        MortgageAttachmentTempDto mortgageAttachmentTempDto = mortgageAttachmentService.uploadManualInvoiceFile(files,uploadId);
        log.info("[图片上传接口返回]uploadManualInvoiceFile:{}", JSON.toJSON(mortgageAttachmentTempDto));
        return mortgageAttachmentTempDto;
    }

    @PostMapping("/query/batch/task")
    @ApiOperation(value = "查询识别结果", notes = "查询识别结果")
    public ResponseEntity<Resp> uploadInvoiceFile(@ApiParam("识别id") @RequestParam(name ="taskIds") String[] taskIds){
        try{
            log.info("[查询识别结果参数]uploadInvoiceFile:{}", JSON.toJSON(taskIds));
            String resultStr = mortgageAttachmentService.queryBatchTask(taskIds);
            // The service answers with a JSON string, which is parsed so the success payload nests
            // as a JSON object instead of a quoted string. Text that is not valid JSON makes the
            // parse throw, which ends in the fail branch.
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            log.info("[查询识别结果返回]uploadInvoiceFile:{}", jsonObject.toString());
            return dvasResponseService.success(jsonObject);

        }catch (Exception e){
            logger.error("[查询识别结果]uploadInvoiceFile:"+e);
            return dvasResponseService.fail(e.getMessage());
        }

    }


    @PostMapping("/inset/mortgage/attachment")
    @ApiOperation(value = "发票匹配上传", notes = "发票匹配上传")
    public ResponseEntity<Resp> insetMortgageAttachment(@RequestBody List<MortgageAttachmentDTO> mortgageAttachmentList){
        try{
            log.info("[发票匹配上传参数]insetMortgageAttachment:{}", JSON.toJSON(mortgageAttachmentList));
            // The set of ids the service returns is passed back unchanged as the success payload.
            Set<Long> reusltSet = mortgageAttachmentService.insetMortgageAttachment(mortgageAttachmentList);
            return dvasResponseService.success(reusltSet);
        }catch (Exception e){
            logger.error("[发票匹配上传异常]insetMortgageAttachment:"+e);
            return dvasResponseService.fail(e.getMessage());
        }
    }

    @PostMapping("/select/mortgage/order")
    @ApiOperation(value = "查询订单文件", notes = "查询订单文件")
    public ResponseEntity<Resp> selectMortgageOrder(@ApiParam("结算id")@RequestParam(name ="settlementId") String settlementId ){
        try{
            log.info("[查询订单文件参数]selectMortgageOrder:{}", settlementId);
            // settlementId stays a String all the way to the service, so its format is checked
            // only there.
            List<MortgageAttachmentDTO> mortgageAttachmentDTOS = mortgageAttachmentService.selectMortgageAttachment(settlementId);
            log.info("[查询订单文件返回]selectMortgageOrder:{}", JSON.toJSON(mortgageAttachmentDTOS));
            return dvasResponseService.success(mortgageAttachmentDTOS);
        }catch (Exception e){
            logger.error("[查询订单文件异常]selectMortgageOrder:"+e);
            return dvasResponseService.fail(e.getMessage());
        }

    }

    @PostMapping("/select/mortgage/invoice")
    @ApiOperation(value = "查询发票文件", notes = "查询发票文件")
    public ResponseEntity<Resp> selectMortgageInvoice(@ApiParam("发票id")@RequestParam(name ="invoiceRecordId") String invoiceRecordId ){
        try{
            log.info("[查询发票文件参数]selectMortgageInvoice:{}", invoiceRecordId);
            // Looks up attachments by invoiceRecordId, mirroring the settlement query above.
            List<MortgageAttachmentDTO> mortgageAttachmentDTOS = mortgageAttachmentService.selectMortgageAttachmentInvoice(invoiceRecordId);
            log.info("[查询发票文件返回]selectMortgageInvoice:{}", JSON.toJSON(mortgageAttachmentDTOS));
            return dvasResponseService.success(mortgageAttachmentDTOS);
        }catch (Exception e){
            logger.error("[查询发票文件异常]selectMortgageInvoice:"+e);
            return dvasResponseService.fail(e.getMessage());
        }
    }

    @PostMapping("/delete/mortgage/attachment")
    @ApiOperation(value = "删除文件", notes = "删除文件")
    public ResponseEntity<Resp> deleteMortgageAttachment(@ApiParam("文件id")@RequestParam(name ="recordId") Long recordId){
        try{
            log.info("[删除文件参数]deleteMortgageAttachment:{}", recordId);
            // The delete reports success whenever the service call returns without throwing.
            mortgageAttachmentService.deleteMortgageAttachment(recordId);
            return dvasResponseService.success("删除文件成功");
        }catch (Exception e){
            logger.error("[删除文件异常]deleteMortgageAttachment:"+e);
            return dvasResponseService.fail(e.getMessage());
        }
    }

    @GetMapping("/select/submitted/invoice")
    @ApiOperation(value = "查询待提交的发票", notes = "查询待提交的发票")
    public ResponseEntity<Resp> queryToBeSubmittedInvoice(
            @ApiParam("核心企业id") @RequestParam(value ="tenantRecordId", required = false) Long tenantRecordId,
            @ApiParam("供应商公司id") @RequestParam(value ="companyRecordId", required = true) Long companyRecordId){
        try{
            log.info("[查询待提交的发票参数]queryToBeSubmittedInvoice:{}，{}", tenantRecordId,companyRecordId);
             // tenantRecordId is optional on input, but it is always replaced by the id from the
             // consumer-info lookup, so the invoice query uses the resolved value. If the lookup
             // returns null, the next line throws and the request ends as fail.
             CenterConsumerInfoDto centerConsumerInfoDto = centerConsumerInfoService.queryCenterConsumerInfo(tenantRecordId);
             tenantRecordId = centerConsumerInfoDto.getTenantRecordId();
            List<InvoiceResultDto> invoiceResultDtos = mortgageAttachmentService.queryToBeSubmittedInvoice(tenantRecordId,companyRecordId);
            log.info("[查询待提交的发票返回]queryToBeSubmittedInvoice:{}", JSON.toJSON(invoiceResultDtos));
            return dvasResponseService.success(invoiceResultDtos);
        }catch (Exception e){
            logger.error("[查询待提交的发票]queryToBeSubmittedInvoice:"+e);
            return dvasResponseService.fail(e.getMessage());
        }

    }

    @PostMapping("/upload/invoice/csv")
    @ApiOperation(value = "存量发票影像转存", notes = "存量发票影像转存")
    public ResponseEntity<Resp> uploadInvoiceCsv(@ApiParam(value = "存量发票影像的csv文件", required = true) MultipartFile file) {
        // No try/catch, so an exception while processing the CSV skips the success wrapper and
        // reaches Spring directly.
        return dvasResponseService.success(mortgageAttachmentService.uploadInvoiceCsv(file));
    }


    @PostMapping("/tasks/business-license")
    @ApiOperation(value = "AI识别-营业执照", notes = "AI识别-营业执照")
    public ResponseEntity<Resp> getIdCard(
            @NotNull(message = "文件id为空")
            @ApiParam("文件id") @RequestParam("fileId") String fileId,
            @NotNull(message = "文件地址为空")
            @ApiParam("文件地址") @RequestParam("fileUrl") String fileUrl
            ) {
        try {
            // The service returns raw recognition JSON as a String, which is parsed here to
            // inspect its status fields.
            String idCard = mortgageAttachmentService.getBusinessLicense(fileId,fileUrl);
            JSONObject jsonObject = JSONObject.parseObject(idCard);
            String status = jsonObject.getString("status");
            String code = jsonObject.getString("code");
            // Success requires both status and code to equal the string "1". For
            // {"status":"1","code":"0","message":"m"} the else branch returns fail("m"). A missing
            // field reads as null and fails the check.
            if ("1".equals(status) && "1".equals(code)) {
                JSONObject result = jsonObject.getJSONObject("result");
                return dvasResponseService.success(result);
            } else {
                String message = jsonObject.getString("message");
                return dvasResponseService.fail(message);
            }
        } catch (Exception e) {
            logger.error("[AI识别-营业执照]getIdCard:" + e);
            return dvasResponseService.fail(e.getMessage());
        }
    }

    @GetMapping("/tasks/idcard")
    @ApiOperation(value = "AI识别-身份证", notes = "AI识别-身份证")
    public ResponseEntity<Resp> getIdCard(
            @NotNull(message = "文件id为空")
            @ApiParam("文件id") @RequestParam("fileId") String fileId,
            @NotNull(message = "文件地址为空")
            @ApiParam("文件地址") @RequestParam("fileUrl") String fileUrl,
            @NotNull(message = "身份证两面为空")
            @ApiParam("身份证两面 0正面1反面") @RequestParam("side") String side) {
        try {
            String idCard = mortgageAttachmentService.getIdCard(fileId, fileUrl, side);
            JSONObject jsonObject = JSONObject.parseObject(idCard);
            String status = jsonObject.getString("status");
            String code = jsonObject.getString("code");
            if ("1".equals(status) && "1".equals(code)) {
                JSONObject result = jsonObject.getJSONObject("result");
                return dvasResponseService.success(result);
            } else {
                String message = jsonObject.getString("message");
                return dvasResponseService.fail(message);
            }
        } catch (Exception e) {
            logger.error("[AI识别-身份证]getIdCard:" + e);
            return dvasResponseService.fail(e.getMessage());
        }
    }
}
