// Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x), not served here: only the members this app calls.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean deleteAllInDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        // A missing folder gives false here; the library returns true for it.
        if (files == null) return false;
        boolean ok = true;
        for (File f : files) ok &= delete(f);
        return ok;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File c : children) delete(c);
        return file.delete();
    }
}
