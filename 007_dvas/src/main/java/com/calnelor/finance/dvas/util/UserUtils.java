/*
 * Reads the signed-in user from UserInfoHolder and checks whether a given company id is among that
 * user's companies.
 */
package com.calnelor.finance.dvas.util;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.ICompany;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserUtils {
    private static final Logger log = LoggerFactory.getLogger(UserUtils.class);

    public static IAuthorizedUser getUserInfo() {
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        // Substitutes a new AuthorizedUser when the holder is empty, so callers receive an object
        // rather than null.
        return Optional.ofNullable(authorizedUser).orElse(new AuthorizedUser());
    }

    public static boolean checkDataBelongCurrentUser(Long companyRecordId) {
        boolean flag = false;
        log.info("checkDataBelongCurrentUser param is :{}, userINfo is :{}", companyRecordId, JSONObject.toJSON(UserInfoHolder.get()));
        log.info("userINfo is :{}", JSONObject.toJSON(UserInfoHolder.get()));
        // Scans every company without stopping early; the result is true if any company id
        // matches.
        for (Object o : UserInfoHolder.get().getCompanies()) {
            ICompany company = (ICompany) o;
            log.info("companyIterator size is :{}", JSONObject.toJSON(company));
            // Comparing longValue() compares the numbers rather than Long object identity;
            // companyRecordId is unboxed here, so it must be non-null.
            if (company.getCompanyId().longValue() == companyRecordId.longValue()) {
                flag = true;
            }
        }
        return flag;
    }
}
