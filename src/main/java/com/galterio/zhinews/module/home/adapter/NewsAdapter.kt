/*
 * Binds a home news feed in a RecyclerView, giving each NewsBean one of twelve row layouts through
 * twelve inner view holders. Each onCreate...ViewHolder override inflates one layout without
 * attaching it and wraps it in its holder, whose onBindData then copies the bean's fields into the
 * view binding created in that holder's constructor. All holders share the adapter's corner
 * radius, context and inflater. Live rows also use the Lifecycle passed to the constructor. The
 * look-back row writes its inner RecyclerView into the public mLookBackRecyclerView field. Most
 * holders finish binding by calling setOnViewClickListener; the menu and look-back rows set their
 * own nested adapters instead.
 */
package com.galterio.zhinews.module.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.NewsAdItemBinding
import com.galterio.zhinews.databinding.NewsAudioItemBinding
import com.galterio.zhinews.databinding.NewsBigGraphicsItemBinding
import com.galterio.zhinews.databinding.NewsDoubleVideoItemBinding
import com.galterio.zhinews.databinding.NewsGraphicItemBinding
import com.galterio.zhinews.databinding.NewsLiveItemBinding
import com.galterio.zhinews.databinding.NewsMainLookbackItemBinding
import com.galterio.zhinews.databinding.NewsMainMenuItemBinding
import com.galterio.zhinews.databinding.NewsMorningItemBinding
import com.galterio.zhinews.databinding.NewsSpecialItemBinding
import com.galterio.zhinews.databinding.NewsVideoItemBinding
import com.galterio.zhinews.databinding.NewsVideoSmallItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.lookback.adapter.LookBackAdapter

/**
 * Open so subclasses can change single row types. mLifecycle is kept only for the audio view in
 * live rows.
 */
