/*
 * Keeps the product whitelist: rows that link a company, by record id and tax number, to a
 * financing product code with an open or closed status. It uses these rows to decide whether a
 * company may use a product. Single records are added, edited, closed or flagged deleted directly
 * through MyBatis-Plus. Two bulk paths check the upload synchronously and then work in the
 * background. A CSV import validates rows in stages, saves the passing ones and uploads a report
 * of the rest; an Excel supplier import upserts quick-pay and WILMAR_ABC rows per tax number and
 * may create a loan. Progress of an import travels on the row objects and a stats DTO, not on
 * fields of this bean.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.CsvToBeanBuilder;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.calnelor.api.model.CompanyModel;
import com.calnelor.api.model.OrgModel;
import com.calnelor.api.model.TenantModel;
import com.calnelor.domain.company.CompanyDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.tenant.TenantDto;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListPageRequest;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListPageResponse;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteStatusAmountResp;
import com.calnelor.finance.dvas.api.usercenter.CompanyInfoDto;
import com.calnelor.finance.dvas.api.usercenter.TenantAndCompanyDto;
import com.calnelor.finance.dvas.api.usercenter.TenantInfoDto;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.ProductWhiteListDto;
import com.calnelor.finance.dvas.dto.ProductWhiteListQueryDto;
import com.calnelor.finance.dvas.dto.ProductWhiteListResponseDto;
import com.calnelor.finance.dvas.dto.ProductWhiteStatDto;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.enums.CsvErrorMessageEnum;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.LoanContractStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.ProductApplyAllCompFlagEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.ProductWhiteStatusEnum;
import com.calnelor.finance.dvas.enums.StatusEnum;
import com.calnelor.finance.dvas.excel.entity.ProductWhiteListExport;
import com.calnelor.finance.dvas.excel.entity.ProductWhiteListExportError;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.internal.usercenter.UserCenterHelper;
import com.calnelor.finance.dvas.model.csv.ProductWhiteExportCsv;
import com.calnelor.finance.dvas.model.csv.ProductWhiteListCsv;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.finance.dvas.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.CsvUtil;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;
import com.calnelor.finance.dvas.util.UUID;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.vo.ProductVo;
import com.calnelor.finance.dvas.vo.ProductWhiteListVo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.pdfbox.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Extends MyBatis-Plus ServiceImpl, so the saveBatch and saveOrUpdateBatch calls below work on the
 * same ProductWhiteListMapper and entity as the explicit mapper calls.
 */
@Slf4j
@Service
public class ProductWhiteListServiceImpl extends ServiceImpl<ProductWhiteListMapper,ProductWhiteList> implements IProductWhiteListService {

    @Autowired
    private ProductWhiteListMapper productWhiteListMapper;

    @Autowired
    private IProductService productService;

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private UserCenterHelper userCenterHelper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private LoanMapper loanMapper;

    /**
     * Set from the invoice.productCode property. Only filterCompanyData reads this field; the
     * other methods that mention productCode use a parameter or local variable of that name, which
     * hides it.
     */
    @Value("${invoice.productCode}")
    private String productCode;

    private static final String COMPANY_FILE_PREFIX = "x_ods_out_ext_pyt_isv_dd";

    /**
     * Inserts one whitelist row copied from the DTO and forces status OPEN, whatever the DTO held.
     * The create and update audit fields use the current user's name, or "sys" when UserInfoHolder
     * has no user. Returns true only if the insert reports at least one affected row.
     */
    public Boolean addProductWhiteListRecord(ProductWhiteListDto productWhiteListDto) {
        Boolean result = false;
        ProductWhiteList entiy = new ProductWhiteList();
        BeanUtils.copyProperties(productWhiteListDto,entiy);
        entiy.setStatus(StatusEnum.OPEN.getCode());
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        entiy.setCreateTime(LocalDateTime.now());
        entiy.setCreateBy(authorizedUser == null ? "sys" : authorizedUser.getUsername());
        entiy.setUpdateTime(LocalDateTime.now());
        entiy.setUpdateBy(authorizedUser == null ? "sys" : authorizedUser.getUsername());
        result = productWhiteListMapper.insert(entiy) > 0 ;
        return result;
    }

    /**
     * Updates every row whose recordId equals the DTO's, using the DTO's copied fields plus fresh
     * update audit values. Returns false when no row matched that record id.
     */
    public Boolean updateProductWhiteListRecord(ProductWhiteListDto productWhiteListDto) {
        ProductWhiteList entiy = new ProductWhiteList();
        BeanUtils.copyProperties(productWhiteListDto,entiy);
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        entiy.setUpdateTime(LocalDateTime.now());
        entiy.setUpdateBy(authorizedUser == null ? "sys" : authorizedUser.getUsername());
        return productWhiteListMapper.update(entiy, new LambdaQueryWrapper<ProductWhiteList>().eq(ProductWhiteList::getRecordId,productWhiteListDto.getRecordId())) > 0;
    }

    /**
     * Closes rather than deletes. The entity carries only status NOT_OPEN and the update audit
     * values, so rows with this record id keep all their other columns.
     */
    public Boolean deleteProductWhiteListRecord(String recordId) {
        ProductWhiteList entiy = new ProductWhiteList();
        entiy.setStatus(StatusEnum.NOT_OPEN.getCode());
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        entiy.setUpdateTime(LocalDateTime.now());
        entiy.setUpdateBy(authorizedUser == null ? "sys" : authorizedUser.getUsername());
        return productWhiteListMapper.update(entiy, new LambdaQueryWrapper<ProductWhiteList>().eq(ProductWhiteList::getRecordId,recordId)) > 0;
    }


    /**
     * Grants access at once when the product is flagged as applying to all companies. Otherwise it
     * needs at least one OPEN whitelist row for this company and product, so a closed row or no
     * row gives false. An unknown product code, where the DTO is null, skips the shortcut and
     * falls through to the row count.
     */
    @Override
    public Boolean checkPermissionByCompanyRecordIdAndProductCode(String companyRecordId, String productCode) {

        DvasProductDto productDto = productService.queryProductByCode(productCode);
        if(productDto!=null && productDto.getApplayAllCompFlag() == ProductApplyAllCompFlagEnum.ALL.getCode()){
            return true;
        }

        LambdaQueryWrapper<ProductWhiteList> lambdaQueryWrapper = new LambdaQueryWrapper();
        lambdaQueryWrapper = lambdaQueryWrapper.eq(ProductWhiteList::getCompanyRecordId,companyRecordId);
        lambdaQueryWrapper = lambdaQueryWrapper.eq(ProductWhiteList::getProductCode,productCode);
        lambdaQueryWrapper = lambdaQueryWrapper.eq(ProductWhiteList::getStatus,StatusEnum.OPEN.getCode());

        int productWhiteAmount = productWhiteListMapper.selectCount(lambdaQueryWrapper).intValue();

        return productWhiteAmount > 0;


    }

    /**
     * Builds a MyBatis-Plus page from the request's current and size, lets the mapper query fill
     * that page, and returns the same page object. Any mapper failure is logged and rethrown as
     * BusinessCheckException with QUERY_PRODUCT_WHITE_EXCEPTION, so callers see the business error
     * instead of the database exception.
     */
    public IPage<ProductWhiteListPageResponse> queryProductWhiteList(ProductWhiteListPageRequest pageRequest) {
        log.info("[执行查询客户融资管理接口] pageRequest:{}", JSON.toJSONString(pageRequest));
        IPage page = new Page();
        page.setCurrent(pageRequest.getCurrent().intValue());
        page.setSize(pageRequest.getSize().intValue());
        List<ProductWhiteListPageResponse> datas = null;
        try {
            datas = productWhiteListMapper.queryProductWhiteList(page,pageRequest);
        } catch (Exception e) {
            log.warn("[查询客户融资管理列表异常] e:{}",e);
            throw new BusinessCheckException(Message.QUERY_PRODUCT_WHITE_EXCEPTION);
        }
        // The mapper was handed this page object, so setRecords attaches the returned rows to the
        // page that goes back to the caller.
        page.setRecords(datas);
        return page;
    }

