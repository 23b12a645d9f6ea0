/*
 * Shows one news article, whose id comes from the fragment arguments. The header and byline go in
 * text views and the HTML body goes in a WebView created in code, with an audio sub-fragment added
 * when the article has audio. Each view model result reaches an observer registered in
 * initVariables, and each observer branches on an integer state code; only state 1554 reads the
 * data. When the page finishes loading, it requests the author, ad and related news, fills the
 * labels and embeds the comment fragment. Translation sends six stored strings off and writes the
 * result back into the same views, while hasTranslate stops the reload from repeating those
 * requests.
 */
package com.galterio.zhinews.module.graphicnews.v

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.databinding.GraphicNewsFragmentBinding
import com.galterio.zhinews.module.author.bean.AuthorDetailBean
import com.galterio.zhinews.module.author.bean.SimpleAuthorBean
import com.galterio.zhinews.module.author.vm.AuthorViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.IOperateStateChangeListener
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.comment.v.IncludeCommentFragment
import com.galterio.zhinews.module.comment.vm.CommentViewModel
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.graphicnews.adapter.GraphicNewsAuthorAdapter
import com.galterio.zhinews.module.graphicnews.adapter.LabelAdapter
import com.galterio.zhinews.module.graphicnews.adapter.RecommandAdapter
import com.galterio.zhinews.module.graphicnews.bean.LanguageBean
import com.galterio.zhinews.module.graphicnews.vm.GraphicNewsViewModel
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.galterio.zhinews.module.popup.v.GuidanceLayerPopUp
import com.galterio.zhinews.module.popup.v.ImagePopUp
import com.galterio.zhinews.module.share.OnShareListener2
import com.galterio.zhinews.module.share.ShareUtils
import com.galterio.zhinews.module.share.bean.ShareBean
import com.galterio.zhinews.module.videoplay.bean.PlayerBean
import com.galterio.zhinews.parser.GsonUtils
import com.galterio.zhinews.views.CustomWebView
import com.norvirio.library.common.debug.JLog

/**
 * 图文新闻详情页。
 */