open class NewsAdapter(context: Context, list: List<NewsBean>?, private val mLifecycle: Lifecycle) :
    BaseNewsAdapter(context, list) {

    /**
     * Stays null until a look-back row binds. Each later bind replaces it with that row's inner
     * list, so it points at the most recently bound look-back row.
     */
    var mLookBackRecyclerView: RecyclerView? = null
    /**
     * Worked out once at construction from 6 dp with this adapter's context, then reused as the
     * corner radius for every rounded image load below.
     */
    private val IMAGE_RADIUS = dip2px(6f, context)

    inner class GraphicNewViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val _binding: NewsGraphicItemBinding = NewsGraphicItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvTitle.text = newsBean.title
                tvTime.text = TimeUtils.showTime(newsBean.publishDate)
                // Rows are recycled, so visibility has to be set in both branches, or a row that
                // once held a bean with no logo would keep its image hidden. The image is still
                // loaded after this check even when the logo is empty.
                if (newsBean.logo.isNullOrEmpty()) {
                    ivLogo.setVisible(false)
                } else {
                    ivLogo.setVisible(true)
                }
                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .radius(IMAGE_RADIUS)
                    .into(ivLogo)
                // Comes last, once the row's views are filled, so the listener gets this row's
                // position and bean.
                setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }

    inner class BigGraphicNewViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val _binding = NewsBigGraphicsItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvTitle.text = newsBean.title
                tvTime.text = TimeUtils.showTime(newsBean.publishDate)
                if (newsBean.logo.isNullOrEmpty()) {
                    ivLogo.setVisible(false)
                } else {
                    ivLogo.setVisible(true)
                }
                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .radius(IMAGE_RADIUS)
                    .into(ivLogo)
                setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }

    inner class VideoNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val _binding = NewsVideoItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvTitle.text = newsBean.title
                tvTime.text = TimeUtils.showTime(newsBean.publishDate)
                // A duration of 0 is read as unknown and hides the label. The else branch resets a
                // label left visible by a recycled video row.
                if (newsBean.duration != 0L) {
                    tvDuration.setVisible(true)
                    tvDuration.text = TimeUtils.getTimeFormSecond(newsBean.duration)
                } else {
                    tvDuration.setVisible(false)
                }
                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .radius(IMAGE_RADIUS)
                    .into(ivLogo)

                setOnViewClickListener(itemView, position, newsBean)
            }
        }

    }

    inner class VideoNewsSmallViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val _binding = NewsVideoSmallItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvTitle.text = newsBean.title
                tvTime.text = TimeUtils.showTime(newsBean.publishDate)
                if (newsBean.duration != 0L) {
                    tvDuration.setVisible(true)
                    tvDuration.text = TimeUtils.getTimeFormSecond(newsBean.duration)
                } else {
                    tvDuration.setVisible(false)
                }
                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .radius(IMAGE_RADIUS)
                    .into(ivLogo)

                setOnViewClickListener(itemView, position, newsBean)
            }

        }

    }

    /**
     * Shows a live broadcast row whose badge and audio view follow the bean's liveActivityFlag.
     */
    inner class LiveNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val _binding = NewsLiveItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvTitle.text = newsBean.title
                tvTime.text = TimeUtils.showTime(newsBean.publishDate)
                // The overlay is hidden first and only the "1" branch shows it again, so a
                // recycled row that last showed a running broadcast doesn't keep it.
                rlLive.setVisible(false)
                // Called on every bind, including rebinds of a recycled holder, and always with
                // the same adapter Lifecycle.
                audioView.attachLifecycle(mLifecycle)
                // The flag is compared as a string. "0" stops the audio and shows the begin image,
                // "1" shows the overlay and starts the audio, and any other value, null included,
                // stops it and shows the replay image.
                when (newsBean.liveActivityFlag) {
                    "0" -> {
                        audioView.stop()
                        ivLive.setImageResource(R.mipmap.iv_live_begin)
                    }

                    "1" -> {
                        rlLive.setVisible(true)
                        audioView.start()
                        ivLive.setImageResource(R.mipmap.iv_live_bg)
                    }

                    else -> {
                        audioView.stop()
                        ivLive.setImageResource(R.mipmap.iv_live_replay)
                    }
                }
                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .radius(IMAGE_RADIUS)
                    .into(ivLogo)

                setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }


    inner class MorningNewsViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val _binding = NewsMorningItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                // All three date labels come from the same publishDate through different TimeUtils
                // formats. The background is a fixed drawable, not a URL from the bean.
                tvTime.text = TimeUtils.formatTime(newsBean.publishDate)
                tvTime2.text = TimeUtils.showTime(newsBean.publishDate)
                tvWeek.text = TimeUtils.getWeek(newsBean.publishDate)
                ImageLoader.with(mContext)
                    .load(R.mipmap.iv_zao_wan_bao_bg)
                    .radius(IMAGE_RADIUS)
                    .into(ivBg)

                setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }

    /**
     * Ad rows show only the image and react to clicks; no text is bound.
     */
    inner class AdViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val _binding = NewsAdItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .radius(IMAGE_RADIUS)
                    .into(ivLogo)

                setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }

    inner class DoubleVideoNewsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val _binding = NewsDoubleVideoItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvTitle1.text = newsBean.title
                // Each safe call gives null if appCustomParams or movie is missing, so the second
                // title is then set to null.
                tvTitle2.text = newsBean.appCustomParams?.movie?.twoVideoTitle

                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .radius(IMAGE_RADIUS)
                    .into(ivLogo1)
                // The second thumbnail comes from the custom params, not from logo, so it can be
                // null while the first one loads.
                ImageLoader.with(mContext)
                    .load(newsBean.appCustomParams?.movie?.twoVideoPath)
                    .radius(IMAGE_RADIUS)
                    .into(ivLogo2)
                // Both labels start hidden and appear only when a duration is found below, which
                // also clears labels left by a recycled row.
                tvDuration1.setVisible(false)
                tvDuration2.setVisible(false)
                // Both durations come from the formats of the first video only. Format 0 fills the
                // first label and format 1 the second. With one format only tvDuration1 can show,
                // and a null duration keeps its label hidden.
                newsBean.video?.let { videos ->
                    if (videos.isNotEmpty() && !videos[0].formats.isNullOrEmpty()) {
                        videos[0].formats?.let {
                            it[0].duration?.let { duration ->
                                tvDuration1.setVisible(true)
                                // The duration value is first turned into seconds by
                                // formatTurnSecond, then shown with getTimeFormSecond, the same
                                // formatter single video rows use.
                                tvDuration1.text = TimeUtils.getTimeFormSecond(TimeUtils.formatTurnSecond(duration))
                            }
                            if (it.size >= 2) {
                                it[1].duration?.let { duration ->
                                    tvDuration2.setVisible(true)
                                    tvDuration2.text = TimeUtils.getTimeFormSecond(TimeUtils.formatTurnSecond(duration))
                                }
                            }
                        }
                    }
                }
                setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }

    inner class SpecialNewsViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val _binding = NewsSpecialItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvTitle.text = newsBean.title
                tvDes.text = newsBean.summary
                tvTime.text = TimeUtils.showTime(newsBean.publishDate)
                // Unlike the other rows, this image is loaded without IMAGE_RADIUS.
                ImageLoader.with(mContext)
                    .load(newsBean.logo)
                    .into(ivLogo)
                setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }

    /**
     * Shows a catalog name over a wrapping grid of its child items. This holder sets no row click
     * listener.
     */
    inner class HomeMenuViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val _binding = NewsMainMenuItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvCatalogName.text = newsBean.catalogname
                val list = newsBean.listNews

                // A new SpecificAdapter and layout manager are built on every bind from a mutable
                // copy of listNews. Setting the adapter to null for an empty or null list clears
                // items left by a recycled row.
                if (!list.isNullOrEmpty()) {
                    val menuAdapter = SpecificAdapter(mContext, newsBean.listNews?.toMutableList())
                    val flexboxLayoutManager =
                        FlexboxLayoutManager(mContext).apply {
                            // Items go left to right, wrap to a new line when the width runs out,
                            // and stay packed at the start of each line.
                            flexDirection = FlexDirection.ROW
                            flexWrap = FlexWrap.WRAP
                            justifyContent = JustifyContent.FLEX_START
                        }
                    recyclerViewMenu.layoutManager = flexboxLayoutManager
                    recyclerViewMenu.adapter = menuAdapter
                } else {
                    recyclerViewMenu.adapter = null
                }
            }
        }
    }


    /**
     * Audio rows bind only title and time; no image is loaded.
     */
    inner class AudioNewsViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        private val _binding = NewsAudioItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            _binding.run {
                tvTitle.text = newsBean.title
                tvTime.text = TimeUtils.showTime(newsBean.publishDate)
                setOnViewClickListener(itemView, position, newsBean)
            }
        }
    }

    inner class MainLookBackNewsViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        /**
         * Replaced by a new LookBackAdapter on every bind; it lives only so the click listener can
         * be attached.
         */
        private var childAdapter: AbsListAdapter<HomeMenuBean, *>? = null
        private val _binding = NewsMainLookbackItemBinding.bind(itemView)

        override fun onBindData(newsBean: NewsBean, position: Int) {
            // Sets the adapter-wide field, so with several look-back rows it holds whichever one
            // bound last.
            mLookBackRecyclerView = _binding.recyclerViewLookBack
            childAdapter =
                LookBackAdapter(mContext, newsBean.lookbackNews, 0, null)
            _binding.recyclerViewLookBack.adapter = childAdapter
            // The lambda's position shadows the outer parameter and is not used. A tap opens
            // look-back details with the tapped item's id, which may be null. The row itself gets
            // no setOnViewClickListener.
            childAdapter?.setOnItemViewClickListener { view, position, data ->
                PageJumpUtils.startLookBackDetails(mContext, data?.id)
            }
        }
    }

    /**
     * Each factory inflates with parent so the root gets the right layout params, but passes false
     * because RecyclerView attaches item views itself.
     */
    override fun onCreateGraphicNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_graphic_item, parent, false)
        return GraphicNewViewHolder(itemView)
    }

    override fun onCreateBigGraphicNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_big_graphics_item, parent, false)
        return BigGraphicNewViewHolder(itemView)
    }

    override fun onCreateVideoNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_video_item, parent, false)
        return VideoNewsViewHolder(itemView)
    }

    override fun onCreateVideoNewsSmallViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_video_small_item, parent, false)
        return VideoNewsSmallViewHolder(itemView)
    }

    override fun onCreateLiveNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_live_item, parent, false)
        return LiveNewsViewHolder(itemView)
    }

    override fun onCreateMorningNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_morning_item, parent, false)
        return MorningNewsViewHolder(itemView)
    }

    override fun onCreateAdViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_ad_item, parent, false)
        return AdViewHolder(itemView)
    }

    override fun onCreateDoubleVideoNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_double_video_item, parent, false)
        return DoubleVideoNewsViewHolder(itemView)
    }

    /**
     * The inflated list is not given a layout manager here; any layout manager has to come from
     * the layout file or elsewhere.
     */
    override fun onCreateMainLookBackNewsViewHolder(parent: ViewGroup): BaseViewHolder {

        val itemView =
            mInflater.inflate(R.layout.news_main_lookback_item, parent, false)
        return MainLookBackNewsViewHolder(itemView)
    }

    override fun onCreateSpecialNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_special_item, parent, false)
        return SpecialNewsViewHolder(itemView)
    }

    override fun onCreateHomeMenuViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_main_menu_item, parent, false)
        return HomeMenuViewHolder(itemView)
    }

    override fun onCreateAudioNewsViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView =
            mInflater.inflate(R.layout.news_audio_item, parent, false)
        return AudioNewsViewHolder(itemView)
    }
}