    /**
     * Adds one row per product in the VO for the VO's company, but only if none of the products
     * already has a matching row. The check runs over all products first, so a single duplicate
     * stops the request before any insert.
     */
    public Boolean addProductWhiteRecord(ProductWhiteListVo productWhiteListVo) {
        log.info("[执行新增客户融资管理记录接口] productWhiteListVo:{}",JSON.toJSONString(productWhiteListVo));
        List<ProductVo> products = productWhiteListVo.getProducts();
        ProductWhiteList productWhiteList = new ProductWhiteList();
        BeanUtils.copyProperties(productWhiteListVo,productWhiteList);
        List<ProductVo> list = products.stream().filter(item -> verifyProductWhite(item,productWhiteList)).collect(Collectors.toList());
        if(products.size() != list.size()){
            // Example: for products A, B and C where only B already has a row, list becomes [A,
            // C]. The sizes then differ, and the error carries the company name and "B"; with
            // several duplicates the names are joined by commas. Membership uses ProductVo.equals.
            String productNames = products.stream().filter(item -> !(list.contains(item))).map(ProductVo::getName).collect(Collectors.joining(","));
            throw new BusinessCheckException(Message.ADD_PRODUCT_WHITE_REPEAT,new Object[]{productWhiteList.getCompanyName(),productNames});
        }
        return saveProductWhite(products,productWhiteList);
    }

    /**
     * Marks each given record as deleted through deleteFlag instead of removing it, and stamps
     * update time and the current user. Each entity holds only the id, the flag and audit fields,
     * and saveOrUpdateBatch chooses between insert and update from the entity's primary key.
     */
    public Boolean deleteRecordBatch(List<Long> recordIds) {
        log.info("[执行删除客户融资管理记录接口] recordIds:{}",JSON.toJSONString(recordIds));
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        List<ProductWhiteList> list = recordIds.stream().map(productWhiteRecordId -> {
            ProductWhiteList productWhiteList = new ProductWhiteList();
            productWhiteList.setRecordId(productWhiteRecordId);
            productWhiteList.setDeleteFlag(DeleteFlagEnum.DELETE.getFlag());
            productWhiteList.setUpdateTime(DateUtil.getLocalDateTime());
            productWhiteList.setUpdateBy(userInfo.getUsername());
            return productWhiteList;
        }).collect(Collectors.toList());
        return saveOrUpdateBatch(list);
    }

    /**
     * Loads the given records and splits them by status into a CLOSE group and an ENABLE group,
     * returning each group's size and record ids. A record in neither status, or an id not found,
     * is counted in neither group. Example: ids 1, 2 and 3 with statuses CLOSE, ENABLE and ENABLE
     * give closeAmount 1 with [1] and enableAmount 2 with [2, 3].
     */
    public ProductWhiteStatusAmountResp queryProductWhiteStatusAmount(List<Long> recordIds) {
        log.info("[执行查询客户融资管理记录开启和关闭条数接口] recordIds:{}",JSON.toJSONString(recordIds));
        ProductWhiteStatusAmountResp amountResp = new ProductWhiteStatusAmountResp();
        List<ProductWhiteList> list = productWhiteListMapper.queryProductWhiteListsByIds(recordIds);
        List<ProductWhiteList> closeList = list.stream().filter(item->ProductWhiteStatusEnum.CLOSE.getStatus().equals(item.getStatus())).collect(Collectors.toList());
        List<ProductWhiteList> enableList = list.stream().filter(item->ProductWhiteStatusEnum.ENABLE.getStatus().equals(item.getStatus())).collect(Collectors.toList());
        amountResp.setCloseAmount(closeList.size());
        amountResp.setCloseRecordIds(closeList.stream().map(ProductWhiteList::getRecordId).collect(Collectors.toList()));
        amountResp.setEnableAmount(enableList.size());
        amountResp.setEnableRecordIds(enableList.stream().map(ProductWhiteList::getRecordId).collect(Collectors.toList()));
        return amountResp;
    }

    /**
     * Writes the same status, update time and user onto every given record through one
     * saveOrUpdateBatch call. The status value is stored as passed in and is not checked against
     * any enum here.
     */
    public Boolean updateProductWhiteStatusBatch(List<Long> recordIds, Integer status) {
        log.info("[执行批量修改客户融资管理记录状态接口] recordIds:{}, status:{}",JSON.toJSONString(recordIds),status);
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        List<ProductWhiteList> list = new ArrayList<>();
        recordIds.stream().forEach(productWhiteRecordId -> {
            ProductWhiteList productWhiteList = new ProductWhiteList();
            productWhiteList.setRecordId(productWhiteRecordId);
            productWhiteList.setStatus(status);
            productWhiteList.setUpdateTime(DateUtil.getLocalDateTime());
            productWhiteList.setUpdateBy(userInfo.getUsername());
            list.add(productWhiteList);
        });
        return saveOrUpdateBatch(list);
    }

    /**
     * Parses the uploaded CSV on the calling thread, so an unreadable or empty file fails the
     * request with BusinessCheckException. Validation, saving and notification then go to the
     * shared thread pool, and the method returns true at once. The user is read here and passed
     * into the task, so the background work reports to the uploader, who learns the outcome only
     * from the in-site message.
     */
    public Boolean importProductWhiteRecordBatch(MultipartFile file) {
        log.info("[执行导入csv文件批量新增客户融资管理记录接口] fileName:{}",file.getOriginalFilename());
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        List<ProductWhiteListCsv> list = parseFile(file);
        // The task captures the parsed list; only the upload's original file name is read from the
        // MultipartFile inside the task.
        ThreadPoolUtils.getInstance().execute(() -> handleImportFile(list,userInfo,file.getOriginalFilename()));
        return true;
    }

    /**
     * Asks the user center for tenants with status ONE, optionally narrowed by name, requesting
     * page CommonConstant.ONE with size ONE_HUNDRED, so only that one page is fetched. Each
     * TenantDto is copied into a TenantInfoDto by matching property names.
     */
    public List<TenantInfoDto> queryTenantList(String tenantName) {
        log.info("[执行查询租户列表接口]tenantName:{}",tenantName);
        TenantModel.Request.Query query = new TenantModel.Request.Query();
        query.setStatus(CommonConstant.ONE);
        // isEmpty treats both null and "" as no filter, so an empty name asks for all tenants with
        // that status.
        if(!StringUtils.isEmpty(tenantName)){
            query.setTenantName(tenantName);
        }
        Pageable pageable = PageRequest.of(CommonConstant.ONE, CommonConstant.ONE_HUNDRED);

        List<TenantDto> tenantInfoDtoList = new ArrayList<>();
        List<TenantDto> tenants = userCenterHelper.queryTenantInfoPage(query,pageable);
        log.info("[查询用户中心租户列表记录数] size:{}",tenants.size());

        List<TenantInfoDto> tenantInfoDtos  = tenants.stream().map(item -> {
            TenantInfoDto tenantInfoDto = new TenantInfoDto();
            BeanUtils.copyProperties(item,tenantInfoDto);
            return tenantInfoDto;
        }).collect(Collectors.toList());
        return tenantInfoDtos;
    }

