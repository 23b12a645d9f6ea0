// Stand-in for BannerViewPager's helpers (com.zhpan.bannerview, not served here): maps a page of
// the looping banner to the index of its item.
package com.zhpan.bannerview.utils;

public class BannerUtils {

    public static int getRealPosition(int position, int pageSize) {
        return pageSize == 0 ? 0 : position % pageSize;
    }
}
