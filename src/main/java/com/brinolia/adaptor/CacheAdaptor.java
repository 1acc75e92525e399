package com.brinolia.adaptor;

/**
 * Caches access tokens per appKey.
 */
public interface CacheAdaptor<T> {

    /**
     * 缓存访问令牌
     */
    void cacheAccessToken(String appKey, T token);

    /**
     * 获取缓存的访问令牌
     */
    String getCacheAccessToken(String appKey);

}
