/*
 * Builds the folder layout on external storage as constants: a ZhengQi root, a Driver folder under
 * it, and subfolders for start, main, apk, crash and amap files. Every path is built from the
 * external storage directory when the class is first loaded, so it does not change later.
 * zhengQiPath and zhengQiBasePath hold the same string, and crashPath is visible only inside this
 * package, where CrashHandler uses it.
 */
package com.quaralix.zhengqidriver.app;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    private static final String externalRoot =
            Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String zhengQiPath =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "ZhengQi";

    /**
     * 根路径
     */
    public static final String zhengQiBasePath =
            externalRoot + File.separator + "ZhengQi";

    /**
     * 司机端路径
     */
    public static final String driverPath =
            zhengQiBasePath + File.separator + "Driver";

    public static final String startPath =
            driverPath + File.separator + "start";

    /**
     * Each subfolder hangs off driverPath, so changing driverPath moves all of them at once.
     */
    public static final String mainPath =
            driverPath + File.separator + "main";

    /**
     * 存放apk
     */
    public static final String apkPath =
            driverPath + File.separator + "apk";

    /**
     * 崩溃文件日志
     */
    static final String crashPath =
            driverPath + File.separator + "crash";

    public static final String amapPath =
            driverPath + File.separator + "amap";

}
