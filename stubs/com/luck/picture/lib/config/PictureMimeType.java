// Stand-in for PictureSelector's PictureMimeType, written from the app's calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
