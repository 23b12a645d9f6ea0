/*
 * Base RecyclerView adapter over a list its owner holds. Item count and getItem read that list
 * directly, so changes appear once the owner notifies the adapter. Subclasses bind rows and attach
 * per-row handlers with setOnViewClickListener and setOnViewLongClickListener. These pass the row
 * position and item to whichever listeners the owner registered. The adapter also offers resource
 * lookups through its context, a window size cached at construction, and one reused custom Toast.
 */
package com.galterio.zhinews.module.common

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.galterio.zhinews.R
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.common.interfaces.OnItemViewLongClickListener
import com.galterio.zhinews.common.interfaces.OnSingleClickListener
import com.norvirio.library.common.utils.DisplayUtils
import java.lang.ref.WeakReference

/**
 * mList may be null, in which case the adapter reports zero items; inflater defaults to one built
 * from context.
 */
abstract class AbsListAdapter<D, VH : AbsListAdapter.BaseViewHolder>(context: Context, private val mList: List<D>?, inflater: LayoutInflater? = null) : RecyclerView.Adapter<VH>() {
    @JvmField protected val mContext: Context = context
    @JvmField protected val mInflater: LayoutInflater = inflater ?: LayoutInflater.from(context)
    /**
     * Read once at construction, so these sizes do not follow later screen size changes.
     */
    private val mWindowWidth: Int = DisplayUtils.getWindowWidth(context)
    private val mWindowHeight: Int = DisplayUtils.getWindowHeight(context)
    /**
     * use weak reference to avoid memory leaks
     */
    private var mToast: WeakReference<Toast>? = null
    private var onItemViewClickListener: OnItemViewClickListener<D>? = null
    private var onItemViewLongClickListener: OnItemViewLongClickListener<D>? = null

    fun getMContext(): Context {
        return mContext
    }

    protected fun getMInflater(): LayoutInflater {
        return mInflater
    }

    protected fun getMWindowWidth(): Int {
        return mWindowWidth
    }

    protected fun getMWindowHeight(): Int {
        return mWindowHeight
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun getItem(position: Int): D? {
        // Out-of-range positions return null instead of throwing; with 3 items, getItem(3) and
        // getItem(-1) are both null.
        return if (mList != null && position in mList.indices) mList[position] else null
    }

    fun getList(): List<D>? {
        return mList
    }

    fun setOnItemViewClickListener(onItemViewClickListener: OnItemViewClickListener<D>?) {
        this.onItemViewClickListener = onItemViewClickListener
    }

    fun setOnItemViewLongClickListener(onItemViewLongClickListener: OnItemViewLongClickListener<D>?) {
        this.onItemViewLongClickListener = onItemViewLongClickListener
    }

    fun getOnItemViewClickListener(): OnItemViewClickListener<D>? {
        return onItemViewClickListener
    }

    fun showToast(stringId: Int) {
        showToast(getStringById(stringId))
    }

    fun showToast(msg: String?) {
        val msgParams = msg ?: ""

        // Reuses the last Toast while the weak reference still holds it and only changes its text.
        // A new one is built from the application context once the reference is cleared.
        var toast = mToast?.get()
        if (toast == null) {
            val toastView = LayoutInflater.from(mContext.applicationContext).inflate(R.layout.custom_toast_view, null)
            // The 100dp minimum width is applied only when a Toast is built, and only if that
            // message has 18 or more characters. A reused Toast keeps the width it was built with.
            if (msgParams.length >= 18) {
                toastView.minimumWidth = DisplayUtils.dip2px(mContext, 100f)
            }
            toast = Toast(mContext.applicationContext)
            mToast = WeakReference(toast)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.view = toastView
            toast.duration = Toast.LENGTH_LONG
        }

        if (toast.view != null) {
            // Text goes into R.id.tvMessage of the custom view; a null message shows as empty
            // text.
            val tvToastMsg = toast.view!!.findViewById<TextView?>(R.id.tvMessage)
            tvToastMsg?.text = msgParams
        }

        toast.show()
    }

    /**
     * position and itemData are captured at bind time. The listener field is read at click time,
     * so a listener set after binding is still used.
     */
    protected fun setOnViewClickListener(view: View?, position: Int, itemData: D) {
        view?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener!!.onItemViewClick(v, position, itemData)
                }
            }
        })
    }

    /**
     * The JvmName stops this extension clashing on the JVM with the member above, which has the
     * same parameter list.
     */
    @JvmName("setOnViewClickListenerExt")
    protected fun View?.setOnViewClickListener(position: Int, itemData: D) = setOnViewClickListener(this, position, itemData)

    protected fun setOnViewLongClickListener(view: View?, position: Int, itemData: D) {
        // The lambda returns true even when no long-click listener is set, so the long press is
        // always consumed.
        view?.setOnLongClickListener { v ->
            if (onItemViewLongClickListener != null) {
                onItemViewLongClickListener!!.onItemViewLongClick(v, position, itemData)
            }
            true
        }
    }


    fun getColorById(resId: Int): Int {
        return ActivityCompat.getColor(mContext, resId)
    }

    protected fun getColorStateListById(resId: Int): ColorStateList? {
        return ActivityCompat.getColorStateList(mContext, resId)
    }

    protected fun getStringById(resId: Int): String {
        return mContext.resources.getString(resId)
    }


    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
