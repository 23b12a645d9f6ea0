/*
 * Supplies the simple-style rows of the home news list. Each onCreate hook that BaseNewsAdapter
 * declares inflates a simple_* layout and wraps it in the matching inner holder. That holder's
 * onBindData then fills the row from a NewsBean. Graphic and big graphic items share one layout
 * and holder, and so do video and small video items. The holders are inner classes, so they read
 * mContext, mInflater and mImageRadius from the adapter. Most holders set the title, the formatted
 * publish date and a rounded logo, and hand the position and bean to setOnViewClickListener.
 */
package com.galterio.zhinews.module.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.SimpleAdNewsItemBinding
import com.galterio.zhinews.databinding.SimpleAudioNewsItemBinding
import com.galterio.zhinews.databinding.SimpleDoubleVideoNewsItemBinding
import com.galterio.zhinews.databinding.SimpleGraphicNewsItemBinding
import com.galterio.zhinews.databinding.SimpleHomeMenuItemBinding
import com.galterio.zhinews.databinding.SimpleLiveNewsItemBinding
import com.galterio.zhinews.databinding.SimpleMainLookBackNewsItemBinding
import com.galterio.zhinews.databinding.SimpleMorningNewsItemBinding
import com.galterio.zhinews.databinding.SimpleSpecialNewsItemBinding
import com.galterio.zhinews.databinding.SimpleVideoNewsItemBinding
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean

/**
 * Keeps no data of its own apart from mImageRadius; the context and the possibly null list go
 * straight to BaseNewsAdapter.
 */
