/*
 * Base fragment that keeps the fragment registered with RxBus2 from onCreate until onDestroy, so
 * subclasses receive bus events only in that span.
 */
package com.galterio.zhinews.module.common

import android.os.Bundle
import com.galterio.zhinews.base.SZTVFragment
import com.ttsea.jrxbus2.RxBus2

abstract class RxBus2EventFragment : SZTVFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RxBus2.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus2.getInstance().unRegister(this)
    }

}
