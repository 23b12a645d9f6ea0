/*
 * Provides a per-install device ID and a user-agent string, each built once and then cached in a
 * volatile static field. getDeviceId returns the cached ID if there is one. Otherwise, under the
 * class lock, it reads the ID from a file in the app's internal files directory, or generates a
 * random UUID and stores it through setAndSaveDeviceId. Either way the ID is also handed to the
 * crash reporter. setAndSaveDeviceId can be called directly to replace the ID, which updates the
 * cache, the file and the crash reporter together. getDeviceUserAgent prefers the http.agent
 * system property and otherwise assembles a string from build and locale fields.
 */
package com.galterio.zhinews.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.norvirio.library.common.debug.JLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备工具类
 */
public final class DeviceUtils {

    /**
     * 设备ID
     */
    private static volatile String DEVICE_ID = "";

    /**
     * 本地存储的设备ID文件名
     */
    private static final String DEVICE_FILE_NAME = ".deviceId";

    /**
     * 设备浏览器标识
     */
    private static volatile String DEVICE_USER_AGENT = "";

    /**
     * 获取设备ID信息
     *
     * @param context Context
     * @return String, 设备ID（每次安装只要App没被卸载，这个值不会变, 如果重装或卸载将生成新的ID）
     */
    public static String getDeviceId(Context context) {
        // Fast path with no locking. Because the field is volatile, a value written by another
        // thread under the lock is seen here.
        if (!TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }
        synchronized (DeviceUtils.class) {
            // Re-checked under the lock so that two threads that both missed the fast path don't
            // both read the file or generate an ID.
            if (TextUtils.isEmpty(DEVICE_ID)) {
                DEVICE_ID = readDeviceIdFromLocal(context);
            }
            // A null result (missing file or read error) and an empty file are handled alike and
            // both lead to a new ID. The file's contents are used exactly as read, so any stray
            // whitespace in it becomes part of the ID.
            if (TextUtils.isEmpty(DEVICE_ID)) {
                JLog.d("read deviceId from local file failed, will generate a new deviceId...");
                DEVICE_ID = generateNewDeviceId(context);
                // This re-enters the same class lock, which is fine because Java monitors are
                // reentrant. In this branch the crash reporter is given the ID twice: once inside
                // that call and once below.
                setAndSaveDeviceId(context, DEVICE_ID);
            } else {
                JLog.d("read deviceId from local file success, deviceId:" + DEVICE_ID);
            }
            // Reached only on the slow path; calls answered by the fast path above don't report
            // again.
            CrashReport.setDeviceId(context, DEVICE_ID);
            return DEVICE_ID;
        }
    }

    public static void setAndSaveDeviceId(Context context, String devicesId) {
        // Empty is the "not loaded yet" marker for DEVICE_ID, so storing it would make the next
        // getDeviceId generate a fresh ID.
        if(TextUtils.isEmpty(devicesId)) {
            throw new IllegalArgumentException("devicesId should not be null or empty.");
        }
        synchronized (DeviceUtils.class) {
            DEVICE_ID = devicesId;
            // Write failures are only logged inside saveDeviceId2Local, so the in-memory ID stays
            // set even when nothing reached the file.
            saveDeviceId2Local(context, DEVICE_ID);
            CrashReport.setDeviceId(context, DEVICE_ID);
        }
    }

    /**
     * 生成新的设备唯一机器码
     * @param context Context
     * @return String
     */
    private static String generateNewDeviceId(Context context) {
        //自己生成
        String devicesId = UUID.randomUUID().toString();
        // A random UUID string: 36 characters, hex digits in five hyphen-separated groups.
        JLog.d("generate a new deviceId:" + devicesId);
        return devicesId;
    }