class GraphicNewsFragment : RxBus2EventFragment() {
    /**
     * Binding created in initViews from the inflated layout; every view access goes through ?. so
     * calls made while it is null do nothing.
     */
    private var _binding: GraphicNewsFragmentBinding? = null
    private var mViewModel: GraphicNewsViewModel? = null
    private var mCommentViewModel: CommentViewModel? = null
    private var mAuthorViewModel: AuthorViewModel? = null
    /**
     * Set in initVariables to the "key_news_id" argument, or to an empty string when the argument
     * is missing.
     */
    private var mNewsId: String? = null
    /**
     * Last article delivered with state 1554, kept for the page-finished requests, sharing,
     * commenting, audio and the translation flags.
     */
    private var mNewDetailsBean: NewDetailsBean? = null
    /**
     * First item of the ad result; the ad image click opens this entry.
     */
    private var mAdNewsBean: NewsBean? = null
    /**
     * Created on first use and reused afterwards, so its click listener is attached only once.
     */
    private var mTranslateDialog: TranslateDialog? = null
    private var customWebView: CustomWebView? = null
    /**
     * Set to true once a translated or restored body has been loaded, so later page-finished
     * callbacks return before issuing follow-up requests; nothing in this class sets it back to
     * false.
     */
    private var hasTranslate: Boolean = false
    /**
     * Exactly six entries once details arrive (title, refer name, author, date, summary, content),
     * in the index order that onTranslateCompleted reads back.
     */
    private val mNeedTranslateContents = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the framework never calls onCreateOptionsMenu for this fragment, so
        // the translate and share menu entries would not appear.
        setHasOptionsMenu(true)
    }

    override fun createView(): Int {
        return R.layout.graphic_news_fragment
    }

    /**
     * Hides every optional section up front; each one is shown only when its own data arrives.
     * Then it wires the bottom bar, shows the guide and builds the WebView.
     */
    override fun initViews(view: View?) {
        if (view != null) {
            _binding = GraphicNewsFragmentBinding.bind(view)
        }
        _binding?.headView?.root?.setVisible(false)
        _binding?.morningView?.root?.setVisible(false)
        _binding?.audioContainer?.setVisible(false)
        _binding?.webContainer?.setVisible(false)
        _binding?.authorView?.root?.setVisible(false)
        _binding?.rvLabel?.setVisible(false)
        _binding?.adView?.root?.setVisible(false)
        _binding?.recommendView?.root?.setVisible(false)
        _binding?.commentView?.root?.setVisible(false)

        // All five listeners share mOnSingleClickListener, and onSingleClick then tells the views
        // apart by id.
        _binding?.let {
            it.adView.ivAd.setOnClickListener(mOnSingleClickListener)
            it.bottomComment.tvLetMeSay.setOnClickListener(mOnSingleClickListener)
            it.bottomComment.rlCommentNumber.setOnClickListener(mOnSingleClickListener)
            it.bottomComment.ivBottomShare.setOnClickListener(mOnSingleClickListener)
            it.bottomComment.ivBottomStar.setOnClickListener(mOnSingleClickListener)
        }

        firstOpenPage()
        initWebView()
    }

    /**
     * Shows the guidance popup only the first time: the stored flag defaults to false, and it is
     * written as true before the popup appears, so the popup shows once per install's preferences.
     */
    private fun firstOpenPage() {
        val isFirstFragment =
            SPUtils.getBoolean(requireContext(), "key_first_open_graphic_news_fragment", false)
        if (!isFirstFragment) {
            SPUtils.putBoolean(requireContext(), "key_first_open_graphic_news_fragment", true)
            // The stored bar height is passed to the guidance popup, and 103 is used when no value
            // has been saved.
            val systemBarHeight = SPUtils.getInt(requireContext(), "key_system_bar_height", 103)
            XPopup.Builder(mActivity)
                .asCustom(GuidanceLayerPopUp(mActivity, systemBarHeight))
                .show()
        }
    }

    private fun initWebView() {
        // The WebView is built in code rather than taken from the layout, so showNewsDetail can
        // detach it and attach it to webContainer.
        customWebView = CustomWebView(mActivity)
        val callBack = object : CustomWebView.CallBackOnPageFinished {
            override fun share(
                shareTitle: String?,
                shareDes: String?,
                shareImagePath: String?,
                shareUrl: String?
            ) {
                // nothing
            }

            override fun openImage(position: Int, src: String?, aryImages: Array<String>?) {
                JLog.d("openImage, position: $position, src: $src, imageSize:${aryImages?.size ?: 0}")
                // A missing or empty image array ends the call without showing anything.
                if (aryImages == null || aryImages.isEmpty()) {
                    return
                }
                // The popup is built inside runOnUiThread, so it is created on the main thread
                // whichever thread calls this method; if mActivity is null, nothing happens.
                mActivity?.run {
                    runOnUiThread {
                        XPopup.Builder(mActivity)
                            .asCustom(
                                ImagePopUp(
                                    mActivity,
                                    aryImages.toMutableList(), position
                                )
                            )
                            .show()
                    }
                }
            }

            override fun openVideo(currentSrc: String?, currentDur: String?) {
                JLog.d("openVideo:$currentSrc>>$currentDur")
                // Only the source and duration come from the page; the other two constructor
                // arguments are passed as empty strings.
                val playerBean = PlayerBean("", currentSrc, "", currentDur)
                PageJumpUtils.startPlayerPage(mActivity, playerBean)
            }

            override fun getImages(aryImages: Array<String>?) {
                JLog.d("getImages:${aryImages?.size}")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                JLog.d("onPageFinished, url: $url")
                // The font size is applied before the lifecycle check, so when the call is
                // deferred it runs again on the later call.
                customWebView?.setFontSize(view)

                // Follow-up requests and the comment fragment are deferred until the fragment
                // resumes when the page finishes loading while the fragment is not resumed.
                if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                    // 页面不在前台时，等回到前台再处理。
                    val pageCallBack = this
                    // The observer waits for ON_RESUME, removes itself so it fires only once, and
                    // then calls the same callback again. That second call finds the state RESUMED
                    // and goes on past this block.
                    lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_RESUME) {
                                source.lifecycle.removeObserver(this)
                                pageCallBack.onPageFinished(view, url)
                            }
                        }
                    })
                    return
                }

                // doLoadRichData in onTranslateCompleted loads the page again. Without this return
                // the author, ad and related requests would be sent again and another comment
                // fragment would be added.
                if (hasTranslate) {
                    // 当前是翻译后的内容，避免此回调执行其他操作。
                    return
                }

                // 获取作者信息
                val isAuthor = mNewDetailsBean?.refertype == "1"
                // The author is only requested when refertype is "1" and there is a non-empty
                // author id; otherwise authorView stays hidden from initViews.
                val authorId = mNewDetailsBean?.authorid
                if (isAuthor && !authorId.isNullOrEmpty()) {
                    mAuthorViewModel?.getAuthorDetail(authorId)
                }

                // 获取 label
                showNewsLabels(mNewDetailsBean?.label)

                // 获取广告
                mViewModel?.getGraphicNewsAd()

                // 获取相关新闻
                mNewDetailsBean?.let {
                    // The label list goes to the view model serialized as JSON, together with the
                    // article's type, secondtype and id.
                    mViewModel?.getNewsList(it.type, it.secondtype, GsonUtils.parserObject2Json(it.label), it.id)
                }

                // 获取评论
                val bundle = Bundle()
                // Arguments read by IncludeCommentFragment: a type of 1, the article id as the
                // relation id, and a flag for the more-comments mode.
                bundle.putInt("key_type", 1)
                bundle.putString("key_relaid", mNewsId)
                bundle.putBoolean("KEY_COMMENT_MORE", true)
                // The comment fragment is added only here, after the body has loaded, and only
                // then is its container made visible.
                addFragment(R.id.commentContainer, IncludeCommentFragment::class.java, bundle)
                _binding?.commentView?.root?.setVisible(true)
            }
        }
        customWebView?.setCallBackOnPageFinished(callBack)
    }

    override fun initVariables() {
        mViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            GraphicNewsViewModel::class.java
        )
        mCommentViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            CommentViewModel::class.java
        )
        mAuthorViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            AuthorViewModel::class.java
        )
        // Each LiveData is observed with the fragment as owner, and each one sends its wrapper to
        // a handler below that branches on the state code.
        mViewModel?.newDetailsLiveData?.observe(this) {
            onGetNewsDetailsDataChanged(it)
        }
        mViewModel?.newsReturnDataLiveData?.observe(this) {
            onGetRecommendNewsListDataChanged(it)
        }
        mViewModel?.newsAdLiveData?.observe(this) {
            onGetGraphicNewsAdDataChanged(it)
        }
        mViewModel?.translateLiveData?.observe(this) {
            onPostTranslateDataChanged(it)
        }
        // A total of 0 empties and hides the counter; any other value is shown as its decimal
        // text, for example 12 becomes "12".
        mCommentViewModel?.commentTotalLiveData?.observe(this) {
            if (it == 0) {
                _binding?.bottomComment?.tvCommentNumber?.text = ""
                _binding?.bottomComment?.tvCommentNumber?.setVisible(false)
            } else {
                _binding?.bottomComment?.tvCommentNumber?.text = it.toString()
                _binding?.bottomComment?.tvCommentNumber?.setVisible(true)
            }
        }
        mAuthorViewModel?.authorDetailLiveData?.observe(this) {
            onGetAuthorDetailDataChanged(it)
        }

        // Falling back to an empty string means initData only has to check isNullOrEmpty to reject
        // a missing id.
        mNewsId = arguments?.getString("key_news_id") ?: ""
    }

    /**
     * Both branches return Unit. With no id the page shows a toast and finishes with
     * RESULT_CANCELED; otherwise it loads the details.
     */
    override fun initData() = if (mNewsId.isNullOrEmpty()) {
        showToast(R.string.news_is_not_exist)
        finish(Activity.RESULT_CANCELED)
    } else {
        reloadData()
    }

    override fun reloadData() {
        mViewModel?.getNewsDetails(mNewsId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is created in code, so it is destroyed here explicitly as well.
        customWebView?.destroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_graphic_news, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuTTS -> {
                // The listen item only shows a toast, while translate and more each open their own
                // flows.
                showToast("听新闻")
                true
            }
            R.id.menuTranslate -> {
                showTranslateDialog()
                true
            }
            R.id.menuMore -> {
                shareNewsDetail()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSingleClick(v: View?) {
        when(v?.id) {
            R.id.ivAd -> {
                // If no ad has arrived, mAdNewsBean is null and the click does nothing. Otherwise
                // the target page is picked from the ad's type and secondType.
                mAdNewsBean?.let {
                    val newsType = PageJumpUtils.getType(it.type, it.secondType)
                    PageJumpUtils.startNewsWithType(mActivity, it.id, newsType, it.url, it.verticalScreen)
                }
            }
            R.id.tvLetMeSay -> {
                mNewDetailsBean?.let {
                    // The comment editor opens only after details have loaded, and it is given the
                    // news id with type "1" and an empty first field.
                    XPopup.Builder(mActivity)
                        .autoOpenSoftInput(true)
                        .offsetY(0)
                        .asCustom(
                            EditCommentPopUp(
                                mActivity,
                                SendCommentReplayBean("", "1", mNewsId)
                            )
                        )
                        .show()
                }
            }
            R.id.rlCommentNumber -> {
                // The scroll is posted so that it runs after pending layout, and fullScroll then
                // moves to the bottom of the scroll view.
                _binding?.scrollView?.post {
                    _binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
                }
            }
            R.id.ivBottomShare -> {
                shareNewsDetail()
            }
            R.id.ivBottomStar -> {
                doCollect()
            }
            else -> {

            }
        }
    }

    /**
     * State 1553 shows the loading view, 1555 the normal view and 1556 the error view. Only 1554
     * carries data, and any other code is shown in a toast.
     */
    private fun onGetNewsDetailsDataChanged(wrapper: ResponseWrapper<NewDetailsBean>?) {
        when (wrapper?.state) {
            1553 -> {
                showLoadingView()
            }
            1555 -> {
                showNormalView()
            }
            1556 -> {
                showErrorView()
            }
            1554 -> {
                val newsDetails = wrapper.data
                // A 1554 result with null data is treated like an error, so mNewDetailsBean keeps
                // its earlier value.
                if (newsDetails == null) {
                    showErrorView()
                    return
                }

                showNormalView()
                mNewDetailsBean = newsDetails
                showNewsDetail(newsDetails)
            }
            else -> {
                showToast("Not handler the state code:${wrapper?.state}")
            }
        }
    }

    /**
     * 显示新闻详情页面。
     * 包含标题、作者。
     */
    private fun showNewsDetail(newsDetails: NewDetailsBean) {
        // 标题
        _binding?.headView?.tvTitle?.text = newsDetails.title

        // 新闻来源、作者、发布时间
        newsSourceAuthorPublishDate(
            newsDetails.refername ?: "",
            newsDetails.author ?: "",
            newsDetails.publishdate ?: ""
        )

        // Only one of the two header layouts is shown, chosen by whether the type equals the
        // MORNING constant.
        val isMorning = newsDetails.type == Constants.NewsType.MORNING

        // 普通新闻头布局
        _binding?.headView?.root?.setVisible(!isMorning)
        // 早新闻头布局
        _binding?.morningView?.root?.setVisible(isMorning)

        // The content is loaded before the view is attached, and the page-finished callback later
        // sends the follow-up requests.
        customWebView?.doLoadRichData(newsDetails.content)

        // A View can have only one parent, and addView throws if the WebView is still attached
        // from an earlier result, so it is detached first.
        if (customWebView?.parent is ViewGroup) {
            (customWebView?.parent as ViewGroup).removeView(customWebView)
        }

        _binding?.webContainer?.removeAllViews()
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // MATCH_PARENT width with WRAP_CONTENT height lets the WebView grow to its content inside
        // the scroll view.
        _binding?.webContainer?.addView(customWebView, layoutParams)
        _binding?.webContainer?.setVisible(true)

        // The audio section and its listen fragment are added only when the audio field is
        // non-empty, and the fragment gets the whole details bean as a Parcelable.
        if (!newsDetails.audio.isNullOrEmpty()) {
            // 听新闻
            _binding?.audioContainer?.setVisible(true)
            val bundle = Bundle()
            bundle.putParcelable("KEY_NEWS_DETAILS_BEAN", mNewDetailsBean)
            addFragment(R.id.audioContainer, IncludeListenFragment::class.java, bundle)
        }

        // Only a flag of "1" shows the collected icon; null or any other value shows the
        // uncollected one.
        updateCollectStatus(newsDetails.followinfo?.flag)

        // The list is rebuilt on every delivery, with null fields stored as empty strings so it
        // always holds six entries in a fixed order.
        mNeedTranslateContents.clear()
        mNeedTranslateContents.add(newsDetails.title ?: "")
        mNeedTranslateContents.add(newsDetails.refername ?: "")
        mNeedTranslateContents.add(newsDetails.author ?: "")
        mNeedTranslateContents.add(newsDetails.publishdate ?: "")
        mNeedTranslateContents.add(newsDetails.summary ?: "")
        mNeedTranslateContents.add(newsDetails.content ?: "")
    }

    /**
     * 新闻来源、作者、发布时间
     */
    private fun newsSourceAuthorPublishDate(
        refer: String,
        author: String,
        publishDate: String
    ) {
        // The author goes first when present. The refer name is used only if there is no author,
        // and a placeholder string only if both are empty. The publish date is always appended
        // last.
        val builder = SpannableStringBuilder()
        if (author.isNotEmpty()) {
            builder.append(author)
            // The length counts the author plus any earlier text. A 12-character author gives 12 >
            // 10 and is followed by a line break, while a 4-character author is followed by a
            // space.
            if (builder.length > 10) {
                builder.append("\n")
            } else {
                builder.append(" ")
            }
        }

        // Because the builder already holds the author text when there is one, this branch runs
        // only for an empty author.
        if (builder.isEmpty() && refer.isNotEmpty()) {
            builder.append(refer)
                .append(" ")
        }
        if (builder.isEmpty()) {
            builder.append(getStringById(R.string.empty_author_refername)).append(" ")
        }
        builder.append(publishDate)
        val colorSpan =
            ForegroundColorSpan(getColorById(R.color.colorTextTertiary))
        // The tertiary color covers only the trailing date: with "abc " and "2020-01-01" the span
        // runs from index 4 to 14. An empty date gives a zero-length span.
        builder.setSpan(
            colorSpan,
            builder.length - publishDate.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        _binding?.headView?.tvReferAndAuthorAndTime?.text = builder
    }

    private fun shareNewsDetail() {
        val onShareListener = object : OnShareListener2 {
            override fun onShareRefreshButtonClick(shareBean: ShareBean?) {

            }

            override fun onShareCollectButtonClick(shareBean: ShareBean?) {
            }

            override fun onShareTranslateButtonClick(shareBean: ShareBean?) {
                showTranslateDialog()
            }
        }
        // Nothing is shared until details have loaded. Among the share panel callbacks, only the
        // translate button does anything, and it opens the same dialog as the menu.
        mNewDetailsBean?.let {
            ShareUtils.shareNewsDetail(mActivity, it, onShareListener, true)
        }
    }

    private fun updateCollectStatus(followFlag: String?) {
        if (followFlag == "1") {
            _binding?.bottomComment?.ivBottomStar?.setImageResource(
                R.mipmap.ic_action_bar_collected
            )
        } else {
            _binding?.bottomComment?.ivBottomStar?.setImageResource(
                R.mipmap.ic_action_bar_uncollect
            )
        }
    }

    /**
     * States 1553 and 1555 are ignored and 1556 hides the author section. 1554 renders whatever
     * data arrived, including null.
     */
    private fun onGetAuthorDetailDataChanged(wrapper: ResponseWrapper<AuthorDetailBean>?) {
        when (wrapper?.state) {
            1553, 1555 -> {
            }
            1556 -> {
                _binding?.authorView?.root?.setVisible(false)
            }
            1554 -> {
                showAuthorDetailBean(wrapper.data)
            }
            else -> {
                showToast("Not handler the state code:${wrapper?.state}")
            }
        }
    }

    private fun showAuthorDetailBean(authorDetailBean: AuthorDetailBean?) {
        val authorId = authorDetailBean?.userId
        val authorNickname = authorDetailBean?.userNickName
        val authorUrl = authorDetailBean?.userImage
        val list = mutableListOf<SimpleAuthorBean>()
        // The list holds at most one author, and only when both the id and the nickname are
        // non-empty.
        if (!authorNickname.isNullOrEmpty() && !authorId.isNullOrEmpty()) {
            list.add(SimpleAuthorBean(authorId, authorNickname, authorUrl))
        }
        val isAuthor = mNewDetailsBean?.refertype == "1"
        // The section is visible only when there is an author entry and the article's refertype is
        // still "1".
        _binding?.authorView?.root?.setVisible(list.isNotEmpty() && isAuthor)

        val onItemViewClickListener = object : OnItemViewClickListener<SimpleAuthorBean> {
            override fun onItemViewClick(view: View?, position: Int, itemData: SimpleAuthorBean?) {
                PageJumpUtils.startAuthorPersonalPage(mActivity, itemData?.userId, itemData?.userName)
            }
        }
        // A new horizontal layout manager and adapter are created on every call, which replaces
        // any earlier author list.
        val layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        val adapter = GraphicNewsAuthorAdapter(mActivity, list)
        adapter.setOnItemViewClickListener(onItemViewClickListener)

        _binding?.authorView?.rvAuthor?.layoutManager = layoutManager
        _binding?.authorView?.rvAuthor?.adapter = adapter
    }

    private fun showNewsLabels(labels: List<String>?) {
        // A null or empty label list leaves the label row hidden and sets up no adapter.
        _binding?.rvLabel?.setVisible(!labels.isNullOrEmpty())
        if (labels.isNullOrEmpty()) {
            return
        }

        // The flexbox layout manager lays labels out in rows, wraps onto new lines and aligns them
        // to the start.
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        val adapter = LabelAdapter(mActivity, labels.toMutableList())
        // Clicking a non-empty label starts a search with that label's text.
        adapter.setOnItemViewClickListener { view, position, itemData ->
            if (itemData.isNullOrEmpty()) {
                return@setOnItemViewClickListener
            }

            PageJumpUtils.startSearch(mActivity, itemData)
        }

        _binding?.rvLabel?.layoutManager = layoutManager
        _binding?.rvLabel?.adapter = adapter
    }

    /**
     * This follows the same pattern as the author handler: 1556 hides the ad section and 1554
     * passes the list on.
     */
    private fun onGetGraphicNewsAdDataChanged(wrapper: ResponseWrapper<List<NewsBean>>?) {
        when (wrapper?.state) {
            1553, 1555 -> {
            }
            1556 -> {
                _binding?.adView?.root?.setVisible(false)
            }
            1554 -> {
                showAdInfo(wrapper.data)
            }
            else -> {
                showToast("Not handler the state code:${wrapper?.state}")
            }
        }
    }

    /**
     * On 1554 only the news list inside the returned bean is passed on, and it may be null.
     */
    private fun onGetRecommendNewsListDataChanged(wrapper: ResponseWrapper<NewsReturnDataBean>?) {
        when (wrapper?.state) {
            1553, 1555 -> {
            }
            1556 -> {
                _binding?.recommendView?.root?.setVisible(false)
            }
            1554 -> {
                showRecommendNews(wrapper.data?.news)
            }
            else -> {
                showToast("Not handler the state code:${wrapper?.state}")
            }
        }
    }

    /**
     * 1553 shows a loading toast, while 1555 and 1556 are ignored. On 1554 the strings go to
     * onTranslateCompleted only if the list is non-null.
     */
    private fun onPostTranslateDataChanged(wrapper: ResponseWrapper<List<String>>?) {
        when (wrapper?.state) {
            1553 -> {
                // 显示加载提示条
                showToast(R.string.translate_loading)
            }
            1555, 1556 -> {
                // nothing
            }
            1554 -> {
                wrapper.data?.run {
                    onTranslateCompleted(this)
                }
            }
            else -> {
                showToast("Not handler the state code:${wrapper?.state}")
            }
        }
    }

    private fun showAdInfo(list: List<NewsBean>?) {
        _binding?.adView?.root?.setVisible(!list.isNullOrEmpty())
        if (list.isNullOrEmpty()) {
            return
        }
        // Only the first ad is used. It is kept for the click handler, and its logo is loaded with
        // corners of radius 6dp converted to pixels.
        mAdNewsBean = list[0]
        ImageLoader.with(this)
            .load(mAdNewsBean?.logo)
            .radius(dip2px(6F, mActivity))
            .into(_binding?.adView?.ivAd)
    }

    private fun showRecommendNews(list: List<NewsBean>?) {
        // The adapter is set even for a null or empty list; only the section's visibility depends
        // on the list being non-empty.
        _binding?.recommendView?.root?.setVisible(!list.isNullOrEmpty())

        val adapter = RecommandAdapter(
            mActivity,
            list?.toMutableList(),
            lifecycle
        )
        _binding?.recommendView?.rvRecommend?.adapter = adapter
        adapter.setOnItemViewClickListener { view, position, itemData ->
            if (itemData == null) {
                return@setOnItemViewClickListener
            }

            val newsType = PageJumpUtils.getType(itemData.type, itemData.secondType)
            PageJumpUtils.startNewsWithType(mActivity, itemData.id, newsType, itemData.url, itemData.verticalScreen)
            // After opening the chosen article, this page finishes with RESULT_OK, so it does not
            // stay under the new one.
            finish(Activity.RESULT_OK)
        }
    }

    // ===================================================================================
    // Collect
    // ===================================================================================
    private fun doCollect() {
        // Collecting needs a news id, so an empty id is only logged.
        if (mNewsId.isNullOrEmpty()) {
            JLog.w("mNewsId is null, ignore doCollect.")
            return
        }

        // The method stops when checkIsLogged(true) returns false.
        if (!checkIsLogged(true)) {
            return
        }

        val onOperateStateChangeListener = object : IOperateStateChangeListener {
            override fun onOperateSuccess(flag: Int?, msg: String?) {
                showToast(msg)
                // The Int flag is turned into a string for updateCollectStatus: 1 gives "1" and
                // the collected icon, and a null flag gives "" and the uncollected icon.
                updateCollectStatus(flag?.toString() ?: "")
            }

            override fun onOperateError(errorMsg: String?) {
                showToast(errorMsg)
            }
        }
        // The collect request passes type 1 with the news id, and the listener above receives the
        // result.
        OperateManager.getInstance(mActivity).collect(
            1,
            mNewsId,
            onOperateStateChangeListener
        )
    }

    // ===================================================================================
    // Translate
    // ===================================================================================
    private fun showTranslateDialog() {
        // A second tap while the dialog is already showing is ignored.
        if (mTranslateDialog?.isShowing == true) {
            return
        }

        if (mTranslateDialog == null) {
            mTranslateDialog = TranslateDialog(mActivity)
            // Picking a language closes the dialog and then starts translating into that language.
            val onItemViewClickListener = OnItemViewClickListener<LanguageBean> { _, _, itemData ->
                mTranslateDialog?.dismiss();
                startTranslateArticle(itemData)
            }
            mTranslateDialog?.setOnItemViewClickListener(onItemViewClickListener)
        }
        mTranslateDialog?.show()
    }

    private fun startTranslateArticle(languageBean: LanguageBean?) {
        JLog.d("startTranslateArticle, target:$languageBean")
        // A null bean or a null value ends the call; otherwise the language is written onto the
        // details bean before any result comes back.
        val value = languageBean?.value ?: return
        mNewDetailsBean?.let {
            it.language = value
        }
        // Choosing "zh" sends no request: the stored original strings go straight to
        // onTranslateCompleted with zhContent set, so the original text is shown again.
        if (value == "zh") {
            onTranslateCompleted(mNeedTranslateContents, true)
        } else {
            // Before details arrive the list is empty, and no request is sent.
            if (mNeedTranslateContents.isEmpty()) {
                return
            }
            // The note is added to a copy, so mNeedTranslateContents keeps the original text. With
            // six entries, index 5 is the content, which gets the fixed HTML paragraph appended.
            val list = mutableListOf<String>().apply {
                addAll(mNeedTranslateContents.toMutableList())
                val index = size - 1
                set(index, get(index) + "<p> <span style='font-size:5px;color:#333333;'>此次翻译为机器翻译</span> </p>")
            }
            mViewModel?.postTranslateContent(value, list)
        }
    }

    private fun onTranslateCompleted(translateContents: List<String>, zhContent: Boolean = false) {
        // The result must have at least six entries and the same count as the stored list. When
        // "zh" is chosen before details arrive, both lists are empty, so this check shows the
        // failure toast.
        if (translateContents.size < 6 || translateContents.size != mNeedTranslateContents.size) {
            showToast(R.string.translate_failed)
            return
        }

        // The indexes match the order in which showNewsDetail filled mNeedTranslateContents.
        val title = translateContents[0] ?: ""
        val refer = translateContents[1] ?: ""
        val author = translateContents[2] ?: ""
        val publishDate = translateContents[3] ?: ""
        val enSummary = translateContents[4] ?: ""
        val content = translateContents[5]
        // An empty translated body counts as a failure, but when the original Chinese text is
        // being restored, an empty body is still loaded.
        if (content.isNullOrEmpty() && !zhContent) {
            showToast(R.string.translate_failed)
            return
        }

        // 标题
        _binding?.headView?.tvTitle?.text = title

        // 新闻来源、作者、发布时间
        newsSourceAuthorPublishDate(
            refer,
            author,
            publishDate
        )

        // Loading new content fires onPageFinished again, and the hasTranslate flag set next makes
        // that callback stop after setting the font size.
        customWebView?.doLoadRichData(content)

        // This is set for both translated and restored text, and the translated title, summary and
        // flag are then stored on the details bean.
        hasTranslate = true
        mNewDetailsBean?.let {
            it.enTitle = title
        }
        mNewDetailsBean?.let {
            it.enSummary = enSummary
        }
        mNewDetailsBean?.let {
            it.translate = true
        }
    }
}
