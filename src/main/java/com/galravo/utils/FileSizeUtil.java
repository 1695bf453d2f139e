/*
 * Measures a file, or a directory by recursively summing every file beneath it. The byte count is
 * reported as a double in B, KB, MB or GB, using powers of 1024.
 */
package com.galravo.utils;

import java.io.File;

/**
 * 文件或文件夹的大小
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹（含子文件夹）的大小，sizeType：1 B、2 KB、3 MB、4 GB。不存在时为0
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        return formatFileSize(getSize(new File(path)), sizeType);
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null when the directory can't be listed, and such a directory then
        // counts as 0 bytes.
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    private static double formatFileSize(long size, int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                // Example: 3,145,728 bytes divided by 1,048,576 gives 3.0 MB.
                return size / (1024.0 * 1024);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024 * 1024);
            // Any sizeType other than 2, 3 and 4 returns plain bytes.
            default:
                return size;
        }
    }
}
