/*
 * Shows a bottom-anchored list of countdown choices built from two paired resource arrays, marks
 * the one currently chosen and, while a countdown runs, shows its remaining time on that row. The
 * chosen entry is read from and written to SPUtils under "count_down_bean_v1"; when nothing is
 * stored, the entry whose time is 0 becomes the default. Tapping an entry with a non-negative time
 * selects it at once, while a negative time opens an hour/minute picker that builds a custom
 * entry. Each selection is saved, passed to the listener from setOnItemViewClickListener and
 * closes the dialog; setCurrentCountDownTimeInSec supplies the remaining seconds the chosen row
 * displays.
 */
package com.galterio.zhinews.module.listen.v

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialog
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.common.utils.DrawableUtils
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.SetCountDialogDialogBinding
import com.galterio.zhinews.databinding.SetCountDownDialogItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.player.bean.CountDownBean
import com.norvirio.library.common.debug.JLog

class SetCountDownDialog(
    context: Context,
    inflater: LayoutInflater? = null
) : SZTVDialog(context) {

    /**
     * Uses the given inflater when one is passed, otherwise one from the dialog's context; both
     * the dialog body and every list row are inflated with it.
     */
    private val mInflater: LayoutInflater = inflater ?: LayoutInflater.from(context)

    /**
     * Set only in initViews, and only when a content view is supplied; null before that.
     */
    private var _binding: SetCountDialogDialogBinding? = null

    private var mAdapter: MyAdapter? = null

    /**
     * Filled once in init and shared with the adapter, so row positions equal indexes in this
     * list.
     */
    private val mList = mutableListOf<CountDownBean>()

    private var mOnItemViewClickListener: OnItemViewClickListener<CountDownBean>? = null
    /**
     * The entry shown as selected; it is matched against rows with == and indexOf, so a row is
     * marked only when CountDownBean equality treats this value as equal to it.
     */
    private var mCurrentCountDownBean: CountDownBean? = null
    /**
     * Remaining seconds of the running countdown, shown on the selected row only while above 0;
     * reset to 0 on each new selection.
     */
    private var mTimeInSec: Long = 0L

    init {
        init()
    }

    private fun init() {
        val titles = mContext.resources.getStringArray(R.array.count_down_dialog_title)
        val times = mContext.resources.getIntArray(R.array.count_down_dialog_time)
        // Pairs titles and times by index and stops at the shorter array, so any extra entries are
        // ignored; e.g. 5 titles and 4 times give 4 entries.
        val size = minOf(titles.size, times.size)
        for (i in 0 until size) {
            mList.add(
                CountDownBean(
                    titles[i],
                    times[i].toLong()
                )
            )
        }

        // Restores the last saved selection before the adapter is built, so the first bind already
        // marks it.
        mCurrentCountDownBean = SPUtils.getObject(
            mContext,
            "count_down_bean_v1",
            CountDownBean::class.java
        )
        if (mCurrentCountDownBean == null) {
            // Nothing saved: fall back to the first entry whose time is 0, leaving the selection
            // null if there is none.
            resetDefaultCountDownBean()
        }
        mAdapter = MyAdapter(mContext, mList)
    }

    override fun createContentView(): View {
        return mInflater.inflate(R.layout.set_count_dialog_dialog, null)
    }

    override fun initViews(contentView: View?) {
        if (contentView != null) {
            _binding = SetCountDialogDialogBinding.bind(contentView)
        }
        _binding?.apply {
            btnClose?.setOnClickListener(mOnSingleClickListener)
            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            recyclerView?.adapter = mAdapter
            val itemAnimator = recyclerView?.itemAnimator
            // Change animations are turned off so the repeated notifyItemChanged from
            // setCurrentCountDownTimeInSec redraws the selected row in place instead of
            // cross-fading it.
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }

        }
    }

    override fun show() {
        super.show()
    }

    /**
     * Passing true drops the selection back to the zero-time default in memory only; the value
     * saved in SPUtils and the already bound rows stay as they were. super.dismiss is called only
     * while the dialog is showing.
     */
    fun dismiss(resetCountDownBean: Boolean) {
        if (resetCountDownBean) {
            mCurrentCountDownBean = null
            resetDefaultCountDownBean()
        }
        if (isShowing) {
            super.dismiss()
        }
    }

    override fun onSingleClick(v: View?) {
        val id = v?.id
        if (id == R.id.btnClose) {
            dismiss()
        }
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    fun setOnItemViewClickListener(l: OnItemViewClickListener<CountDownBean>?) {
        mOnItemViewClickListener = l
    }

    /**
     * Stores the remaining time and rebinds only the selected row; nothing is redrawn when no
     * entry is selected or it is not found in the list.
     */
    fun setCurrentCountDownTimeInSec(timeInSec: Long) {
        mTimeInSec = timeInSec
        mCurrentCountDownBean?.let {
            val pos = mList.indexOf(it)
            if (pos >= 0) {
                mAdapter?.notifyItemChanged(pos)
            }
        }
    }

    private fun resetDefaultCountDownBean() {
        for (bean in mList) {
            if (bean.timeInSec == 0L) {
                mCurrentCountDownBean = bean
                break
            }
        }
    }

    /**
     * Binds each CountDownBean row and turns taps on the row or its checkbox into a selection or,
     * for a negative time, into a custom-time picker.
     */
    inner class MyAdapter(
        context: Context,
        list: List<CountDownBean>
    ) : AbsListAdapter<CountDownBean, ViewHolder>(context, list) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val inflater = mInflater
            val itemView = inflater.inflate(R.layout.set_count_down_dialog_item, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val bean = getItem(position) ?: return
            val binding = holder.binding
            binding.tvName.text = bean.title
            binding.tvTime.text = "${bean.timeInSec}"
            // Selected row: tinted with the primary colour, with its time column showing the
            // formatted remaining time only while mTimeInSec is above 0; every other row gets an
            // empty time and the default colour.
            if (mCurrentCountDownBean == bean) {
                if (mTimeInSec > 0) {
                    binding.tvTime.text = Utils.timeFormat(
                        mTimeInSec
                    )
                    binding.tvName.setTextColor(getColorStateListById(R.color.tint_primary_colors))
                } else {
                    binding.tvTime.text = ""
                    binding.tvName.setTextColor(getColorStateListById(R.color.tint_primary_colors))
                }
            } else {
                binding.tvTime.text = ""
                binding.tvName.setTextColor(getColorStateListById(R.color.default_text_primary_colors))
            }
            binding.cbSelect.isChecked = mCurrentCountDownBean == bean
            binding.root.setOnClickListener {
                // Both listeners capture the position and bean from this bind, so a click reports
                // the values of the holder's latest bind.
                onItemViewClick(it, position, bean)
            }
            binding.cbSelect.setOnClickListener {
                onItemViewClick(it, position, bean)
            }
        }

        private fun onItemViewClick(v: View, pos: Int, bean: CountDownBean) {
            // Non-negative times are direct choices; a negative time marks the entry that asks for
            // a custom time, and this dialog closes before the picker opens.
            if (bean.timeInSec >= 0) {
                onItemSelected(v, pos, bean)
            } else {
                // 自定义倒计时时间
                dismiss()
                // Hour column holds 0 to 23 hours and the minute column 0 to 55 minutes in steps
                // of 5, so picker indexes map straight to these values.
                val options1Items = mutableListOf<String>()
                for (i in 0 until 24) {
                    options1Items.add("${i}小时")
                }
                val options2Items = mutableListOf<String>()
                for (i in 0 until 12) {
                    options2Items.add("${i * 5}分钟")
                }
                // Picker indexes become seconds as hourIndex*3600 plus minuteIndex*300; e.g.
                // indexes 1 and 3 give 3600 + 900 = 4500 seconds. The new entry keeps the tapped
                // row's title and goes through the same selection path at that row's position.
                val listenr =
                    OnOptionsSelectListener { options1, option2, _, view ->
                        val countDownBean =
                            CountDownBean(
                                bean.title,
                                options1 * 60 * 60L + option2 * 5 * 60
                            )
                        JLog.d("custom countDownTime:$countDownBean, view:$view")
                        onItemSelected(v, pos, countDownBean)
                    }
                // Opens at 0 hours and minute index 1 (5 minutes), with the columns wrapping
                // around.
                val pickerView =
                    OptionsPickerBuilder(mContext, listenr)
                        .setSubmitText(getStringById(R.string.sure))
                        .setSubmitColor(getColorById(R.color.colorPrimary))
                        .setCancelText(getStringById(R.string.cancel))
                        .setCancelColor(getColorById(R.color.colorTextSecondary))
                        .setSubCalSize(14)
                        .setContentTextSize(16)
                        .setCyclic(true, true, true)
                        .setLineSpacingMultiplier(3.2f)
                        .setItemVisibleCount(6)
                        .setSelectOptions(0, 1)
                        .isDialog(false)
                        .build()
                // Only two columns are given; the third is null.
                pickerView.setNPicker(options1Items, options2Items, null)
                // The picker's own submit and cancel buttons are found by id in its container and
                // restyled centred with a selectable-item background.
                val contentLayout = pickerView.dialogContainerLayout
                val submit: Button = contentLayout.findViewById(R.id.btnSubmit)
                val cancel: Button = contentLayout.findViewById(R.id.btnCancel)
                submit.gravity = Gravity.CENTER
                submit.background =
                    DrawableUtils.getSelectableItemBackground(mContext)
                cancel.gravity = Gravity.CENTER
                cancel.background = DrawableUtils.getSelectableItemBackground(mContext)
                pickerView.show()
            }

        }

        private fun onItemSelected(
            v: View,
            pos: Int,
            bean: CountDownBean
        ) {
            // Picking the already selected entry only closes the dialog, except on the last row,
            // where the full selection runs again.
            if (mCurrentCountDownBean == bean) {
                if (pos < itemCount - 1) {
                    dismiss()
                    return
                }
            }
            mCurrentCountDownBean = bean
            mTimeInSec = 0
            // Saves, notifies the listener and refreshes every row before closing, so the new mark
            // is in place when the dialog is shown again.
            SPUtils.putObject(mContext, "count_down_bean_v1", bean)
            mOnItemViewClickListener?.onItemViewClick(v, pos, bean)
            notifyDataSetChanged()
            dismiss()
        }
    }

    /**
     * Binds the row layout once per holder so onBindViewHolder reuses the same binding.
     */
    class ViewHolder(
        itemView: View
    ) : AbsListAdapter.BaseViewHolder(itemView) {
        val binding: SetCountDownDialogItemBinding = SetCountDownDialogItemBinding.bind(itemView)
    }
}
