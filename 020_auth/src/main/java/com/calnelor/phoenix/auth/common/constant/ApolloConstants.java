/*
 * Holds string constants: a property prefix for auth imports, the auth import template path, a
 * switcher key and the freeze-field key. The private constructor blocks instantiation.
 */
package com.calnelor.phoenix.auth.common.constant;

public class ApolloConstants {
    private ApolloConstants() {
    }

    public static final String AUTH_IMPORT_PREFIX = "auth.import";
    public static final String AUTH_TEMPLATE_PATH = "template/import/auth-template.xlsx";

    public static final  String SWITCHER_KEY="switcher";

    public static final String FREEZE_BUS_FIELD="freezefield";


}
