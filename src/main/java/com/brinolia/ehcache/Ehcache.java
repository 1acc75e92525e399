/*
 * Caches access tokens in Ehcache: each app key gets its own named cache holding one entry under
 * that same key, with a lifetime fixed when the cache is first built.
 */
package com.brinolia.ehcache;

import com.brinolia.dto.AccessToken;

import java.lang.reflect.ParameterizedType;
import java.time.Duration;

import org.ehcache.Cache;
import org.ehcache.CacheManager;
import org.ehcache.config.CacheConfiguration;
import org.ehcache.config.builders.CacheConfigurationBuilder;
import org.ehcache.config.builders.CacheManagerBuilder;
import org.ehcache.config.builders.ExpiryPolicyBuilder;
import org.ehcache.config.builders.ResourcePoolsBuilder;

public class Ehcache<T extends AccessToken> extends EhcacheAdaptor<T> {

    /**
     * Built with true, so the manager is already initialized when caches are looked up or created.
     */
    protected CacheManager cacheManager = CacheManagerBuilder
            .newCacheManagerBuilder()
            .with(CacheManagerBuilder.persistence("."))
            .build(true);
    private Class<T> clazz;

    /**
     * Reads T from the direct generic superclass, so callers must instantiate a subclass that
     * fixes T, e.g. new Ehcache<AccessToken>() {}.
     */
    public Ehcache() {
        //得到ParameterizedType（参数化的类型）
        ParameterizedType pt = (ParameterizedType) this.getClass().getGenericSuperclass();
        //取第一个泛型参数的Class
        clazz = (Class<T>) pt.getActualTypeArguments()[0];
    }

    @Override
    public Cache<String, T> getCache(String appKey) {
        return cacheManager.getCache(appKey, String.class, clazz);
    }

    @Override
    public synchronized Cache<String, T> createCache(String appKey, Long expiresIn) {
        Cache<String, T> cache = getCache(appKey);
        if (cache == null) {
            // At most 100 heap entries; expiresIn is in seconds and must be non-null, e.g. 7200
            // means two hours.
            CacheConfiguration<String, T> cacheConfiguration = CacheConfigurationBuilder.newCacheConfigurationBuilder(String.class, clazz, ResourcePoolsBuilder.heap(100))
                    .withExpiry(ExpiryPolicyBuilder.timeToLiveExpiration(Duration.ofSeconds(expiresIn)))
                    .build();
            return cacheManager.createCache(appKey, cacheConfiguration);
        } else {
            return cache;
        }
    }

}
