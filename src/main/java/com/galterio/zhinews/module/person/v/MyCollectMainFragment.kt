/*
 * Builds the "my collection" screen, which has four tabs. Each tab holds a
 * MyCollectionChildFragment, and its "key_type" argument picks which kind of collected item that
 * tab lists. A TabLayoutMediator links the pager to the tab strip. Only a logged-in user can stay
 * on the screen: otherwise the login page opens and this page closes. The shared-preference flag
 * "key_collect_enter" is set to true on a logged-in entry and back to false in onDestroy.
 */
package com.galterio.zhinews.module.person.v

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.databinding.MyCollectMainFragmentBinding
import com.galterio.zhinews.module.home.adapter.TabViewPagerAdapter
import com.galterio.zhinews.module.user.UserManager

/**
 * 我的收藏
 */
class MyCollectMainFragment : SZTVFragment() {
    /**
     * Stays null until initViews binds the content view. Every use goes through a safe call, so an
     * unbound view quietly skips pager setup.
     */
    private var _binding: MyCollectMainFragmentBinding? = null

    // 分页标题
    private val mTabTitles: MutableList<String> = ArrayList()

    // 分页Fragment
    private val mFragmentList: MutableList<Fragment> = ArrayList()


    override fun createView(): Int {
        return R.layout.my_collect_main_fragment
    }

    override fun initViews(contentView: View?) {
        contentView?.let { _binding = MyCollectMainFragmentBinding.bind(it) }
        setBarTitle(R.string.my_collect)
    }

    override fun initVariables() {
        // 1：新闻、5：视频、8：专题、lookback：电台回听
        mTabTitles.add(getStringById(R.string.listen_news))
        mTabTitles.add(getStringById(R.string.video))
        mTabTitles.add(getStringById(R.string.listen_back))
        mTabTitles.add(getStringById(R.string.listen_special))

        // The mediator gives tab n the title mTabTitles[n], so this list and mTabTitles must keep
        // the same length and order.
        mFragmentList.add(makeCollectionFragment("1"))
        mFragmentList.add(makeCollectionFragment("5"))
        mFragmentList.add(makeCollectionFragment("lookback"))
        mFragmentList.add(makeCollectionFragment("8"))

        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            tab.text = mTabTitles[position]
        }

        // Depends on initViews having already set _binding. If it is still null, no adapter or
        // tabs are created at all.
        _binding?.apply {
            viewPager.adapter = TabViewPagerAdapter(
                childFragmentManager, lifecycle,
                mFragmentList
            )
            // The mediator is attached only after the adapter is set, because
            // TabLayoutMediator.attach() throws when the pager has no adapter yet.
            TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()
            // Keeps one page on each side of the current one alive, so switching to a neighbouring
            // tab does not rebuild its fragment.
            viewPager.offscreenPageLimit = 1
        }
    }

    override fun initData() {
        // A user who is not logged in is sent to login and this page closes, so the enter flag is
        // never set to true.
        if (!UserManager.getInstance(mActivity).isLogged) {
            PageJumpUtils.startLoginPage(this@MyCollectMainFragment)
            this@MyCollectMainFragment.finish(0)
            return
        }
        SPUtils.putBoolean(requireContext(), "key_collect_enter", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        SPUtils.putBoolean(requireContext(), "key_collect_enter", false)
    }

    /**
     * The child reads "key_type" in its initVariables, so the key string here must match the one
     * used there.
     */
    private fun makeCollectionFragment(type: String): Fragment {
        val bundle = Bundle()
        bundle.putString("key_type", type) // 父亲传给儿子
        val collectionChildFragment = MyCollectionChildFragment()
        collectionChildFragment.arguments = bundle
        return collectionChildFragment
    }
}
