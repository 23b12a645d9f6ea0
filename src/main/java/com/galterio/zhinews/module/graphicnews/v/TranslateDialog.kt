/*
 * Bottom-anchored dialog that shows a three-column grid of target languages and reports the user's
 * choice. At construction the names and values string arrays are paired by index into
 * LanguageBeans, with the entry whose value is "zh" preselected. The adapter shares the same
 * mutable list, so flipping isSelected and calling notifyDataSetChanged redraws the selection.
 * Clicking the selected language closes the dialog; clicking another moves the selection and
 * forwards the click to the listener given to setOnItemViewClickListener.
 */
package com.galterio.zhinews.module.graphicnews.v

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialog
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.databinding.TranslateDialogBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.graphicnews.bean.LanguageBean

class TranslateDialog(context: Context, inflater: LayoutInflater? = null) : SZTVDialog(context) {

    private var _binding: TranslateDialogBinding? = null

    /**
     * Falls back to an inflater built from the context when none is passed.
     */
    private val mInflater: LayoutInflater = inflater ?: LayoutInflater.from(context)

    private val mList: MutableList<LanguageBean> = mutableListOf()

    private var mAdapter: MyAdapter

    init {
        // The list is filled before the adapter is created; a misconfigured array pair throws
        // here, failing construction.
        mList.addAll(createLanguageList())
        mAdapter = MyAdapter(mContext, mList)
    }

    override fun createContentView(): View {
        return mInflater.inflate(R.layout.translate_dialog, null)
    }

    override fun initViews(contentView: View?) {
        if (contentView != null) {
            _binding = TranslateDialogBinding.bind(contentView)
        }
        _binding?.recyclerView?.layoutManager = GridLayoutManager(mContext, 3)
        _binding?.recyclerView?.adapter = mAdapter
        val listener = View.OnClickListener { dismiss() }
        _binding?.ivClose?.setOnClickListener(listener)
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    fun setOnItemViewClickListener(l: OnItemViewClickListener<LanguageBean>?) {
        // The position indexes mList, the same list the adapter displays.
        val listener = OnItemViewClickListener<LanguageBean> { view, position, t ->
            if (mList[position].isSelected) {
                dismiss()
            } else {
                // Clearing every flag first leaves only the clicked bean selected.
                mList.forEach { it.isSelected = false }
                t?.isSelected = true
                mAdapter.notifyDataSetChanged()
                // The caller is only told about a change of language; reselecting the current one
                // just dismisses.
                l?.onItemViewClick(view, position, t)
            }
        }
        mAdapter.setOnItemViewClickListener(listener)
    }

    private fun createLanguageList(): List<LanguageBean> {
        val names = mContext.resources.getStringArray(R.array.translate_target_name)
        val values = mContext.resources.getStringArray(R.array.translate_target_value)
        // Names and values are paired by index, so both must be non-empty and equal in length,
        // e.g. 5 names with 4 values throws.
        if (names.isEmpty() || values.isEmpty() || names.size != values.size) {
            throw IllegalArgumentException("language names and values config error.")
        }
        val list = mutableListOf<LanguageBean>()
        for (i in names.indices) {
            val bean = LanguageBean(names[i], values[i], false)
            // Every entry whose value equals "zh" starts selected; if none does, nothing is
            // selected.
            bean.isSelected = "zh" == bean.value
            list.add(bean)
        }
        return list
    }

    inner class MyAdapter(context: Context, list: List<LanguageBean>) : AbsListAdapter<LanguageBean, ViewHolder>(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = mInflater.inflate(R.layout.translate_dialog_item, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position) ?: return
            holder.tvName?.text = item.name
            // The view's selected state and the text colour list both follow the bean's flag, so
            // both change together.
            if (item.isSelected) {
                holder.tvName?.isSelected = true
                holder.tvName?.setTextColor(getColorStateListById(R.color.tint_primary_colors))
            } else {
                holder.tvName?.isSelected = false
                holder.tvName?.setTextColor(getColorStateListById(R.color.default_text_secondary_colors))
            }
            // The click is re-registered on each bind with the current position and item.
            setOnViewClickListener(holder.itemView, position, item)
        }
    }

    inner class ViewHolder(itemView: View) : AbsListAdapter.BaseViewHolder(itemView) {
        /**
         * Null if the item layout lacks tvName, in which case binding skips the text.
         */
        val tvName: TextView? = itemView.findViewById(R.id.tvName)
    }
}
