package com.galterio.zhinews.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App directories as absolute paths. The internal ones always exist; the external ones are null
 * while no external storage is mounted. Sub directories are created on first use.
 */
public final class CacheDirUtils {

    /**
     * Sub directory names used under both the internal and the external root, e.g.
     * <cacheDir>/image and <externalCacheDir>/image.
     */
    private static final String DIR_DATA = "data";
    private static final String DIR_IMAGE = "image";
    private static final String DIR_LOG = "log";

    private CacheDirUtils() {
    }

    /**
     * Context.getCacheDir()
     */
    public static String getInternalCacheDir(Context context) {
        // The internal cache is private to the app, and the system may clear it when space is low.
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * Context.getExternalCacheDir(), null without external storage.
     */
    public static String getExternalCacheDir(Context context) {
        return path(context.getExternalCacheDir());
    }

    /**
     * Context.getExternalFilesDir(null), null without external storage.
     */
    public static String getExternalFilesDir(Context context) {
        return path(context.getExternalFilesDir(null));
    }

    public static String getInternalDataCacheDir(Context context) {
        // E.g. <cacheDir>/data; the HTTP cache lives under it.
        return subDir(context.getCacheDir(), DIR_DATA);
    }

    public static String getExternalDataCacheDir(Context context) {
        return subDir(context.getExternalCacheDir(), DIR_DATA);
    }

    public static String getInternalImageCacheDir(Context context) {
        return subDir(context.getCacheDir(), DIR_IMAGE);
    }

    public static String getExternalImageCacheDir(Context context) {
        return subDir(context.getExternalCacheDir(), DIR_IMAGE);
    }

    /**
     * Logs go to the external files dir so they can be pulled off the device, else to the internal
     * files dir.
     */
    public static String getLogDir(Context context) {
        File parent = context.getExternalFilesDir(null);
        // The internal files dir always exists, so the log dir is never null.
        if (parent == null) parent = context.getFilesDir();
        return subDir(parent, DIR_LOG);
    }

    /**
     * The app's folder under the shared Pictures directory: "Pictures/&lt;package&gt;" as a
     * relative path (MediaStore RELATIVE_PATH), or the absolute path on the external storage.
     */
    public static String getSharedPicturesDir(Context context, boolean absolutePath) {
        String relativePath = Environment.DIRECTORY_PICTURES + File.separator + context.getPackageName();
        if (!absolutePath) return relativePath;
        // The absolute form points at shared storage, outside the app's own directories.
        return new File(Environment.getExternalStorageDirectory(), relativePath).getAbsolutePath();
    }

    private static String subDir(File parent, String name) {
        // A null parent (no external storage) gives null, not a relative path.
        if (parent == null) return null;
        File dir = new File(parent, name);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static String path(File file) {
        return file == null ? null : file.getAbsolutePath();
    }
}
