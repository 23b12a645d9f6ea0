/*
 * Shows search results as a list in which each item picks one of five row layouts. getItemViewType
 * turns adapterType and the item's type into one of the view type constants. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder hands the item to that holder's
 * onBindData. Most rows open a detail page through PageJumpUtils when tapped. Section heading rows
 * instead report taps on their arrow through setOnViewClickListener.
 */
package com.galterio.zhinews.module.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.ItemSearchNavTitleBinding
import com.galterio.zhinews.databinding.ItemSearchTextBinding
import com.galterio.zhinews.databinding.NewsLiveItemBinding
import com.galterio.zhinews.databinding.NewsVideoItemBinding
import com.galterio.zhinews.databinding.NewsVideoSmallItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean

class SearchContentAdapter(
    context: Context,
    list: List<NewsBean>?,
    private val adapterType: Int = -1,
) :
    AbsListAdapter<NewsBean, SearchContentAdapter.BaseItemViewHolder>(
        context,
        list
    ) {
    /**
     * RIGHT_PITCURE is the fallback view type; onCreateViewHolder has no branch for it, so it
     * reaches the else branch and gets the left-picture layout.
     */
    var RIGHT_PITCURE = 0
        private set
    /**
     * These values are the view type keys used for recycling, so they must stay distinct;
     * getItemViewType returns them and onCreateViewHolder switches on them.
     */
    val TEXT = 1
    val LOOK_BACK = 2
    val LIVE = 3
    val NAV_TITLE = 4

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemViewHolder {
        return when (viewType) {
            TEXT -> {
                val itemView = mInflater.inflate(R.layout.item_search_text, parent, false)
                TextViewHolder(itemView)
            }
            LOOK_BACK -> {
                val itemView =
                    mInflater.inflate(R.layout.news_video_item, parent, false)
                VideoNewViewHolder(itemView)
            }
            LIVE -> {
                val itemView = mInflater.inflate(R.layout.news_live_item, parent, false)
                LiveNewViewHolder(itemView)
            }
            NAV_TITLE -> {
                val itemView = mInflater.inflate(R.layout.item_search_nav_title, parent, false)
                NavViewHolder(itemView)
            }
            else -> {
                val itemView = mInflater.inflate(
                    R.layout.news_video_small_item,
                    parent,
                    false
                )
                LeftPictureViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseItemViewHolder,
        position: Int
    ) {
        // A position with no item is skipped and nothing is bound to the holder.
        val item = getItem(position) ?: return
        // Every holder built in onCreateViewHolder extends BaseContentViewHolder, so this check
        // only narrows the type so that onBindData can be called.
        if (holder is BaseContentViewHolder) {
            holder.onBindData(item, position)
        }
    }

    /**
     * Only serves as the adapter's holder type parameter and adds nothing to BaseViewHolder.
     */
    open inner class BaseItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    }

    /**
     * Subclasses fill their views from the item in onBindData, which onBindViewHolder calls with
     * the item and its adapter position.
     */
    abstract inner class BaseContentViewHolder(itemView: View) :
        BaseItemViewHolder(itemView) {
        abstract fun onBindData(itemData: NewsBean, position: Int)
    }

    inner class TextViewHolder(view: View) : BaseContentViewHolder(view) {
        private val _binding = ItemSearchTextBinding.bind(view)
        override fun onBindData(itemData: NewsBean, position: Int) {
            // The listener is set again on each bind so that it captures the current item and not
            // one left over from a recycled row.
            itemView.setOnClickListener {
                // getType combines type and secondType into the kind that startNewsWithType uses,
                // along with the id, url and verticalScreen.
                val newsType = PageJumpUtils.getType(itemData.type, itemData.secondType)
                PageJumpUtils.startNewsWithType(
                    mContext,
                    itemData.id,
                    newsType,
                    itemData.url,
                    itemData.verticalScreen
                )
            }
            _binding.tvTitle.text = itemData.title
        }
    }

    inner class LiveNewViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding = NewsLiveItemBinding.bind(itemView)
        /**
         * The second argument is the adapter position despite its name, and it is unused here.
         */
        override fun onBindData(itemData: NewsBean, itemStyle: Int) {
            itemView.setOnClickListener {
                PageJumpUtils.startLiveDetails(mContext, itemData.id, itemData.verticalScreen)
            }
            _binding.tvTitle.text = itemData.title
            _binding.tvTime.text = TimeUtils.showTime(itemData.publishDate)
            val liveActivityFlag: String? = itemData.liveActivityFlag
            if (liveActivityFlag != null) {
                // Hiding rlLive and stopping audioView first means only the "1" case turns them on
                // again. For example, "0" shows the begin image with the indicator hidden, "1"
                // shows the live background and starts the animation, and any other value such as
                // "2" shows the replay image.
                setVisible(_binding.rlLive, false)
                _binding.audioView.stop()
                _binding.ivLive.setImageResource(
                    when (liveActivityFlag) {
                        "0" -> {
                            R.mipmap.iv_live_begin
                        }
                        "1" -> {
                            setVisible(_binding.rlLive, true)
                            _binding.audioView.start()
                            R.mipmap.iv_live_bg
                        }
                        else -> {
                            R.mipmap.iv_live_replay
                        }
                    }
                )
            }
            // Corner radius is 6dp, converted to pixels by dip2px for this context.
            ImageLoader.with(mContext).load(itemData.logo)
                .radius(dip2px(6F, mContext))
                .into(_binding.ivLogo)
        }
    }

    inner class VideoNewViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val  _binding = NewsVideoItemBinding.bind(itemView)
        override fun onBindData(itemData: NewsBean, itemStyle: Int) {
            itemView.setOnClickListener {
                // Look-back rows open with the catalogId and the whole item, not with the id and
                // url as news rows do.
                PageJumpUtils.startLookBackDetails(mContext, itemData.catalogId, itemData)
            }
            _binding.tvTitle.text = itemData.title
            _binding.tvTime.text = TimeUtils.showTime(itemData.publishDate)
            ImageLoader.with(mContext).load(itemData.logo)
                .radius(dip2px(6F, mContext))
                .into(_binding.ivLogo)
            // A duration of 0 hides the label. Any other value is shown as seconds formatted by
            // getTimeFormSecond. The else branch is needed so a recycled row does not keep an old
            // duration.
            if (itemData.duration != 0L) {
                setVisible(_binding.tvDuration, true)
                _binding.tvDuration.text = TimeUtils.getTimeFormSecond(itemData.duration)
            } else {
                setVisible(_binding.tvDuration, false)
            }
        }
    }

    inner class LeftPictureViewHolder(view: View) : BaseContentViewHolder(view) {
        private val  _binding = NewsVideoSmallItemBinding.bind(view)
        override fun onBindData(itemData: NewsBean, position: Int) {
            itemView.setOnClickListener {
                val type = PageJumpUtils.getType(itemData.type, itemData.secondType)
                PageJumpUtils.startNewsWithType(
                    mContext,
                    itemData.id,
                    type,
                    itemData.url,
                    itemData.verticalScreen

                )
            }

            _binding.tvTitle.text = itemData.title
            _binding.tvTime.text = TimeUtils.showTime(itemData.publishDate)

            ImageLoader.with(mContext).load(itemData.logo)
                .placeholder(R.mipmap.default_image_place_holder_small)
                .radius(dip2px(6F, mContext))
                .into(_binding.ivLogo)
            val type: Int = itemData.type
            // Both views are hidden first and shown again only for VIDEO items, so a row reused
            // from a video item loses its play icon and duration.
            setVisible(_binding.tvDuration, false)
            setVisible(_binding.ivPlayTip, false)
            if (type == Constants.NewsType.VIDEO) {
                setVisible(_binding.ivPlayTip, true)
                setVisible(_binding.tvDuration, true)
                _binding.tvDuration.text = TimeUtils.getTimeFormSecond(itemData.duration)
            }
        }

    }

    inner class NavViewHolder(view: View) : BaseContentViewHolder(view) {
        private val _binding = ItemSearchNavTitleBinding.bind(view)
        override fun onBindData(itemData: NewsBean, position: Int) {
            // Only the ivGo arrow takes clicks, and it passes getPosition() and the item; no page
            // jump happens here.
            setOnViewClickListener(_binding.ivGo, getPosition(), itemData)
            // The heading text comes from catalogname, the same field that getItemViewType
            // compares when adapterType is 0.
            _binding.tvTitle.text = itemData.catalogname
        }
    }

    /**
     * adapterType 4 makes every row a look-back row without reading the item. adapterType 0 does
     * so only for items, section headings aside, whose catalogname equals the nav_title_lookback
     * string. Otherwise the item type decides, and a missing item falls through to RIGHT_PITCURE.
     */
    override fun getItemViewType(position: Int): Int {
        if (adapterType == 4) {
            return LOOK_BACK
        }
        val itemData = getItem(position)
        val type: Int? = itemData?.type

        if (adapterType == 0) {
            val title: String? = itemData?.catalogname
            if (title == getStringById(R.string.nav_title_lookback) && type !in Constants.NewsType.SEARCH_ZIXUN..Constants.NewsType.SEARCH_SPECIAL) {
                return LOOK_BACK
            }
        }
        // For example, an item of type LIVE_15 binds through LiveNewViewHolder. A VIDEO item is
        // listed in none of these checks, so it gets RIGHT_PITCURE and LeftPictureViewHolder,
        // which shows its play icon and duration.
        return if (type == Constants.NewsType.SEARCH_ZIXUN
            || type == Constants.NewsType.SEARCH_VIDEO
            || type == Constants.NewsType.SEARCH_AUDIO
            || type == Constants.NewsType.SEARCH_LOOK_BACK
            || type == Constants.NewsType.SEARCH_LIVE
            || type == Constants.NewsType.SEARCH_SPECIAL
        ) {
            NAV_TITLE
        } else if (type == Constants.NewsType.AUDIO
            || type == Constants.NewsType.LIVE_AUDIO
        ) {
            TEXT
        } else if (type == Constants.NewsType.LIVE_1
            || type == Constants.NewsType.LIVE_15
        ) {    //直播
            LIVE
        } else RIGHT_PITCURE
    }
}
