/*
 * Downloads an APK from a URL on a worker thread, shows progress in a notification and in the
 * shared ApkProgressDialog, then opens the system installer. A client binds, gets the
 * DownloadBinder and calls start(context, url), which stores the caller's context and URL, shows
 * the notification and dialog, and starts the thread. The thread writes to apkPath and posts
 * messages to progressHandler, which runs on the main thread: it updates the UI, installs on
 * completion, or reports failure. The cancelled flag is shared by the binder and the thread, and
 * is checked only between chunks.
 */
package com.quaralix.zhengqidriver.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.selfview.ApkProgressDialog;
import com.quaralix.zhengqidriver.utils.permission.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Describe：
 * 更新Apk服务
 */
public class VersionUpdateService extends Service {

    /**
     * Message codes sent from the download thread and the binder to progressHandler; each must be
     * distinct because the handler switches on them.
     */
    private static final int TO_INSTALL_APK = 0;       //下载完成，安装apk
    private static final int TO_UPDATE_PROGRESS = 1;   //更新进度
    private static final int TO_STOP_SERVICE = 2;      //取消notification
    private static final int TO_DOWNLOAD_FAILED = 3;   //下载失败

    private DownloadBinder binder; //下载器
    /**
     * Percentage written by the download thread and read back through getProgress().
     */
    private int downloadProgress;   //当前下载进度
    /**
     * Set false by startDownload and true by cancel(), by completion and by an I/O failure; the
     * download loop reads it after each chunk.
     */
    private boolean cancelled;  // 是否取消更新
    private Thread downloadThread;  //下载线程
    private NotificationManager notificationManager;    //通知管理器
    private Notification notification;  //更新Notification
    private String downloadUrl; //下载地址
    /**
     * The same fixed path is written by the download and read by installApk and
     * getPermissionInstall, so the file installed is the one just downloaded.
     */
    private String apkPath=Environment.getExternalStorageDirectory()+"/ZQYC/Apk/zqyc.apk";    //下载的apk存放地址
    private boolean destroyed=false;    //服务是否销毁
    /**
     * context is set in DownloadBinder.start and is used for the dialog and the permission
     * request; hostContext is always this service and starts the installer, which is why the
     * install intents carry FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context,hostContext=this;  //父Activity的上下文环境
    /**
     * Last percentage actually posted to the handler; reset in start so throttling begins again
     * from 0.
     */
    private int lastProgress = 0;   // 上次百分比

