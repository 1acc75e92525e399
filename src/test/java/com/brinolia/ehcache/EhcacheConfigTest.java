/*
 * Exercises the CacheAdaptor bean from EhcacheConfig: separate entries per appKey, replacement on
 * re-caching, null for unknown keys, expiry after the token's lifetime, and concurrent stores to
 * one new key. All tests share one context and cache, built before the class and closed after it,
 * so each test uses its own appKeys to keep from seeing other tests' entries.
 */
package com.brinolia.ehcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinolia.adaptor.CacheAdaptor;
import com.brinolia.dto.AccessToken;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class EhcacheConfigTest {

    /** One context for all tests: Ehcache's persistence(".") locks the folder. */
    private static AnnotationConfigApplicationContext context;
    private static CacheAdaptor<AccessToken> cache;

    @BeforeClass
    @SuppressWarnings("unchecked")
    public static void start() {
        context = new AnnotationConfigApplicationContext(EhcacheConfig.class);
        cache = context.getBean(CacheAdaptor.class);
    }

    @AfterClass
    public static void stop() {
        context.close();
    }

    /**
     * Takes a primitive long that autoboxes into setExpiresIn.
     */
    private static AccessToken token(String accessToken, long expiresIn) {
        AccessToken token = new AccessToken();
        token.setAccessToken(accessToken);
        token.setExpiresIn(expiresIn);
        return token;
    }

    @Test
    public void eachAppKeyKeepsItsOwnTokenAndCachingAgainReplacesIt() {
        cache.cacheAccessToken("a", token("tokenA", 60));
        cache.cacheAccessToken("b", token("tokenB", 60));
        assertEquals("tokenA", cache.getCacheAccessToken("a"));
        assertEquals("tokenB", cache.getCacheAccessToken("b"));
        cache.cacheAccessToken("a", token("tokenA2", 60));
        assertEquals("tokenA2", cache.getCacheAccessToken("a"));
        assertEquals("tokenB", cache.getCacheAccessToken("b"));
    }

    @Test
    public void neverCachedAppKeyGivesNull() {
        assertNull(cache.getCacheAccessToken("never"));
    }

    @Test
    public void expiredTokenIsNoLongerGiven() throws InterruptedException {
        cache.cacheAccessToken("short", token("tokenS", 1));
        assertEquals("tokenS", cache.getCacheAccessToken("short"));
        // Sleeping 1500 ms outlasts the 1-second expiresIn stored above by half a second, so the
        // entry must be gone on the next read.
        Thread.sleep(1500);
        assertNull(cache.getCacheAccessToken("short"));
    }

    @Test
    public void twoThreadsCachingOneNewAppKeyAtOnceBothStore() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(2);
        // Fifty fresh keys raise the chance that the two stores really overlap at least once.
        for (int i = 0; i < 50; i++) {
            String appKey = "race" + i;
            Callable<Void> put = () -> {
                cache.cacheAccessToken(appKey, token("tokenR", 60));
                return null;
            };
            // Submits the same put twice so both threads store one new key at about the same time.
            // future.get rethrows any exception thrown inside a put.
            for (var future : pool.invokeAll(List.of(put, put))) {
                future.get();
            }
            assertEquals("tokenR", cache.getCacheAccessToken(appKey));
        }
        pool.shutdown();
    }

}
