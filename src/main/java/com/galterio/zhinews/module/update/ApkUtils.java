/*
 * Starts installation of a downloaded APK file. install first checks that the path is non-empty
 * and the file exists. It then builds a content-URI intent on API 24 and later, or a file-URI
 * intent below that, and either way hands the file to the system installer through startActivity.
 * installByPackageInstaller instead streams the file into a PackageInstaller session and commits
 * it with a broadcast PendingIntent. Small close helpers that swallow errors support it.
 */
package com.galterio.zhinews.module.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.galterio.zhinews.module.global.Properties;
import com.norvirio.library.common.debug.JLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Apk安装工具类
 */
public final class ApkUtils {
    /**
     * 安装apk
     */
    public static void install(Context context, String filePath) {
        // A null, empty or missing file is only logged and the method returns, so callers get no
        // signal that nothing was installed.
        if (filePath == null || filePath.isEmpty()) {
            JLog.w("filePath is null or empty, will ignore installApk.");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            JLog.w("file not exists, will ignore installApk, file:$file");
            return;
        }

        JLog.d("start install...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installAboveApi24(context, file);
        } else {
            installBelowApi24(context, file);
        }
    }

    /**
     * 7.0以上版本安装APK
     */
    private static void installAboveApi24(Context context, File apkFile) {
        JLog.d("use installAboveApi24 to install apk:" + apkFile);
        // 照顾api 24+的版本
        Uri contentUri = FileProvider.getUriForFile(context,
                Properties.get().getApplicationId() + ".fileprovider", apkFile);
        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        install.setData(contentUri);
        // The read grant lets the installer open the content URI; NEW_TASK is required because the
        // context may not be an Activity.
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }

    /**
     * 7.0以下版本安装APK
     */
    private static void installBelowApi24(Context context, File apkFile) {
        JLog.d("use installBelowApi24 to install apk:" + apkFile);
        Uri contentUri = Uri.fromFile(apkFile);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The explicit APK MIME type makes ACTION_VIEW resolve to the package installer rather
        // than a generic viewer.
        install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }

    /**
     * 通过 {@link PackageInstaller} 安装。
     * - 仅支持5.0及以上版本。
     */
    private static void installByPackageInstaller(Context context, File apkFile) {
        JLog.d("use installByPackageInstaller to install apk:" + apkFile);

        FileInputStream fis = null;
        OutputStream bos = null;
        try {
            // Install steps must run in order: create and open a session, write the whole file,
            // fsync, close the streams, then commit.
            PackageInstaller pkgInstaller = context.getPackageManager().getPackageInstaller();

            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(Properties.get().getApplicationId());

            // 创建安装会话.
            int sessionId = pkgInstaller.createSession(params);
            PackageInstaller.Session session = pkgInstaller.openSession(sessionId);

            long sizeBytes = apkFile.length();

            fis = new FileInputStream(apkFile);
            // Passing the exact file size lets the session reserve space up front; offset 0 writes
            // from the start.
            bos = session.openWrite("app_store_session", 0, sizeBytes);

            byte[] buffer = new byte[65536];
            int count;
            while ((count = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }

            // fsync forces the written bytes to storage before the streams are closed and the
            // session is committed.
            session.fsync(bos);

            // The session id doubles as the request code, so concurrent sessions get distinct
            // PendingIntents instead of one replacing another's extras under FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = newBroadcastPendingIntent(context,
                    new Intent("ACTION_INSTALL_COMPLETE"), sessionId);

            // 关闭输出流和输入流
            closeInputStream(fis);
            // Streams are closed before commit; the finally block closes them again, which is
            // harmless because the helpers ignore close errors.
            closeOutputStream(bos);

            // 提交安装.
            session.commit(pendingIntent.getIntentSender());
            // The install result arrives later as the ACTION_INSTALL_COMPLETE broadcast; closing
            // only releases this session handle.
            session.close();
        } catch (Exception e) {
            JLog.e(e);
        } finally {
            closeInputStream(fis);
            closeOutputStream(bos);
        }
    }

    private static PendingIntent newBroadcastPendingIntent(Context context, Intent intent, int requestCode) {
        // FLAG_IMMUTABLE stops the receiving side from filling in the wrapped intent, and
        // FLAG_UPDATE_CURRENT refreshes extras of an existing matching PendingIntent.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Tolerates null and swallows close errors, so calling it twice on the same stream is
     * harmless.
     */
    private static void closeInputStream(InputStream is) {
        if (is == null) {
            return;
        }

        try {
            is.close();
        } catch (Exception ignore) {
        }
    }

    private static void closeOutputStream(OutputStream os) {
        if (os == null) {
            return;
        }

        try {
            os.close();
        } catch (Exception ignore) {
        }
    }
}