    /**
     * 保存设备ID到本地
     *
     * @param context   Context
     * @param devicesId String
     */
    private static void saveDeviceId2Local(Context context, String devicesId) {
        FileWriter writer = null;
        File f = null;
        try {
            String saveDir = getSaveDeviceIdDir(context);
            File fDir = new File(saveDir);
            if (!fDir.exists()) {
                // The result of mkdirs isn't checked; if the directory can't be made,
                // createNewFile throws and the catch below logs it.
                fDir.mkdirs();
            }

            f = new File(saveDir, DEVICE_FILE_NAME);
            // Delete, recreate, then append to the empty file, so the file ends up holding only
            // the new ID and never old text followed by new.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            writer = new FileWriter(f, true);
            writer.write(devicesId);
            writer.flush();
            writer.close();
            JLog.d("saveDeviceId2Local, devicesId:" + devicesId + ", save to:" + f.getAbsolutePath());
        } catch (Exception e) {
            JLog.e("Exception e:" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * 从本地读取设备ID
     *
     * @param context Context
     * @return String
     */
    private static String readDeviceIdFromLocal(Context context) {
        String saveDir = getSaveDeviceIdDir(context);
        File f = new File(saveDir, DEVICE_FILE_NAME);
        // Returning null here is handled by getDeviceId the same way as an empty ID.
        if (!f.exists()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        FileReader reader = null;
        try {
            reader = new FileReader(f);

            char[] temp = new char[1024];
            int len;
            // Reads in 1024-character chunks until read returns -1, so IDs longer than the buffer
            // are still read whole.
            while ((len = reader.read(temp)) != -1) {
                sb.append(new String(temp, 0, len));
            }
            return sb.toString();
        } catch (IOException e) {
            JLog.e("Exception e:" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                }
            }
        }
        return null;
    }

    /**
     * 获取设备的浏览器标识
     *
     * @return String
     */
    public static String getDeviceUserAgent() {
        if (!TextUtils.isEmpty(DEVICE_USER_AGENT)) {
            return DEVICE_USER_AGENT;
        }
        synchronized (DeviceUtils.class) {
            if (TextUtils.isEmpty(DEVICE_USER_AGENT)) {
                // The property may be null or empty; either case falls through to building the
                // string by hand.
                DEVICE_USER_AGENT = System.getProperty("http.agent");
                if (!TextUtils.isEmpty(DEVICE_USER_AGENT)) {
                    return DEVICE_USER_AGENT;
                }
                // The fallback has the form Brand;Android/Release;language-country;Model;Build/Id.
                // For example, brand "Acme", release 13, locale en_US, model "X1" and build "AB12"
                // give "Acme;Android/13;en-us;X1;Build/AB12".
                StringBuffer buffer = new StringBuffer();
                // 1.设备品牌
                String manufacturer = Build.BRAND;
                if (!TextUtils.isEmpty(manufacturer)) {
                    buffer.append(manufacturer);
                } else {
                    buffer.append("Unknown-Brand");
                }
                // 2.Android版本号+Locale
                buffer.append(";Android/");
                String release = Build.VERSION.RELEASE;
                if (!TextUtils.isEmpty(release)) {
                    buffer.append(release);
                } else {
                    buffer.append("1.0");
                }

                Locale locale = Locale.getDefault();
                buffer.append(";");
                String language = locale.getLanguage();
                // The country part and its hyphen are added only when the country is non-empty;
                // both parts are lowercased using the default locale.
                if (language != null) {
                    buffer.append(language.toLowerCase(locale));
                    String country = locale.getCountry();
                    if (!TextUtils.isEmpty(country)) {
                        buffer.append("-");
                        buffer.append(country.toLowerCase(locale));
                    }
                } else {
                    buffer.append("en");
                }
                // 3.设备型号
                String model = Build.MODEL;
                if (!TextUtils.isEmpty(model)) {
                    buffer.append(";");
                    buffer.append(model);
                }
                // 4.构建标识符
                String id = Build.ID;
                if (!TextUtils.isEmpty(id)) {
                    buffer.append(";Build/");
                    buffer.append(id);
                }
                // Cached, so later calls return at the fast path. A non-empty http.agent value was
                // already cached by the assignment above before the early return.
                DEVICE_USER_AGENT = buffer.toString();
            }
            return DEVICE_USER_AGENT;
        }
    }

    private static String getSaveDeviceIdDir(Context context) {
        // Internal app storage, which lines up with the documented rule that the ID is lost when
        // the app is uninstalled.
        return context.getFilesDir().getAbsolutePath();
    }
}
