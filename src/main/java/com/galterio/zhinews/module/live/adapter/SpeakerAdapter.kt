/*
 * Binds a dated timeline of speaker posts to list rows, each showing a day label, a time, HTML
 * content and an optional thumbnail. onBindViewHolder hands each non-null item to the content
 * holder, which reads neighbouring items from getList() to decide which connector lines and day
 * labels to show. When a post has a video path, the thumbnail opens a player page; otherwise it
 * opens an image popup for the comma-separated image paths.
 */
package com.galterio.zhinews.module.live.adapter

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.interfaces.OnSingleClickListener
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.ItemLiveSpeakerBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.live.bean.SpeakerBean
import com.galterio.zhinews.module.popup.v.ImagePopUp
import com.galterio.zhinews.module.videoplay.bean.PlayerBean

/**
 * 直播;
 */
class SpeakerAdapter(context: Context, data: List<SpeakerBean>?) : AbsListAdapter<SpeakerBean, SpeakerAdapter.BaseItemViewHolder>(context, data) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseItemViewHolder {
        // Every row uses one layout, so viewType is ignored.
        val view = mInflater.inflate(R.layout.item_live_speaker, parent, false)
        return ItemViewHoler(view)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        val currentItemData = getItem(position)
        if (currentItemData != null) {
            // Only holders extending BaseContentViewHolder get data; any other holder type is left
            // unbound.
            when (holder) {
is BaseContentViewHolder ->  holder.onBindData(currentItemData, position)
else -> {}
            }
        }
    }

    /**
     * 内容ViewHolder父类
     */
    abstract inner class BaseContentViewHolder(itemView: View) :
        BaseItemViewHolder(itemView) {
        abstract fun onBindData(itemData: SpeakerBean, position: Int)
    }

    /**
     * 基类ViewHolder
     */
    open inner class BaseItemViewHolder(itemView: View) :
        AbsListAdapter.BaseViewHolder(itemView)


    /**
     * 内容ViewHolder
     */
    inner class ItemViewHoler(itemView: View) : BaseContentViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused each time a recycled row is rebound.
         */
        private val _binding: ItemLiveSpeakerBinding = ItemLiveSpeakerBinding.bind(itemView)
        override fun onBindData(itemData: SpeakerBean, position: Int) {
            _binding.tvDay.text = TimeUtils.showMonthAndDay(itemData.publishdate)
            _binding.tvTime.text = TimeUtils.showDaysTime(itemData.publishdate)

            _binding.tvContent.text = Html.fromHtml(itemData.content, null, null)
            // A video path takes precedence over images, and the whole imagepath string is loaded
            // as its cover without being split.
            if (!itemData.videopath.isNullOrEmpty()) {
                _binding.ivPlay.setVisible(true)
                _binding.rlImage.setVisible(true)
                ImageLoader.with(mContext).load(itemData.imagepath)
                    .placeholder(R.mipmap.default_image_place_holder_small).radius(dip2px(4f,mContext))
                    .into(_binding.ivImage)
            }else{
                _binding.ivPlay.setVisible(false)
                if (!itemData.imagepath.isNullOrEmpty()) {
                    // Splits on commas and drops trailing empty entries, so "a.jpg,b.jpg," becomes
                    // [a.jpg, b.jpg].
                    val imageList = itemData.imagepath?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toMutableList()
                    // Only the first entry is shown, and only if it contains "http"; otherwise the
                    // image box is hidden.
                    if(!imageList.isNullOrEmpty() && imageList[0].contains("http")){
                        _binding.rlImage.setVisible(true)
                        ImageLoader.with(mContext).load(imageList[0])
                            .placeholder(R.mipmap.default_image_place_holder_small).radius(dip2px(4f,mContext))
                            .into(_binding.ivImage)
                    }else{
                        _binding.rlImage.setVisible(false)
                    }
                }else{
                    _binding.rlImage.setVisible(false)
                }
            }
            // The connector lines join consecutive posts into a timeline, and a list of one item
            // shows neither line.
            getList()?.let {
                if (it.size == 1) {
                    _binding.topLine.setVisible(false)
                    _binding.bottomLine.setVisible(false)
                } else {

                    // The first row has no line above it and the last row has no line below it.
                    when (position) {
                        0 -> { //第一条
                            _binding.topLine.setVisible(false)
                            _binding.bottomLine.setVisible(true)
                        }
                        it.size - 1 -> {//最后一条
                            _binding.topLine.setVisible(true)
                            _binding.bottomLine.setVisible(false)
                        }
                        else -> {
                            // For middle rows, the bottom line is drawn only when the next post
                            // falls on the same month and day.
                            if (it.size > position + 1) {
                                _binding.bottomLine.setVisible(TimeUtils.showMonthAndDay(itemData.publishdate) == TimeUtils.showMonthAndDay(it[position + 1].publishdate))
                            }
                            if (position - 1 >= 0) {
                                _binding.topLine.setVisible(TimeUtils.showMonthAndDay(itemData.publishdate) == TimeUtils.showMonthAndDay(it[position - 1].publishdate))
                            }
                        }
                    }
                }

                // 日期box显示
                if (position - 1 >= 0) {
                    // The day label appears only when the day changes. For three posts dated 3
                    // May, 3 May and 4 May, only rows 0 and 2 show it.
                    _binding.tvDay.setVisible(TimeUtils.showMonthAndDay(itemData.publishdate) != TimeUtils.showMonthAndDay(it[position - 1].publishdate))
                } else {
                    _binding.tvDay.setVisible(true)
                }
            }

            // The listener is reset on every bind, so the itemData it captures belongs to the item
            // currently shown in this row.
            _binding.rlImage.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // This depends on the ivPlay visibility set above, which is turned on only
                    // when videopath is non-empty.
                    if(_binding.ivPlay.isShown){
                        PageJumpUtils.startPlayerPage(mContext,PlayerBean(null,itemData.videopath,itemData.imagepath))
                    }else{
                        // The popup gets the full split image list, unlike the thumbnail, which
                        // shows only the first entry.
                        XPopup.Builder(mContext)
                            .asCustom(ImagePopUp(mContext,itemData.imagepath?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toMutableList()))
                            .show()
                    }
                }
            })
        }

    }
}