    public VersionUpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // binder is created in onCreate, which runs before onBind, so it is never null here.
        return binder;  //返回下载器
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only reported through serviceIsDestroy(); the download thread keeps running.
        destroyed = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();  //初始化下载器
        //初始化 通知管理器
        notificationManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
    }

    //始下载
    private void startDownload() {
        // Reset before the thread starts so that an earlier cancel or completion does not end the
        // new loop at its first check.
        cancelled = false;      //把是否取下载改为false，表示还没取消
        startDownloadThread();  //启动下载线程
    }

    //显示notification进度条
    private void showNotification() {
        // 定制Notification的UI
        Notification.Builder notBuilder=null;
        // 兼容8.0 显示Notification
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            /* 获取状态通知栏管理 */
            if (channelNotificationManager == null) {
                channelNotificationManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            }
            // The channel is created once per service instance; later calls only build the
            // notification.
            if(!channelCreated) {
                /* 创建通知通道 */
                String channelId = "quaralix";  //下载通道
                String channelName = "downloadapk"; //下载通道名称
                //判断当前版本在8.0以上（API版本26）的时候创建Notification通道
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(
                        channelId, channelName, importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationChannel.enableVibration(false);//禁止震动
                notificationChannel.setVibrationPattern(new long[] { 0 });
                channelNotificationManager.createNotificationChannel(notificationChannel);
                channelCreated=true;
            }
            // This channel id must match the one the channel was created with, or on 8.0+ the
            // notification is not shown.
            notBuilder = new Notification.Builder(getApplicationContext(), "quaralix");
        }
        else {
            notBuilder = new Notification.Builder(getApplicationContext());
            // Before 8.0 there are no channels, so vibration is turned off on the notification
            // itself.
            notBuilder.setVibrate(new long[] { 0 });
        }
        notBuilder
                .setContentTitle("下载")        //设置标题
                .setSmallIcon(R.mipmap.ic_launcher)         //通知栏图标
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher))      //大图标
                .setWhen(System.currentTimeMillis())        //时间
                .setAutoCancel(true);    //自动取消

        notification=notBuilder.build();
        // Assigning flags replaces everything the builder set, including the auto-cancel bit from
        // setAutoCancel, so the notification stays until cancel(0).
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        //进度条设置
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.download_notification_layout);


        // The custom layout holds tv_progress and progressbar, which the handler later changes
        // through notification.contentView.
        notification.contentView = contentView;
        // Id 0 is used by every later notify and cancel, so they all act on this one notification.
        notificationManager.notify(0, notification);
    }

    //启动下载线程
    private void startDownloadThread() {
        // 启动下载线程下载更新包
        downloadThread = new Thread(downloadTask);
        // One thread per start; DownloadBinder.start checks isAlive so that a second thread is not
        // started.
        downloadThread.start();
    }

    //下载任务
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                // 创建连接
                URL url = new URL(downloadUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // Divisor for the percentage; the server reports it in the response headers.
                int totalSize = connection.getContentLength();

                is = connection.getInputStream();    // 获取输入流
                // 指定保存下载好的apk存放目录及其名称
                File destFolder = new File(apkPath).getParentFile();    //新建存放Apk的文件夹
                if (!destFolder.exists()) {
                    destFolder.mkdirs();    // 创建文件夹
                }
                File apkfile = new File(apkPath);
                fileOutputStream = new FileOutputStream(apkfile); // 创建一个输出流
                // Reads 1 KB chunks, and each chunk posts at most one progress message.
                byte[] temp = new byte[1024];
                int readSize = 0;       // 缓存文件的大小
                // 只要没取消下载就一直循环
                /*通过不断读取，直到读取返回-1，即最后一个字节已经读完。如果还没有下载完，
                    * 读取的字节总量小于文件长度，就向通知栏和ApkProgressDialog发送进度数据。发送只有1%的进度变化才会发送。*/
                do {
                    int readCount = is.read(temp);
                    readSize += readCount;
                    // Float division, then truncation: 1536 of 102400 bytes gives 1.5, which
                    // becomes 1%.
                    downloadProgress = (int) (((float) readSize / totalSize) * 100);
                    Message message = progressHandler.obtainMessage();
                    message.what = TO_UPDATE_PROGRESS;
                    message.arg1 = downloadProgress;
                    // Posts only when the percentage has risen by at least one point, so a
                    // download sends about 100 progress messages whatever its size.
                    if (downloadProgress >= lastProgress + 1) {  //进度变化的时候才去进行发送后续UI操作
                        progressHandler.sendMessage(message);
                        lastProgress = downloadProgress; //暂存上次进度
                    }
                    // 判断是否下载完毕
                    if (readCount <= 0) {
                        progressHandler.sendEmptyMessage(TO_INSTALL_APK); //进行安装操作的标识
                        // Completion also sets cancelled, so isCanceled() returns true afterwards;
                        // LaunchActivity.onDestroy relies on this to stop the service.
                        cancelled = true;   //下载完毕不管怎么样我都把状态改为取消状态
                        break;
                    }
                    // Written only after the end check, so a negative count is never passed as a
                    // length.
                    fileOutputStream.write(temp, 0, readCount);
                } while (!cancelled);
                fileOutputStream.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // An I/O failure ends the download: the handler dismisses the dialog, removes the
                // notification and shows the network error toast.
                cancelled = true;
                progressHandler.sendEmptyMessage(TO_DOWNLOAD_FAILED);   //下载失败，关闭进度框和notification
            } finally {
                // Closing again is harmless, because closing an already closed stream has no
                // effect; this covers the paths that skip the closes in the try.
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The connection is released on every path, including failures.
                if (connection != null) connection.disconnect();
            }
        }
    };

    //更新进度条，和已下载文件大小
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created during field initialisation on the thread that builds the
            // service, so these cases run on the main thread and can touch UI.
            switch (msg.what) {
                case TO_INSTALL_APK:
                    // Uses the context stored by DownloadBinder.start to reach the same dialog
                    // instance that was shown.
                    ApkProgressDialog.getInstance(context).dismiss();   //取消更新提示框
                    //取消notification
                    notificationManager.cancel(0);
                    // 安装apk文件
                    installApk();
                    break;
                case TO_UPDATE_PROGRESS:
                    int currentProgress = msg.arg1;  // 当前进度
                    ApkProgressDialog.getInstance(context).setProgress(currentProgress);    //传递当前进度
                    // 更新进度条
                    if (currentProgress < 100) {
                        RemoteViews contentView = notification.contentView;
                        contentView.setTextViewText(R.id.tv_progress,currentProgress+ "%");
                        contentView.setProgressBar(R.id.progressbar, 100, currentProgress, false);
                    } else {
                        stopSelf();
                    }
                    // Posting again under id 0 is what makes the RemoteViews changes visible.
                    notificationManager.notify(0, notification);
                    break;
                // Sent by DownloadBinder.cancelNotification.
                case TO_STOP_SERVICE:
                    notificationManager.cancel(0);
                    break;
                case TO_DOWNLOAD_FAILED:
                    ApkProgressDialog.getInstance(context).dismiss();   //取消更新提示框
                    notificationManager.cancel(0);
                    ToastUtils.showShort(getString(R.string.neterror));
                    break;
            }
        }
    };

    /* 通知通道 */
    private NotificationManager channelNotificationManager = null;
    private boolean channelCreated;    //下载通道通道是否已经创建

    //安装apk
    public void installApk() {
        File apkFile = new File(apkPath);
        // Returns silently when there is no downloaded file.
        if (!apkFile.exists()) {
            return;
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){ //判读版本是否在7.0以上
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&!getPackageManager().canRequestPackageInstalls()){
                //判断android 是否有安装应用缓存源列表的权限
                requestInstallPermission();
            }else{
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The authority must match a FileProvider the app declares, or getUriForFile
                // throws.
                intent.setDataAndType(FileProvider.getUriForFile(this, "com.quaralix.zhengqidriver.fileprovider",
                        apkFile), "application/vnd.android.package-archive");
                // hostContext is a Service, so starting an activity needs FLAG_ACTIVITY_NEW_TASK.
                hostContext.startActivity(intent);
            }
        }else{
            try {
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Below 7.0 a plain file URI is still accepted by the installer.
                intent.setDataAndType(Uri.parse("file://"+apkFile.toString()),
                        "application/vnd.android.package-archive");
                hostContext.startActivity(intent);
            }catch (Exception e){
            }
        }
    }

    //是否允许应用安装未知来源应用
    private void requestInstallPermission(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            if(getPackageManager().canRequestPackageInstalls()){
                installApk();
            }else{
                //无安装权限,弹出提示
                ToastUtils.showShort("请打开安装未知来源应用的权限,否则无法正常安装！");
                // Request code 1123 is the one LaunchActivity watches in onPermissionsGranted and
                // onPermissionsDenied, where a grant leads to getPermissionInstall; context must
                // be that activity.
                PermissionHelper.requestPermissions(context,"我们将请求安装权限", android.R.string.ok, R.string.cancel, 1123,
                        new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES});
            }
        }else{  //系统在8.0以下直接安装
            installApk();
        }
    }

    /**
     * The client casts the IBinder to this class, which works only because it runs in the same
     * process.
     */
    public class DownloadBinder extends Binder {

        public void start(Context context, String downloadUrl) {
            VersionUpdateService.this.context=context;
            VersionUpdateService.this.downloadUrl=downloadUrl;
            // A second start while a download is running is ignored, although the context and URL
            // are still replaced.
            if (downloadThread == null || !downloadThread.isAlive()) {
                downloadProgress = 0;
                lastProgress = 0;
                showNotification(); //显示notification
                // The dialog is shown before init() resets it for the new download.
                ApkProgressDialog.getInstance(VersionUpdateService.this.context).show();    //显示更新提示框
                ApkProgressDialog.getInstance(VersionUpdateService.this.context).init();    //初始化 更新弹窗
                startDownload();    //开始下载
            }
        }

        public void cancel() {
            // Only sets the flag; the thread stops after its current chunk, and the notification
            // stays until cancelNotification.
            cancelled = true;   //设置是否取消时候设置为true
        }

        //返回当前下载进度
        public int getProgress() {
            return downloadProgress;
        }

        //返回是否取消了下载
        public boolean isCanceled() {
            return cancelled;
        }

        //返回是否调用了服务被删除的方法
        public boolean serviceIsDestroy() {
            return destroyed;
        }

        //取消notification
        public void cancelNotification() {
            progressHandler.sendEmptyMessage(TO_STOP_SERVICE);    //编号为2执行取消notification操作
        }

        //重新获取安装程序的特殊权限，展示安装界面
        public void getPermissionInstall(){
            // Opens the installer with a content URI and skips the install-permission check; it is
            // meant for after the user returns from granting that permission.
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(FileProvider.getUriForFile(context, "com.quaralix.zhengqidriver.fileprovider",
                        apkFile), "application/vnd.android.package-archive");
                hostContext.startActivity(intent);
            }
        }
    }
}
