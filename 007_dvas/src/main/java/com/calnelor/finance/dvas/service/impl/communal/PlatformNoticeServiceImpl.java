/*
 * Manages platform announcements: creating and editing them with optional links to specific
 * centers, changing their issue status or deleting them, closing them per user, and listing what a
 * supplier or center user should see. Center links are NoticeCenterRef rows keyed by the notice
 * record id; an edit deletes and rewrites them, and deletion removes them along with the notice.
 * Per-user close state is held in UserPlatformInfo rows keyed by account id and notice id:
 * closePlatformNotice writes them, and getPlatformNoticeList drops any notice the current account
 * holds with flag ZERO before sorting by creation time. Attachments go to object storage through
 * uploadFile.
 */
package com.calnelor.finance.dvas.service.impl.communal;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.PlatformNoticeDto;
import com.calnelor.finance.dvas.dto.communal.ClosePlatformNoticeQuery;
import com.calnelor.finance.dvas.dto.communal.PlatformNoticeQuery;
import com.calnelor.finance.dvas.dto.communal.PlatformNoticeRequest;
import com.calnelor.finance.dvas.dto.communal.PlatformNoticeResponse;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.NoticeCenterRef;
import com.calnelor.finance.dvas.entity.PlatformNotice;
import com.calnelor.finance.dvas.entity.UserPlatformInfo;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.communal.NoticeCenterRefMapper;
import com.calnelor.finance.dvas.repository.communal.PlatformNoticeMapper;
import com.calnelor.finance.dvas.repository.communal.UserPlatformInfoMapper;
import com.calnelor.finance.dvas.service.api.communal.IPlatformNoticeService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 *     平台公告服务实现类
 * </p>
 *
 */
@Service
public class PlatformNoticeServiceImpl extends ServiceImpl<PlatformNoticeMapper, PlatformNotice> implements IPlatformNoticeService {
    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private PlatformNoticeMapper platformNoticeMapper;
    /**
     * Holds the notice-to-center links read and rewritten alongside each notice.
     */
    @Autowired
    private NoticeCenterRefMapper noticeCenterRefMapper;
    @Autowired
    private LoanMapper loanMapper;
    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    /**
     * Holds the per-account close flags that decide which notices the list queries hide.
     */
    @Autowired
    private UserPlatformInfoMapper userPlatformInfoMapper;

    /**
     * Streams the upload to object storage under its original file name, then turns the returned
     * file id into a URL for the caller.
     */
    public String uploadFile(MultipartFile files) throws Exception {
        String originalFilename = files.getOriginalFilename();
        InputStream inputStream = files.getInputStream();
        Long fileId = ossUtils.uploadFileByStream(inputStream, originalFilename);
        String fileUrl = ossUtils.getFileUrl(fileId);
        return fileUrl;
    }

    /**
     * Serves both create and edit: a null recordId inserts a new notice, and a present one
     * overwrites that notice and rebuilds its center links. Any RuntimeException, including a
     * failed Long.parseLong on a center id, rolls back the notice and link writes together.
     */
    @Transactional
    public Boolean insertPlatformNotice(PlatformNoticeRequest platformNoticeRequest) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        // Title and content must be non-blank and type and inform non-null before anything is
        // written.
        if(StringUtils.isBlank(platformNoticeRequest.getTitle())){
            throw new RuntimeException("公告标题不能为空!");
        }
        if(StringUtils.isBlank(platformNoticeRequest.getContent())){
            throw new RuntimeException("公告内容不能为空!");
        }
        if(null == platformNoticeRequest.getType()){
            throw new RuntimeException("公告类型不能为空!");
        }
        if(null == platformNoticeRequest.getInform()){
            throw new RuntimeException("通知方不能为空!");
        }
        PlatformNotice platformNotice = new PlatformNotice();

