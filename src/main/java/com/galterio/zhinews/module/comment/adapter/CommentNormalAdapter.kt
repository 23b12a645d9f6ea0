/*
 * Binds comment beans to one of four row layouts: a normal comment, a "more" row, a live row and a
 * vertical live row. The row type comes first from the constructor's adapterType and otherwise
 * from showMore plus the row position. onBindViewHolder passes each bean to the holder's
 * onBindData, which fills the views and reports taps to the base adapter's click and long-click
 * listeners. Replies get their own nested NormalReplayChildAdapter, whose taps open XPopup reply
 * editors. Normal rows also toggle praise through OperateManager, change the bean, then refresh
 * the list so each row is redrawn from its bean.
 */
package com.galterio.zhinews.module.comment.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.ItemCommentLiveBinding
import com.galterio.zhinews.databinding.ItemCommentMoreBinding
import com.galterio.zhinews.databinding.ItemCommentNormalBinding
import com.galterio.zhinews.databinding.ItemCommentVerticalLiveBinding
import com.galterio.zhinews.module.comment.IOperateStateChangeListener
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.comment.bean.CommentBean
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.interfaces.ICommentListener
import com.galterio.zhinews.module.popup.v.CommentPopUp
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.galterio.zhinews.module.user.UserManager

/**
 * adapterType is compared against the row type constants, so only 2 and 3 force a live layout; any
 * other value falls back to the normal/"more" choice. When showMore is true, the bean at position
 * 3 is drawn as the "more" row and its comment content is not shown.
 */
