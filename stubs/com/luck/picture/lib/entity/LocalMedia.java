// Stand-in for PictureSelector's LocalMedia, written from the app's calls: one picked image as a
// readable local file. Nothing is compressed here, so the compressed path is the file itself.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
