/*
 * Static helpers that wrap single platform calls: three constructors, a cast, a dispatcher read
 * and a configuration write. They hold no state, so they may be called in any order.
 */
package androidx.activity

import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.media.session.MediaSession
import android.os.Bundle
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object `ComponentDialog$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(intent: Intent?): JobWorkItem = JobWorkItem(intent)

    @JvmStatic
    fun m(context: Context?, id: String?): ShortcutInfo.Builder = ShortcutInfo.Builder(context, id)

    @JvmStatic
    fun m(context: Context?, tag: String?, bundle: Bundle?): MediaSession = MediaSession(context, tag, bundle)

    /**
     * A null argument comes back as null, while any non-null object that is not an
     * OnBackInvokedCallback throws ClassCastException.
     */
    @JvmStatic
    fun m(callback: Any?): OnBackInvokedCallback? = callback as OnBackInvokedCallback?

    @JvmStatic
    fun m(componentDialog: ComponentDialog?): OnBackInvokedDispatcher =
        componentDialog!!.onBackInvokedDispatcher

    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(configuration: Configuration, colorMode: Int) {
        // The value is stored as given, with no range check.
        configuration.colorMode = colorMode
    }
}
