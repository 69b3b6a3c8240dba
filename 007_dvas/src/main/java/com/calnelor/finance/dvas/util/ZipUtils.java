/*
 * Writes files into zip streams and extracts zip archives. compress walks a file tree recursively
 * into a stream the caller keeps open. toZip writes a flat list of files and closes its stream.
 * unZipFiles hands extraction to Hutool and reports any failure as false.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * zip 压缩与解压
 */
public class ZipUtils {

    private static final Logger log = LoggerFactory.getLogger(ZipUtils.class);

    private ZipUtils() {
    }

    /**
     * 把文件或目录写入 zip 流
     *
     * @param sourceFile       源文件或目录
     * @param zipOut           zip 输出流 (由调用方关闭)
     * @param name             源文件在压缩包中的名称
     * @param keepDirStructure true 时保留目录结构; false 时目录下的文件都放在压缩包根下
     */
    public static void compress(File sourceFile, ZipOutputStream zipOut, String name, boolean keepDirStructure) throws IOException {
        // A regular file becomes a single entry under name, and the entry is closed before
        // returning so the next one can start.
        if (sourceFile.isFile()) {
            zipOut.putNextEntry(new ZipEntry(name));
            Files.copy(sourceFile.toPath(), zipOut);
            zipOut.closeEntry();
            return;
        }
        File[] children = sourceFile.listFiles();
        // listFiles yields null for a path that is not a directory or cannot be read. Such paths
        // and empty folders add nothing, except a bare "name/" entry when the structure is kept.
        if (children == null || children.length == 0) {
            if (keepDirStructure) {
                zipOut.putNextEntry(new ZipEntry(name + "/"));
                zipOut.closeEntry();
            }
            return;
        }
        for (File child : children) {
            // Folder "a" holding "b/c.txt" gives the entry "a/b/c.txt" when the structure is kept,
            // and just "c.txt" when it is flat, so same-named files in different folders clash as
            // duplicate entries.
            compress(child, zipOut, keepDirStructure ? name + "/" + child.getName() : child.getName(), keepDirStructure);
        }
    }

    /**
     * 多个文件压缩到输出流, 每个文件以文件名放在压缩包根下; 写完后关闭压缩流
     */
    public static void toZip(List<File> srcFiles, OutputStream out) throws IOException {
        // Closing the zip stream also closes out, so the caller cannot write to out afterwards.
        try (ZipOutputStream zipOut = new ZipOutputStream(out)) {
            for (File srcFile : srcFiles) {
                zipOut.putNextEntry(new ZipEntry(srcFile.getName()));
                Files.copy(srcFile.toPath(), zipOut);
                zipOut.closeEntry();
            }
        }
    }

    /**
     * 解压到目录, 返回是否成功
     */
    public static boolean unZipFiles(String zipPath, String descDir) {
        try {
            // Hutool raises its errors as runtime exceptions, and they are logged here and
            // returned as false rather than passed on.
            ZipUtil.unzip(zipPath, descDir);
            return true;
        } catch (RuntimeException e) {
            log.error("[解压文件异常] zipPath:{}", zipPath, e);
            return false;
        }
    }
}
