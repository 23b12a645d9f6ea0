/*
 * Hosts the app-update screen. start() packs the update bean and a view type into extras and
 * launches this activity. initData copies those extras into the arguments of a single
 * UpdateFragment that holds all the update logic. Later intents delivered to this activity are
 * forwarded to that fragment so it can switch between its hint and download views.
 */
package com.galterio.zhinews.module.update.v

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity
import com.galterio.zhinews.module.update.bean.AppUpdateBean

class UpdateActivity : SZTVActivity() {

    companion object{
        fun start(context: Context, appUpdateBean: AppUpdateBean?, viewType: Int) {
            val bundle = Bundle().apply{
                putParcelable("key_app_update_bean", appUpdateBean)
                putInt("key_app_update_view_type", viewType)
            }
            val intent = Intent(context, UpdateActivity::class.java).apply{
                putExtras(bundle)
            }
            // Application or Service contexts have no task of their own, so launching from them
            // needs FLAG_ACTIVITY_NEW_TASK; assigning flags replaces any flags already set on the
            // intent.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private var mUpdateFragment: UpdateFragment? = null

    override fun onBackClicked(): Boolean {
        // 当前不允许退出
        return true
    }

    override fun createView(): Int {
        return R.layout.common_fragment_container
    }

    override fun initViews() {
        // empty
    }

    override fun initVariables() {
        // empty
    }

    override fun initData() {
        val fragmentArgs = Bundle()
        // All extras are copied unchanged, so the fragment reads the same "key_app_update_bean"
        // and "key_app_update_view_type" keys that start() wrote.
        intent?.extras?.let{
            fragmentArgs.putAll(it)
        }
        mUpdateFragment = addFragment(
            R.id.fragmentContainer,
            UpdateFragment::class.java,
            fragmentArgs
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Before initData has added the fragment, mUpdateFragment is null and the new intent is
        // not forwarded.
        mUpdateFragment?.onNewIntent(intent)
    }
}
