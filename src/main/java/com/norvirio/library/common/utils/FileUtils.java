/*
 * Measures, empties and creates directories on the local file system, and cuts the last name out
 * of a URL or path. Size and delete both walk a directory tree depth-first by recursion and add up
 * the byte lengths of regular files only, so directories themselves add nothing.
 */
package com.norvirio.library.common.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 文件或文件夹（含子文件）的总字节数；不存在时为 0
     */
    public static long calculateFileSize(String path) {
        return calculateFileSize(new File(path));
    }

    private static long calculateFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be listed, and that case counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += calculateFileSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件或文件夹里的内容（文件夹本身保留），返回删掉的字节数
     */
    public static long deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            long size = file.length();
            return file.delete() ? size : 0;
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Sizes come only from files actually removed; a child directory is removed after
                // its contents, and its own removal is not counted.
                size += deleteFile(child.getAbsolutePath());
                if (child.isDirectory()) {
                    child.delete();
                }
            }
        }
        return size;
    }

    /**
     * url 或路径的最后一段，去掉查询参数，例如 "http://a/b/skin.zip?v=2" 得到 "skin.zip"
     */
    public static String extractName(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        // A '#' only moves the end if it comes before any '?': for "a/b.zip#x?y" the end is at
        // '#', giving "b.zip"; with no '/' at all the whole path is returned.
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String path = url.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 创建文件夹（含上级），已存在或创建成功时为 true
     */
    public static boolean makeDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
