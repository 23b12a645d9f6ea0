/*
 * Base bottom-sheet popup that gives subclasses a single-click listener, a reusable centered toast
 * and automatic dismissal when a screen-size-change broadcast arrives. onCreate builds the click
 * listener, registers a local broadcast receiver and then calls initView, so subclasses can attach
 * mOnSingleClickListener to their views there. Clicks are routed to the overridable onSingleClick.
 * dismiss unregisters the receiver before the popup closes.
 */
package com.galterio.zhinews.module.popup.v

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.lxj.xpopup.core.BottomPopupView
import com.galterio.zhinews.R
import com.galterio.zhinews.common.interfaces.OnSingleClickListener
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.DisplayUtils

import java.lang.ref.WeakReference

open class BaseBottomPop(val mContext: Context) : BottomPopupView(mContext) {

    /**
     * Registered in onCreate and unregistered in dismiss; null until onCreate runs.
     */
    private var mFoldScreenChangeReceiver: FoldScreenChangeReceiver? = null
    /**
     * Held weakly, so the cached toast lives only as long as something else references it;
     * showToast rebuilds it once it is collected.
     */
    private var mToast: WeakReference<Toast>? = null

    protected var mOnSingleClickListener: OnSingleClickListener? = null

    override fun onCreate() {
        super.onCreate()
        // Created before initView so subclass views can be given this listener during initView.
        mOnSingleClickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                this@BaseBottomPop.onSingleClick(v)
            }
        }
        registerBroadcastReceiver()
        initView()
    }

    protected open fun onSingleClick(v: View?) {}

    open fun initView() {

    }

    /**
     * Reuses the cached toast if it is still reachable, otherwise inflates the custom layout; null
     * text shows as empty.
     */
    open fun showToast(text: String?) {
        val toastText: String = text ?: ""
        var toast = mToast?.get()
        if (toast == null) {
            val inflate =
                LayoutInflater.from(mContext.applicationContext).inflate(R.layout.custom_toast_view, null)
            // Minimum width is set only when a toast is built, e.g. a 20-character first message
            // widens it and later short messages reuse that same wider view.
            if (toastText.length >= 18) {
                inflate.minimumWidth = DisplayUtils.dip2px(mContext, 100f)
            }
            toast = Toast(mContext.applicationContext)
            mToast = WeakReference(toast)
            // A local strong reference keeps the toast alive for the rest of this call.
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.view = inflate
            toast.duration = Toast.LENGTH_LONG
        }
        if (toast.view != null) {
            val view: TextView? = toast.view!!.findViewById(R.id.tvMessage)
            view?.text = toastText
        }
        toast.show()
    }

    override fun dismiss() {
        mFoldScreenChangeReceiver?.let {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(
                    it
                )
            } catch (e: Exception) {
                JLog.e(e)
            }
        }
        super.dismiss()
    }

    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("app.intent.action.SCREEN_SIZE_CHANGED")
        mFoldScreenChangeReceiver = FoldScreenChangeReceiver()
        try {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mFoldScreenChangeReceiver!!, intentFilter
            )
        } catch (e: Exception) {
            JLog.e(e)
        }
    }

    /**
     * Inner class so onReceive can call the popup's dismiss.
     */
    inner class FoldScreenChangeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "app.intent.action.SCREEN_SIZE_CHANGED") {
                dismiss()
            }
        }
    }
}
