/*
 * Supplies one ViewPager2 page per home menu entry in menuData. Each page is a content fragment
 * whose arguments carry the menu id and a flag marking the home menu. Two fixed menu ids get a
 * specific fragment class, and every other id gets the generic one.
 */
package com.galterio.zhinews.module.home.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.v.HomeContentFragment
import com.galterio.zhinews.module.home.v.HomeContentSpecificFragment

class HomeViewPageAdapter(
    fragmentManager: FragmentManager,
    livecycle: Lifecycle,
    var menuData: MutableList<HomeMenuBean>
) : FragmentStateAdapter(fragmentManager, livecycle) {

    /**
     * The page count follows menuData's current size.
     */
    override fun getItemCount(): Int {
        return menuData.size
    }

    override fun createFragment(position: Int): Fragment {
        return createHomeContentFragment(menuData[position])
    }

    private fun createHomeContentFragment(appMenu: HomeMenuBean): Fragment {
        val bundle = Bundle()
        bundle.putString("key_system_menu_id", appMenu.id)
        // The flag is true only when extend.homepage is exactly "1", so a null extend gives false.
        bundle.putBoolean(
            "KEY_SYSTEM_MENU_HOME",
            ("1" == appMenu.extend?.homepage)
        )
        // Only ids "19921" and "20113" select HomeContentSpecificFragment. Both branches get the
        // same bundle through also.
        return if (appMenu.id == "19921" || appMenu.id == "20113") {
            HomeContentSpecificFragment()
        } else {
            HomeContentFragment()
        }.also { it.arguments = bundle }
    }
}
