package com.galterio.zhinews.common.okhttp.cache;

/**
 * 自定义的缓存策略
 */
public interface CustomCacheStrategy {
    /**
     * 强制缓存，命中则直接使用，不会发起网络请求（强制返回缓存数据，无论缓存是否有效、已过期）
     */
    String STRATEGY_FORCE_CACHE = "Force-Cache";

    /**
     * 根据有效期缓存，优先尝试从缓存读取，未命中或缓存已过期则发起网络请求
     */
    String STRATEGY_CACHE_THEN_NETWORK = "Cache-Then-Network";

    /**
     * 先网络后缓存；优先使用网络请求，网络失败则使用缓存（无论缓存是否有效、已过期）
     */
    String STRATEGY_NETWORK_THEN_CACHE = "Network-Then-Cache";

    /**
     * 仅走网络请求
     */
    String STRATEGY_FORCE_NETWORK = "Force-Network";

}
