/*
 * Converts between Java objects and JSON strings with Gson, and builds a new GsonBuilder through
 * getGsonBuilder on every call, so HTML escaping is off and nulls are written. Each public
 * conversion has a short overload that delegates to the full version; for objects and lists it
 * passes false for the Expose filter. The parse methods read numbers in untyped positions as Long
 * or Double. They also describe List and Map targets at run time through the two ParameterizedType
 * classes, because a Class object alone cannot carry generic arguments. Every method returns null
 * for null input, or when Gson throws after the stack trace is printed.
 */
package com.galterio.zhinews.parser;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : JSON 帮助类（使用Gson）
 * </pre>
 */
public class GsonUtils {
    /**
     * 默认情况不忽略没有设置expose注解标签的字段
     *
     * @param object 将对象
     * @return 返回Json字符串
     */
    public static String parserObject2Json(Object object) {
        return parserObject2Json(object, false);
    }

    /**
     * 将一个对象转成Json字符串
     *
     * @param object                        将对象
     * @param isAnnotatedExposeByPermission 是否需要忽略没有设置expose注解标签的字段 true:忽略
     * @return 返回Json字符串，失败返回null
     */
    public static String parserObject2Json(Object object, boolean isAnnotatedExposeByPermission) {
        // strResult stays null if toJson throws, so the caller gets null both for failure and for
        // null input.
        String strResult = null;
        if (object == null) {
            return null;
        }
        try {
            // 解析对象
            GsonBuilder builder = getGsonBuilder();
            // 忽略没有设置expose注解标签的字段
            if (isAnnotatedExposeByPermission) {
                // Changes only this call's builder, because getGsonBuilder returns a new one each
                // time, so the filter never carries over to other calls.
                builder.excludeFieldsWithoutExposeAnnotation();
            }
            strResult = builder.create().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * 默认情况不忽略没有设置expose注解标签的字段
     *
     * @param jsonData Json字符串,格式不正确时返回null
     * @param clazz    data泛型对应的model类
     * @return 根据指定Json对象
     */
    public static <T> T parserJson2Object(String jsonData, Class<T> clazz) {
        return parserJson2Object(jsonData, clazz, false);
    }

    /**
     * 将Json字符串转成指定的对象
     *
     * @param jsonData                      Json字符串,格式不正确时返回null
     * @param clazz                         data泛型对应的model类
     * @param isAnnotatedExposeByPermission 是否需要忽略没有设置expose注解标签的字段 true:忽略
     * @return 根据指定Json对象
     */
    public static <T> T parserJson2Object(String jsonData, Class<T> clazz, boolean isAnnotatedExposeByPermission) {
        if (jsonData == null) {
            return null;
        }
        T object = null;
        try {
            // 解析对象
            GsonBuilder builder = getGsonBuilder();
            // 忽略没有设置expose注解标签的字段
            if (isAnnotatedExposeByPermission) {
                builder.excludeFieldsWithoutExposeAnnotation();
            }
            // JSON中的数字按Long或Double解析
            builder.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE);
            object = builder.create().fromJson(jsonData, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    /**
     * 将JSON结构转成List
     * 默认情况不忽略没有设置expose注解标签的字段
     */
    public static <T> List<T> parserJson2List(String jsonData, Class<T> clazz) {
        return parserJson2List(jsonData, clazz, false);
    }

    /**
     * 将JSON结构转成List
     *
     * @param jsonData                      Json字符串,格式不正确时返回null
     * @param clazz                         data泛型对应的model类
     * @param isAnnotatedExposeByPermission 是否需要忽略没有设置expose注解标签的字段 true:忽略
     */
    public static <T> List<T> parserJson2List(String jsonData, Class<T> clazz, boolean isAnnotatedExposeByPermission) {
        if (jsonData == null) {
            return null;
        }
        List<T> result = null;
        try {
            // ListType describes List<clazz>, so Gson builds each element as clazz; List.class
            // alone would give generic maps for object elements.
            ListType type = new ListType(clazz);
            GsonBuilder builder = getGsonBuilder();
            // 忽略没有设置expose注解标签的字段
            if (isAnnotatedExposeByPermission) {
                builder.excludeFieldsWithoutExposeAnnotation();
            }
            // JSON中的数字按Long或Double解析
            builder.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE);
            result = builder.create().fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * 将Json格式的此字符串结构转成Map<String,Object>结构
     */
    public static Map<String, Object> parserJson2Map(String jsonData) {
        // With Object as the value type, nested objects become maps, arrays become lists, and
        // numbers become Long or Double under the policy set below.
        return parserJson2Map(jsonData, Object.class);
    }

    /**
     * 将Json格式的此字符串结构转成Map<String,T>结构
     */
    public static <T> Map<String, T> parserJson2Map(String jsonData, Class<T> clazz) {
        if (jsonData == null) {
            return null;
        }
        Map<String, T> resultMap = null;
        try {
            // MapType describes Map<String, clazz>; this method offers no Expose filter flag.
            MapType type = new MapType(clazz);
            GsonBuilder builder = getGsonBuilder();
            // LONG_OR_DOUBLE makes an untyped number a Long when it has no fraction or exponent
            // and a Double otherwise, e.g. 3 becomes Long 3 and 3.5 becomes Double 3.5, where
            // Gson's default would give Double 3.0 for the first.
            builder.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE);
            resultMap = builder.create().fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return resultMap;
    }

    /**
     * 获取GsonBuilder实例
     */
    private static GsonBuilder getGsonBuilder() {
        // A fresh builder per call lets callers add options such as the Expose filter without
        // affecting other conversions.
        GsonBuilder builder = new GsonBuilder();
        // 禁止转义html标签
        builder.disableHtmlEscaping();
        // 序列化null
        builder.serializeNulls();
        return builder;
    }

    /**
     * Reports String and clazz in key-then-value order with raw type Map, which Gson reads as
     * Map<String, clazz>; the owner is null because Map is a top-level type.
     */
    private static class MapType<T> implements ParameterizedType {

        private final Class<T> clazz;

        public MapType(Class<T> clz) {
            this.clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{String.class, this.clazz};
        }

        @Override
        public Type getRawType() {
            return Map.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    /**
     * Reports a single type argument clazz with raw type List, which Gson reads as List<clazz>.
     */
    private static class ListType<T> implements ParameterizedType {
        private final Class<T> clazz;

        public ListType(Class<T> clz) {
            this.clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{this.clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
