/*
 * Contract for serializable objects that record audit data: who created and last updated them, by
 * id and name, and when.
 */
package com.calnelor.domain;

import java.io.Serializable;
import java.util.Date;

public interface IOperator extends Serializable {

    String getCreaterId();

    void setCreaterId(String createrId);

    String getCreaterName();

    void setCreaterName(String createrName);

    Date getCreateTime();

    void setCreateTime(Date createTime);

    String getUpdaterId();

    void setUpdaterId(String updaterId);

    String getUpdaterName();

    void setUpdaterName(String updaterName);

    Date getUpdateTime();

    void setUpdateTime(Date updateTime);
}
