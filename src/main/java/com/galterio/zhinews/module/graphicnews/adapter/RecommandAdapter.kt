/*
 * Reuses NewsAdapter rows for recommended news, changing only view-type choice.
 */
package com.galterio.zhinews.module.graphicnews.adapter

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.galterio.zhinews.Constants
import com.galterio.zhinews.module.home.adapter.NewsAdapter
import com.galterio.zhinews.module.home.bean.NewsBean

class RecommandAdapter(
    context: Context,
    list: List<NewsBean>?,
    lifecycle: Lifecycle
) : NewsAdapter(context, list, lifecycle) {


    override fun getItemViewType(position: Int): Int {
        // A NORMAL item whose customStyle type is the string "1" stays NORMAL; any other item, or
        // a null one, takes NewsAdapter's type.
        return getItem(position)?.let {
            if (it.type == Constants.NewsType.NORMAL) {
                val customStyle = it.appCustomParams?.customStyle
                if (customStyle?.type == "1") return Constants.NewsType.NORMAL
            }
            return super.getItemViewType(position)
        } ?: return super.getItemViewType(position)

    }

}
