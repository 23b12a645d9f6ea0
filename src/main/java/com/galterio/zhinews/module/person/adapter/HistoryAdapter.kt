/*
 * Extends the news list adapter with a look-back history row. View type LOOK_BACK_HISTORY gets its
 * own holder and layout, while every other type is built by NewsAdapter. The look-back holder
 * fills the title and a rounded logo, and sends whole-row taps to the adapter's click listener.
 */
package com.galterio.zhinews.module.person.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.ItemHistoryLookBackBinding
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.home.adapter.BaseNewsAdapter
import com.galterio.zhinews.module.home.adapter.NewsAdapter
import com.galterio.zhinews.module.home.bean.NewsBean

class HistoryAdapter(context: Context, list: List<NewsBean>?, lifecycle: Lifecycle) :
    NewsAdapter(context, list, lifecycle) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNewsAdapter.BaseViewHolder {
        // 1008: look-back item type
        if (viewType == Constants.NewsType.LOOK_BACK_HISTORY) {
            return onCreateLookBackViewHolder(parent)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Inflates against parent without attaching it, so the RecyclerView can attach the row itself.
     */
    private fun onCreateLookBackViewHolder(parent: ViewGroup): BaseNewsAdapter.BaseViewHolder {
        val view = mInflater.inflate(R.layout.item_history_look_back, parent, false)
        return LookBackViewHolder(view)
    }

    inner class LookBackViewHolder(itemView: View) : BaseNewsAdapter.BaseViewHolder(itemView) {
        private val binding = ItemHistoryLookBackBinding.bind(itemView)
        override fun onBindData(newsBean: NewsBean, position: Int) {
            with(binding) {
                tvTitle.text = newsBean.title
                // The corner radius is 20dp converted to pixels for the current density. A
                // circular placeholder is shown while the image loads.
                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .placeholder(R.mipmap.default_image_place_holder_circle)
                    .radius(20f.dip2px(mContext))
                    .into(ivLogo)
                // The label picks the outer adapter's click listener from inside the inner holder
                // and the with block.
                this@HistoryAdapter.setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }
}