class CommentNormalAdapter(context: Context, dataList: List<CommentBean>?, private val showMore: Boolean = false, private val adapterType: Int = 0) //0默认 2 直播 3 直播竖屏
    : AbsListAdapter<CommentBean, CommentNormalAdapter.BaseItemViewHolder>(context, dataList) {

    /**
     * These are the row type ids returned by getItemViewType. The values 2 and 3 double as
     * adapterType codes, so a caller's adapterType can be returned directly as the row type.
     */
    private val COMMENT_NOMAL = 0
    private val COMMENT_MORE = 1
    private val COMMENT_LIVE = 2
    private val COMMENT_VERTICAL_LIVE = 3
    /**
     * Only CommentViewHolder reads this flag, at bind time. Live rows ignore it.
     */
    private var isShowPraiseView: Boolean = true

    override
    /**
     * Any row type other than the three named ones gets the normal comment layout. Each holder
     * binds its view binding once, in its init block.
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        var holder: BaseItemViewHolder? = null
        if (viewType == COMMENT_MORE) {
            holder = CommentMoreViewHolder(mInflater.inflate(R.layout.item_comment_more, parent, false))
        } else if (viewType == COMMENT_LIVE) {
            holder = LiveViewHolder(mInflater!!.inflate(R.layout.item_comment_live, parent, false))
        } else if (viewType == COMMENT_VERTICAL_LIVE) {
            holder = LiveVerticalViewHolder(mInflater!!.inflate(R.layout.item_comment_vertical_live, parent, false))
        } else {
            holder = CommentViewHolder(mInflater.inflate(R.layout.item_comment_normal, parent, false))
        }
        return holder
    }

    override
    /**
     * Positions with no bean are skipped. The row type is passed on as itemStyle.
     */
    fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        val itemData = getItem(position) ?: return
        if (holder is BaseContentViewHolder) {
            holder.onBindData(itemData, getItemViewType(position))
        }
    }

    override
    /**
     * The adapter-wide live modes win over everything else. With adapterType 2, every row is a
     * live row even if showMore is true. With adapterType 0 and showMore true, position 3 is a
     * "more" row and positions 0–2 and 4+ are normal rows. A list with fewer than four items never
     * shows a "more" row.
     */
    fun getItemViewType(position: Int): Int {
        if (adapterType == COMMENT_LIVE) {
            return COMMENT_LIVE
        }
        if (adapterType == COMMENT_VERTICAL_LIVE) {
            return COMMENT_VERTICAL_LIVE
        }
        return if (showMore && position == 3) {
            COMMENT_MORE
        } else COMMENT_NOMAL
    }

    /**
     * The new value only reaches rows bound after this call. Rows already on screen keep their old
     * visibility until the list is refreshed.
     */
    fun setShowPraiseView(isShowPraiseView: Boolean) {
        this.isShowPraiseView = isShowPraiseView
    }

    /**
     * This is the holder type the adapter is declared with, so every created holder must extend
     * it.
     */
    open inner class BaseItemViewHolder(itemView: View) : AbsListAdapter.BaseViewHolder(itemView)

    /**
     * onBindViewHolder binds only holders of this type, so every displayed row type extends it.
     */
    abstract inner class BaseContentViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        abstract fun onBindData(itemData: CommentBean, itemStyle: Int)
    }

    inner class CommentMoreViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding: ItemCommentMoreBinding

        override
        fun onBindData(itemData: CommentBean, itemStyle: Int) {
            // Only the tvMore tap is wired. It reports this position and its bean to the adapter's
            // click listener.
            setOnViewClickListener(_binding.tvMore, getPosition(), itemData)
        }

        init {
            _binding = ItemCommentMoreBinding.bind(itemView)
        }
    }

    inner class LiveVerticalViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding: ItemCommentVerticalLiveBinding

        override
        /**
         * The name and content share one TextView, built as nickName + "：" + content, and only the
         * name part is colored. For example, "Ann" and "hi" give "Ann：hi" with a span from 0 to 3.
         * A null nickName prints as "null" and gets a zero-length span, so nothing is colored.
         */
        fun onBindData(itemData: CommentBean, itemStyle: Int) {
            setOnViewClickListener(_binding.tvName, getPosition(), itemData)
            setOnViewLongClickListener(_binding.tvName, getPosition(), itemData)
            val binding: ItemCommentVerticalLiveBinding = _binding
            binding.tvName.setText(itemData.nickName + "：" + itemData.content)
            binding.recyclerView.setVisible(itemData.replays != null && !itemData.replays!!.isEmpty())
            val sb: SpannableStringBuilder = SpannableStringBuilder(binding.tvName.getText())
            val fcs: ForegroundColorSpan = ForegroundColorSpan(getColorById(R.color.colorPrimary))
            // The span runs from 0 to the nickname length. That is exactly the name before the "："
            // separator, because the name is the first thing in the text.
            sb.setSpan(fcs, 0, itemData.nickName?.length ?: 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvName.setText(sb)
            if (itemData.replays != null && !itemData.replays!!.isEmpty()) {
                // The replies are copied into a new mutable list before being handed to the child
                // adapter.
                val replayAdapter = NormalReplayChildAdapter(getMContext(), itemData.replays!!.toMutableList(), false, 1)
                // Tapping a reply opens the reply editor, addressed to that reply's author. The
                // editor gets this comment's id as the parent and the reply's own id. Both ids are
                // turned into strings by interpolation.
                replayAdapter.setOnItemViewClickListener { replaycitemView, position, replayBean ->
                    if (replayBean != null) {
                        XPopup.Builder(mContext)
                            .autoOpenSoftInput(true)
                            .asCustom(EditCommentPopUp(mContext, SendCommentReplayBean(replayBean.avatar, replayBean.nickName, replayBean.uid, "${itemData.commentId}", "${replayBean.commentId}", "")))
                            .show()
                    }
                }
                // A long press opens CommentPopUp for the reply's uid. Only reply() does anything:
                // it opens the same editor as a tap does.
                replayAdapter.setOnItemViewLongClickListener { replaycitemView, position, replayBean ->
                    XPopup.Builder(mContext)
                        .autoOpenSoftInput(true)
                        .asCustom(CommentPopUp(mContext, replayBean?.uid, object : ICommentListener{
                            override
                            fun reply() {
                                if (replayBean != null) {
                                    XPopup.Builder(mContext)
                                        .autoOpenSoftInput(true)
                                        .asCustom(EditCommentPopUp(mContext, SendCommentReplayBean(replayBean.avatar, replayBean.nickName, replayBean.uid, "${itemData.commentId}", "${replayBean.commentId}", "")))
                                        .show()
                                }
                            }

                            override
                            fun delete() {}

                            override
                            fun report() {}

                        }))
                        .show()
                }
                // Every bind sets the adapter again, because a recycled holder still has the reply
                // adapter of the bean it showed before.
                _binding.recyclerView.setAdapter(replayAdapter)
            } else {
                // Rows without replies clear the nested adapter. Otherwise replies left over from
                // the holder's earlier bean would stay attached.
                _binding.recyclerView.setAdapter(null)
            }
        }

        init {
            _binding = ItemCommentVerticalLiveBinding.bind(itemView)
        }
    }

    inner class LiveViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding: ItemCommentLiveBinding

        override
        /**
         * This works the same way as the vertical live row, but on the live layout. The child
         * adapter is built with a single extra argument of true, instead of false and 1.
         */
        fun onBindData(itemData: CommentBean, itemStyle: Int) {
            setOnViewClickListener(_binding.tvName, getPosition(), itemData)
            setOnViewLongClickListener(_binding.tvName, getPosition(), itemData)
            val binding: ItemCommentLiveBinding = _binding
            binding.tvName.setText(itemData.nickName + "：" + itemData.content)
            binding.recyclerView.setVisible(itemData.replays != null && !itemData.replays!!.isEmpty())
            val sb: SpannableStringBuilder = SpannableStringBuilder(binding.tvName.getText())
            val fcs: ForegroundColorSpan = ForegroundColorSpan(getColorById(R.color.colorPrimary))
            sb.setSpan(fcs, 0, itemData.nickName?.length ?: 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvName.setText(sb)
            if (itemData.replays != null && !itemData.replays!!.isEmpty()) {
                val replayAdapter = NormalReplayChildAdapter(getMContext(), itemData.replays!!.toMutableList(), true)
                replayAdapter.setOnItemViewClickListener { replaycitemView, position, replayBean ->
                    if (replayBean != null) {
                        XPopup.Builder(mContext)
                            .autoOpenSoftInput(true)
                            .asCustom(EditCommentPopUp(mContext, SendCommentReplayBean(replayBean.avatar, replayBean.nickName, replayBean.uid, "${itemData.commentId}", "${replayBean.commentId}", "")))
                            .show()
                    }
                }
                replayAdapter.setOnItemViewLongClickListener { replaycitemView, position, replayBean ->
                    XPopup.Builder(mContext)
                        .autoOpenSoftInput(true)
                        .asCustom(CommentPopUp(mContext, replayBean?.uid, object : ICommentListener{
                            override
                            fun reply() {
                                if (replayBean != null) {
                                    XPopup.Builder(mContext)
                                        .autoOpenSoftInput(true)
                                        .asCustom(EditCommentPopUp(mContext, SendCommentReplayBean(replayBean.avatar, replayBean.nickName, replayBean.uid, "${itemData.commentId}", "${replayBean.commentId}", "")))
                                        .show()
                                }
                            }

                            override
                            fun delete() {}

                            override
                            fun report() {}

                        }))
                        .show()
                }
                _binding.recyclerView.setAdapter(replayAdapter)
            } else {
                _binding.recyclerView.setAdapter(null)
            }
        }

        init {
            _binding = ItemCommentLiveBinding.bind(itemView)
        }
    }

    inner class CommentViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding: ItemCommentNormalBinding

        override
        /**
         * The reply label carries the row click, and the comment text carries the long click. The
         * praise icon has its own listener, which is set up again on every bind so it captures the
         * current bean.
         */
        fun onBindData(itemData: CommentBean, itemStyle: Int) {
            setOnViewClickListener(_binding.tvReplay, getPosition(), itemData)
            setOnViewLongClickListener(_binding.tvComment, getPosition(), itemData)
            // Praising requires a logged-in user. Otherwise the login page opens and nothing is
            // sent.
            _binding.ivPraise.setOnClickListener {
                val user: UserManager = UserManager.getInstance(getMContext())
                if (!user.isLogged()) {
                    PageJumpUtils.startLoginPage(mContext)
                    return@setOnClickListener
                }
                val operateManager: OperateManager = OperateManager.getInstance(getMContext())
                // The result callback changes both this holder's views and the captured bean. The
                // views may be updated after the holder has been reused for another row.
                operateManager.doPraise(3, itemData.commentId, object : IOperateStateChangeListener {
                    override
                    fun onOperateSuccess(flag: Int?, msg: String?) {
                        // Flag 1 means the comment is now praised. A count of 4 becomes 5, and the
                        // stored flag becomes "1" if praiseInfo exists.
                        if (flag == 1) {

                            _binding.tvPraiseNumber.setTextColor(getColorById(R.color.colorCommentNumber))
                            _binding.ivPraise.setImageResource(R.mipmap.iv_praise_select)
                            itemData.praiseCount = itemData.praiseCount + 1
                            itemData.praiseInfo?.flag="1"
                            showToast(msg)
                        } else if (flag == 0) {
                            _binding.tvPraiseNumber.setTextColor(getColorById(R.color.colorTextTertiary))
                            _binding.ivPraise.setImageResource(R.mipmap.iv_praise)
                            itemData.praiseInfo?.flag="0"
                            if (itemData.praiseCount > 0) {
                                itemData.praiseCount = itemData.praiseCount - 1
                            }
                            showToast(msg)
                        }
                        // This runs for every flag, including flags other than 0 or 1. All rows
                        // are rebound from their beans, so the count text and icon end up matching
                        // the updated bean rather than whatever view the callback touched.
                        notifyDataSetChanged()
                    }

                    override
                    fun onOperateError(errorMsg: String?) {
                        showToast(errorMsg)
                    }
                })
            }
            val binding: ItemCommentNormalBinding = _binding
            binding.tvName.setText(itemData.nickName)
            // The count is shown as plain text. It is hidden at 0 here, but the visibility is set
            // again at the end of this bind.
            binding.tvPraiseNumber.setText(itemData.praiseCount.toString() + "")
            binding.tvComment.setText(itemData.content)
            binding.tvCommentTime.setText(TimeUtils.showTime(itemData.addTime))
            binding.recyclerView.setVisible(itemData.replays != null && !itemData.replays!!.isEmpty())
            binding.tvPraiseNumber.setVisible(itemData.praiseCount > 0)
            var iv_praise:Int=R.mipmap.iv_praise
            // Only the exact string "1" counts as praised. A missing praiseInfo or any other flag
            // value shows the unpraised icon and the tertiary text color.
            if(itemData.praiseInfo?.flag=="1"){
                iv_praise=R.mipmap.iv_praise_select
                binding.tvPraiseNumber.setTextColor(getColorById(R.color.colorCommentNumber))
            }else{
                iv_praise=R.mipmap.iv_praise
                binding.tvPraiseNumber.setTextColor(getColorById(R.color.colorTextTertiary))
            }
            binding.ivPraise.setImageResource(iv_praise)
            // The avatar is loaded with a corner radius of 15 dp, converted to pixels for this
            // context.
            ImageLoader.with(getMContext()).load(itemData.avatar).radius(dip2px(15f, getMContext())).into(binding.ivHead)
            if (itemData.replays != null && !itemData.replays!!.isEmpty()) {
                // Normal rows use the child adapter's default arguments. The tap and long-press
                // handling below is the same as in the live rows.
                val replayAdapter = NormalReplayChildAdapter(getMContext(), itemData.replays!!.toMutableList())
                replayAdapter.setOnItemViewClickListener { replaycitemView, position, replayBean ->
                    if (replayBean != null) {
                        XPopup.Builder(mContext)
                            .autoOpenSoftInput(true)
                            .asCustom(EditCommentPopUp(mContext, SendCommentReplayBean(replayBean.avatar, replayBean.nickName, replayBean.uid, "${itemData.commentId}", "${replayBean.commentId}", "")))
                            .show()
                    }
                }
                replayAdapter.setOnItemViewLongClickListener { replaycitemView, position, replayBean ->
                    XPopup.Builder(mContext)
                        .autoOpenSoftInput(true)
                        .asCustom(CommentPopUp(mContext, replayBean?.uid, object : ICommentListener{
                            override
                            fun reply() {
                                if (replayBean != null) {
                                    XPopup.Builder(mContext)
                                        .autoOpenSoftInput(true)
                                        .asCustom(EditCommentPopUp(mContext, SendCommentReplayBean(replayBean.avatar, replayBean.nickName, replayBean.uid, "${itemData.commentId}", "${replayBean.commentId}", "")))
                                        .show()
                                }
                            }

                            override
                            fun delete() {}

                            override
                            fun report() {}

                        }))
                        .show()
                }
                // As in the live rows, every bind sets the nested adapter again, or clears it when
                // there are no replies. Otherwise a recycled holder would keep showing another
                // comment's replies.
                _binding.recyclerView.setAdapter(replayAdapter)
            } else {
                _binding.recyclerView.setAdapter(null)
            }
            // These calls run last, so they replace the count-based visibility set above. When
            // isShowPraiseView is true, the count is shown even when it is 0.
            binding.ivPraise.setVisible(isShowPraiseView)
            binding.tvPraiseNumber.setVisible(isShowPraiseView)
        }

        init {
            _binding = ItemCommentNormalBinding.bind(itemView)
        }
    }
}
