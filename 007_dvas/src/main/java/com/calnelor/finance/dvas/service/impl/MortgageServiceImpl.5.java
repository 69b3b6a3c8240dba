package com.calnelor.finance.dvas.service.impl;
import cn.hutool.poi.excel.ExcelWriter;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.api.mortgage.MortgageApproveRequest;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.Export2ExcelMortgageRecordDTO;
import com.calnelor.finance.dvas.dto.Export2ExcelPayMortgageRecordDTO;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.BeanUtilEnhance;
import com.calnelor.finance.dvas.util.SafeDateFormat;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private MortgageInvoiceRecordMapper mortgageInvoiceRecordMapper;
    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;
    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Value("${backlog.automaticApproval.productCode}")
    private String approvalProductCode;


    /**
     * 构建导出至Excel的DATE
     * @param mortgageInfoDtoList 数据库查询出来的Mortgage的列表
     * @return Export2ExcelMortgageRecordDTO 对象的列表
     */
    private List<Export2ExcelMortgageRecordDTO> buildExportMortgageRecordDTO(List<MortgageInfoDto> mortgageInfoDtoList) {
        List<Long> mortgageRecordIds = mortgageInfoDtoList.stream().map(MortgageInfoDto::getMortgageRecordId).collect(Collectors.toList());

        //按MortgageRecordId分组
        List<MortgageInvoiceRelation> mortgageInvoiceRelationList = mortgageInvoiceRelationMapper.queryMortgageInvoiceRelationListByMortgageRecordIds(mortgageRecordIds);
        // Keys are the string form of mortgageRecordId, and the lookup in the loop must also use
        // toString or no group is found.
        Map<String, List<MortgageInvoiceRelation>> mortgageInvoiceRelationMap = mortgageInvoiceRelationList
                .stream()
                .collect(Collectors.groupingBy(mortgageInvoiceRelation -> mortgageInvoiceRelation.getMortgageRecordId().toString()));

        List<String> invoiceRecordIdList = mortgageInvoiceRelationList.stream().map(MortgageInvoiceRelation::getInvoiceRecordId).collect(Collectors.toList());

        List<MortgageInvoiceRecord> mortgageInvoiceRecordList = mortgageInvoiceRecordMapper.queryMortgageInvoiceRelationListByMortgageRecordIds(invoiceRecordIdList);
        // toMap throws IllegalStateException if two records share an invoiceRecordId, so the
        // record query must return each id only once.
        Map<String, MortgageInvoiceRecord> mortgageInvoiceRecordMap =mortgageInvoiceRecordList.stream().collect(Collectors.toMap(MortgageInvoiceRecord::getInvoiceRecordId,mortgageInvoiceRecord->mortgageInvoiceRecord));

        List<String> settlementIdList = mortgageInfoDtoList.stream().map(MortgageInfoDto::getSettlementId).collect(Collectors.toList());
        Map<String, InvoiceResultDto> invoicePool = getInvoiceResultDtoMap(settlementIdList);

        List<Export2ExcelMortgageRecordDTO> export2ExcelMortgageRecordDTOList = Lists.newArrayList();
        for(MortgageInfoDto mortgageInfoDto : mortgageInfoDtoList) {
            List<MortgageInvoiceRelation> mortgageInvoiceRelationListMap = mortgageInvoiceRelationMap.get(mortgageInfoDto.getMortgageRecordId().toString());
            // A mortgage without invoice relations is left out of the export entirely.
            if (CollectionUtils.isEmpty(mortgageInvoiceRelationListMap)){
                continue;
            }
            //生成excel时变化的多行几发票号码 发票代码
            for(MortgageInvoiceRelation mortgageInvoiceRelation : mortgageInvoiceRelationListMap){
                Export2ExcelMortgageRecordDTO export2ExcelMortgageRecordDTO = new Export2ExcelMortgageRecordDTO();
                // Spring copies only properties whose types are assignable, so values such as the
                // LocalDate payDate going into a String field are set explicitly below.
                BeanUtils.copyProperties(mortgageInfoDto,export2ExcelMortgageRecordDTO);
                // The pool is looked up by invoiceRecordId; a relation with no pool entry yields
                // no row.
                InvoiceResultDto invoiceResultDto = invoicePool.get(mortgageInvoiceRelation.getInvoiceRecordId());
                if (invoiceResultDto == null) {
                    continue;
                }
                MortgageInvoiceRecord mortgageInvoiceRecord = mortgageInvoiceRecordMap.get(mortgageInvoiceRelation.getInvoiceRecordId());
                export2ExcelMortgageRecordDTO.setUpdateBy(mortgageInvoiceRelation.getUpdateBy());
                export2ExcelMortgageRecordDTO.setInvoiceCode(invoiceResultDto.getInvoiceCode());
                export2ExcelMortgageRecordDTO.setInvoiceNo(invoiceResultDto.getInvoiceNo());
                //对供应商提交进行业务类型转化
                for(MortgageStatusEnum mortgageStatusEnum : MortgageStatusEnum.values()) {
                    // There is no break, so the last matching enum wins; an unmatched status
                    // leaves the description empty.
                    if(mortgageStatusEnum.getStatus()==mortgageInfoDto.getStatus().intValue()) {
                        export2ExcelMortgageRecordDTO.setMortgageStatusDesc(mortgageStatusEnum.getDesc());
                    }
                }
                FunderInfo funderInfo = funderInfoMapper.selectById(mortgageInfoDto.getFundRecordId());
                if (funderInfo != null) {
                    export2ExcelMortgageRecordDTO.setFunderName(funderInfo.getFunderName());
                }
                //付款日期
                if(mortgageInfoDto.getPayDate()!=null) {
                    // Days until payment as an epoch-day difference: a pay date 10 days ahead
                    // gives 10, yesterday gives -1.
                    export2ExcelMortgageRecordDTO.setDayNum(mortgageInfoDto.getPayDate().toEpochDay()- LocalDate.now().toEpochDay());
                    export2ExcelMortgageRecordDTO.setPayDate(mortgageInfoDto.getPayDate().toString());
                }
                //发票类型 专票 普票 电票 纸票
                String invoiceDesc = InvoiceTypeEnum.getDesByCode(invoiceResultDto.getTaxCategory()+invoiceResultDto.getIndustryIssueType()+invoiceResultDto.getInvoiceMedium());
                export2ExcelMortgageRecordDTO.setTaxCategory(invoiceDesc);
                export2ExcelMortgageRecordDTO.setPaperDrawDate(invoiceResultDto.getPaperDrawDate());
                export2ExcelMortgageRecordDTO.setAmountWithTax(invoiceResultDto.getAmountWithTax());
                //融资中金额来自occupy_amount字段
                export2ExcelMortgageRecordDTO.setFinancingCurrentAmount(mortgageInvoiceRelation.getOccupyAmount());
                //融资已完成金额为amount - available_amount
                export2ExcelMortgageRecordDTO.setFinancingAlreadyAmount(mortgageInvoiceRecord.getAmount().subtract(mortgageInvoiceRecord.getAvailableAmount()));
                export2ExcelMortgageRecordDTOList.add(export2ExcelMortgageRecordDTO);
            }
        }
        return export2ExcelMortgageRecordDTOList;
    }

    /**
     * One row per mortgage. transType 0 is a settlement and 1 a payment request; status 1 is
     * pending, 2 or 8 approved, 3 rejected; any other value leaves the description unset.
     */
    private List<Export2ExcelPayMortgageRecordDTO> buildExportPayMortgageRecordDTO(List<MortgageInfoDto> mortgageInfoDtoList) {
        List<Export2ExcelPayMortgageRecordDTO> excelPayMortgageRecordDTOS = new ArrayList<>();
        mortgageInfoDtoList.forEach(item -> {
            Export2ExcelPayMortgageRecordDTO excelPayMortgageRecordDTO = new Export2ExcelPayMortgageRecordDTO();
            BeanUtils.copyProperties(item, excelPayMortgageRecordDTO);
            //0为结算单，1为付款申请单
            if (item.getTransType().intValue() == CommonConstant.ZERO.intValue()) {
                excelPayMortgageRecordDTO.setTransTypeDesc("结算单");
            } else if (item.getTransType().intValue() ==  CommonConstant.ONE.intValue()) {
                excelPayMortgageRecordDTO.setTransTypeDesc("付款申请单");
            }
            if(CommonConstant.ONE.intValue() == item.getStatus().intValue()) {
                excelPayMortgageRecordDTO.setMortgageStatusDesc("待审核");
            } else if(CommonConstant.TWO.intValue() == item.getStatus().intValue() || CommonConstant.EIGHT.intValue() == item.getStatus().intValue()) {
                excelPayMortgageRecordDTO.setMortgageStatusDesc("审核通过");
            } else if(CommonConstant.THREE.intValue() == item.getStatus().intValue()) {
                excelPayMortgageRecordDTO.setMortgageStatusDesc("审核拒绝");
            }
            // payDate and settlementAmount are dereferenced directly, so both must be non-null for
            // every item.
            excelPayMortgageRecordDTO.setPayDate(item.getPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            // toPlainString keeps the amount out of exponent notation, so 1E+3 is written as
            // "1000".
            excelPayMortgageRecordDTO.setSettlementAmount(item.getSettlementAmount().toPlainString());
            excelPayMortgageRecordDTO.setFunderName(item.getFundName());
            excelPayMortgageRecordDTOS.add(excelPayMortgageRecordDTO);
        });
        return excelPayMortgageRecordDTOS;
    }
    /**
     * 构建Excel , 并返回写入文件目录
     * @param export2ExcelRecordDTOList 每一行的数据
     * @param excelFileName Excel文件名
     * @param excludeNameMap 不导出的字段名
     * @param sheetName sheet名称
     * @return Excel文件的路径
     */
    @Override
    public String buildDate2Excel(List export2ExcelRecordDTOList, String excelFileName, Map<String, Boolean> excludeNameMap, String sheetName) {
        // An empty or null list writes no file and returns null, which callers must handle.
        if (CollectionUtils.isEmpty(export2ExcelRecordDTOList)) {
            log.error("export2ExcelRecordDTOList is null");
            return null;
        }

        // 1 创建excel文件， 并创建sheet
        String filePath = System.getProperty("user.dir") + "mortgageFile/";
        String fileName = filePath + excelFileName + ".xls";
        log.info("buildDate2Excel fileName:{}", fileName);
        ExcelWriter excelWriter = new ExcelWriter(fileName, sheetName);

        // 2 将对象转换为map
        log.info("export2ExcelRecordDTOList  size:{}", export2ExcelRecordDTOList.size());
        List<Map<String, Object>> rows = (List) export2ExcelRecordDTOList.stream()
                .map(e -> BeanUtilEnhance.beanToMap(e, excludeNameMap)).collect(Collectors.toList());
        log.info("rows  size:{}", rows.size());

        // 3 设置标题，用ApiModelProperty的name或value作为列名
        Field[] fieldArray = export2ExcelRecordDTOList.get(0).getClass().getDeclaredFields();
        int columnNum = 0;
        for (Field field : fieldArray) {
            Boolean annotationPresent = field.isAnnotationPresent(io.swagger.annotations.ApiModelProperty.class);
            // Any key present in excludeNameMap excludes the field, whatever its Boolean value.
            if (annotationPresent && (CollectionUtils.isEmpty(excludeNameMap) || !excludeNameMap.containsKey(field.getName()))) {
                io.swagger.annotations.ApiModelProperty apiModelPropertyName = field.getAnnotation(io.swagger.annotations.ApiModelProperty.class);
                // An empty name falls back to value.
                String nameDesc = !apiModelPropertyName.name().equalsIgnoreCase("") ?  apiModelPropertyName.name() :  apiModelPropertyName.value();
                excelWriter.addHeaderAlias(field.getName(), nameDesc);
                excelWriter.setColumnWidth(columnNum, 25);
                // columnNum counts only fields that get a header, so width 25 is applied to
                // columns 0 to n-1.
                columnNum ++ ;
            }
        }

        // 4 写入excel
        excelWriter.write(rows);

        // 5 flush数据入excel
        excelWriter.flush();
        // 6 关闭资源
        excelWriter.close();
        return fileName;
    }

    private void updateOperateBy(MortgageInfoDto mortgageInfoDto) {
        // Any status other than pending or rejected, including ones not listed in the enum, takes
        // the pass operator.
        if(mortgageInfoDto.getStatus().equals(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus())) {
            //待审核 取供应商提交操作人
            mortgageInfoDto.setOperateBy(mortgageInfoDto.getSupplierCommitBy());
        } else if(mortgageInfoDto.getStatus().equals(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())) {
            //审核未通过 取 操作人 为Operate_by
            mortgageInfoDto.setOperateBy(mortgageInfoDto.getEnterpriseAuditingRejectBy());
        } else {
            //审核通过
            // 取 操作人 为Operate_by
            mortgageInfoDto.setOperateBy(mortgageInfoDto.getEnterpriseAuditingPassBy());
        }
    }

    /**
     * Excel 导出参数校验
     */
    private void verifyParams(String startPaymentDate, String endPaymentDate, String minMortgageAmount, String maxMortgageAmount){
        DateFormat dateFormat = SafeDateFormat.TL_DATE_FORMAT.get();
        try {
            if(!StringUtils.isEmpty(startPaymentDate)) {
                // The parsed date is discarded; parsing only checks the format, and any failure
                // becomes PARAM_CHECK_ERROR.
                dateFormat.parse(startPaymentDate);
            }
            if(!StringUtils.isEmpty(endPaymentDate)) {
                dateFormat.parse(endPaymentDate);
            }
        } catch (ParseException e) {
            log.error("[传入付款日期范围格式有误]");
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        // Accepts a non-negative amount with no leading zeros and at most two decimals: "0",
        // "12.5" and "5." match, while "012", "1.234" and "-3" do not.
        String regex = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern pattern = Pattern.compile(regex);
        if (!StringUtils.isEmpty(minMortgageAmount) && !pattern.matcher(minMortgageAmount).matches()) {
            log.error("[传入最低债权金额格式有误]");
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        if (!StringUtils.isEmpty(maxMortgageAmount) && !pattern.matcher(maxMortgageAmount).matches()) {
            log.error("[传入最高债权金额格式有误]");
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
    }

    /**
     * 自动审批操作业务
     */
    @Override
    public void automaticApproval() {
        // 产品编码配置为空则不走审批业务
        if (null == approvalProductCode || org.apache.commons.lang3.StringUtils.isBlank(approvalProductCode)){
            // Without a configured product code, automatic approval does nothing.
            return; 
        }
        // Codes are separated by ";", and each entry becomes a value of the IN filter on
        // productCode.
        String[] split = approvalProductCode.split(";");
        LambdaQueryWrapper<Mortgage> mortgageQw = new LambdaQueryWrapper<Mortgage>()
                .eq(Mortgage::getStatus, MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus())
                .eq(Mortgage::getDeleteFlag, CommonConstant.ZERO)
                .in(Mortgage::getProductCode, split)
                .orderByAsc(Mortgage::getCreateTime);
        // 取最早创建的20条待审核数据进行自动审批
        Page<Mortgage> page = new Page<>();
        // MyBatis-Plus treats a current page below 1 as offset 0, so this reads the first page;
        // with size 20 each run handles at most the 20 oldest pending records.
        page.setCurrent(0);
        page.setSize(20);
        IPage<Mortgage> mortgagePage = mortgageMapper.selectPage(page, mortgageQw);
        List<Mortgage> records = mortgagePage.getRecords();
        if (null != records && records.size() > 0) {
            records.stream().forEach(item->{
                try {
                    // 组装审批对象
                    MortgageApproveRequest mortgageApproveRequest = new MortgageApproveRequest();
                    // One record per request, so each approval runs on its own; the catch below
                    // logs a failure and continues with the next record.
                    mortgageApproveRequest.setRecordIdList(Arrays.asList(item.getRecordId()));
                    mortgageApproveRequest.setFailCause("");
                    // Automatic approval always passes, so the fail cause stays empty.
                    mortgageApproveRequest.setMortgageStatusEnum(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS);
                    // 调用审批方法
                    updateMortgageByApprove(mortgageApproveRequest);
                }catch (Exception e){
                    log.error("自动审批异常:{}", e);
                }
            });
        }
    }

}
