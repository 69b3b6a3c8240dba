/*
 * Stand-in for the phoenix OSS library's file store. There is no object storage here: a file is
 * kept under its key in the folder of the setting phoenix.oss.dir (default: phoenix-oss in the
 * system temp folder), and its download URL is the file's own URL on this machine. A key is
 * "<module>/<file name>", or "<module>/<random folder>/<file name>" when a unique key is asked for.
 */
package com.calnelor.phoenix.oss;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.UUID;

import org.springframework.core.env.Environment;

public class OssUtil {

    private final Path root;

    public OssUtil(Environment environment) {
        this.root = Paths.get(environment.getProperty("phoenix.oss.dir",
                Paths.get(System.getProperty("java.io.tmpdir"), "phoenix-oss").toString())).toAbsolutePath();
    }

    public String uploadFileByInputStream(String fileName, InputStream inputStream, Module module, boolean uniqueKey) {
        String prefix = module.name().toLowerCase(Locale.ROOT) + "/";
        String key = uniqueKey ? prefix + UUID.randomUUID().toString().replace("-", "") + "/" + fileName : prefix + fileName;
        Path file = resolve(key);
        try {
            Files.createDirectories(file.getParent());
            Files.copy(inputStream, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot keep file " + key, e);
        }
        return key;
    }

    public String fileKeyToDownloadUrlViaPlatform(String key) {
        Path file = resolve(key);
        if (!Files.isRegularFile(file)) {
            throw new IllegalArgumentException("no file under key " + key);
        }
        return file.toUri().toString();
    }

    public void downLoadToLocalPath(String key, String localPath) {
        Path file = resolve(key);
        try {
            Files.copy(file, Paths.get(localPath), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot fetch file " + key, e);
        }
    }

    private Path resolve(String key) {
        Path file = root.resolve(key).normalize();
        if (!file.startsWith(root)) {
            throw new IllegalArgumentException("key outside the store: " + key);
        }
        return file;
    }
}
