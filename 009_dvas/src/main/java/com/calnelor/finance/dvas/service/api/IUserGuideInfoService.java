/*
 * Declares a per-user string list lookup and a per-user index code setter.
 */
package com.calnelor.finance.dvas.service.api;

import java.util.List;

public interface IUserGuideInfoService {

    List<String> getUserNotGuideList(Long userId);

    void setUserNtGuide(Long userId,String indexCode);
}
