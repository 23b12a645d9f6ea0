/*
 * Extends BasePlayService with a binder that passes MediaItem through unchanged, a foreground
 * notification built from the current item's metadata, and a write to the listen history. The
 * notification's button sends ACTION_TOGGLE_PLAYER back to this same service. onStartCommand
 * toggles the player and then hands the intent on to the base class. updateListenHistory reads the
 * player on the calling thread and posts the database write to a single-thread executor, which
 * onDestroy shuts down.
 */
package com.galterio.zhinews.module.player.services

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.google.android.exoplayer2.MediaItem
import com.galterio.zhinews.R
import com.galterio.zhinews.module.db.AppDatabase
import com.galterio.zhinews.module.db.entity.RecentListenBean
import com.galterio.zhinews.module.listen.v.SongDetailActivity
import com.norvirio.library.common.debug.JLog
import java.util.concurrent.Executors
import com.google.android.exoplayer2.R as ExoR

/**
 * 听新闻（音频）播放服务: 播放列表项即 MediaItem，通知栏显示正在收听并可播放/暂停，收听进度记入最近收听
 */
class RadioPlayService : BasePlayService() {

    /**
     * Channel id used both when the channel is created and when the notification is built.
     */
    private val CHANNEL_ID = "listen_news"
    /**
     * A fixed id, so each startForeground call replaces the one notification instead of adding
     * another.
     */
    private val NOTIFICATION_ID = 1001
    /**
     * Custom action set on the toggle PendingIntent and matched in onStartCommand.
     */
    private val ACTION_TOGGLE_PLAYER = "com.galterio.zhinews.action.TOGGLE_RADIO_PLAYER"

    // 数据库不能在主线程访问
    private val mDbExecutor = Executors.newSingleThreadExecutor()

    override fun createPlayBinder(): PlayBinder<*> {
        return RadioPlayBinder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (ACTION_TOGGLE_PLAYER == intent?.action) {
            // If getPlayer() returns null the toggle is skipped, but the intent still reaches the
            // base class.
            getPlayer()?.togglePlayer()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 已提交的记录仍会写完
        mDbExecutor.shutdown()
    }

    override fun sendForegroundNotification(mediaItem: MediaItem?) {
        if (mediaItem == null) {
            // A null item leaves the foreground state and removes the notification, and no new
            // notification is built.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            return
        }
        val notificationManager = NotificationManagerCompat.from(this)
        // Creating a channel whose id already exists does not fail, so this can run on every call.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.listen_news_title))
                .build()
        )
        // Both PendingIntents use request code 0, and FLAG_UPDATE_CURRENT reuses an existing
        // matching PendingIntent and replaces its extras.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentIntent = PendingIntent.getActivity(this, 0, Intent(this, SongDetailActivity::class.java), flags)
        val toggleIntent = PendingIntent.getService(
            this, 0, Intent(this, RadioPlayService::class.java).setAction(ACTION_TOGGLE_PLAYER), flags
        )
        // A missing player counts as paused: the notification can then be swiped away and shows
        // the play icon and label.
        val playWhenReady = getPlayer()?.playWhenReady == true
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(ExoR.drawable.exo_notification_small_icon)
            .setContentTitle(mediaItem.mediaMetadata.title)
            .setContentText(mediaItem.mediaMetadata.albumTitle)
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(playWhenReady)
            .addAction(
                if (playWhenReady) ExoR.drawable.exo_notification_pause else ExoR.drawable.exo_notification_play,
                getString(if (playWhenReady) ExoR.string.exo_controls_pause_description else ExoR.string.exo_controls_play_description),
                toggleIntent
            )
            .build()
        try {
            startForeground(NOTIFICATION_ID, notification)
        } catch (e: Exception) {
            // 应用在后台时系统可能不允许转为前台服务
            JLog.e(e)
        }
    }

    override fun updateListenHistory() {
        val player = getPlayer() ?: return
        // With no player or no current item, nothing is recorded.
        val mediaItem = player.currentMediaItem ?: return
        val metadata = mediaItem.mediaMetadata
        // The fields come from the item's metadata, and the fourth argument is null here. For a
        // live stream, position and duration are stored as 0. Otherwise a negative (unknown)
        // duration is clamped to 0.
        val bean = RecentListenBean(
            mediaItem.mediaId,
            metadata.title?.toString(),
            metadata.artworkUri?.toString(),
            null,
            metadata.albumTitle?.toString(),
            // 直播不记录播放位置
            if (player.isLive) 0 else player.currentPosition,
            if (player.isLive) 0 else player.duration.coerceAtLeast(0)
        )
        // The task below uses only this context and the bean, so it does not hold the service
        // itself.
        val context = applicationContext
        mDbExecutor.execute {
            try {
                // The write runs off the calling thread, and any exception is logged instead of
                // being propagated.
                AppDatabase.getInstance(context).recentListenDao().insertOrUpdate(bean)
            } catch (e: Exception) {
                JLog.e(e)
            }
        }
    }

    /**
     * The bean type is MediaItem itself, so both conversions return their argument unchanged, null
     * included.
     */
    inner class RadioPlayBinder : PlayBinder<MediaItem>() {

        override fun mediaItemToBean(mediaItem: MediaItem?): MediaItem? = mediaItem

        override fun beanToMediaItem(bean: MediaItem?): MediaItem? = bean
    }
}
