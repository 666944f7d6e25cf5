/*
 * Handles uncaught exceptions by showing a message, writing a crash report file, and then exiting
 * the app. init installs the handler on the calling thread and keeps the default handler.
 * uncaughtException passes the error to handleException only when that default exists.
 * handleException shows a toast on a new looper thread and has saveCrashInfo write device details
 * and the stack trace to external storage. It keeps only the newest crash file.
 */
package com.quaralix.zhengqidriver.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.quaralix.zhengqidriver.utils.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 手工捕获异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Lazily created singleton. The double-checked lock creates it once, but the field is not
     * volatile.
     */
    private static CrashHandler instance;
    private Context context;

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    private CrashHandler() {
    }

    /**
     * Sets the handler only on the thread that calls init, and keeps whatever process-wide default
     * was in place for fallback. context must be set before any crash, because saveCrashInfo and
     * the toast use it.
     */
    public void init(Context context) {
        Thread.currentThread().setUncaughtExceptionHandler(this);
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.context = context;
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        DebugLog.i("捕捉到了异常");
        // If defaultHandler is null, handleException is skipped because of short-circuit
        // evaluation, and the app exits with no report. A non-null throwable always makes
        // handleException return true, so that path also ends in exitApp.
        if (defaultHandler != null && !handleException(e)) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(t, e);
        } else {
            DebugLog.i("exitApp");
            AppUtils.exitApp();
        }
    }

    private boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        // A toast needs a thread with a Looper, so a new thread prepares one and loops to keep the
        // toast shown while the report is written.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast toast = Toast.makeText(context, "程序出错啦！", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Looper.loop();
            }
        }.start();
        String crashFileName = saveCrashInfo(e);//保存错误日志
        DebugLog.i("crashFileName --> " + crashFileName);
        persistCrashReport(crashFileName);
        return true;
    }

    private void persistCrashReport(String crashFileName) {
    }

    /**
     * Returns the written file's path, or null when external storage is not mounted. If writing
     * fails after the name is built, the path is still returned.
     */
    private String saveCrashInfo(Throwable ex) {
        StringBuilder log = new StringBuilder();
        HashMap<String, String> infos = collectDeviceInfo(context);
        // HashMap iteration order is not fixed, so the key lines may appear in any order in the
        // report.
        for (Map.Entry<String, String> i : infos.entrySet()) {
            String key = i.getKey();
            String value = i.getValue();
            log.append(key + " = " + value + "\n");
        }
        String trace = stackTraceToString(ex);
        log.append(trace);
        String path = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File logDirectory = new File(StoragePaths.crashPath + File.separator);
            // 只保留最新一次的崩溃日志
            if (logDirectory.exists()) {
                // Clearing the folder first leaves at most one crash file, the one written below.
                FileUtils.deleteAllInDir(logDirectory.getAbsolutePath());
            }
            FileUtils.createOrExistsDir(logDirectory.getAbsolutePath());
            try {
                PackageManager pManager = context.getPackageManager();
                PackageInfo pInfo = null;
                int versionCode = 0;
                try {
                    pInfo = pManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                    versionCode = pInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The name joins the version code, a "C" and the current millis. For example,
                // versionCode 12 gives "12C" followed by the millis and ".txt"; a failed package
                // lookup gives 0 in place of 12.
                path = logDirectory.toString() + File.separator + versionCode + "C" + System.currentTimeMillis() + ".txt";
                FileOutputStream fStream = new FileOutputStream(path);
                try {
                    fStream.write(log.toString().getBytes());
                    DebugLog.i("saveInfoToSD: " + log.toString());
                    fStream.flush();
                } finally {
                    // The stream is closed even when the write throws, and that exception is then
                    // caught by the outer handler.
                    fStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    private HashMap<String, String> collectDeviceInfo(Context ctx) {
        HashMap<String, String> infos = new HashMap<>();
        PackageInfo pi = null;
        PackageManager pm = ctx.getPackageManager();
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed package lookup leaves pi null, so the version fields fall back to "" and "0"
        // rather than failing.
        infos.put("versionName", pi != null ? pi.versionName : "");
        infos.put("versionCode", pi != null ? String.valueOf(pi.versionCode) : String.valueOf(0));
        infos.put("MODEL", "" + android.os.Build.MODEL);
        infos.put("SDK_INT", "" + android.os.Build.VERSION.SDK_INT);
        infos.put("PRODUCT", "" + android.os.Build.PRODUCT);
        String mobileInfo = collectBuildFields();
        infos.put("MOBLE_INFO", mobileInfo);
        String startTime = formatCurrentTime("yyyy_MM_dd HH:mm:ss");
        infos.put("CRASH_TIME", startTime);
        infos.put("USER", "DRIVER");
        return infos;
    }

    private String formatCurrentTime(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // SimpleDateFormat accepts a Number here and treats it as epoch millis.
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * Reads every static field declared on Build through reflection, one "name=value" per line.
     * Any exception, for example from a null value, ends the loop and returns the lines gathered
     * so far.
     */
    private static String collectBuildFields() {
        StringBuilder log = new StringBuilder();
        try {
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                log.append(field.getName() + "=" + field.get(null).toString());
                log.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return log.toString();
    }

    /**
     * Writes the full printed stack trace, including causes, into a string.
     */
    private String stackTraceToString(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        ex.printStackTrace(writer);
        writer.close();
        return stringWriter.toString();
    }

}
