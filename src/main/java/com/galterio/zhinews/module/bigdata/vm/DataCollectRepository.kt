package com.galterio.zhinews.module.bigdata.vm

import android.content.Context
import com.galterio.zhinews.base.SZTVRepository

/**
 * Repository of the data collection requests.
 */
class DataCollectRepository(context: Context) : SZTVRepository(context)
