/*
 * Shows one catalog's program list and keeps it in step with the bound radio play service. When
 * the service connects, the fragment either rebuilds a page from the service's queue, if that
 * queue is tagged with this catalog, or loads the list through the view model. Each loaded page
 * then either starts a new queue or is appended to the one already playing. Row clicks toggle
 * playback or replace the queue, and control-state callbacks pass the playing item into the
 * adapter. mCatalogId and mPosition are set only when the service connects, so loading has to wait
 * for that.
 */
package com.galterio.zhinews.module.listen.v

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.PlaybackException
import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.listen.adapter.ListenNewsListAdapter
import com.galterio.zhinews.module.listen.bean.PlayerDataTagProgramListBean
import com.galterio.zhinews.module.listen.vm.ProgramListViewModel
import com.galterio.zhinews.module.player.PlayItemUtils
import com.galterio.zhinews.module.player.services.RadioPlayService
import com.galterio.zhinews.module.player.v.AbsRadioPlayListFragment
import com.norvirio.library.common.debug.JLog

class ProgramListChildFragment : AbsRadioPlayListFragment<NewsReturnDataBean, NewsBean>() {

    override fun createView(): Int {
        return R.layout.program_list_child_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
    }

    override fun getListViewModel(): AbsComplexListViewModel<NewsReturnDataBean>? = mViewModel

    private var mViewModel: ProgramListViewModel? = null

    private var mCatalogId : String? = null
    /**
     * Falls back to UNDEFINED_INT when the argument is missing. Only 0 lets processPageListData
     * start a new queue.
     */
    private var mPosition : Int = 0

    override fun initVariables() {
        mViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(ProgramListViewModel::class.java)
        super.initVariables()
    }

    override fun initData() {
        // Only the loading view is shown here. Loading needs playBinder and mCatalogId, which are
        // first available in onPlayServiceConnected.
        showLoadingView()
    }

    override fun onPlayServiceConnected(binder: RadioPlayService.RadioPlayBinder) {
        super.onPlayServiceConnected(binder)

        mCatalogId = arguments?.getString("key_catalog_id")
        mPosition = arguments?.getInt("key_position", UNDEFINED_INT) ?: UNDEFINED_INT

        // Without a catalog id no request can be made, so the page closes.
        if (mCatalogId.isNullOrEmpty()) {
            showToast(getIllegalArgumentHint("mCatalogId"))
            finish(0)
            return
        }

        val playerDataTag = playBinder?.playerDataTag

        // The service's queue is reused only when its tag belongs to this catalog. Any other state
        // loads the list from scratch.
        if (isPlayingCurrentPageData() && playerDataTag is PlayerDataTagProgramListBean) {
            val playList = getPlayerPlayList()
            if (playList.isNotEmpty()) {
                // Wraps the queued items as one page numbered by the tag's pageIndex and posts it
                // as a successful response. The list then shows exactly what the service has
                // queued, without a request.
                val returnDataBean = NewsReturnDataBean(
                    "4", playerDataTag.pageIndex.toString(),"80","20", null, playList
                )

                val newsReturnDataBean = ResponseWrapper.create<NewsReturnDataBean>(
                    1554,"",playerDataTag.pageIndex
                )
                newsReturnDataBean.msg = getStringById( R.string.request_success )
                newsReturnDataBean.state = 1554
                newsReturnDataBean.data = returnDataBean

                mViewModel?.liveData?.postValue( newsReturnDataBean )

                // The player's index is used as the row index, because the rows were built from
                // the service's queue in order.
                val playPosition = playBinder?.player?.currentMediaItemIndex ?: 0

                if (playPosition >= 0) {
                    scrollToPosition( playPosition )
                }
            } else {
                // Queue is empty, or none of its items converted back to NewsBean, so the list is
                // loaded normally.
                reloadData()
            }
        } else {
            reloadData()
        }
    }

    //-------------------------------------------------------------------------------------
    //control view control start
    //-------------------------------------------------------------------------------------

    override fun updateControlViewState() {
        val currentPlayingItem = playBinder?.currentMediaItem
        val playing = playBinder?.player?.isPlaying() ?: false

        val listenNewsListAdapter = getAdapter()

        if (listenNewsListAdapter is ListenNewsListAdapter) {
            // Passes the current item as a NewsBean plus the playing flag. A full refresh redraws
            // the indicator on every row.
            listenNewsListAdapter.setCurrentPlayItem( PlayItemUtils.mediaItem2NewsBean(currentPlayingItem), playing )
            listenNewsListAdapter.notifyDataSetChanged()
        }
    }

