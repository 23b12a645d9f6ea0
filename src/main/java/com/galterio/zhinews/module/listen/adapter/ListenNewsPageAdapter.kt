/*
 * Supplies one ProgramListChildFragment page per HomeMenuBean in mList, so the page count follows
 * the list size.
 */
package com.galterio.zhinews.module.listen.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.listen.v.ProgramListChildFragment

/**
 * 注释:导航分类的ViewPage适配器，
 */
class ListenNewsPageAdapter(fragmentManager: FragmentManager, livecycle: Lifecycle, var mList:MutableList<HomeMenuBean>):FragmentStateAdapter(fragmentManager, livecycle){
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Each new fragment gets the menu item's id as key_catalog_id and its page index as
     * key_position through its arguments Bundle.
     */
    override fun createFragment(position: Int): Fragment {
        val bean = mList[position]
        val bundle = Bundle()
        bundle.putString("key_catalog_id",bean.id)
        bundle.putInt("key_position",position)
        return ProgramListChildFragment().apply {
            arguments = bundle
        }
    }
}