        String cycleStartDate = platformNoticeRequest.getCycleStartDate();
        String cycleEndDate = platformNoticeRequest.getCycleEndDate();
        // A cycle is recorded only when both dates are non-blank; if only one date is given, both
        // are ignored and cycleStatus is ZERO.
        if(StringUtils.isNotBlank(cycleStartDate) && StringUtils.isNotBlank(cycleEndDate)){
            platformNotice.setCycleStatus(CommonConstant.ONE);
            platformNotice.setCycleStartDate(DateUtil.strToLocalDateyyyyMMddHHmmss(cycleStartDate));
            platformNotice.setCycleEndDate(DateUtil.strToLocalDateyyyyMMddHHmmss(cycleEndDate));
        }else {
            platformNotice.setCycleStatus(CommonConstant.ZERO);
        }
        platformNotice.setTitle(platformNoticeRequest.getTitle());
        platformNotice.setType(platformNoticeRequest.getType());
        platformNotice.setInform(platformNoticeRequest.getInform());
        platformNotice.setContent(platformNoticeRequest.getContent());
        // issueStatus is reset to ZERO on every save, so editing an already issued notice also
        // sets it back to ZERO.
        platformNotice.setIssueStatus(CommonConstant.ZERO);
        List<String> centerIdList = platformNoticeRequest.getCenterIdList();
        // specificStatus is ONE exactly when at least one center id is supplied, matching whether
        // link rows are written below.
        platformNotice.setSpecificStatus(CommonConstant.ZERO);
        if(null != centerIdList && centerIdList.size() > 0){
            platformNotice.setSpecificStatus(CommonConstant.ONE);
        }
        // On the edit path createBy and createTime are written too, so they end up holding the
        // editor and the edit time.
        platformNotice.setCreateBy(userInfo.getUsername());
        platformNotice.setCreateTime(DateUtil.getLocalDateTime());
        platformNotice.setUpdateBy(userInfo.getUsername());
        platformNotice.setUpdateTime(DateUtil.getLocalDateTime());
        Long recordId = platformNoticeRequest.getRecordId();

        if(null != recordId){
            platformNotice.setRecordId(recordId);
            platformNoticeMapper.updateById(platformNotice);
            LambdaQueryWrapper<NoticeCenterRef> lqw = new LambdaQueryWrapper<NoticeCenterRef>().eq(NoticeCenterRef::getNoticeRecordId, platformNotice.getRecordId());
            // Old links are removed before the new list is inserted; an edit with an empty center
            // list therefore leaves the notice with no links.
            noticeCenterRefMapper.delete(lqw);
        }else {
            platformNoticeMapper.insert(platformNotice);
        }

