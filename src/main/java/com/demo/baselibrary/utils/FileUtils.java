package com.demo.baselibrary.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {
    /** Deletes the file; true when it is gone afterwards. */
    public static boolean deleteFile(File file) {
        return !file.exists() || file.delete();
    }
}
