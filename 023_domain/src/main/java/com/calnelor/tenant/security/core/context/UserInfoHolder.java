package com.calnelor.tenant.security.core.context;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.ICompany;
import com.calnelor.tenant.security.core.domain.IOrg;
import com.calnelor.tenant.security.token.domain.IRole;

/**
 * The signed-in user of the request on the current thread; set and cleared by the
 * UserContextInterceptor around each request. Null outside a signed-in request. Threads that the
 * request starts (and TtlRunnable tasks) see the same user.
 */
public final class UserInfoHolder {

    private static final ThreadLocal<IAuthorizedUser<?, ?>> HOLDER = new TransmittableThreadLocal<>();

    private UserInfoHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <O extends IOrg & ICompany, R extends IRole> IAuthorizedUser<O, R> get() {
        return (IAuthorizedUser<O, R>) HOLDER.get();
    }

    public static void set(IAuthorizedUser<?, ?> user) {
        HOLDER.set(user);
    }

    public static void clear() {
        HOLDER.remove();
    }
}
