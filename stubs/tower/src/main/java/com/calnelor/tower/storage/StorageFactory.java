/*
 * Stand-in for the tower file-storage client. Files are kept under a local root folder as
 * {@code <root>/<tenantId>/<fileId>/<filePath>/<fileName>}; a file's URL is its file: URI.
 */
package com.calnelor.tower.storage;

import com.calnelor.tower.storage.model.StoredFile;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

public class StorageFactory {

    private final Path root;

    private final AtomicLong fileIds = new AtomicLong(System.currentTimeMillis());

    public StorageFactory(Path root) {
        this.root = root;
    }

    /**
     * Stores the stream and returns the new file's id.
     */
    public Long uploadByInputStream(UploadFileRequest request) {
        long fileId = fileIds.incrementAndGet();
        Path dir = root.resolve(String.valueOf(request.getTenantId())).resolve(String.valueOf(fileId));
        if (request.getFilePath() != null) {
            dir = dir.resolve(request.getFilePath().replaceAll("^/+", ""));
        }
        try (InputStream in = request.getInputStream()) {
            Files.createDirectories(dir);
            long size = Files.copy(in, dir.resolve(request.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            request.setFile(new StoredFile(size));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return fileId;
    }

    public String getPublicFileUrl(Long userId, long tenantId, long fileId) {
        return find(tenantId, fileId).toUri().toString();
    }

    public String getPublicFileUrl(Long userId, long tenantId, long fileId, Long expireTime) {
        return getPublicFileUrl(userId, tenantId, fileId);
    }

    public InputStream downloadInputStream(Long userId, long tenantId, Long fileId, String version) throws IOException {
        return Files.newInputStream(find(tenantId, fileId));
    }

    public void deleteFile(long tenantId, long fileId) {
        Path dir = root.resolve(String.valueOf(tenantId)).resolve(String.valueOf(fileId));
        try (Stream<Path> paths = Files.walk(dir)) {
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path find(long tenantId, long fileId) {
        Path dir = root.resolve(String.valueOf(tenantId)).resolve(String.valueOf(fileId));
        try (Stream<Path> paths = Files.walk(dir)) {
            return paths.filter(Files::isRegularFile).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no file " + fileId));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
