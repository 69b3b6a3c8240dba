/*
 * Local file helpers for recursive deletion, for writing a stream, a URL's content or a byte array
 * to disk, and for checking that an upload really is an Excel workbook. The writing methods create
 * missing directories first, overwrite any existing target, and rethrow IO errors as
 * UncheckedIOException. The delete and Excel checks report failure through their return value
 * instead.
 */
package com.calnelor.finance.dvas.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.poi.poifs.filesystem.FileMagic;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * 本地文件: 生成、下载、删除, Excel 文件校验
 */
public class FileUtils {

    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

    /**
     * Only all-lowercase or all-uppercase extensions match, so a name ending in .Xlsx is rejected.
     */
    private static final List<String> EXCEL_EXTENSIONS = Arrays.asList("xls", "xlsx", "XLS", "XLSX");

    private FileUtils() {
    }

    /**
     * 删除文件或目录 (含其中所有文件)
     */
    public static boolean deleteDir(String path) {
        if (path == null) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * 删除文件或目录 (含其中所有文件)
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so the loop runs only for directories; children
        // go first because a directory can be deleted only once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A failure on a child is not reported here; it shows only as the final delete of
                // the parent returning false.
                deleteFile(child);
            }
        }
        // The result reflects only this top-level file or directory.
        return file.delete();
    }

    /**
     * 把流写入文件并关闭流; 流为 null 时不写
     */
    public static void generationFile(InputStream inputStream, File file) {
        if (inputStream == null) {
            log.warn("[生成文件]---输入流为空, file:{}", file);
            return;
        }
        // The try-with-resources takes ownership of the caller's stream and closes it even when
        // copying fails.
        try (InputStream in = inputStream) {
            // Resolving to an absolute path first gives a parent even for a bare file name, so
            // directory creation also works for relative paths.
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 下载地址的内容保存到本地文件
     */
    public static void downloadFile(String url, String filePath) {
        // The URL stream is closed on every path; a malformed URL throws MalformedURLException, an
        // IOException, so it too ends up unchecked.
        try (InputStream in = new URL(url).openStream()) {
            Path target = Paths.get(filePath);
            // A bare file name has no parent and is written into the current directory.
            if (target.getParent() != null) {
                Files.createDirectories(target.getParent());
            }
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 字节写入目录下的文件
     */
    public static void fileSink(byte[] bytes, String filePath, String fileName) {
        try {
            Path dir = Paths.get(filePath);
            // createDirectories does nothing when the directory already exists; the write then
            // creates the file or truncates an existing one.
            Files.createDirectories(dir);
            Files.write(dir.resolve(fileName), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 扩展名是 xls/xlsx, 且内容确是 Excel (OLE2 或 OOXML)
     */
    public static Boolean isExcelFile(MultipartFile file) {
        String fileName = file.getOriginalFilename();
        if (fileName == null) {
            return false;
        }
        // Everything after the last dot is the extension; a name with no dot uses the whole name,
        // so a file named just xlsx passes this step and is judged by content.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (!EXCEL_EXTENSIONS.contains(extension)) {
            return false;
        }
        // prepareToCheckMagic wraps the stream so its header can be peeked; OOXML covers xlsx and
        // OLE2 covers xls, and other content or a read error gives false. Extension and content
        // need not agree, so an xls name with xlsx content passes.
        try (InputStream inputStream = FileMagic.prepareToCheckMagic(file.getInputStream())) {
            FileMagic fileMagic = FileMagic.valueOf(inputStream);
            return Objects.equals(fileMagic, FileMagic.OOXML) || Objects.equals(fileMagic, FileMagic.OLE2);
        } catch (IOException e) {
            log.warn("[校验Excel文件]---读取文件异常:", e);
            return false;
        }
    }
}
