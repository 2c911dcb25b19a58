package com.next.orange.utils;

import android.os.Environment;

public class CommonUtil {
    /**
     * Name of the app's folder under the storage root.
     */
    public static final String directoryName = "orange";

    /**
     * The storage root, ending with "/": external storage when it is mounted, else the data
     * folder. It needs no Context, as MyApplication reads it in a static initializer.
     */
    public static String getRootFilePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        }
        return Environment.getDataDirectory().getAbsolutePath() + "/data/";
    }
}
