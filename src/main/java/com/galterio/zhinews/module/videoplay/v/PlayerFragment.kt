/*
 * Plays one video described by a PlayerBean taken from the fragment arguments. initViews binds the
 * layout. initVariables reads the bean, builds a VideoPlayerController tied to this lifecycle and
 * attaches it to the bound player view, so it needs _binding to be set already. initData checks
 * the URL, turns the bean into an ExoPlayer MediaItem through playerBean2MediaItem and gives it to
 * the controller.
 */
package com.galterio.zhinews.module.videoplay.v

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.compat.BundleCompat
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.PlayerFragmentBinding
import com.galterio.zhinews.module.player.controller.VideoPlayerController
import com.galterio.zhinews.module.videoplay.bean.PlayerBean
import com.norvirio.library.common.debug.JLog

class PlayerFragment : SZTVFragment() {

    //点击这里传输过来的数据
    private var mPlayerBean: PlayerBean? = null

    /**
     * Stays null until initViews gets a non-null view; playerView is then read from it.
     */
    private var _binding: PlayerFragmentBinding? = null

    //播放器
    private var mPlayer: VideoPlayerController? = null

    override fun createView(): Int {
        return R.layout.player_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = PlayerFragmentBinding.bind(it)
        }
    }

    override fun initVariables() {

        //获取传过来的数据
        mPlayerBean = BundleCompat.getParcelable(arguments, PLAYER_BEAN, PlayerBean::class.java)

        //创建播放器
        mPlayer = VideoPlayerController(mActivity, lifecycle)
        // If the binding was not set, a null view is passed to the controller.
        mPlayer!!.attachPlayerView(_binding?.playerView)
    }

    override fun initData() {

        // A null bean, or a null or empty URL, shows a hint naming the field and closes the screen
        // before any media is set.
        if (mPlayerBean?.videoUrl.isNullOrEmpty()) {
            showToast(getIllegalArgumentHint("mPlayerBean.videoUrl"))
            finish(0)
            return
        }

        val mediaItem = playerBean2MediaItem(mPlayerBean)
        // playerBean2MediaItem can still return null, and then the player gets no item.
        mediaItem?.apply {
            mPlayer?.setMediaItem(this)
        }

    }


    /**
     * 从播放bean转成exoplayer的媒体对象
     */
    private fun playerBean2MediaItem(playerBean: PlayerBean?): MediaItem? {

        // Returns null for a missing bean or URL, so callers must handle a null item.
        if (playerBean == null
            || playerBean.videoUrl.isNullOrEmpty()) return null

        val playUrl = playerBean.videoUrl

        // A second emptiness check through Utils; on failure it logs the URL and returns null.
        if (Utils.isEmpty(playUrl)) {
            JLog.e("playUrl is empty, playUrl:$playUrl, can not transform bean to MediaItem.")
            return null
        }

        //视频地址，作为视频的唯一标识
        val mediaId = playUrl.hashCode().toString()

        //视频标题，字幕
        val videoTitle = playerBean.videoTitle

        //视频标题
        val displayTitle = playerBean.videoTitle

        //videoLogo
        val videoLogo = playerBean.videoLogo?:""
        //如果视频网状有的话，准备logo
        val artworkUri = Uri.parse(videoLogo)

        val extras = Bundle()

        val metaDataBuilder = MediaMetadata.Builder()

        metaDataBuilder.apply {
            // The title and the display title both come from videoTitle.
            setTitle(videoTitle)
            setDisplayTitle(displayTitle)
            setSubtitle("")
            //设置专辑信息，如果播放的是视频列表的时候，在这里可以设置专辑的推荐列表，信息
            setAlbumArtist("")
            setAlbumTitle("")
            // The Uri is never null: a null logo becomes "" and is parsed into an empty Uri.
            setArtworkUri(artworkUri)
            //告诉多媒体，这是一个可以播放的频道
            setIsPlayable(true)
            setExtras(extras)
        }

        // The URI and the media id both come from playUrl, so the same URL always gets the same
        // id.
        return MediaItem.Builder()
            .setUri(playUrl)
            .setMediaId(mediaId)
            .setMediaMetadata(metaDataBuilder.build())
            .setTag(playerBean)//将该对象保存到media当中，后面传递回来的就可以转回bean对象
            .build()
    }

    /**
     * initVariables reads the bean from the arguments under PLAYER_BEAN, so callers must put it
     * under this key.
     */
    companion object {
        //播放类型
        const val PLAYER_TYPE = "key_player_type"
        //数据bean的key，这个bean传递的都是用来生成播放的、
        const val PLAYER_BEAN = "key_player_bean"
    }

}
