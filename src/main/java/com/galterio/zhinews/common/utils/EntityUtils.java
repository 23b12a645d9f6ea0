/*
 * Helpers for Parcelable implementations that read and write a String-to-String map and a list of
 * Parcelables. Each read must happen at the same position in the parcel as the matching write. A
 * map is written as a count followed by alternating key and value strings; a list is wrapped in a
 * Bundle under a fixed key.
 */
package com.galterio.zhinews.common.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**实体类工具类*/
public final class EntityUtils {

    /**
     * 序列化Map数据到Parcel中
     * @param dest Parcel
     * @param map Map
     */
    public static void writeMapParcel(Parcel dest, Map<String,String> map){
        // Null and empty both write a count of 0, so a null map comes back as an empty map.
        if(map == null || map.isEmpty()) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(map.size());
        for (Map.Entry<String,String> entry:map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * 从Parcel中反序列化出Map数据
     * @param in Parcel
     * @return Map<String,String>
     */
    public static Map<String,String> readMapParcel(Parcel in){
        int length = in.readInt();
        // LinkedHashMap keeps entries in the order they were written; the returned map is never
        // null.
        Map<String,String> map = new LinkedHashMap<>();
        if(length == 0) {
            return map;
        }
        String temp;
        for (int i = 0; i < length; i++) {
            // The key is read before its value to match the write order. If a key repeats, the
            // later value wins.
            temp = in.readString();
            map.put(temp,in.readString());
        }
        return map;
    }

    /**
     * 序列化list数据到Parcel中
     * @param dest Parcel
     * @param list List
     */
    public static <T extends Parcelable> void writeListParcel(Parcel dest,ArrayList<T> list){
        Bundle bundle = new Bundle();
        // This key must match the one readListParcel looks up.
        bundle.putParcelableArrayList("key_list",list);
        dest.writeBundle(bundle);
    }

    /**
     * 从Parcel中反序列化出list数据
     * @param in Parcel
     * @param cls ClassLoader
     * @return ArrayList<T>
     */
    public static <T extends Parcelable> ArrayList<T> readListParcel(Parcel in, ClassLoader cls){
        // The list returned is never null: empty when no bundle or no list was stored.
        ArrayList<T> list = new ArrayList<>();
        // The class loader is needed to recreate the Parcelable elements of type T.
        Bundle bundle = in.readBundle(cls);
        if (bundle == null) {
            return list;
        }
        ArrayList<T> iList = bundle.getParcelableArrayList("key_list");
        if (iList != null) {
            list.addAll(iList);
        }
        return list;
    }
}
