package com.galterio.zhinews.common.utils;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galterio.zhinews.parser.GsonUtils;
import com.norvirio.library.common.debug.JLog;
import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * 利用 MMKV 存储键值对
 * <p>
 * 注：存在新值或覆盖旧值时自动写入存储。
 * </p>
 *
 */
public final class SPUtils {

    /**
     * Tag passed to JLog when object serialization or deserialization fails in putObject and
     * getObject.
     */
    private static final String TAG = "SPUtils";

    /**
     * commit存储 String 键值对
     * <p>
     * 注：缺省不传 diyFileName 参数时表示使用默认文件名。
     * </p>
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putString(Context context, String key, String value) {
        // Primitive values go to the package-name "_preferences" store, while putObject and
        // getObject use a separate "_sp_obj" store, so a key written by one family is not seen by
        // the other.
        return putString(context, getDefaultSharedPreferencesName(context), key, value);
    }

    /**
     * commit存储 String 键值对
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param value
     * @return
     */
    private static boolean putString(Context context, @NonNull String diyFileName, @NonNull String key, String value) {
        // Every entry point calls ensureMMKV first, so callers need not initialize MMKV before the
        // first read or write.
        ensureMMKV(context);
        MMKV mmkv = MMKV.mmkvWithID(diyFileName);
        // A null value removes the key instead of storing null, so a later getString returns the
        // caller's default.
        if (value == null) {
            mmkv.remove(key);
        } else {
            mmkv.putString(key, value);
        }
        // The boolean result is whatever commit reports; the value has already been applied to the
        // in-memory instance before this call.
        return mmkv.commit();
    }

    /**
     * 获取String键值对存储的键文本对应的值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(Context context, String key, String defValue) {
        return getString(context, getDefaultSharedPreferencesName(context), key, defValue);
    }

    /**
     * 获取String键值对存储的键文本对应的值
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param defValue
     * @return
     */
    private static String getString(Context context, @NonNull String diyFileName, @NonNull String key, String defValue) {
        ensureMMKV(context);
        // Returns defValue only when the key is absent from this store; a stored empty string is
        // returned as is.
        return MMKV.mmkvWithID(diyFileName).getString(key, defValue);
    }

    /**
     * commit存储 int 键值对
     * <p>
     * 注：缺省不传 diyFileName 参数时表示使用默认文件名。
     * </p>
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(Context context, String key, int value) {
        return putInt(context, getDefaultSharedPreferencesName(context), key, value);
    }

    /**
     * commit存储 int 键值对
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param value
     * @return
     */
    private static boolean putInt(Context context, @NonNull String diyFileName, @NonNull String key, int value) {
        ensureMMKV(context);
        MMKV mmkv = MMKV.mmkvWithID(diyFileName);
        // There is no null case here because int cannot be null; use remove to clear the key.
        mmkv.putInt(key, value);
        return mmkv.commit();
    }

    /**
     * 获取int键值对存储的键文本对应的值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        return getInt(context, getDefaultSharedPreferencesName(context), key, defValue);
    }

    /**
     * 获取int键值对存储的键文本对应的值
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param defValue
     * @return
     */
    private static int getInt(Context context, @NonNull String diyFileName, @NonNull String key, int defValue) {
        ensureMMKV(context);
        return MMKV.mmkvWithID(diyFileName).getInt(key, defValue);
    }

    /**
     * commit存储 boolean 键值对
     * <p>
     * 注：缺省不传 diyFileName 参数时表示使用默认文件名。
     * </p>
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        return putBoolean(context, getDefaultSharedPreferencesName(context), key, value);
    }

    /**
     * commit存储 boolean 键值对
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param value
     * @return
     */
    private static boolean putBoolean(Context context, @NonNull String diyFileName, @NonNull String key, boolean value) {
        ensureMMKV(context);
        MMKV mmkv = MMKV.mmkvWithID(diyFileName);
        mmkv.putBoolean(key, value);
        return mmkv.commit();
    }

    /**
     * 获取boolean键值对存储的键文本对应的值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, getDefaultSharedPreferencesName(context), key, defValue);
    }

    /**
     * 获取boolean键值对存储的键文本对应的值
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param defValue
     * @return
     */
    private static boolean getBoolean(Context context, @NonNull String diyFileName, @NonNull String key, boolean defValue) {
        ensureMMKV(context);
        return MMKV.mmkvWithID(diyFileName).getBoolean(key, defValue);
    }

