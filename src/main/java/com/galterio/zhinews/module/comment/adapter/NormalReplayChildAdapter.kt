/*
 * Shows reply entries as rows reading "nickname 回复 replied-nickname：content", with each part
 * coloured separately. The constructor's commentType picks one layout for the whole list: the
 * normal child layout for 0 and the live layout for any other value. onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder attaches the base adapter's click and long-click
 * handling before passing the item to the holder's onBindData. showLive changes only the normal
 * holder, shrinking its text and margins.
 */
package com.galterio.zhinews.module.comment.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.ItemCommentLiveChildBinding
import com.galterio.zhinews.databinding.ItemCommentNormalChildBinding
import com.galterio.zhinews.module.comment.bean.ReplayBean
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px

/**
 * showLive and commentType are fixed for the adapter's lifetime, so every row shares the same
 * layout and spacing.
 */
class NormalReplayChildAdapter(
    context: Context,
    dataList: MutableList<ReplayBean>?,
    private val showLive: Boolean = false,
    private val commentType: Int = 0
) :
    AbsListAdapter<ReplayBean, NormalReplayChildAdapter.BaseItemViewHolder>(context, dataList) {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any code
     * other than COMMENT_NORMAL falls to the live layout.
     */
    val COMMENT_NORMAL = 0
    val COMMENT_VERTICAL = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val viewHolder = when (viewType) {
            COMMENT_NORMAL -> {
                val view = mInflater.inflate(R.layout.item_comment_normal_child, parent, false)
                ReplayChildViewHolder(view)
            }
            else -> {
                val view = mInflater.inflate(R.layout.item_comment_live_child, parent, false)
                LiveVerticalReplayChildViewHolder(view)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // A position with no item is left unbound, keeping whatever the recycled view showed
        // before.
        val item = getItem(position) ?: return
        setOnViewClickListener(holder.itemView, position, item)
        setOnViewLongClickListener(holder.itemView, position, item)
        if (holder is BaseContentViewHolder) {
            // The view type is passed as itemStyle, but neither holder reads it.
            holder.onBindData(item, getItemViewType(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position is ignored, so commentType alone decides, e.g. commentType 2 gives
        // COMMENT_VERTICAL for every row.
        return if (commentType == COMMENT_NORMAL) COMMENT_NORMAL else COMMENT_VERTICAL
    }

    inner class ReplayChildViewHolder(itemView: View) :
        BaseContentViewHolder(itemView) {
        private val binding = ItemCommentNormalChildBinding.bind(itemView)

        override fun onBindData(itemData: ReplayBean, itemStyle: Int) {
            val nickName = itemData.nickName
            val beReplyNickName = itemData.beReplyNickName
            val content = itemData.content
            // Span offsets are running lengths, e.g. nickName "Ann", beReplyNickName "Bo", content
            // "hi" give "Ann 回复 Bo：hi" with ranges 0-3, 3-7, 7-9 and 9-12.
            val replyText = SpannableStringBuilder()
            replyText.append(nickName)
            replyText.setSpan(
                ForegroundColorSpan(getColorById(R.color.colorPrimary)),
                0, nickName?.length ?: 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The connector is four characters (space, two characters, space), which is where the
            // +4 in every later offset comes from.
            replyText.append(" 回复 ")
            replyText.setSpan(
                ForegroundColorSpan(getColorById(R.color.black)),
                nickName?.length ?: 0, (nickName?.length ?: 0) + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            replyText.append(beReplyNickName)
            replyText.setSpan(
                ForegroundColorSpan(getColorById(R.color.colorPrimary)),
                (nickName?.length ?: 0) + 4, (nickName?.length ?: 0) + 4 + (beReplyNickName?.length ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The full-width colon adds one character ahead of the content, hence the +1 at the
            // end of this span.
            replyText.append("：$content")
            replyText.setSpan(
                ForegroundColorSpan(getColorById(R.color.black)),
                (nickName?.length ?: 0) + 4 + (beReplyNickName?.length ?: 0),
                (nickName?.length ?: 0) + 4 + (beReplyNickName?.length ?: 0) + (content?.length ?: 0) + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvReplayContent.text = replyText
            //区分直播和详情
            if (showLive) {
                //修改间距
                binding.tvReplayContent.textSize = 13f
                // Margins are changed on the existing params object; the top margin becomes 5dp
                // converted to pixels for this context, and the left and bottom margins are
                // cleared.
                val layoutParams = binding.tvReplayContent.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = dip2px(5f, mContext)
                layoutParams.leftMargin = 0
                layoutParams.bottomMargin = 0
            }
        }
    }

    inner class LiveVerticalReplayChildViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val binding = ItemCommentLiveChildBinding.bind(itemView)
        /**
         * Builds the same text and offsets as the normal holder, but colours the connector and
         * content white instead of black, and never applies showLive spacing.
         */
        override fun onBindData(itemData: ReplayBean, itemStyle: Int) {
            val nickName = itemData.nickName
            val beReplyNickName = itemData.beReplyNickName
            val content = itemData.content
            val replyText = SpannableStringBuilder()
            replyText.append(nickName)
            replyText.setSpan(
                ForegroundColorSpan(getColorById(R.color.colorPrimary)),
                0, nickName?.length ?: 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            replyText.append(" 回复 ")
            replyText.setSpan(
                ForegroundColorSpan(getColorById(R.color.white)),
                nickName?.length ?: 0, (nickName?.length ?: 0) + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            replyText.append(beReplyNickName)
            replyText.setSpan(
                ForegroundColorSpan(getColorById(R.color.colorPrimary)),
                (nickName?.length ?: 0) + 4, (nickName?.length ?: 0) + 4 + (beReplyNickName?.length ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            replyText.append("：$content")
            replyText.setSpan(
                ForegroundColorSpan(getColorById(R.color.white)),
                (nickName?.length ?: 0) + 4 + (beReplyNickName?.length ?: 0),
                (nickName?.length ?: 0) + 4 + (beReplyNickName?.length ?: 0) + (content?.length ?: 0) + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvReplayContent.text = replyText
        }
    }

    /**
     * onBindViewHolder binds data only to holders of this type.
     */
    abstract inner class BaseContentViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        abstract fun onBindData(itemData: ReplayBean, itemStyle: Int)
    }

    /**
     * Open so the content holders can extend it, and used as the adapter's holder type parameter.
     */
    open inner class BaseItemViewHolder(itemView: View) : AbsListAdapter.BaseViewHolder(itemView)
}