    override fun updateControlViewProgressUI() {

    }

    override fun showControlViewErrorView(showErrorView: Boolean, e: PlaybackException?) {
    }

    override fun showControlViewBufferingView(showBufferingView: Boolean) {
    }

    //-------------------------------------------------------------------------------------
    //control view control end
    //-------------------------------------------------------------------------------------

    override fun getData(pageIndex: Int) {
        // Relies on mCatalogId having been set in onPlayServiceConnected.
        mViewModel?.getListenNewsListData( mCatalogId, pageIndex )
    }

    override fun extractListFromPageData(returnDataBean: NewsReturnDataBean?, pageIndex: Int): List<NewsBean>? {
        return returnDataBean?.news
    }

    // Starts a new play list from the first page, or appends loaded pages to the list already playing
    override fun processPageListData(pageDataList: List<NewsBean>?, pageIndex: Int): List<NewsBean>? {
        // First branch: the service holds no program-list queue, the page has items and mPosition
        // is 0. The queue is replaced by this page, starting at item 0, and playback starts. For
        // example, a first page of 20 items gives a 20-item queue playing item 0. Second branch:
        // this catalog is already queued. Only a page that differs from the queue is appended, so
        // the page rebuilt from the queue is not added twice.
        if( true == playBinder?.playerDataTag !is PlayerDataTagProgramListBean &&
            !pageDataList.isNullOrEmpty() &&
            mPosition == 0) {
            val mediaItems = PlayItemUtils.newsBean2MediaItem( pageDataList, 1 )
            val playerDataTag = PlayerDataTagProgramListBean(mCatalogId, pageIndex)

            playBinder?.setMediaItems(mediaItems, 0, 0, playerDataTag)
            JLog.d("setMediaItems, count:${playBinder?.player?.mediaItemCount}, dataTag:${playerDataTag}")

            playBinder?.player?.start()
        } else if (isPlayingCurrentPageData() && !pageDataList.isNullOrEmpty() &&
                   getPlayerPlayList() != pageDataList) {
            val mediaItems = PlayItemUtils.newsBean2MediaItem( pageDataList, 1 )
            val playerDataTag = PlayerDataTagProgramListBean(mCatalogId, pageIndex)

            playBinder?.addMediaItems(mediaItems, playerDataTag)
            JLog.d("addMediaItems, count:${playBinder?.player?.mediaItemCount}, dataTag:${playerDataTag}")
        }

        // The base class receives the page unchanged.
        return super.processPageListData(pageDataList, pageIndex)
    }

    override fun createListAdapter(pageDataList: List<NewsBean>): AbsListAdapter<NewsBean, *> {
        return ListenNewsListAdapter(mActivity, pageDataList, lifecycle)
    }

     /**
      * True only when the service's tag is a program-list tag with this fragment's catalog id.
      */
     private fun isPlayingCurrentPageData() : Boolean {
        val playerDataTag = playBinder?.playerDataTag

        return playerDataTag is PlayerDataTagProgramListBean &&
               playerDataTag.catalogId == mCatalogId
    }

    override fun canRefresh(): Boolean {
        return false
    }

    override fun onItemViewClick( v: View, position: Int, itemData: NewsBean ) {

        // Clicking the item that is already current, compared as NewsBean, only toggles play and
        // pause.
        if (PlayItemUtils.mediaItem2NewsBean(playBinder?.currentMediaItem) == itemData) {
            playBinder?.player?.let {
                it.togglePlayer()
            }
        } else {
            // Otherwise the queue is replaced by every loaded row and starts at the clicked row.
            // It is tagged with currentPageIndex so that later pages are appended to it.
            val mediaItems = PlayItemUtils.newsBean2MediaItem( getListData(), 1 )
            val playerDataTag = PlayerDataTagProgramListBean(mCatalogId, currentPageIndex)

            playBinder?.setMediaItems(mediaItems, position, 0, playerDataTag)
            JLog.d("setMediaItems, count:${playBinder?.player?.mediaItemCount}, dataTag:${playerDataTag}")

            playBinder?.player?.let {
                it.start()
            }
        }
    }

    /**
     * Items that convert to null are dropped, so the result can be shorter than the service's
     * queue.
     */
    private fun getPlayerPlayList() : List<NewsBean> {
        val playList = mutableListOf<NewsBean>()
        playBinder?.playList?.forEach {
            val news = PlayItemUtils.mediaItem2NewsBean(it)

            if (news != null) {
                playList.add(news)
            }
        }
        return playList
    }
}
