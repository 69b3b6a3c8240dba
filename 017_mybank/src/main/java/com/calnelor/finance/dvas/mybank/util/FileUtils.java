package com.calnelor.finance.dvas.mybank.util;

import cn.hutool.core.io.FileUtil;

/**
 * 本地文件工具类
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteDir(String path) {
        return FileUtil.del(path);
    }

}