    /**
     * commit存储 float 键值对
     * <p>
     * 注：缺省不传 diyFileName 参数时表示使用默认文件名。
     * </p>
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putFloat(Context context, String key, float value) {
        return putFloat(context, getDefaultSharedPreferencesName(context), key, value);
    }

    /**
     * commit存储 float 键值对
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param value
     * @return
     */
    private static boolean putFloat(Context context, @NonNull String diyFileName, @NonNull String key, float value) {
        ensureMMKV(context);
        MMKV mmkv = MMKV.mmkvWithID(diyFileName);
        mmkv.putFloat(key, value);
        return mmkv.commit();
    }

    /**
     * 获取float键值对存储的键文本对应的值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static float getFloat(Context context, String key, float defValue) {
        return getFloat(context, getDefaultSharedPreferencesName(context), key, defValue);
    }

    /**
     * 获取float键值对存储的键文本对应的值
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param defValue
     * @return
     */
    private static float getFloat(Context context, @NonNull String diyFileName, @NonNull String key, float defValue) {
        ensureMMKV(context);
        return MMKV.mmkvWithID(diyFileName).getFloat(key, defValue);
    }

    /**
     * commit存储 long 键值对
     * <p>
     * 注：缺省不传 diyFileName 参数时表示使用默认文件名。
     * </p>
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putLong(Context context, String key, long value) {
        return putLong(context, getDefaultSharedPreferencesName(context), key, value);
    }

    /**
     * commit存储 long 键值对
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param value
     * @return
     */
    private static boolean putLong(Context context, @NonNull String diyFileName, @NonNull String key, long value) {
        ensureMMKV(context);
        MMKV mmkv = MMKV.mmkvWithID(diyFileName);
        mmkv.putLong(key, value);
        return mmkv.commit();
    }

    /**
     * 获取long键值对存储的键文本对应的值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static long getLong(Context context, String key, long defValue) {
        return getLong(context, getDefaultSharedPreferencesName(context), key, defValue);
    }

    /**
     * 获取long键值对存储的键文本对应的值
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param defValue
     * @return
     */
    private static long getLong(Context context, @NonNull String diyFileName, @NonNull String key, long defValue) {
        ensureMMKV(context);
        return MMKV.mmkvWithID(diyFileName).getLong(key, defValue);
    }

    /**
     * commit存储 Set<String> 键值对
     * <p>
     * 注：缺省不传 diyFileName 参数时表示使用默认文件名。
     * </p>
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putStringSet(Context context, String key, Set<String> value) {
        return putStringSet(context, getDefaultSharedPreferencesName(context), key, value);
    }

    /**
     * commit存储 Set<String> 键值对
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param value
     * @return
     */
    private static boolean putStringSet(Context context, @NonNull String diyFileName, @NonNull String key, Set<String> value) {
        ensureMMKV(context);
        MMKV mmkv = MMKV.mmkvWithID(diyFileName);
        // As with putString, a null set removes the key rather than storing an empty set.
        if (value == null) {
            mmkv.remove(key);
        } else {
            mmkv.putStringSet(key, value);
        }
        return mmkv.commit();
    }

    /**
     * 获取Set<String>键值对存储的键文本对应的值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        return getStringSet(context, getDefaultSharedPreferencesName(context), key, defValue);
    }

    /**
     * 获取Set<String>键值对存储的键文本对应的值
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param defValue
     * @return
     */
    private static Set<String> getStringSet(Context context, @NonNull String diyFileName, @NonNull String key, Set<String> defValue) {
        ensureMMKV(context);
        // The returned set is whatever MMKV hands back; callers should copy it before modifying
        // it.
        return MMKV.mmkvWithID(diyFileName).getStringSet(key, defValue);
    }

    /**
     * 通过 key 移除对应存储的值
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean remove(Context context, String key) {
        return remove(context, getDefaultSharedPreferencesName(context), key);
    }

    /**
     * 通过 key 移除对应存储的值
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @return
     */
    private static boolean remove(Context context, @NonNull String diyFileName, @NonNull String key) {
        // Returns the commit result even if the key did not exist, so true does not mean a value
        // was removed.
        ensureMMKV(context);
        MMKV mmkv = MMKV.mmkvWithID(diyFileName);
        mmkv.remove(key);
        return mmkv.commit();
    }

    /* ******************* 以下为存储实体类对象 ******************* */

