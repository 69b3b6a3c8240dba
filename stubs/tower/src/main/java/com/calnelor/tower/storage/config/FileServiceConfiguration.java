/*
 * Stand-in for the tower storage client's configuration, imported by {@link EnableFileService}
 * (not a scanned @Configuration): files go under {@code tower.storage.dir}.
 */
package com.calnelor.tower.storage.config;

import com.calnelor.tower.storage.StorageFactory;

import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;

public class FileServiceConfiguration {

    @Bean
    public StorageFactory storageFactory(@Value("${tower.storage.dir:${java.io.tmpdir}/tower-storage}") String dir) {
        return new StorageFactory(Paths.get(dir));
    }
}
