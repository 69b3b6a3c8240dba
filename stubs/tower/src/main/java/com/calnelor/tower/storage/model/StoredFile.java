/*
 * Stand-in for what the tower storage client tells of a stored file after an upload: its size in
 * bytes (the member 007_dvas reads through {@link UploadFileRequest#getFile()}).
 */
package com.calnelor.tower.storage.model;

public class StoredFile {

    private final long size;

    public StoredFile(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