    /**
     * Asks the user center for companies with status ONE, optionally for one tenant and with a
     * partial-name match, in a single page of the caller's size. It then drops companies without a
     * tax number and removes repeated companyIds before copying each into a CompanyInfoDto.
     */
    @Override
    public List<CompanyInfoDto> queryCompanyList(Long tenantId,String companyName,Integer size) {
        log.info("[执行查询公司列表接口] tenantId:{}, companyName:{}",tenantId, companyName);
        CompanyModel.Request.Query query = new CompanyModel.Request.Query();
        query.setStatus(CommonConstant.ONE);
        if(tenantId != null){
            query.setTenantId(tenantId);
        }
        if(StringUtils.hasLength(companyName)){
            query.setCompanyName(companyName);
            query.setCompanyNameLike(Boolean.TRUE);
        }
        Pageable pageable = PageRequest.of(CommonConstant.ONE, size);

        List<CompanyDto> companyDtos = userCenterHelper.queryCompanyInfoPage(query,pageable);
        log.info("[查询用户中心公司列表接口响应记录数] size:{}",companyDtos.size());
        // The TreeSet keyed on companyId keeps the first company seen for each id and also
        // re-sorts the result by companyId. Example: ids 7, 3, 7 in that order become [3, 7], and
        // the second 7 is discarded.
        companyDtos = companyDtos.stream().filter(item -> StringUtils.hasLength(item.getTaxNum()))
                .collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(CompanyDto::getCompanyId))), ArrayList::new));
        List<CompanyInfoDto> companyInfos = companyDtos.stream().map(item -> {
            CompanyInfoDto companyInfoDto = new CompanyInfoDto();
            BeanUtils.copyProperties(item,companyInfoDto);
            return companyInfoDto;
        }).collect(Collectors.toList());
        return companyInfos;
    }

	/**
	 * Plain delegation to the mapper, with no checking of taxNum here.
	 */
	public String queryCompanyNameByTaxNum(String taxNum) {
		return productWhiteListMapper.queryCompanyNameByTaxNum(taxNum);
	}


    /**
     * Checks the uploaded workbook synchronously and does the real import in the background. The
     * file needs a name ending in .xls or .xlsx, and the first four cells of the first row of
     * sheet 0, trimmed, must equal SUPPLIER_HEADER exactly. Each failed check throws a plain
     * Exception back to the caller. Otherwise the method returns "上传成功" while rows are still being
     * processed, and the user learns the result only from the in-site message.
     */
    public Result<String> uploadSupplierManagementExample(MultipartFile file,IAuthorizedUser authorizedUser) throws Exception {
        Workbook workbook = null;
        InputStream is = null;

        try {
            if (file == null) {
                throw new Exception("文件不能为空!");
            }

            String filename = file.getOriginalFilename();

            if (filename == null) {
                throw new Exception("文件名称不能为空!");
            }

            is = file.getInputStream();

            // The extension picks the POI format: .xls opens as HSSF and .xlsx as XSSF. Any other
            // name, including upper-case .XLS because endsWith is case-sensitive, leaves workbook
            // null and fails just below.
            if (filename.endsWith(".xls")) {
                workbook = new HSSFWorkbook(is);
            }

            if (filename.endsWith(".xlsx")) {
                workbook = new XSSFWorkbook(is);
            }

            if (workbook == null) {
                throw new Exception("读取excel异常!");
            }

            Sheet sheet = workbook.getSheetAt(0);

            if (sheet == null) {
                throw new Exception("读取sheet异常!");
            }

            // The header is taken from the sheet's first physical row.
            int firstRowNum = sheet.getFirstRowNum();//第一行
            Row firstRow = sheet.getRow(firstRowNum);

            String[] supplierValue = new String[]{
                    firstRow.getCell(0).getStringCellValue().trim(),
                    firstRow.getCell(1).getStringCellValue().trim(),
                    firstRow.getCell(2).getStringCellValue().trim(),
                    firstRow.getCell(3).getStringCellValue().trim()
            };

            String[] supplierHeader = CommonConstant.WilmarConstant.SUPPLIER_HEADER;

            if (!Arrays.equals(supplierValue, supplierHeader)) {
                throw new Exception("模板格式有误!");
            }

            // The sheet stays usable after the input stream is closed in the outer finally,
            // because the POI workbook constructors read the whole stream into memory. The task
            // runs on CompletableFuture's default async pool. Any exception is only logged, and
            // the inner finally deletes the local result file once its name was assigned.
            CompletableFuture.runAsync(() -> {
                String fileName = "";
                try {
                    List<ProductWhiteListExport> productWhiteListExportList = new ArrayList<>();
                    log.info("[uploadSupplierManagementExample] Step 1: 获取校验数据:");
                    //获取校验数据
                    getExcelCellValue(sheet, productWhiteListExportList);
                    // getExcelCellValue adds one entry for every non-null data row, valid or not,
                    // so this branch is skipped only when the sheet has no data rows. In that case
                    // an empty result workbook is still uploaded, and the message reports 0
                    // successes and 0 failures.
                    if (productWhiteListExportList.size() > 0) {
                        //插入数据
                        log.info("[uploadSupplierManagementExample] Step 2: 插入数据:");
                        Map<String, Integer> resultMap = saveProductWhiteList(productWhiteListExportList);
                        //导出文件
                        log.info("[uploadSupplierManagementExample] Step 3: 导出文件:{}", file.getOriginalFilename());
                        String originalFilename = file.getOriginalFilename();
                        fileName = exportProductWhiteListExcel(productWhiteListExportList, originalFilename);
                        //上传到oss
                        log.info("[uploadSupplierManagementExample] Step 4: 上传到oss:{}", fileName);
                        // Here the object name gets a random UUID suffix, while the empty-sheet
                        // branch below uploads under the fixed name "supplier_management".
                        String ossUrl = ossUtils.uploadLocalFileAndReturnUrl(fileName, "supplier_management_" + UUID.randomUUID(), "excel");
                        //发送站内信
                        log.info("[uploadSupplierManagementExample] Step 5: 发送站内信:{}", ossUrl);
                        // successCount counts only rows that passed validation and were saved.
                        // failCount is all rows minus that, so both rows rejected by validation
                        // and rows whose save threw count as failures. Example: 10 rows with 2
                        // invalid and 1 throwing give 7 and 3.
                        int successCount = resultMap.get("successCount");
                        int failCount = productWhiteListExportList.size() - successCount;
                        sendMessageSupplierManagement(originalFilename, ossUrl, successCount, failCount, authorizedUser);
                    } else {
                        //导出文件
                        log.info("[uploadSupplierManagementExample] Step 3: 导出文件:{}", file.getOriginalFilename());
                        String originalFilename = file.getOriginalFilename();
                        fileName = exportProductWhiteListExcel(productWhiteListExportList, originalFilename);
                        //上传到oss
                        log.info("[uploadSupplierManagementExample] Step 4: 上传到oss:{}", fileName);
                        String ossUrl = ossUtils.uploadLocalFileAndReturnUrl(fileName, "supplier_management", "excel");
                        //发送站内信
                        log.info("[uploadSupplierManagementExample] Step 5: 发送站内信:{}", ossUrl);
                        int successCount = 0;
                        int failCount = 0;
                        sendMessageSupplierManagement(originalFilename, ossUrl, 0, 0, authorizedUser);
                    }

                } catch (Exception ex) {
                    log.error("[供应商权限导入异常] uploadSupplierManagementExample:{}", ex);
                } finally {
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(fileName)) {
                        File localFile = new File(fileName);
                        if (localFile.exists()) {
                            localFile.delete();
                        }
                    }

                }
            });
        } catch (Exception e) {
            throw e;
        } finally {
            IOUtils.closeQuietly(is);
        }
        return Result.success("上传成功");
    }

    /**
     * Pages the main quick-pay whitelist query with PageHelper, then loads the whitelist rows for
     * the tax numbers on that page and sets two product flags on each result. PageHelper pages
     * only the first query after startPage, which is why the tax-number lookup comes afterwards
     * and is not paged.
     */
    public List<ProductWhiteListResponseDto> queryProductWhiteListByPage(Integer current, Integer size, String companyName, String taxNum) {
        PageHelper.startPage(current,size);
        List<ProductWhiteListResponseDto> ProductWhiteListResponseList = productWhiteListMapper.queryProductWhiteListByPage(ProductEnum.QUICK_PAY.getCode(),companyName,taxNum);
        if(ProductWhiteListResponseList.size() > 0){
            List<String> taxNumList = ProductWhiteListResponseList.stream().map(ProductWhiteListResponseDto::getTaxNum).collect(Collectors.toList());
            List<ProductWhiteList> productWhiteLists = productWhiteListMapper.queryProductWhiteList(taxNumList);
            Map<String,List<ProductWhiteList>> ProductWhiteListMap = productWhiteLists.stream().collect(Collectors.groupingBy(ProductWhiteList::getTaxNum));
            // Both flags start false. Each becomes true only if some row for that tax number has
            // the matching product code with status OPEN. Example: QUICK_PAY OPEN and WILMAR_ABC
            // NOT_OPEN for one tax number give quickPayIs true and yunYibaoIs false; a tax number
            // with no rows keeps both false.
            ProductWhiteListResponseList.stream().forEach(item ->{
                item.setYunYibaoIs(false);
                item.setQuickPayIs(false);
                String taxNo = item.getTaxNum();
                List<ProductWhiteList> productList = ProductWhiteListMap.get(taxNo);
                if(null != productList && productList.size() > 0){
                    productList.stream().forEach(obj ->{
                        String productCode = obj.getProductCode();
                        Integer status = obj.getStatus();

                        if(productCode.equals(ProductEnum.QUICK_PAY.getCode()) && StatusEnum.OPEN.getCode() == status){
                            item.setQuickPayIs(true);
                        }

                        if(productCode.equals(ProductEnum.WILMAR_ABC.getCode()) && StatusEnum.OPEN.getCode() == status){
                            item.setYunYibaoIs(true);
                        }
                    });
                }
            });
        }
        return ProductWhiteListResponseList;
    }

    /**
     * Returns the mapper's affected-row count for the tax number. Whether rows are removed or
     * flagged depends on that mapper statement.
     */
    public int deleteProductWhiteList(String taxNum) {
        return productWhiteListMapper.deleteProductWhiteList(taxNum);
    }

    /**
     * Moves every whitelist row of the old tax number to the new tax number and company name. A
     * changed tax number fails with "新税号已存在!" if the new number already has rows, and an old tax
     * number with no rows fails with "修改数据不存在!". Rows are then saved one by one with updateById,
     * and some of them may also create a loan.
     */
    public void updateSupplierManagement(ProductWhiteListQueryDto productWhiteListQueryDto) throws Exception {
        List<ProductWhiteList> productWhiteLists = productWhiteListMapper.queryProductWhiteListByTaxNum(productWhiteListQueryDto.getOldTaxNum());
        if(productWhiteLists.size() <= 0){
            throw new Exception("修改数据不存在!");
        }
        if(!productWhiteListQueryDto.getOldTaxNum().equals(productWhiteListQueryDto.getTaxNum())){
            List<ProductWhiteList> taxNumLists = productWhiteListMapper.queryProductWhiteListByTaxNum(productWhiteListQueryDto.getTaxNum());
            if(taxNumLists.size() > 0){
                throw new Exception("新税号已存在!");
            }
        }
        productWhiteLists.stream().forEach(item -> {
            Long companyRecordId = item.getCompanyRecordId();
            String productCode = item.getProductCode();
            item.setTaxNum(productWhiteListQueryDto.getTaxNum());
            item.setCompanyName(productWhiteListQueryDto.getCompanyName());
            item.setUpdateBy(UserUtils.getUserInfo().getUsername());
            item.setUpdateTime(DateUtil.getLocalDateTime());
            // Every row starts at NOT_OPEN and is reopened only when the DTO's flag for that row's
            // product is set. A row already linked to a positive companyRecordId, with the tax
            // number unchanged, keeps its link, and opening quick pay there also ensures a loan
            // exists.
            item.setStatus(StatusEnum.NOT_OPEN.getCode());
            //1.companyRecordId > 0 并且 税号不变，修改对应产品的开通状态

            if(companyRecordId > 0 && productWhiteListQueryDto.getOldTaxNum().equals(productWhiteListQueryDto.getTaxNum())){
                if(ProductEnum.WILMAR_ABC.getCode().equals(productCode) && productWhiteListQueryDto.isYunYibaoIs()){
                    item.setStatus(StatusEnum.OPEN.getCode());
                }
                if(ProductEnum.QUICK_PAY.getCode().equals(productCode) && productWhiteListQueryDto.isQuickPayIs()){
                    item.setStatus(StatusEnum.OPEN.getCode());
                    insertLoan(companyRecordId,item.getTaxNum());
                }
                productWhiteListMapper.updateById(item);
            }else {
                //根据税号查询公司信息获取companyId和tenantId 再修改
                CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByTaxNum(item.getTaxNum());
                // Otherwise the link is rebuilt from the company record found by the new tax
                // number, so a changed tax number can move the rows to a different company and
                // tenant.
                if(null != companyInfo){
                    Long companyRecordIdQuery = companyInfo.getCompanyRecordId();
                    Long tenantRecordId = companyInfo.getTenantRecordId();
                    item.setCompanyRecordId(companyRecordIdQuery);
                    item.setTenantRecordId(tenantRecordId);

                    if(ProductEnum.WILMAR_ABC.getCode().equals(productCode) && productWhiteListQueryDto.isYunYibaoIs()){
                        item.setStatus(StatusEnum.OPEN.getCode());
                    }
                    if(ProductEnum.QUICK_PAY.getCode().equals(productCode) && productWhiteListQueryDto.isQuickPayIs()){
                        item.setStatus(StatusEnum.OPEN.getCode());
                        insertLoan(companyRecordIdQuery,item.getTaxNum());
                    }

                    productWhiteListMapper.updateById(item);

                }else {
                    //获取不到公司信息，companyId和tenantId置0
                    item.setCompanyRecordId(0L);
                    // With no company for the tax number, the row is unlinked with ids 0, and no
                    // loan is created even when quick pay opens. A later edit with the same tax
                    // number therefore takes the lookup branch again, because companyRecordId is
                    // not positive.
                    item.setTenantRecordId(0L);
                    if(ProductEnum.WILMAR_ABC.getCode().equals(productCode) && productWhiteListQueryDto.isYunYibaoIs()){
                        item.setStatus(StatusEnum.OPEN.getCode());
                    }
                    if(ProductEnum.QUICK_PAY.getCode().equals(productCode) && productWhiteListQueryDto.isQuickPayIs()){
                        item.setStatus(StatusEnum.OPEN.getCode());
                    }
                    productWhiteListMapper.updateById(item);
                }
            }
        });

    }

    /**
     * Sends one in-site message of type 1 and scope SINGLE to the given user in their tenant,
     * using the SUPPLIER_MANAGEMENT_BATCH template. Its parameters are the file name, the success
     * and fail counts, and the download URL. The send result is only logged, so a failed send does
     * not fail the import.
     */
    private void sendMessageSupplierManagement(String originalFilename, String ossUrl, int successCount, int failCount, IAuthorizedUser authorizedUser) {
        MessageInfoReq req = new MessageInfoReq();
        req.setReceiverIds(Lists.newArrayList(authorizedUser.getId()));
        req.setType(1);
        req.setScope("SINGLE");
        req.setTenantId(authorizedUser.getTenantId());
        log.info("[站内信接收人方] userId:{},userName:{},tenantId:{}", authorizedUser.getId(), authorizedUser.getUserName(), authorizedUser.getTenantId());
        Map<String, String> map = new HashMap<>();
        map.put("fileName", originalFilename);
        map.put("successCount", successCount + "");
        map.put("failCount", failCount + "");
        map.put("downloadUrl", ossUrl);
        req.setParamsMap(map);
        Boolean boo = messageService.sendMessage(MessageTemplateEnum.SUPPLIER_MANAGEMENT_BATCH, req);
        log.info("[批量导入供应商权限配置完成] sendMessageSupplierManagement boo:{}", boo);
    }

    /**
     * Writes the import result workbook into a fresh UUID-named folder under the working
     * directory, so two imports with the same file name use different paths. Each row's success
     * flag becomes the text "成功" or "失败" next to its error message. The full path is returned for
     * upload and later deletion.
     */
    private String exportProductWhiteListExcel(List<ProductWhiteListExport> productWhiteListExportList, String originalFilename) {
        String path = System.getProperty("user.dir");
        String fileName = path +
                File.separator + "supplier_management" + File.separator + UUID.randomUUID();
        File file = new File(fileName);
        if(!file.exists()){
            file.mkdirs();
        }
        // baseName drops any directory part the client put in the original file name, so the
        // output stays inside the new folder. Example: "a/b/list.xlsx" becomes "list.xlsx".
        fileName = fileName + File.separator + baseName(originalFilename);
        List<ProductWhiteListExportError> ProductWhiteListExportErrorList = productWhiteListExportList.stream().map(item -> {
            ProductWhiteListExportError productWhiteListExportError = new ProductWhiteListExportError();
            BeanUtils.copyProperties(item,productWhiteListExportError);
            if(item.isSuccessIs()){
                productWhiteListExportError.setSuccessIs("成功");
            }else {
                productWhiteListExportError.setSuccessIs("失败");
            }

            return productWhiteListExportError;
        }).collect(Collectors.toList());
        EasyExcel.write(fileName, ProductWhiteListExportError.class).sheet("Sheet1").doWrite(ProductWhiteListExportErrorList);
        return fileName;
    }


    /**
     * Ensures a loan exists for the company and the quick-pay product. If none is found, a new one
     * is inserted already at step SIGN_COMPLETE, status SUCCESS and contract status
     * SIGNED_CONTRACT. Calling it again for the same pair finds that loan and does nothing, so
     * repeated opens do not add loans.
     */
    private void insertLoan(Long companyRecordId, String taxNum) {
        DvasProductDto dvasProductDto = productService.queryProductByCode(ProductEnum.QUICK_PAY.getCode());
        Loan loan = loanMapper.queryLoanByCompanyIdAndProductId(companyRecordId,dvasProductDto.getRecordId());
        if(null == loan){
            loan = new Loan();
            loan.setCompanyRecordId(companyRecordId);
            loan.setTaxNum(taxNum);
            // The loan's tenant record id comes from the product's centerConsumerRecordId, not
            // from the company's tenant.
            loan.setTenantRecordId(dvasProductDto.getCenterConsumerRecordId());
            loan.setProductRecordId(dvasProductDto.getRecordId());
            loan.setProductName(dvasProductDto.getName());
            loan.setStep(LoanStepEnum.SIGN_COMPLETE.getCode());
            loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
            loan.setCreateBy(UserUtils.getUserInfo().getUsername());
            loan.setCreateTime(DateUtil.getLocalDateTime());
            loan.setUpdateBy(UserUtils.getUserInfo().getUsername());
            loan.setUpdateTime(DateUtil.getLocalDateTime());
            loan.setContractStatus(LoanContractStatusEnum.SIGNED_CONTRACT.getStatus());
            loanMapper.insert(loan);
        }
    }

    /**
     * Saves each row that passed validation and skips the others without counting them. A tax
     * number that already has whitelist rows gets all of them updated; a new tax number gets one
     * QUICK_PAY row and one WILMAR_ABC row. Each outcome is written back onto the row as successIs
     * and errorMsg, so the exported workbook shows per-row results. An exception marks only that
     * row as failed, and the loop moves on.
     */
    private Map<String, Integer> saveProductWhiteList(List<ProductWhiteListExport> ProductWhiteListList) {
        log.info("[saveProductWhiteList] Step 1: 进入新增数据:{}",ProductWhiteListList.size());
        Map<String, Integer> resultMap = new HashMap<>();
        AtomicInteger successCount = new AtomicInteger(0);
        AtomicInteger failCount = new AtomicInteger(0);
        ProductWhiteListList.stream().forEach(item -> {
            try{
                boolean successIs = item.isSuccessIs();
                if(!successIs) {
                    return;
                }
                boolean quickPayIs = item.isQuickPayIs();
                boolean yunYibaoIs = item.isYunYibaoIs();
                List<ProductWhiteList> productWhiteLists = productWhiteListMapper.queryProductWhiteListByTaxNum(item.getTaxNum());
                log.info("[saveProductWhiteList] Step 1: 查询是否存在:{},{}",item.getTaxNum(),productWhiteLists.size());
                //修改
                if(productWhiteLists.size() > 0){
                    // Each existing row is cleared to NOT_OPEN first, so a row for any other
                    // product code ends closed, and a quick-pay or WILMAR_ABC row ends OPEN only
                    // when its flag in the file is set. This branch rewrites status, company name
                    // and audit fields but leaves the company and tenant links unchanged and
                    // creates no loan.
                    productWhiteLists.stream().forEach(obj -> {
                        //先清状态
                        obj.setStatus(StatusEnum.NOT_OPEN.getCode());
                        //quickPay
                        if(ProductEnum.QUICK_PAY.getCode().equals(obj.getProductCode()) && quickPayIs){
                            obj.setStatus(StatusEnum.OPEN.getCode());
                        }
                        //yunyibao
                        if(ProductEnum.WILMAR_ABC.getCode().equals(obj.getProductCode()) && yunYibaoIs){
                            obj.setStatus(StatusEnum.OPEN.getCode());
                        }
                        obj.setCompanyName(item.getCompanyName());
                        obj.setUpdateBy(UserUtils.getUserInfo().getUsername());
                        obj.setUpdateTime(DateUtil.getLocalDateTime());
                        productWhiteListMapper.updateById(obj);
                    });
                }else{
                    //新增
                    ProductWhiteList productQuickPay = new ProductWhiteList();
                    productQuickPay.setCompanyName(item.getCompanyName());
                    productQuickPay.setTaxNum(item.getTaxNum());
                    productQuickPay.setProductCode(ProductEnum.QUICK_PAY.getCode());
                    productQuickPay.setStatus(StatusEnum.NOT_OPEN.getCode());
                    productQuickPay.setCreateBy(UserUtils.getUserInfo().getUsername());
                    productQuickPay.setCreateTime(DateUtil.getLocalDateTime());
                    productQuickPay.setUpdateBy(UserUtils.getUserInfo().getUsername());
                    productQuickPay.setUpdateTime(DateUtil.getLocalDateTime());
                    if(quickPayIs){
                        productQuickPay.setStatus(StatusEnum.OPEN.getCode());
                    }

                    ProductWhiteList productYunYiBao = new ProductWhiteList();
                    productYunYiBao.setCompanyName(item.getCompanyName());
                    productYunYiBao.setTaxNum(item.getTaxNum());
                    productYunYiBao.setProductCode(ProductEnum.WILMAR_ABC.getCode());
                    productYunYiBao.setStatus(StatusEnum.NOT_OPEN.getCode());
                    productYunYiBao.setCreateBy(UserUtils.getUserInfo().getUsername());
                    productYunYiBao.setCreateTime(DateUtil.getLocalDateTime());
                    productYunYiBao.setUpdateBy(UserUtils.getUserInfo().getUsername());
                    productYunYiBao.setUpdateTime(DateUtil.getLocalDateTime());
                    if(yunYibaoIs){
                        productYunYiBao.setStatus(StatusEnum.OPEN.getCode());
                    }

                    //根据税号查询公司信息获取companyId和tenantId 再批量插入
                    CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByTaxNum(item.getTaxNum());
                    // With a matching company, both new rows are linked to its company and tenant.
                    // Opening quick pay then also creates a loan if the company has none, with the
                    // quick-pay product code as contract number. Without a company, the rows are
                    // saved unlinked and no loan is made.
                    if(null != companyInfo){
                        productQuickPay.setCompanyRecordId(companyInfo.getCompanyRecordId());
                        productQuickPay.setTenantRecordId(companyInfo.getTenantRecordId());
                        productYunYiBao.setCompanyRecordId(companyInfo.getCompanyRecordId());
                        productYunYiBao.setTenantRecordId(companyInfo.getTenantRecordId());
                        saveOrUpdateBatch(Arrays.asList(productQuickPay,productYunYiBao));

                        //查询loan表record
                        if(quickPayIs){
                            DvasProductDto dvasProductDto = productService.queryProductByCode(ProductEnum.QUICK_PAY.getCode());
                            Loan loan = loanMapper.queryLoanByCompanyIdAndProductId(companyInfo.getCompanyRecordId(),dvasProductDto.getRecordId());
                            if(null == loan){
                                loan = new Loan();
                                loan.setCompanyRecordId(companyInfo.getCompanyRecordId());
                                loan.setTaxNum(item.getTaxNum());
                                loan.setTenantRecordId(dvasProductDto.getCenterConsumerRecordId());
                                loan.setProductRecordId(dvasProductDto.getRecordId());
                                loan.setProductName(dvasProductDto.getName());
                                loan.setStep(LoanStepEnum.SIGN_COMPLETE.getCode());
                                loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
                                loan.setCreateBy(UserUtils.getUserInfo().getUsername());
                                loan.setCreateTime(DateUtil.getLocalDateTime());
                                loan.setUpdateBy(UserUtils.getUserInfo().getUsername());
                                loan.setUpdateTime(DateUtil.getLocalDateTime());
                                loan.setContractStatus(LoanContractStatusEnum.SIGNED_CONTRACT.getStatus());
                                loan.setContractNo(ProductEnum.QUICK_PAY.getCode());
                                loanMapper.insert(loan);
                            }
                        }

                    }else {
                        saveOrUpdateBatch(Arrays.asList(productQuickPay,productYunYiBao));
                    }
                }
                // The counters are AtomicInteger because a lambda can only change a local through
                // a holder like this. The stream is sequential, so get followed by set does not
                // race.
                successCount.set(successCount.get() + 1);
                item.setSuccessIs(true);
                //导入成功

            }catch (Exception e) {
                // The exception message becomes the row's errorMsg and replaces the empty text
                // left by validation.
                failCount.set(failCount.get() + 1);
                item.setErrorMsg(e.getMessage());
                item.setSuccessIs(false);
                //导入失败
            }
        });

        resultMap.put("successCount",successCount.get());
        resultMap.put("failCount",failCount.get());
        return resultMap;

    }

    /**
     * Reads data rows from index 1, the row after the header, up to and including getLastRowNum,
     * and skips rows POI returns as null. It appends one entry per row with its raw texts, an
     * overall success flag and the joined error messages. Missing cells read as empty strings, and
     * each present cell is switched to string type first so getStringCellValue also works on
     * numeric cells.
     */
    private void getExcelCellValue(Sheet sheet, List<ProductWhiteListExport> productWhiteListExportList) {
        List<String> resultList = new ArrayList<>();
        for (int rowNum = 1; rowNum <= sheet.getLastRowNum(); rowNum++) {
            Row row = sheet.getRow(rowNum);
            if (row != null) {
                String companyName = "";
                if(row.getCell(0) != null){
                    row.getCell(0).setCellType(CellType.STRING);
                    companyName = row.getCell(0).getStringCellValue().trim();
                }
                String taxNum = "";

                if(row.getCell(1) != null){
                    row.getCell(1).setCellType(CellType.STRING);
                    taxNum = row.getCell(1).getStringCellValue().trim();
                }

                String quickPayString = "";
                if(row.getCell(2) != null){
                    row.getCell(2).setCellType(CellType.STRING);
                    quickPayString = row.getCell(2).getStringCellValue().trim();
                }

                String yunYibaoString = "";
                if (row.getCell(3) != null) {
                    row.getCell(3).setCellType(CellType.STRING);
                    yunYibaoString = row.getCell(3).getStringCellValue().trim();
                }
                //校验合法性
                boolean result = true;
                // Every check runs and each failure appends its message ending in ";", so one row
                // can carry several reasons. Example: an empty tax number adds both "公司税号为空;" and
                // the 18-character format message, because the regex also runs on the empty
                // string.
                StringBuffer stringBuffer = new StringBuffer();
                if (StringUtils.isEmpty(companyName)) {
                    stringBuffer.append("公司名称为空;");
                    result = false;
                }
                // Length is measured by CommonUtils.getStrLength rather than String.length(),
                // against a limit of 128.
                int companyNameLength = CommonUtils.getStrLength(companyName);
                if(companyNameLength > 128){
                    stringBuffer.append("公司名称长度不能超过128个字符;");
                    result = false;
                }
                if (StringUtils.isEmpty(taxNum)){
                    stringBuffer.append("公司税号为空;");
                    result = false;
                }
                // The tax number must be exactly 18 characters, each an ASCII digit or letter. 17
                // or 19 characters, inner spaces or any other symbol fail the row.
                String regex = "^[0-9A-Za-z]{18}$";
                if(!taxNum.matches(regex)){
                    stringBuffer.append("税号格式有误，税号由18位数字或者英文组成;");
                    result = false;
                }

                // Each product column must hold exactly "开通" (open) or "不开通" (not open). Any other
                // text, or a blank cell, makes the row invalid.
                if(StringUtils.isEmpty(quickPayString)){
                    stringBuffer.append("e快付开通状态为空;");
                    result = false;
                }else if(!"开通".equals(quickPayString) && !"不开通".equals(quickPayString)) {
                    stringBuffer.append("e快付开通状态值有误;");
                    result = false;
                }

                if(StringUtils.isEmpty(yunYibaoString)){
                    stringBuffer.append("云e保开通状态为空;");
                    result = false;
                }else if(!"开通".equals(yunYibaoString) && !"不开通".equals(yunYibaoString)) {
                    stringBuffer.append("云e保开通状态值有误;");
                    result = false;
                }
                ProductWhiteListExport productWhiteListExport = new ProductWhiteListExport();
                productWhiteListExport.setSuccessIs(result);
                if(result){
                    // Only rows that passed every check are recorded in resultList, so the first
                    // valid row for a tax number wins. Later valid rows with that number fail with
                    // "税号在当前文件下已存在;", while an earlier invalid row does not block a later valid
                    // one. Product flags are set only on the winning row.
                    if(resultList.contains(taxNum)){
                        productWhiteListExport.setSuccessIs(false);
                        stringBuffer.append("税号在当前文件下已存在;");
                    }else{
                        if("开通".equals(quickPayString)){
                            productWhiteListExport.setQuickPayIs(true);
                        }
                        if("开通".equals(yunYibaoString)){
                            productWhiteListExport.setYunYibaoIs(true);
                        }
                        resultList.add(taxNum);
                        productWhiteListExport.setSuccessIs(true);
                    }
                }
                productWhiteListExport.setCompanyName(companyName);
                productWhiteListExport.setTaxNum(taxNum);
                productWhiteListExport.setQuickPay(quickPayString);
                productWhiteListExport.setYunYibao(yunYibaoString);
                productWhiteListExport.setErrorMsg(stringBuffer.toString());
                productWhiteListExportList.add(productWhiteListExport);
            }
        }
    }


    /**
     * Overwrites any existing file at the working-directory path. An IO error is rethrown as
     * UncheckedIOException.
     */
    public String generateLocalFile(String fileName,List<String> strs) {
        // Each string is written as its own line through FileWriter, which uses the platform
        // default charset. The returned path is the working directory joined with fileName. A
        // failure while closing is only printed, so the path is still returned.
        String path = System.getProperty("user.dir");
        String filePath = path + File.separator + fileName;
        log.info("[本地文件路径] filePath:{}",filePath);
        BufferedWriter bw = null;
        try {
            FileWriter fileWriter = new FileWriter(filePath);
            bw = new BufferedWriter(fileWriter);
            for (int i = 0; i < strs.size(); i++) {
                String content = strs.get(i);
                bw.write(content);
                bw.newLine();
            }
            bw.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * 获取公司白名单数据 并过滤已存在的数据
     */
    private List<ProductWhiteList> filterCompanyData(List<String> strs) {
        // Each candidate row carries the configured product code. The seen-set is concurrent
        // because the stream is parallel, and collect still keeps the input order of the lines
        // that survive. Each distinct tax number costs one selectList query.
        Set<String> seenTaxNums = ConcurrentHashMap.newKeySet();
        List<ProductWhiteList> productWhiteLists = strs.parallelStream().map(line -> {
            ProductWhiteList productWhiteList = new ProductWhiteList();
            // StrUtil.split splits on the literal "|" character; counting from 0, field 2 is the
            // tax number and field 3 the company name. Example: "a|b|T1|Name" gives tax number T1
            // and name Name. A line with fewer than four fields throws
            // ArrayIndexOutOfBoundsException and aborts the whole call.
            String[] lineArr = StrUtil.split(line, "|");
            String taxNum = lineArr[2];
            String companyName = lineArr[3];
            productWhiteList.setTaxNum(taxNum);
            productWhiteList.setCompanyName(companyName);
            productWhiteList.setProductCode(productCode);
            return productWhiteList;
        }).filter(productWhiteList -> seenTaxNums.add(productWhiteList.getTaxNum())).filter(productWhiteList -> {
            LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<ProductWhiteList>()
                    .eq(ProductWhiteList::getTaxNum, productWhiteList.getTaxNum())
                    .eq(ProductWhiteList::getProductCode, productCode);
            List<ProductWhiteList> whiteList = productWhiteListMapper.selectList(qw);
            if (CollectionUtils.isEmpty(whiteList)) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        return productWhiteLists;
    }

    /**
     * Runs the CSV import after parsing. The total is taken from the parsed rows, the checks fill
     * failCause on each row, rows with an empty failCause are saved, and the uploader gets a
     * message. saveSuccessProductWhiteRecord must fill the stats DTO before sendMessage reads its
     * counts and URL, which fixes the order of the two calls.
     */
    public void handleImportFile(List<ProductWhiteListCsv> list,IAuthorizedUser userInfo,String originalFilename) {
        ProductWhiteStatDto productWhiteStatDto = new ProductWhiteStatDto();
        productWhiteStatDto.setTotal(list.size());
        productWhiteStatDto.setOriginalFilename(originalFilename);
        list = checkImportFile(list);
        // A row counts as passing only when every check left failCause empty; checkImportFile
        // first sets each row's cause to "".
        List<ProductWhiteListCsv> successList = list.stream().filter(item->StringUtils.isEmpty(item.getFailCause())).collect(Collectors.toList());
        saveSuccessProductWhiteRecord(successList,list,productWhiteStatDto,userInfo);
        sendMessage(productWhiteStatDto,userInfo);
    }

    /**
     * Picks the template by outcome. When every parsed row was saved, IMPORT_CSV_BATCH_SUCCESS
     * carries only the file name; otherwise IMPORT_CSV_BATCH_COMPLETE adds the success and fail
     * counts and the report's download URL. The send result is only logged.
     */
    public void sendMessage(ProductWhiteStatDto productWhiteStatDto,IAuthorizedUser userInfo) {
        MessageInfoReq req = new MessageInfoReq();
        req.setReceiverIds(Lists.newArrayList(userInfo.getId()));
        req.setType(1);
        req.setScope("SINGLE");
        req.setTenantId(userInfo.getTenantId());
        Map<String,String> map = new HashMap<>();
        map.put("fileName",productWhiteStatDto.getOriginalFilename());
        Boolean boo;
        // equals compares the two counts by value.
        if(productWhiteStatDto.getTotal().equals(productWhiteStatDto.getSuccessCount())){
            req.setParamsMap(map);
            log.info("[推送批量导入白名单通参数] req:{}", JSON.toJSONString(req));
            boo = messageService.sendMessage(MessageTemplateEnum.IMPORT_CSV_BATCH_SUCCESS, req);
        }else {
            map.put("successCount",productWhiteStatDto.getSuccessCount().toString());
            map.put("failCount",productWhiteStatDto.getFailCount().toString());
            map.put("downloadUrl",productWhiteStatDto.getDownLoadUrl());
            req.setParamsMap(map);
            log.info("[推送批量导入白名单通参数] req:{}", JSON.toJSONString(req));
            boo = messageService.sendMessage(MessageTemplateEnum.IMPORT_CSV_BATCH_COMPLETE, req);
        }
        log.info("[推送批量导入白名单完成] boo:{}", boo);
    }



    /**
     * Sets counts from the rows that passed validation, inserts them in one saveBatch and, if that
     * returns false, reports every row as failed. When all rows succeeded it returns without
     * writing a file. Otherwise it writes the failed rows to a CSV named by the upload's base
     * name, uploads it, stores the URL on the stats DTO and deletes the local copy. Example: total
     * 5 with 3 valid gives 3 and 2; a false saveBatch turns that into 0 and 5.
     */
    public void saveSuccessProductWhiteRecord(List<ProductWhiteListCsv> successList,List<ProductWhiteListCsv> list, ProductWhiteStatDto productWhiteStatDto,IAuthorizedUser userInfo) {
        productWhiteStatDto.setSuccessCount(successList.size());
        productWhiteStatDto.setFailCount(productWhiteStatDto.getTotal() - productWhiteStatDto.getSuccessCount());
        String originalFilename = baseName(productWhiteStatDto.getOriginalFilename());
        List<ProductWhiteList> productWhiteLists = successList.stream().map(item->buildProductWhiteList(item,userInfo)).collect(Collectors.toList());
        boolean b = saveBatch(productWhiteLists);
        if(!b){
            log.warn("[批量插入客户融资管理记录失败]");
            productWhiteStatDto.setSuccessCount(0);
            productWhiteStatDto.setFailCount(productWhiteStatDto.getTotal());
        }
        if(productWhiteStatDto.getSuccessCount().equals(productWhiteStatDto.getTotal())){
            log.info("[csv文件已全部验证通过且插入数据库]");
            return;
        }
       //csv文件上传公有云
        generateProductCsvFile(list,originalFilename);
        String filePath = uploadCsvFile(originalFilename,productWhiteStatDto);

        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
    }

    /**
     * Returns only the last path component, dropping any directory part a client included, and
     * passes null through. Example: "dir/white.csv" gives "white.csv".
     */
    private static String baseName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }

    /**
     * Uploads the file from the working directory under the object name "product_white" with type
     * "csv". It stores the returned URL on the stats DTO for the message and returns the local
     * path so the caller can delete it.
     */
    private String uploadCsvFile(String originalFilename, ProductWhiteStatDto productWhiteStatDto) {
        String path = System.getProperty("user.dir");
        String filePath = path + File.separator + originalFilename;
        log.info("[当前文件路径] filePath:{}",filePath);
        //list--> csv 公有云
        String downLoadUrl = ossUtils.uploadLocalFileAndReturnUrl(filePath,"product_white","csv");
        log.info("[上传csv文件地址] downLoadUrl:{}",downLoadUrl);
        productWhiteStatDto.setDownLoadUrl(downLoadUrl);
        return filePath;
    }

    /**
     * Copies each row that has a failCause into the export model and writes them with
     * CommonConstant.HEADER as the header. Any error is logged and swallowed, so the caller still
     * goes on to the upload.
     */
    private void generateProductCsvFile(List<ProductWhiteListCsv> list, String originalFilename) {
        try{
            List<ProductWhiteListCsv> unSuccessList = list.stream().filter(item->!StringUtils.isEmpty(item.getFailCause())).collect(Collectors.toList());
            List<ProductWhiteExportCsv> datas = unSuccessList.stream().map(item->{
                ProductWhiteExportCsv exportCsv = new ProductWhiteExportCsv();
                BeanUtils.copyProperties(item,exportCsv);
                return exportCsv;
            }).collect(Collectors.toList());
            CsvUtil.generateCsvFile(datas,originalFilename,CommonConstant.HEADER);
        }catch (Exception e){
            log.warn("[生成文件异常]e:{}",e);
        }
    }

    /**
     * Copies the CSV row's matching properties and marks the row ENABLE, in ProductWhiteStatusEnum
     * terms, and not deleted. createBy is the only audit field stamped here.
     */
    private ProductWhiteList buildProductWhiteList(ProductWhiteListCsv item, IAuthorizedUser userInfo) {
        ProductWhiteList productWhiteList = new ProductWhiteList();
        BeanUtils.copyProperties(item,productWhiteList);
        productWhiteList.setCreateBy(userInfo.getUsername());
        productWhiteList.setStatus(ProductWhiteStatusEnum.ENABLE.getStatus());
        productWhiteList.setDeleteFlag(DeleteFlagEnum.NORMAL.getFlag());
        return productWhiteList;
    }

    /**
     * Runs the checks in a fixed order, and each later stage looks only at rows whose failCause is
     * still empty. A row therefore keeps its first failure and skips the remote and database
     * lookups after it. The order matters: the duplicate check needs the product code set by
     * checkProductIsExist and the company id set by checkTenantAndCompanyInfo.
     */
    public List<ProductWhiteListCsv> checkImportFile(List<ProductWhiteListCsv> list) {
        //初始化错误原因
        list.stream().forEach(item->item.setFailCause(""));
        //验证列是否为空
        list = checkColumnEmpty(list);
        //校验产品code是否存在
        list = checkProductIsExist(list);
        //校验税号公司，租户是否存在
        list = checkTenantAndCompanyInfo(list);
        //校验公司和产品关系是否重复 数据库
        list = checkCompanyProductRepeat(list);
        return list;
     }

    /**
     * For each row still valid, asks the user center for organisations with that tax number and
     * uses only the first result. The row fails when nothing is found, when that result has no
     * tenant id or no company id, or when its company name differs from the file's, checked in
     * that order. On success the tenant and company ids are stored on the row for saving.
     */
    private List<ProductWhiteListCsv> checkTenantAndCompanyInfo(List<ProductWhiteListCsv> list) {
        list.stream().filter(item->StringUtils.isEmpty(item.getFailCause())).forEach(item->{
            //调用用户中心api
            List<TenantAndCompanyDto> tenantAndCompanyDtos = queryTenantAndCompanyInfoByTaxNum(item.getTaxNum());
            if(CollectionUtils.isEmpty(tenantAndCompanyDtos)){
                item.setFailCause(CsvErrorMessageEnum.TAX_NOT_MATCH_TENANT_COMPANY_INFO.getDesc());
                return ;
            }
            TenantAndCompanyDto tenantAndCompanyDto = tenantAndCompanyDtos.get(0);
            if(StringUtils.isEmpty(tenantAndCompanyDto.getTenantId())){
                item.setFailCause(CsvErrorMessageEnum.TAX_NOT_MATCH_TENANT_INFO.getDesc());
                return ;
            }
            if(StringUtils.isEmpty(tenantAndCompanyDto.getCompanyId())){
                item.setFailCause(CsvErrorMessageEnum.TAX_NOT_MATCH_COMPANY_INFO.getDesc());
                return ;
            }
            // The name comparison is exact and case-sensitive, so extra spaces or a different
            // spelling of the name fail the row.
            if(!item.getCompanyName().equals(tenantAndCompanyDto.getCompanyName())){
                item.setFailCause(CsvErrorMessageEnum.COMPANY_NOT_EXIST.getDesc());
                return ;
            }
            item.setTenantRecordId(tenantAndCompanyDto.getTenantId());
            item.setCompanyRecordId(tenantAndCompanyDto.getCompanyId());
        });
        return list;
    }

    /**
     * Builds a user-center query for organisations with status ONE, of org type
     * String.valueOf(CommonConstant.ONE), matching the tax number. It requests page
     * CommonConstant.ONE of size ONE_THOUSAND and copies each OrgDto into a TenantAndCompanyDto by
     * matching property names.
     */
    private List<TenantAndCompanyDto> queryTenantAndCompanyInfoByTaxNum(String taxNum) {
        OrgModel.Request.Query query = new OrgModel.Request.Query();
        query.setStatus(CommonConstant.ONE);
        query.setTaxNum(taxNum);
        query.setOrgType(String.valueOf(CommonConstant.ONE));
        PageRequest pageable = PageRequest.of(CommonConstant.ONE, CommonConstant.ONE_THOUSAND);
        List<OrgDto> orgDtos = userCenterHelper.queryOrgInfoPage(query,pageable);
        List<TenantAndCompanyDto> list = orgDtos.stream().map(item -> {
            TenantAndCompanyDto tenantAndCompanyDto = new TenantAndCompanyDto();
            BeanUtils.copyProperties(item,tenantAndCompanyDto);
            return tenantAndCompanyDto;
        }).collect(Collectors.toList());
        return list;
    }

    /**
     * Resolves each valid row's product name to a code through the product service. A null or
     * empty code fails the row with PRODUCT_NOT_EXIST; otherwise the code is stored on the row for
     * the duplicate check and the insert.
     */
    private List<ProductWhiteListCsv> checkProductIsExist(List<ProductWhiteListCsv> list) {
        list.stream().filter(item->StringUtils.isEmpty(item.getFailCause())).forEach(item->{
            String productCode = productService.selectProductCodeByName(item.getProductName());
            if(StringUtils.isEmpty(productCode)){
                item.setFailCause(CsvErrorMessageEnum.PRODUCT_NOT_EXIST.getDesc());
            }else {
                item.setProductCode(productCode);
            }
        });
        return list;
    }

    /**
     * Fails a still-valid row when the database already counts a non-deleted whitelist row for the
     * same company record id and product code.
     */
    private List<ProductWhiteListCsv> checkCompanyProductRepeat(List<ProductWhiteListCsv> list) {
        list.stream().filter(item->StringUtils.isEmpty(item.getFailCause())).forEach(item->{
            Integer count = productWhiteListMapper.queryCountByCompanyAndProduct(item.getCompanyRecordId(),item.getProductCode(),DeleteFlagEnum.NORMAL.getFlag());
            if(count > 0){
                item.setFailCause(CsvErrorMessageEnum.COMPANY_PRODUCT_EXIST.getDesc());
            }
        });
        return list;
    }


    /**
     * Checks all four required columns on every row, joins the reasons and replaces whatever
     * failCause held. Example: an empty tenant name and an empty tax number give the
     * TENANT_NAME_EMPTY text, a comma, then the TAX_NUM_EMPTY text.
     */
    private List<ProductWhiteListCsv> checkColumnEmpty(List<ProductWhiteListCsv> list) {
        list.stream().forEach(item->{
            String failMessage = "";
            if(StringUtils.isEmpty(item.getTenantName())){
                failMessage = buildFailMessage(failMessage,CsvErrorMessageEnum.TENANT_NAME_EMPTY.getDesc());
            }
            if(StringUtils.isEmpty(item.getCompanyName())){
                failMessage = buildFailMessage(failMessage,CsvErrorMessageEnum.COMPANY_NAME_EMPTY.getDesc());
            }
            if(StringUtils.isEmpty(item.getProductName())){
                failMessage = buildFailMessage(failMessage,CsvErrorMessageEnum.PRODUCT_NAME_EMPTY.getDesc());
            }
            if(StringUtils.isEmpty(item.getTaxNum())){
                failMessage = buildFailMessage(failMessage,CsvErrorMessageEnum.TAX_NUM_EMPTY.getDesc());
            }
            item.setFailCause(failMessage);


        });
        return list;
    }

    /**
     * Joins reasons with commas, with no leading comma before the first. Example: "" and "X" give
     * "X", then "X" and "Y" give "X,Y".
     */
    private String buildFailMessage(String failMessage, String desc) {
        if(StringUtils.isEmpty(failMessage)){
            return desc;
        }
        return failMessage + "," + desc;
    }


    /**
     * Maps CSV columns to ProductWhiteListCsv fields by header name, reading the upload as GBK
     * through CsvUtil.getInputStream with comma separators. A read or parse error becomes
     * BusinessCheckException with PARSE_PRODUCT_WHITE_CSV_FILE_EXCEPTION. A file that yields no
     * rows becomes BusinessCheckException with PARSE_PRODUCT_WHITE_CSV_FILE_EMPTY.
     */
    private List<ProductWhiteListCsv> parseFile(MultipartFile file) {
        List<ProductWhiteListCsv> list = new ArrayList<>();
        try{
            //按表头列名映射到对象字段
            HeaderColumnNameMappingStrategy<ProductWhiteListCsv> mappingStrategy = new HeaderColumnNameMappingStrategy<>();

            mappingStrategy.setType(ProductWhiteListCsv.class);
            // try-with-resources closes both the reader and the stream even when parsing throws.
            try (InputStream in = file.getInputStream();
                 InputStreamReader reader = new InputStreamReader(CsvUtil.getInputStream(in),"GBK")) {
                CsvToBean<ProductWhiteListCsv> bean = new CsvToBeanBuilder(reader).withMappingStrategy(mappingStrategy).withSeparator(',').build();
                list = bean.parse();
            }
            log.info("[解析对象集合] list:{}",JSON.toJSONString(list));
        }catch (IOException e){
            log.warn("[读取csv文件异常] e:{}",e);
            throw new BusinessCheckException(Message.PARSE_PRODUCT_WHITE_CSV_FILE_EXCEPTION);
        }catch (Exception e){
            log.warn("[解析csv文件异常] e:{}",e);
            throw new BusinessCheckException(Message.PARSE_PRODUCT_WHITE_CSV_FILE_EXCEPTION);
        }
        if(CollectionUtils.isEmpty(list)){
            log.warn("[解析文件内容为空]");
            throw new BusinessCheckException(Message.PARSE_PRODUCT_WHITE_CSV_FILE_EMPTY);
        }
        return list;
    }

    /**
     * Builds one row per product by copying the shared company fields from the template entity,
     * then setting that product's code and the creator. All rows are inserted in one saveBatch.
     * Status and the other columns come from what was copied out of the VO.
     */
    private Boolean saveProductWhite(List<ProductVo> products,ProductWhiteList productWhiteList) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        List<ProductWhiteList> list = new ArrayList<>();
        products.stream().forEach(product->{
            ProductWhiteList productWhite = new ProductWhiteList();
            BeanUtils.copyProperties(productWhiteList,productWhite);
            productWhite.setProductCode(product.getCode());
            productWhite.setCreateBy(userInfo.getUsername());
            list.add(productWhite);
        });
        return saveBatch(list);
    }

    /**
     * Returns true when the mapper counts no existing row for this product code under the entity's
     * conditions. A false result makes addProductWhiteRecord reject the request before any insert.
     */
    private Boolean verifyProductWhite(ProductVo item,ProductWhiteList productWhiteList) {
        int count = productWhiteListMapper.queryCountByCondition(item.getCode(),productWhiteList);
        return count==0;
    }
}