class SimpleNewsAdapter(
    context: Context,
    list: List<NewsBean>?,
) : BaseNewsAdapter(context, list) {

    /**
     * Corner radius for every logo this adapter loads, worked out once from 6f and mContext
     * through dip2px, so binding never repeats the conversion.
     */
    private var mImageRadius = dip2px(6f, mContext)

    /**
     * 加载相应的布局文件
     *
     * @param parent ViewGroup
     * @return GraphicNewViewHolder
     */
    override fun onCreateGraphicNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        // attachToRoot is false because RecyclerView adds the returned view itself; with true the
        // view would already have a parent, and adding it would throw.
        val view = mInflater.inflate(R.layout.simple_graphic_news_item, parent, false)
        return GraphicNewViewHolder(view)
    }

    /**
     * Big graphic items reuse the plain graphic layout and holder, so in this style the two types
     * look the same.
     */
    override fun onCreateBigGraphicNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_graphic_news_item, parent, false)
        return GraphicNewViewHolder(view)
    }

    override fun onCreateVideoNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_video_news_item, parent, false)
        return VideoNewsViewHolder(view)
    }

    /**
     * Small video items reuse the full video layout and holder, duration label included.
     */
    override fun onCreateVideoNewsSmallViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_video_news_item, parent, false)
        return VideoNewsViewHolder(view)
    }

    override fun onCreateLiveNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_live_news_item, parent, false)
        return LiveNewsViewHolder(view)
    }

    override fun onCreateMorningNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_morning_news_item, parent, false)
        return MorningNewsViewHolder(view)
    }

    override fun onCreateAdViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_ad_news_item, parent, false)
        return AdViewHolder(view)
    }

    override fun onCreateDoubleVideoNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_double_video_news_item, parent, false)
        return DoubleVideoNewsViewHolder(view)
    }

    override fun onCreateMainLookBackNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_main_look_back_news_item, parent, false)
        return MainLookBackNewsViewHolder(view)
    }

    override fun onCreateSpecialNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_special_news_item, parent, false)
        return SpecialNewsViewHolder(view)
    }

    override fun onCreateHomeMenuViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_home_menu_item, parent, false)
        return HomeMenuViewHolder(view)
    }

    override fun onCreateAudioNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = mInflater.inflate(R.layout.simple_audio_news_item, parent, false)
        return AudioNewsViewHolder(view)
    }

    /**
     * Adds nothing to BaseNewsAdapter's choice of view type.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Video row: it also shows a duration label, which appears only for items that have a positive
     * duration.
     */
    inner class VideoNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Binding happens once per holder, so the child views are looked up a single time and
         * reused each time the holder is recycled.
         */
        private val _binding = SimpleVideoNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.tvTitle.text = newsBean.title
            _binding.tvDate.text = TimeUtils.showTime(newsBean.publishDate)
            // The loader chain sets its options before into(), which names the row's logo view as
            // the target; every holder below uses the same chain and the shared radius.
            ImageLoader.with(mContext).load(newsBean.logo)
                .radius(mImageRadius)
                .into(_binding.ivLogo)
            // The text is set even when the label is about to be hidden, so a recycled row never
            // keeps another item's duration.
            _binding.tvDuration.text = TimeUtils.getTimeFormSecond(newsBean.duration)
            // A duration of 0 or below hides the label; for example, 0 hides it and 95 shows it.
            _binding.tvDuration.setVisible(newsBean.duration > 0)
            // itemView is the view the binding was made from, so this is the same root view that
            // the other holders register on.
            itemView.setOnViewClickListener(position, newsBean)
        }
    }

    /**
     * Serves both graphic and big graphic items.
     */
    inner class GraphicNewViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleGraphicNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.tvTitle.text = newsBean.title
            _binding.tvDate.text = TimeUtils.showTime(newsBean.publishDate)
            ImageLoader.with(mContext).load(newsBean.logo)
                .radius(mImageRadius)
                .into(_binding.ivLogo)
            // Registering again on every bind means a recycled holder reports the current position
            // and bean, not the ones from its earlier use.
            _binding.root.setOnViewClickListener(position, newsBean)
        }
    }

    /**
     * Live row: title, date and rounded logo, bound the same way as the graphic row.
     */
    inner class LiveNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleLiveNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.tvTitle.text = newsBean.title
            _binding.tvDate.text = TimeUtils.showTime(newsBean.publishDate)
            ImageLoader.with(mContext).load(newsBean.logo)
                .radius(mImageRadius)
                .into(_binding.ivLogo)
            _binding.root.setOnViewClickListener(position, newsBean)
        }
    }

    /**
     * Morning row: bound the same way as the graphic row, from its own layout.
     */
    inner class MorningNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleMorningNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.tvTitle.text = newsBean.title
            _binding.tvDate.text = TimeUtils.showTime(newsBean.publishDate)
            ImageLoader.with(mContext).load(newsBean.logo)
                .radius(mImageRadius)
                .into(_binding.ivLogo)
            _binding.root.setOnViewClickListener(position, newsBean)
        }
    }

    /**
     * Ad row: an ad item gets the same title, date, logo and click registration as a news item.
     */
    inner class AdViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleAdNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.tvTitle.text = newsBean.title
            _binding.tvDate.text = TimeUtils.showTime(newsBean.publishDate)
            ImageLoader.with(mContext).load(newsBean.logo)
                .radius(mImageRadius)
                .into(_binding.ivLogo)
            _binding.root.setOnViewClickListener(position, newsBean)
        }
    }

    /**
     * Double video row: only one title, date and logo are filled, all taken from the single bean.
     */
    inner class DoubleVideoNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleDoubleVideoNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.tvTitle.text = newsBean.title
            _binding.tvDate.text = TimeUtils.showTime(newsBean.publishDate)
            ImageLoader.with(mContext).load(newsBean.logo)
                .radius(mImageRadius)
                .into(_binding.ivLogo)
            _binding.root.setOnViewClickListener(position, newsBean)
        }
    }

    inner class MainLookBackNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleMainLookBackNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
        }
    }

    /**
     * Special row: bound the same way as the graphic row.
     */
    inner class SpecialNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleSpecialNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.tvTitle.text = newsBean.title
            _binding.tvDate.text = TimeUtils.showTime(newsBean.publishDate)
            ImageLoader.with(mContext).load(newsBean.logo)
                .radius(mImageRadius)
                .into(_binding.ivLogo)
            _binding.root.setOnViewClickListener(position, newsBean)
        }
    }

    inner class HomeMenuViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleHomeMenuItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
        }
    }

    /**
     * Audio row: unlike the video row, it shows no duration, only title, date and rounded logo.
     */
    inner class AudioNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val _binding = SimpleAudioNewsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.tvTitle.text = newsBean.title
            _binding.tvDate.text = TimeUtils.showTime(newsBean.publishDate)
            ImageLoader.with(mContext).load(newsBean.logo)
                .radius(mImageRadius)
                .into(_binding.ivLogo)
            _binding.root.setOnViewClickListener(position, newsBean)
        }
    }


}
