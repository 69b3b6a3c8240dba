/*
 * Takes a message of the form date|fileName, rejects file names without the expected prefix,
 * downloads that file's lines from OSS, and inserts new whitelist rows for tax numbers not yet
 * stored under the configured product code. The same lines are then written to a local file in the
 * working directory, uploaded over SFTP into a directory named for today, and the local file is
 * deleted in the background. The file log status is set to processed asynchronously, and the
 * upload result is returned to the caller. Insert, write, upload and delete run in that order,
 * because each step relies on the previous one's file or rows.
 */
package com.calnelor.finance.dvas.mybank.service.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.ssh.Sftp;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.mybank.business.config.SftpConfig;
import com.calnelor.finance.dvas.mybank.entity.ProductWhiteList;
import com.calnelor.finance.dvas.mybank.enums.BiOssFileTypeHandleEnum;
import com.calnelor.finance.dvas.mybank.enums.FileDealStateEnum;
import com.calnelor.finance.dvas.mybank.enums.Message;
import com.calnelor.finance.dvas.mybank.exception.BusinessCheckException;
import com.calnelor.finance.dvas.mybank.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.mybank.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.mybank.service.api.ISupplierOssFileLogService;
import com.calnelor.finance.dvas.mybank.util.OssUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 产品白名单表 服务实现类
 *
 */
@Service
public class ProductWhiteListServiceImpl extends ServiceImpl<ProductWhiteListMapper, ProductWhiteList> implements IProductWhiteListService {

    private static final Logger log = LoggerFactory.getLogger(ProductWhiteListServiceImpl.class);

    @Autowired
    private ProductWhiteListMapper productWhiteListMapper;
    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private SftpConfig sftpConfig;
    @Autowired
    private ISupplierOssFileLogService supplierOssFileLogService;
    /**
     * Product code stamped on every inserted row and used in the existence query, so the same tax
     * number can be whitelisted once per product code.
     */
    @Value("${invoice.productCode}")
    private String productCode;

    private static final String COMPANY_FILE_PREFIX = "x_ods_out_ext_pyt_isv_dd";

    @Override
    public String queryCompanyNameByTaxNum(String taxNum) {
        return productWhiteListMapper.queryCompanyNameByTaxNum(taxNum);
    }

    @Override
    public boolean parseAndSendRecord(String msgBody) {
        // Field 0 is the date directory and field 1 is the file name; a body with no "|" makes the
        // index-1 access throw ArrayIndexOutOfBoundsException.
        String date = StrUtil.split(msgBody, "|")[0];
        String fileName = StrUtil.split(msgBody, "|")[1];
        if(!fileName.startsWith(COMPANY_FILE_PREFIX)){
            log.warn("[供应商文件名不符合约定] fileName:{}", fileName);
            throw new BusinessCheckException(Message.COMPANY_FILE_NAME_ERROR);
        }
        List<String> strs = ossUtils.downloadDvasOssFile(String.format("BI_report_prod/company/%s/%s", date, fileName));
        // A null download is an error, but an empty list continues: nothing is inserted and an
        // empty file is still written and uploaded.
        if(strs == null){
            throw new BusinessCheckException(Message.NOT_MATCH_OSS_FILE_ERROR);
        }
        // Lines are checked against stored rows, and a tax number repeated within one file is
        // inserted once.
        List<ProductWhiteList> productWhiteLists = filterCompanyData(strs);
        if(!CollectionUtils.isEmpty(productWhiteLists)){
            log.info("[执行批量插入供应商白名单] size:{}", productWhiteLists.size());
            boolean b = true;
            // saveBatch is the MyBatis-Plus batch insert inherited from ServiceImpl; its result is
            // only logged and does not affect the return value.
            b = this.saveBatch(productWhiteLists);
            log.info("[执行批量插入供应商白名单完成] result:{}", b);
        }
        // 生成本地文件并上传，完成后异步删除本地文件
        String filePath = generateLocalFile(fileName, strs);
        Boolean uploaded = uploadToFtp(filePath);
        File file = new File(filePath);
        // Deletion can be deferred because uploadToFtp has already renamed any renamed file back
        // to filePath before returning.
        CompletableFuture.runAsync(() -> {
            if(file.exists()){
                file.delete();
            }
        });

        // The status becomes processed whether or not the upload succeeded; only the returned
        // boolean reports upload failure.
        CompletableFuture.runAsync(() -> updateFileHandleStatus(date, fileName, BiOssFileTypeHandleEnum.COMPANY.getType(),
                FileDealStateEnum.PROCESSED.getStatus()));
        return uploaded;
    }

    /**
     * 修改文件处理状态
     * @param date 日期目录
     * @param fileName 文件名
     * @param type 文件类型
     * @param status 处理状态
     */
    public void updateFileHandleStatus(String date, String fileName, Integer type, Integer status) {
        supplierOssFileLogService.updateFileHandleStatus(date, fileName, type, status);
    }

