/*
 * Serves ViewPager2 pages straight from the mutable list passed in. The page count is the list's
 * size, and each position returns the fragment already stored at that index, so list order is page
 * order.
 */
package com.galterio.zhinews.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per fragment of the caller's list, in list order.
 */
class TabViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var list: MutableList<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
