/*
 * Caches tokens through two abstract hooks: storing creates or reuses the app key's cache sized by
 * the token's lifetime, and reading returns only the token string.
 */
package com.brinolia.ehcache;

import com.brinolia.adaptor.CacheAdaptor;
import com.brinolia.dto.AccessToken;

import org.ehcache.Cache;

public abstract class EhcacheAdaptor<T extends AccessToken> implements CacheAdaptor<T> {

    /**
     * 创建缓存
     */
    public abstract Cache<String, T> createCache(String appKey, Long expiresIn);

    /**
     * 获取缓存
     */
    public abstract Cache<String, T> getCache(String appKey);

    @Override
    public void cacheAccessToken(String appKey, T token) {
        // In the Ehcache subclass, a reused cache keeps the expiry set by the first token stored.
        Cache<String, T> cache = createCache(appKey, token.getExpiresIn());
        cache.put(appKey, token);
    }

    @Override
    public String getCacheAccessToken(String appKey) {
        Cache<String, T> cache = getCache(appKey);
        if (cache == null) {
            return null;
        }
        T token = cache.get(appKey);
        if (token == null) {
            return null;
        }
        return token.getAccessToken();
    }

}
