/*
 * Gives the three button-click hooks empty bodies, so implementers need only override the four
 * platform callbacks.
 */
package com.galterio.zhinews.module.share

import com.galterio.zhinews.module.share.bean.ShareBean

open interface OnShareListener1 : OnShareListener {

    override fun onShareCollectButtonClick(bean: ShareBean?) {

    }

    override fun onShareRefreshButtonClick(bean: ShareBean?) {

    }

    override fun onShareTranslateButtonClick(bean: ShareBean?) {

    }
}
