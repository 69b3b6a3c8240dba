/*
 * Defines fixed string keys under which values are placed as message parameters. All constants are
 * static, so callers read them by class name, though the class also implements Serializable.
 */
package com.calnelor.finance.dvas.constant;

import java.io.Serializable;

public class MessageParamConstant implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 5560924479934465281L;

    public static final String CURRENT_DATE_TIME = "currentDateTime";

    public static final String FUNDER_NAME = "funderName";

    public static final String ACCOUNT = "account";

    public static final String AMOUNT = "amount";

    public static final String FILE_NAME = "fileName";

    public static final String SUCCESS_COUNT = "successCount";

    public static final String FAIL_COUNT = "failCount";

    public static final String DOWNLOAD_URL = "downloadUrl";
}