    /**
     * 存储实体对象
     * <p>
     * 注：使用 MMKV。
     * </p>
     *
     * @param context
     * @param key
     * @param obj
     */
    public static boolean putObject(Context context, @NonNull String key, Object obj) {
        // Objects live in the "_sp_obj" store, separate from the primitive store, so
        // remove(context, key) does not clear them.
        return putObject(context, getDefaultObjectFileName(context), key, obj);
    }

    /**
     * 存储实体对象
     *
     * @param context
     * @param diyFileName sp文件名
     * @param key
     * @param obj
     * @return
     */
    private static boolean putObject(Context context, @NonNull String diyFileName, @NonNull String key, Object obj) {
        ensureMMKV(context);
        // A null object clears the key, matching the null handling of putString.
        if (obj == null) {
            return SPUtils.remove(context, diyFileName, key);
        }

        // Serialization failures are logged and reported as false, so the previously stored JSON
        // is left in place.
        try {
            return SPUtils.putString(context, diyFileName, key, GsonUtils.parserObject2Json(obj));
        } catch (Exception e) {
            JLog.w(TAG, e);
        }
        return false;
    }

    /**
     * 获取实体类对象存储时对应的键文本对应的对象值
     * <p>
     * 注：使用 MMKV。
     * </p>
     *
     * @param context
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T getObject(Context context, @NonNull String key, @NonNull Class<T> clazz) {
        return getObject(context, getDefaultObjectFileName(context), key, clazz);
    }

    /**
     * 获取实体类对象存储时对应的键文本对应的对象值
     *
     * @param context
     * @param diyFileName 自定义文件名
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    private static <T> T getObject(Context context, @NonNull String diyFileName, @NonNull String key, @NonNull Class<T> clazz) {
        ensureMMKV(context);
        // An empty string stands in for "absent", so both a missing key and an empty stored value
        // yield null.
        String json = SPUtils.getString(context, diyFileName, key, "");
        if (json == null || json.length() == 0) {
            return null;
        }
        // Parse errors, for example JSON stored by an older shape of the class, are logged and
        // turned into null instead of being thrown.
        try {
            return GsonUtils.parserJson2Object(json, clazz);
        } catch (Exception e) {
            JLog.w(TAG, e);
        }
        return null;
    }

    /* ******************* 以下为存储 Parcelable ******************* */

    /**
     * 存储 Parcelable 对象
     * <p>
     * 注：使用默认文件名。
     * </p>
     *
     * @param context
     * @param key
     * @param obj
     * @return
     */
    @Deprecated
    private static boolean putParcelable(Context context, @NonNull String key, Parcelable obj) {
        // Stores into the same "_sp_obj" store as putObject, so the same key must not be used for
        // both JSON and Parcelable values.
        ensureMMKV(context);
        MMKV mmkv = MMKV.mmkvWithID(getDefaultObjectFileName(context));
        if (obj == null) {
            mmkv.remove(key);
        } else {
            // encode writes the Parcelable in MMKV's own format; it can only be read back with
            // decodeParcelable and the same class.
            mmkv.encode(key, obj);
        }
        return mmkv.commit();
    }

    /**
     * 获取存储在 MMKV 里的 Parcelable 对象
     * <p>
     * 注：需要与 putParcelable 搭配使用。
     * </p>
     *
     * @param context
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    @Deprecated
    private static <T extends Parcelable> T getParcelable(Context context, @NonNull String key, Class<T> clazz) {
        ensureMMKV(context);
        return MMKV.mmkvWithID(getDefaultObjectFileName(context)).decodeParcelable(key, clazz);
    }

    /**
     * 获取默认 sp 文件的文件名
     *
     * @param context
     * @return
     */
    private static String getDefaultSharedPreferencesName(Context context) {
        // The file name derives from the package name, so it is stable for an installed app and
        // differs between build variants with different application ids.
        return context.getPackageName() + "_preferences";
    }

    /**
     * 获取保存 Object 的 MMKV 文件名
     *
     * @param context
     * @return
     */
    private static String getDefaultObjectFileName(Context context) {
        return context.getPackageName() + "_sp_obj";
    }

    /**
     * 确保 MMKV 已初始化
     *
     * @param context
     */
    private static void ensureMMKV(Context context) {
        // A null root directory is taken to mean MMKV has not been initialized yet; initialize
        // uses the application context so no Activity is retained.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context.getApplicationContext());
        }
    }
}
