/*
 * Extra mapper for AutDrawBack rows offering a paged listing and its matching count. Both methods
 * take the same query beans and request, so passing identical filters keeps the total in step with
 * the pages. sortField and the page values shape only listDrawBack.
 */
package com.calnelor.phoenix.auth.repository.daoext;

import com.calnelor.phoenix.auth.bean.BackAuthQueryBean;
import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackRequest;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackEntity;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 抵扣回退记录表  Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AutDrawBackDaoExt extends BaseDaoExt {

    List<AutDrawBackEntity> listDrawBack(List<BackAuthQueryBean> queryBeans,
                                         MsAuthDrawBackRequest request,
                                         String sortField,
                                         Integer pageIndex,
                                         Integer pageSize);

    int  countDrawBack(List<BackAuthQueryBean> queryBeans, MsAuthDrawBackRequest request);
}
