/*
 * Mapper for funder account records tied to a loan record id. The lookup tolerates zero or several
 * matches: it logs a warning and returns null or the first row. The update writes only the
 * repayment account number and update time onto the rows for one loan record.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.FunderAccountInfo;
import com.calnelor.finance.dvas.model.FunderAccountInfoModel;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 资方账号信息 Mapper 接口
 * </p>
 *
 */
public interface FunderAccountInfoMapper extends BaseMapper<FunderAccountInfo> {

    /**
     * Interface fields are implicitly static and final, so both default methods share this one
     * logger.
     */
    public static Logger logger = LoggerFactory.getLogger(FunderAccountInfoMapper.class);

    FunderAccountInfo getFunderAccountInfoByLoanRecordId(@Param("loanRecordId") Long loanRecordId);

    List<FunderAccountInfoModel> queryUnactivatedAccountRecord(@Param("status") Integer status, @Param("flag") Integer flag);

    default FunderAccountInfo queryRecordByLoanRecordId(Long loanRecordId) {
        // selectList is used instead of selectOne so that duplicate rows produce a warning rather
        // than an exception.
        List<FunderAccountInfo> funderAccountInfos = selectList(new LambdaQueryWrapper<FunderAccountInfo>().eq(FunderAccountInfo::getLoanRecordId, loanRecordId));
        if(CollectionUtils.isEmpty(funderAccountInfos)){
            logger.warn("[融资id无匹配funderAccountInfo信息]");
            return null;
        }
        if(funderAccountInfos.size() > 1){
            logger.warn("[融资id匹配多条funderAccountInfo信息]");
        }
        // No ordering is set, so with duplicates the row returned is whichever one the database
        // lists first.
        FunderAccountInfo funderAccountInfo = funderAccountInfos.get(0);
        return funderAccountInfo;
    }

    default int updateRepaymentAcctNo(LoanContractInfoVo loanContractInfoVo) {
        // Only these two fields are set on a fresh entity, so the update leaves the other columns
        // alone.
        FunderAccountInfo funderAccountInfo = new FunderAccountInfo();
        funderAccountInfo.setRepaymentAcctNo(loanContractInfoVo.getRepaymentAcctNo());
        funderAccountInfo.setUpdateTime(LocalDateTime.now());

        LambdaQueryWrapper<FunderAccountInfo> lqw = new LambdaQueryWrapper<>();
        lqw.eq(FunderAccountInfo::getLoanRecordId,loanContractInfoVo.getLoanRecordId());

        // Returns the number of rows updated, which is 0 if no row has this loan record id.
        return update(funderAccountInfo,lqw);
    }

}