    /**
     * 将本地文件按当天日期命名后上传到sftp当天目录
     * @param filePath 本地文件路径
     * @return 是否上传成功
     */
    public Boolean uploadToFtp(String filePath){
        log.info("[执行上传网商ftp文件方法] filePath:{}", filePath);
        // Today's date in yyyyMMdd is both the SFTP subdirectory and the date stamp the uploaded
        // file name must carry.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        log.info("[当前日期] today:{}", today);
        String[] fileNameArr = new File(filePath).getName().split("\\.");
        String fileNameNoSuffix = fileNameArr[0];
        // The last eight characters of the name before its first dot are taken as the file's date
        // stamp; a shorter stem makes substring throw StringIndexOutOfBoundsException.
        String fileDate = fileNameNoSuffix.substring(fileNameNoSuffix.length() - 8, fileNameNoSuffix.length());
        File file = new File(filePath);
        File renameFile = file;
        if (!today.equals(fileDate)) {
            // Each occurrence of the old stamp in the path is replaced with today, so the file is
            // uploaded under today's date.
            filePath = filePath.replaceAll(fileDate, today);
            // 修改文件名称
            renameFile = new File(filePath);
            file.renameTo(renameFile);
            log.info("[文件名称修改成功] 当前文件名 fileName:{}", file.getName());
        }
        String destPath = sftpConfig.getParentPath() + File.separator + today + File.separator;
        boolean uploaded = false;
        Sftp sftp = null;
        try {
            sftp = new Sftp(sftpConfig.getHost(), sftpConfig.getPort(), sftpConfig.getUser(), sftpConfig.getPassword());
            // 判断当前目录是否存在，不存在则创建
            sftp.mkDirs(destPath);
            // The file is uploaded under its current name, renamed if the stamp differed, into
            // parentPath/today/.
            uploaded = sftp.upload(destPath, renameFile);
            log.info("上传完毕, boo:{}", uploaded);
        }catch (Exception e){
            log.warn("[sftp上传异常] e:{}", e);
        }finally {
            if (sftp != null) {
                sftp.close();
            }
        }
        // The original name is restored so that the caller's path still points at the file when
        // the background delete runs.
        if (renameFile != file) {
            renameFile.renameTo(file);
        }
        return uploaded;
    }

    /**
     * 根据oss文件内容生成本地文件
     * @param fileName 文件名
     * @param strs 文件内容
     * @return 本地文件路径
     */
    public String generateLocalFile(String fileName,List<String> strs) {
        // Files are written into the JVM working directory, joined directly with the file name
        // received in the message.
        String path = System.getProperty("user.dir");
        String filePath = path + File.separator + fileName;
        // A name such as "../a.txt" normalizes to a path outside the working directory and is
        // rejected with the same error as a bad prefix.
        if (!isInsideDir(path, filePath)) {
            log.warn("[供应商文件名不符合约定] fileName:{}", fileName);
            throw new BusinessCheckException(Message.COMPANY_FILE_NAME_ERROR);
        }
        log.info("[本地文件路径] filePath:{}", filePath);
        BufferedWriter bw = null;
        try {
            // FileWriter without append truncates any existing file of the same name, so a
            // repeated message rewrites it rather than appending.
            FileWriter fileWriter = new FileWriter(filePath);
            bw = new BufferedWriter(fileWriter);
            for(int i=0 ; i<strs.size() ;i++){
                String content = strs.get(i);
                bw.write(content);
                // Each line gets the platform line separator, so the uploaded file has one record
                // per line whatever the source used.
                bw.newLine();
            }
            bw.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }finally {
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

    private static boolean isInsideDir(String baseDir, String filePath) {
        Path base = Paths.get(baseDir).toAbsolutePath().normalize();
        Path target = Paths.get(filePath).toAbsolutePath().normalize();
        // Path.startsWith compares whole name elements, so a base of /app contains /app/x but not
        // /app2/x; the base itself is excluded.
        return !target.equals(base) && target.startsWith(base);
    }

    /**
     * 过滤出尚未在白名单中的企业
     * @param strs 文件内容
     * @return 待新增的白名单
     */
    private List<ProductWhiteList> filterCompanyData(List<String> strs) {
        // A concurrent set is needed because the stream is parallel; add returns false for a tax
        // number already seen, which drops the repeat.
        Set<String> seenTaxNums = ConcurrentHashMap.newKeySet();
        List<ProductWhiteList> productWhiteLists = strs.parallelStream().map(line -> {
            ProductWhiteList productWhiteList = new ProductWhiteList();
            String[] lineArr = StrUtil.split(line, "|");
            // Fields 2 and 3 of each "|"-separated line are the tax number and company name; a
            // line with fewer than four fields throws.
            String taxNum = lineArr[2];
            String companyName = lineArr[3];
            productWhiteList.setTaxNum(taxNum);
            productWhiteList.setCompanyName(companyName);
            productWhiteList.setProductCode(productCode);
            return productWhiteList;
        }).filter(productWhiteList -> seenTaxNums.add(productWhiteList.getTaxNum())).filter(productWhiteList -> {
            LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<ProductWhiteList>().eq(ProductWhiteList::getTaxNum, productWhiteList.getTaxNum())
                    .eq(ProductWhiteList::getProductCode, productCode);
            // One query per distinct tax number, run from the parallel stream's threads; only tax
            // numbers with no row for this product code survive.
            List<ProductWhiteList> whiteList = productWhiteListMapper.selectList(qw);
            if (CollectionUtils.isEmpty(whiteList)) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        return productWhiteLists;
    }
}
