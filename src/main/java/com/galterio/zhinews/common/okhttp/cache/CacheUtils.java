/*
 * An empty package-private final class with no members at all.
 */
package com.galterio.zhinews.common.okhttp.cache;

final class CacheUtils {
}
