/*
 * Shows a contact screen with two white rows, email and microblog, filled with fixed text in
 * initViews. Both rows use the shared single-click listener, but onSingleClick acts only on
 * itemSina, where a per-instance tap counter unlocks debug navigation by posting an event on
 * RxBus2.
 */
package com.galterio.zhinews.module.person.v

import android.graphics.Color
import android.view.View

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.ContactUsFragmentBinding
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.ttsea.jrxbus2.RxBus2

class ContactUsFragment : SZTVFragment() {

    private var _binding: ContactUsFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.contact_us_fragment
    }

    override fun initVariables() {
    }

    override fun initViews(rootView: View?) {
        rootView?.let {
            _binding = ContactUsFragmentBinding.bind(it)
        }

        setBarTitle(R.string.about_contact_us)

        _binding?.itemEmail?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            root.setBackgroundColor(Color.WHITE)
            tvTitle.text = "邮箱"
            tvHint.text = "contact@mail.example"
        }
        _binding?.itemSina?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            root.setBackgroundColor(Color.WHITE)
            tvTitle.text = "新浪微博"
            tvHint.text = "@示例账号"
        }
    }

    override fun initData() {
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.itemSina -> {
                // ten taps on this item turn on the debug navigation
                mOpenDebugClick++
                if (mOpenDebugClick == 10) {
                    showToast("已开启")
                    RxBus2.getInstance().post(RxEvent("OPEN_DEBUG_NAV"))
                }
            }
        }

    }

    /**
     * Starts at zero for each fragment instance, so the count is not kept across new instances.
     */
    private var mOpenDebugClick = 0
}