        // The link rows use platformNotice.getRecordId(), which on the insert path depends on the
        // insert writing the generated id back into the entity.
        if(null != centerIdList && centerIdList.size() > 0){
            centerIdList.stream().forEach(item -> {
                NoticeCenterRef noticeCenterRef = new NoticeCenterRef();
                noticeCenterRef.setCenterRecordId(Long.parseLong(item));
                noticeCenterRef.setNoticeRecordId(platformNotice.getRecordId());
                noticeCenterRef.setCreateBy(userInfo.getUsername());
                noticeCenterRef.setCreateTime(DateUtil.getLocalDateTime());
                noticeCenterRef.setUpdateBy(userInfo.getUsername());
                noticeCenterRef.setUpdateTime(DateUtil.getLocalDateTime());
                noticeCenterRefMapper.insert(noticeCenterRef);
            });
        }
        return true;
    }

    /**
     * Merges the general notices with notices aimed at the centers linked to this supplier, then
     * filters and sorts them for the current user.
     */
    public List<PlatformNoticeDto> queryPlatformNoticeSupplier(String companyRecordId, Integer type) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //查询有效的平台公告
        List<PlatformNoticeDto> platformNoticeList = platformNoticeMapper.queryPlatformNotice(type, CommonConstant.ONE);
        //查询该供应商所在的核心企业的公告
        LambdaQueryWrapper<Loan> lqw = new LambdaQueryWrapper<Loan>().eq(Loan::getCompanyRecordId, companyRecordId);
        // Supplier to center path: loans of this company give tenant record ids, those give
        // CenterConsumerInfo rows, and their record ids are used as center ids.
        List<Loan> loans = loanMapper.selectList(lqw);
        List<Long> tenantRecordIdList = loans.stream().map(Loan::getTenantRecordId).collect(Collectors.toList());
        // With no loans, only the general notices from the first query are returned.
        if(null != tenantRecordIdList && tenantRecordIdList.size() > 0){
            LambdaQueryWrapper<CenterConsumerInfo> centerqw = new LambdaQueryWrapper<CenterConsumerInfo>().in(CenterConsumerInfo::getTenantRecordId, tenantRecordIdList);
            List<CenterConsumerInfo> centerConsumerInfos = centerConsumerInfoMapper.selectList(centerqw);
            List<Long> centerRecordIdList = centerConsumerInfos.stream().map(CenterConsumerInfo::getRecordId).collect(Collectors.toList());


            List<PlatformNoticeDto> platformNoticeDtos = platformNoticeMapper.queryPlatformNoticeByCenter(type, CommonConstant.ONE,centerRecordIdList);
            platformNoticeList.addAll(platformNoticeDtos);
        }

        List<PlatformNoticeDto> resultList = getPlatformNoticeList(platformNoticeList, userInfo);
        return resultList;
    }

    /**
     * Same merge as the supplier query but with ZERO as the second mapper argument, and the tenant
     * id is passed directly as the only center record id.
     */
    public List<PlatformNoticeDto> queryPlatformNoticeCenter(Long tenantId, Integer type) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //查询有效的平台公告
        List<PlatformNoticeDto> platformNoticeList = platformNoticeMapper.queryPlatformNotice(type, CommonConstant.ZERO);

        List<Long> centerRecordIdList = Arrays.asList(tenantId);
        List<PlatformNoticeDto> platformNoticeDtos = platformNoticeMapper.queryPlatformNoticeByCenter(type, CommonConstant.ZERO, centerRecordIdList);
        platformNoticeList.addAll(platformNoticeDtos);

        List<PlatformNoticeDto> resultList = getPlatformNoticeList(platformNoticeList, userInfo);
        return resultList;
    }

    //对列表按照创建时间进行排序处理, 并且过滤掉当前用户已经关闭的有效平台公告
    private List<PlatformNoticeDto> getPlatformNoticeList(List<PlatformNoticeDto> platformNoticeList, IAuthorizedUser userInfo){
        //这里还要去除当前用户关闭的平台公告
        List<PlatformNoticeDto> resultList = new ArrayList<>();
        // Returning early keeps the IN clause below from being built over an empty id list.
        if(platformNoticeList.isEmpty()){
            return resultList;
        }

        List<Long> platformNoticeIds = platformNoticeList.stream().map(PlatformNoticeDto::getRecordId).collect(Collectors.toList());

        LambdaQueryWrapper<UserPlatformInfo> queryWrapper = new LambdaQueryWrapper<UserPlatformInfo>()
                .eq(UserPlatformInfo::getAccountId, userInfo.getAccountId())
                .eq(UserPlatformInfo::getPlatformFlag, CommonConstant.ZERO)
                .in(UserPlatformInfo::getPlatformNoticeId, platformNoticeIds);
        // Only close records for this account with platformFlag ZERO count. For example,
        // candidates 5, 7 and 9 where the account closed 7 with flag ZERO leave 5 and 9.
        List<UserPlatformInfo> userPlatformInfos = userPlatformInfoMapper.selectList(queryWrapper);
        if(userPlatformInfos.size() >0){
            List<Long> idList = userPlatformInfos.stream().map(UserPlatformInfo::getPlatformNoticeId).collect(Collectors.toList());
            platformNoticeList = platformNoticeList.stream().filter(item -> {
                Long recordId = item.getRecordId();
                if (idList.contains(recordId)) {
                    return false;
                }
                return true;
            }).collect(Collectors.toList());
        }
        // The sort is ascending by createTime, so the oldest notice comes first; a null createTime
        // would make Comparator.comparing throw.
        if(platformNoticeList.size() > 0){
            //按创建时间升序排列
            resultList = platformNoticeList.stream().sorted(Comparator.comparing(PlatformNoticeDto::getCreateTime)).collect(Collectors.toList());
        }
        return resultList;
    }


    /**
     * Rebuilds the edit form for one notice: the entity is copied into a request, the cycle dates
     * are turned back into strings, and the linked center ids are attached as strings, the same
     * shape insertPlatformNotice parses with Long.parseLong.
     */
    public PlatformNoticeRequest queryPlatformNoticeByRecordId(String recordId) {
        // A missing id gives a null entity, and BeanUtils.copyProperties rejects a null source
        // with an exception.
        PlatformNotice platformNotice = platformNoticeMapper.selectById(Long.parseLong(recordId));
        PlatformNoticeRequest platformNoticeRequest = new PlatformNoticeRequest();
        BeanUtils.copyProperties(platformNotice, platformNoticeRequest);
         LocalDateTime cycleStartDate = platformNotice.getCycleStartDate();
        if (null != cycleStartDate) {
            // Each date is formatted only when present, so a notice without a cycle keeps null
            // date strings.
            String cycleStartDateStr = DateUtil.getLocalDateStr(cycleStartDate, "yyyy-MM-dd HH:mm:ss");
            platformNoticeRequest.setCycleStartDate(cycleStartDateStr);
        }

        LocalDateTime cycleEndDate = platformNotice.getCycleEndDate();
        if (null != cycleEndDate) {
            String cycleEndDateStr = DateUtil.getLocalDateStr(cycleEndDate, "yyyy-MM-dd HH:mm:ss");
            platformNoticeRequest.setCycleEndDate(cycleEndDateStr);
        }
        LambdaQueryWrapper<NoticeCenterRef> lqw = new LambdaQueryWrapper<NoticeCenterRef>().eq(NoticeCenterRef::getNoticeRecordId, platformNotice.getRecordId());
        List<NoticeCenterRef> noticeCenterRefs = noticeCenterRefMapper.selectList(lqw);
        List<String> centerIdList = new ArrayList<>();
        noticeCenterRefs.stream().forEach(item -> centerIdList.add(item.getCenterRecordId().toString()));
        platformNoticeRequest.setCenterIdList(centerIdList);
        return platformNoticeRequest;
    }

    public List<PlatformNoticeResponse> queryPlatformNoticeListPage(PlatformNoticeQuery platformNoticeQuery) {
        // PageHelper keeps the page settings in a thread-local and applies them to the next query
        // on this thread, so nothing may run between this call and the mapper call.
        PageHelper.startPage(platformNoticeQuery.getCurrent(), platformNoticeQuery.getSize());
        List<PlatformNoticeResponse> platformNoticeRequests = platformNoticeMapper.queryPlatformNoticeListPage(platformNoticeQuery);
        return platformNoticeRequests;
    }

    /**
     * Applies one status to every listed notice in a single transaction; a bad id stops the loop
     * and rolls back the changes already made.
     */
    @Transactional
    public Boolean updatePlatformNoticeStatus(List<String> recordIds, Integer issueStatus) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        // An empty or null id list is rejected before any write.
        if(null == recordIds || recordIds.size() == 0){
            throw new RuntimeException("公告id不能为空");
        }

        recordIds.stream().forEach(recordId -> {
            //状态2表示删除
            if(2 == issueStatus.intValue()){
                // Status 2 removes the notice and its center links outright instead of storing 2
                // as an issue status.
                platformNoticeMapper.deleteById(Long.parseLong(recordId));
                LambdaQueryWrapper<NoticeCenterRef> lqw = new LambdaQueryWrapper<NoticeCenterRef>().eq(NoticeCenterRef::getNoticeRecordId, Long.parseLong(recordId));
                noticeCenterRefMapper.delete(lqw);
            }else {
                // Any other status is written through a sparse entity, so only issueStatus,
                // updateBy and updateTime are set by this update.
                PlatformNotice platformNotice = new PlatformNotice();
                platformNotice.setRecordId(Long.parseLong(recordId));
                platformNotice.setIssueStatus(issueStatus);
                platformNotice.setUpdateBy(userInfo.getUsername());
                platformNotice.setUpdateTime(DateUtil.getLocalDateTime());
                platformNoticeMapper.updateById(platformNotice);
            }
        });
        return true;
    }

    /**
     * Upserts one close record per notice id for the current account, all in one transaction.
     */
    @Transactional
    public Boolean closePlatformNotice(ClosePlatformNoticeQuery closePlatformNoticeQuery) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        List<Long> platformNoticeId = closePlatformNoticeQuery.getPlatformNoticeId();
        // The id list is expected to be non-null; each id is handled independently.
        platformNoticeId.stream().forEach(item ->{
            //查询当前用户是否已有该公告的记录，有则更新，无则新增
            LambdaQueryWrapper<UserPlatformInfo> queryWrapper = new LambdaQueryWrapper<UserPlatformInfo>()
                    .eq(UserPlatformInfo::getAccountId, userInfo.getAccountId())
                    .eq(UserPlatformInfo::getPlatformNoticeId, item);
            // Looks up this account's existing record for the notice, so repeated calls do not add
            // a second row.
            List<UserPlatformInfo> userPlatformInfos = userPlatformInfoMapper.selectList(queryWrapper);
            if(userPlatformInfos.isEmpty()){
                UserPlatformInfo userPlatformInfo = new UserPlatformInfo();
                userPlatformInfo.setAccountId(userInfo.getAccountId());
                userPlatformInfo.setPlatformNoticeId(item);
                userPlatformInfo.setPlatformFlag(closePlatformNoticeQuery.getPlatformFlag());
                userPlatformInfo.setCreateBy(userInfo.getUserName());
                userPlatformInfo.setCreateTime(DateUtil.getLocalDateTime());
                userPlatformInfoMapper.insert(userPlatformInfo);
            }else {
                // When records already exist, only the first one returned is updated; its flag is
                // replaced, and createBy and createTime are reset to the current user and time.
                UserPlatformInfo userPlatformInfo = userPlatformInfos.get(0);
                userPlatformInfo.setPlatformFlag(closePlatformNoticeQuery.getPlatformFlag());
                userPlatformInfo.setCreateBy(userInfo.getUserName());
                userPlatformInfo.setCreateTime(DateUtil.getLocalDateTime());
                userPlatformInfoMapper.updateById(userPlatformInfo);
            }
        });
        return true;
    }
}
