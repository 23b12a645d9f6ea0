/*
 * Lint annotation that limits a String to the four CustomCacheStrategy names.
 */
package com.galterio.zhinews.common.okhttp.cache;

import androidx.annotation.StringDef;

@StringDef({
        CustomCacheStrategy.STRATEGY_CACHE_THEN_NETWORK,
        CustomCacheStrategy.STRATEGY_FORCE_CACHE,
        CustomCacheStrategy.STRATEGY_NETWORK_THEN_CACHE,
        CustomCacheStrategy.STRATEGY_FORCE_NETWORK
})
public @interface CacheStrategy {
}
