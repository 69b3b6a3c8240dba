/*
 * Lombok-generated accessors on plain holders: AuthFree groups freeze-condition entries by
 * business type, and AuthFreezeBean carries one such entry flattened with its group, company and
 * business type.
 */
package com.calnelor.phoenix.auth.data.bo;

import java.util.List;

import lombok.Data;

@Data
public class AuthFree {
    private List<AllAuthConditionListBean> allAuthConditionList;
    @Data
    public static class AllAuthConditionListBean {
        private String businessType;
        private List<AuthFreezeListBean> authFreezeList;
        @Data
        public static class AuthFreezeListBean {
            private String checkedFlag;
            private String paramKey;
            private Long paramValue;
            private String paramCondition;
        }
    }

    /**
     * Has the same condition fields as AuthFreezeListBean, plus the owning group, company and
     * business type.
     */
    @Data
    public static class AuthFreezeBean {
        private Long groupId;
        private Long companyId;
        private String businessType;
        private String checkedFlag;
        private String paramKey;
        private Long paramValue;
        private String paramCondition;
    }
}
